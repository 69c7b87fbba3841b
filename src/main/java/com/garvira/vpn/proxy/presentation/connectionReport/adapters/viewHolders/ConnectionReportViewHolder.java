/*
 * RecyclerView row holder for the connection report list that carries its view binding in a public
 * field.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.adapters.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.LayoutConnectionReportViewBinding;

public class ConnectionReportViewHolder extends RecyclerView.ViewHolder {

    public ConnectionReportViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Not set by the constructor, so it stays null until whoever creates the holder assigns it.
     */
    public LayoutConnectionReportViewBinding binding;
}
