/*
 * Binds one settings row: the icon and its optional tint, the arrow, the version text, an optional
 * switch, a click action and a title in the chosen language. SettingsAdapter creates this adapter
 * per section and sets language and itemClickListener before submitting a list. Rows with a switch
 * report changes through ToggleCheckedListener. Other rows get a SettingsItemClickAction built
 * from this adapter, the row position and the item.
 */
package com.garvira.vpn.proxy.presentation.settings.adapters

import app.settings.SettingsItemClickAction
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.ItemListSettingsBinding
import com.garvira.vpn.proxy.presentation.settings.adapters.viewHolders.SettingsDetailsViewHolder
import com.garvira.vpn.proxy.presentation.settings.callback.SetOnSettingsItemClickListener
import com.garvira.vpn.proxy.presentation.settings.models.SettingsModel
import app.ui.toggle.ToggleCheckedListener

class SettingsDetailsAdapter(callback: DiffUtil.ItemCallback<SettingsModel>) :
    ListAdapter<SettingsModel, SettingsDetailsViewHolder>(callback) {
    /**
     * Both are lateinit: reading either before it is assigned throws
     * UninitializedPropertyAccessException, so they must be set before any row is bound.
     */
    lateinit var language: String
    lateinit var itemClickListener: SetOnSettingsItemClickListener

    override fun onBindViewHolder(holder: SettingsDetailsViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.apply {
            // Only a non-null color changes the tint; with null the icon keeps whatever tint the
            // view already has.
            item.color?.let {
                ivIcon.backgroundTintList =
                    ColorStateList.valueOf(it)
            }
            ivIcon.setImageResource(item.icon)
            // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
            ivArrow.visibility = if (item.isArrowVisible) View.VISIBLE else View.INVISIBLE
            // The version text appears only on rows with neither arrow nor switch.
            tvVersion.setVisible(!item.isArrowVisible && !item.showSwitch)
            tvVersion.text = "1.11.6"
            switchNotification.setVisible(item.showSwitch)
            switchNotification.apply {
                if (item.showSwitch) {
                    // The old listener is removed before isChecked is set, so restoring the saved
                    // state on a recycled view does not fire a listener as if the user had toggled
                    // it.
                    setOnCheckedChangeListener(null)
                    isChecked = item.switchState
                    setOnCheckedChangeListener(
                        ToggleCheckedListener(item, 0)
                    )
                }
            }
            if (item.showSwitch.not()) {
                holder.itemView.setClickListener(
                    SettingsItemClickAction(
                        this@SettingsDetailsAdapter,
                        position,
                        item
                    )
                )
            } else {
                // Switch rows drop any click listener left from an earlier bind of this view and
                // are made non-clickable.
                holder.itemView.let {
                    it.setOnClickListener(null)
                    it.isClickable = false
                }
            }

            // Match the title to its string resource so it can be shown in the chosen language
            val context = holder.itemView.context
            // Each title is compared with the string as resolved in the context's current locale,
            // so a title is recognised only in that locale's text.
            val resId = when (item.title) {
                context.getString(R.string.setting_subscriptions) -> R.string.setting_subscriptions
                context.getString(R.string.how_to_request_refund) -> R.string.how_to_request_refund
                context.getString(R.string.speed_test) -> R.string.speed_test
                context.getString(R.string.split_tunnel) -> R.string.split_tunnel
                context.getString(R.string.always_on) -> R.string.always_on
                context.getString(R.string.language) -> R.string.language
                context.getString(R.string.title_notifications) -> R.string.title_notifications
                context.getString(R.string.feedback) -> R.string.feedback
                context.getString(R.string.rat_us_on_google_play) -> R.string.rat_us_on_google_play
                context.getString(R.string.privacy_policy) -> R.string.privacy_policy
                context.getString(R.string.term_of_condition) -> R.string.term_of_condition
                context.getString(R.string.share_us) -> R.string.share_us
                context.getString(R.string.faqs) -> R.string.faqs
                context.getString(R.string.reload_screen) -> R.string.reload_screen

                else -> {
                    // Because apply is inline, this return leaves onBindViewHolder itself, and
                    // tvTitle keeps whatever text the view had before.
                    return
                }
            }

            // The resource id found above goes with the resources and this adapter's language to
            // AppPreferences.getLocalizedString, whose result becomes the title.
            tvTitle.text =
                AppPreferences.getLocalizedString(
                    resId,
                    context.resources,
                    language
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsDetailsViewHolder {
        val binding =
            ItemListSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsDetailsViewHolder(binding)
    }

    class SettingsDetailsListDiffCallback : DiffUtil.ItemCallback<SettingsModel>() {
        override fun areItemsTheSame(
            oldItem: SettingsModel,
            newItem: SettingsModel
        ): Boolean {
            // Rows are matched by title alone, so two rows with the same title count as one item
            // to DiffUtil; their contents are then compared with SettingsModel's equals.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: SettingsModel,
            newItem: SettingsModel
        ): Boolean {
            return oldItem.equals(newItem)
        }

    }
}
