/*
 * Wraps the private settings preference file and reads the saved DNS, returning null when none was
 * stored.
 */
package prefs

import android.content.Context
import constants.PrefKeys

class SettingsStore(context: Context) {
    private val prefs = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE)

    fun getSelectedDns(): String? = prefs.getString(PrefKeys.SELECTED_DNS, null)
}
