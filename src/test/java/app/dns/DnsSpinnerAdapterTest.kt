/*
 * Robolectric tests that fix how DnsSpinnerAdapter renders DNSModel entries. They cover the closed
 * spinner's text, colour, padding and selected item, and drop-down rows built from the given
 * layout. They also cover text size chosen from the DNS saved in preferences, and how a row's text
 * view is found or reused. Every test builds adapters over the same three entries through the
 * small helpers below.
 */
package app.dns

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.improrocks.improrocksiptvbox.model.pojo.DNSModel
import constants.PrefKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DnsSpinnerAdapterTest {
    /**
     * A real started activity supplies the context, preferences and layout inflation for every
     * adapter.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val parent = FrameLayout(activity)
    private val entries = listOf(DNSModel("One"), DNSModel("Two"), DNSModel("Three"))

    /**
     * commit writes synchronously, so the value is in place before the next adapter is built.
     */
    private fun store(dns: String) = activity.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(PrefKeys.SELECTED_DNS, dns).commit()

    private fun adapter(layout: Int = android.R.layout.simple_spinner_item, textViewId: Int = 0) =
            DnsSpinnerAdapter(activity, layout, textViewId, entries)

    /**
     * Always renders position 1, so text checks expect "Two".
     */
    private fun row(a: DnsSpinnerAdapter, convertView: View? = null) = a.getView(1, convertView, parent) as TextView

    @Test
    fun closedSpinnerShowsSelectedEntry() {
        val spinner = Spinner(activity)
        activity.setContentView(spinner)
        spinner.adapter = adapter()
        spinner.setSelection(1)
        // Runs pending main-looper work so the spinner has laid out its selected view before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = spinner.selectedView as TextView
        assertEquals("Two", shown.text)
        assertEquals(Color.BLACK, shown.currentTextColor)
        assertEquals(listOf(30, 5, 30, 5), listOf(shown.paddingStart, shown.paddingTop, shown.paddingEnd, shown.paddingBottom))
        assertSame(entries[1], spinner.selectedItem)
    }

    @Test
    fun dropDownRowsInflateTheirOwnLayout() {
        val v = adapter(android.R.layout.simple_list_item_2).getDropDownView(2, null, parent) as TextView
        assertEquals(android.R.id.text1, v.id)
        assertEquals("Three", v.text)
    }

    @Test
    fun textSizeFollowsDnsStoredBeforeConstruction() {
        assertEquals(16F, row(adapter()).textSize)
        store("other")
        assertEquals(16F, row(adapter()).textSize)
        store(PrefKeys.LARGE_TEXT_DNS)
        // The large size is fixed when the adapter is built: storing another value afterwards
        // still yields 18, not 16.
        val large = adapter()
        store("other")
        assertEquals(18F, row(large).textSize)
    }

    @Test
    fun textViewIsFoundTakenWholeReusedOrReplaced() {
        val item = adapter(android.R.layout.simple_list_item_2, android.R.id.text2).getView(1, null, parent)
        parent.addView(item)
        assertEquals("Two", item.findViewById<TextView>(android.R.id.text2)?.text)
        // The default layout has no text2 view, so the row's root TextView is used as is, hence
        // View.NO_ID.
        val fallback = row(adapter(textViewId = android.R.id.text2))
        assertEquals(View.NO_ID, fallback.id)
        assertEquals("Two", fallback.text)
        val recycled = TextView(activity)
        assertSame(recycled, row(adapter(), recycled))
    }
}
