/*
 * Shows a list of languages as rows with a name, an optional flag and a check mark, and reports
 * which row the user taps. Until a row is tapped, the check sits on the row whose code equals
 * currentLanguage. After a tap, it sits on the tapped position instead, and every row is rebound.
 */
package com.garvira.vpn.proxy.presentation.language.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.presentation.language.domain.entities.Language

class LanguageAdapter(
    private val languages: List<Language>,
    private val context: Context,
    private val currentLanguage: String,
    @JvmField val onLanguageSelected: ((String, String) -> Unit)?
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * Stays -1 until the first tap, so the check is found by matching codes; if no code matches,
     * no row is checked.
     */
    @JvmField var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]

        holder.nameText.text = language.name

        language.icon?.let {
            // The icon value is turned into an Int and used as a drawable resource id.
            holder.flagImage.setImageResource(it.toInt())
        }

        val isSelected = if (selectedPosition == -1) {
            currentLanguage == language.code
        } else {
            selectedPosition == position
        }

        // Both branches set the same text colour, so only the check icon marks the selected row.
        if (isSelected) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            holder.checkImage.setImageResource(R.drawable.ic_done_blue)
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            holder.checkImage.setImageResource(R.drawable.ic_circle_outline)
        }

        // A tap checks the tapped row and hands on its code and name; when onLanguageSelected is
        // null, only the check moves.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            onLanguageSelected?.invoke(language.code, language.name)
            // Rebinding every row clears the check from the row that held it before.
            notifyDataSetChanged()
        }
    }

    /**
     * Looks up the flag, name and check views once for each inflated row, so binding does not
     * search the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flagImage: ImageView = view.findViewById(R.id.iv_flag)
        val nameText: TextView = view.findViewById(R.id.tv_language_name)
        val checkImage: ImageView = view.findViewById(R.id.iv_check)
    }
}
