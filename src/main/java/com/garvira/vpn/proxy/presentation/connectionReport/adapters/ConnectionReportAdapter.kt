/*
 * Binds a list of connection report rows to a RecyclerView, showing each row's report text and a
 * label localized for the given country code. Rows are matched by comparing their name with the
 * app's own download, upload and duration label strings. A row with any other name, or a null
 * name, gets no new label, so it keeps the text already in the recycled view.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.LayoutConnectionReportViewBinding
import com.garvira.vpn.proxy.presentation.connectionReport.adapters.viewHolders.ConnectionReportViewHolder
import com.garvira.vpn.proxy.presentation.connectionReport.models.ConnectionReportModel

class ConnectionReportAdapter(
    val reportItems: ArrayList<ConnectionReportModel>,
    private val context: Context,
    val countryCode: String?

) : RecyclerView.Adapter<ConnectionReportViewHolder>() {
    override fun getItemCount() = reportItems.size


    override fun onBindViewHolder(holder: ConnectionReportViewHolder, position: Int) {
        val item = reportItems[position]
        holder.binding.apply {
            //assigning values
            logDebug("observeViewModelLogcatsss", item.report)
            downloadText.text = item.report
            // Names are compared with strings resolved in the context's current locale, so they
            // must hold those exact strings; the matching label is then looked up again through
            // AppPreferences for countryCode.
            when (item.name) {
                context.getString(R.string.label_download) -> uploadText.text =
                    AppPreferences.getLocalizedString(
                        R.string.label_download,
                        context.resources,
                        countryCode
                    )

                context.getString(R.string.label_upload) -> uploadText.text =
                    AppPreferences.getLocalizedString(
                        R.string.label_upload,
                        context.resources,
                        countryCode
                    )

                context.getString(R.string.label_duration) -> uploadText.text =
                    AppPreferences.getLocalizedString(
                        R.string.label_duration,
                        context.resources,
                        countryCode
                    )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnectionReportViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_connection_report_view, parent, false)
        val viewBinder = LayoutConnectionReportViewBinding.bind(itemView)
        // The binding is assigned before the holder is returned, and onBindViewHolder relies on
        // this when it reads holder.binding.
        return ConnectionReportViewHolder(itemView).apply {
            binding = viewBinder
        }
    }


}
