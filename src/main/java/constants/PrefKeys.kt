/*
 * Preference file name and keys shared by the settings store and tests.
 */
package constants

object PrefKeys {
    const val PREFS_NAME = "settings"
    const val SELECTED_DNS = "selected_dns"
    const val LARGE_TEXT_DNS = "large_text_dns"
}
