package app.dns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.improrocks.improrocksiptvbox.R
import com.improrocks.improrocksiptvbox.model.pojo.DNSModel
import constants.PrefKeys
import prefs.SettingsStore

class DnsSpinnerAdapter(
        context: Context,
        val itemLayoutId: Int,
        val textViewId: Int,
        val items: List<DNSModel>,
) : ArrayAdapter<DNSModel>(context, itemLayoutId, items) {

    var settings: SettingsStore? = null

    var selectedDns: String? = null

    init {
        settings = SettingsStore(context)
        // Read once at construction, so a later change to the stored DNS only shows in a newly
        // created adapter.
        selectedDns = settings?.getSelectedDns()
    }

    override fun getItem(position: Int): DNSModel {
        return items[position]
    }

    /**
     * Dropdown rows always use simple_dropdown_view_spinner, not itemLayoutId.
     */
    override fun getDropDownView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val textView =
                obtainTextView(view, viewGroup, R.layout.simple_dropdown_view_spinner)
        val item: DNSModel = getItem(position)
        return bindItem(item, textView)
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val row = view ?: LayoutInflater.from(viewGroup.context).inflate(itemLayoutId, viewGroup, false)
        val textView = obtainTextView(row, viewGroup, itemLayoutId)
        val item: DNSModel = getItem(position)
        bindItem(item, textView)
        return if (textView.parent == null) textView else row
    }

    fun bindItem(item: DNSModel, v: TextView): TextView {
        v.text = item.name
        // Only the LARGE_TEXT_DNS selection gets 18; every other value, including null, gets 16.
        v.textSize = if(selectedDns == PrefKeys.LARGE_TEXT_DNS) 18F else 16F
        // Raw pixel values, not scaled by screen density.
        v.setPaddingRelative(30, 5, 30, 5)
        v.setTextColor(ResourcesCompat.getColor(context.resources, R.color.black, null))
        return v
    }

    /**
     * Gets a TextView object from either findViewById(textViewId) on an inflated view, or from the
     * inflated view itself when textViewId is set to 0. If the TextView cannot be found or is not a
     * TextView, a new empty TextView is returned instead.
     *
     * @param convertView The view to try to extract a TextView from.
     * @param parent The view group we should inflate into.
     * @param resource The layout ID to use if we need to inflate.
     */
    fun obtainTextView(convertView: View?, parent: ViewGroup, resource: Int): TextView {
        val context = parent.context
        // Recycled views are reused; inflation must not attach because the adapter hands the view
        // back to the parent.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        try {
            return if (this.textViewId == 0) {
                // If no custom field is assigned, assume the whole resource is a TextView
                view as TextView
            } else {
                // Otherwise, find the TextView field within the layout
                view.findViewById<TextView?>(this.textViewId) ?: throw RuntimeException("Failed to find view with ID " + context.resources.getResourceName(this.textViewId) + " in item layout")
            }
        } catch (e: Exception) {
            // Any failure, whether a failed cast, a missing ID or an unresolvable resource name,
            // yields a new empty TextView that is not part of the inflated layout.
            return TextView(context)
        }
    }
}
