/*
 * Adapter for a RecyclerView whose rows are inflated from the log_item_row layout, each row held
 * by a MyViewHolder that keeps its txtlog TextView.
 */
package com.garvira.vpn.proxy.ads.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R

class LogsAdapter : RecyclerView.Adapter<LogsAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is built, so binding can reuse it without searching the
         * row again.
         */
        var txtLog: TextView = view.findViewById(R.id.txtlog)
    }

    override fun getItemCount(): Int {
       throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.log_item_row,
            parent, false
        )
        return MyViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        throw NullPointerException()
    }
}
