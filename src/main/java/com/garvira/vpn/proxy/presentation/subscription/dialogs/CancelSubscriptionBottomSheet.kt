/*
 * Shows a bottom sheet asking the user to keep or cancel the subscription passed in its arguments.
 * The host puts the item under "subscription" and a flag under "is_single_subscription", then sets
 * resultCallback before showing it. onViewCreated picks the title and message from the flag, sets
 * both button labels and logs an analytics event. Only the cancel button reports back, by handing
 * the same item to the callback. The keep button and the icon just close the sheet.
 */
package com.garvira.vpn.proxy.presentation.subscription.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.databinding.BottomSheetCancelSubscriptionBinding
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionManagementItem

class CancelSubscriptionBottomSheet : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses !!, so touching it
     * outside that window throws.
     */
    private var binding: BottomSheetCancelSubscriptionBinding? = null

    /**
     * Called only from the cancel button, and only when the argument was present. It is a plain
     * field, so a recreated sheet starts with it null until the host sets it again.
     */
    var resultCallback: ((SubscriptionManagementItem) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCancelSubscriptionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the key are missing, this is null. The texts then keep their layout
        // defaults, no event is logged, and the cancel button only dismisses.
        val subscription = arguments?.getParcelable<SubscriptionManagementItem>("subscription")
        // An absent flag counts as false, so the multiple-subscriptions wording is used.
        val isSingle = arguments?.getBoolean("is_single_subscription") ?: false

        subscription?.let { sub ->
            val serviceName = sub.displayName
            // For example, with isSingle true and displayName "Premium", the title is
            // cancel_or_remain and "Premium" is formatted into the message.
            if (isSingle) {
                // Single subscription case
                binding!!.titleText.text = getString(R.string.cancel_or_remain)
                binding!!.messageText.text = getString(
                    R.string.you_will_remain_to_enjoy_your_subscription, serviceName
                )
            } else {
                // Multiple subscriptions case
                binding!!.titleText.text = getString(R.string.keep_subscription)
                binding!!.messageText.text = getString(
                    R.string.current_subscription_will_be_cancelled_keep_instead,
                    serviceName
                )
            }

            // Set button texts
            binding!!.confirmButton.text = getString(R.string.keep_subscription)
            binding!!.cancelButton.text = getString(R.string.cancel_turn_it_off)

            // Analytics
            activity?.let {
                // The label gets the sku appended, so an item with sku "abc" logs
                // "cancel_subscription_bottom_sheet_shown_abc". This runs on every view creation.
                logFirebase(
                    it,
                    "cancel_subscription_bottom_sheet_shown",
                    "cancel_subscription_bottom_sheet_shown_${sub.sku}"
                )
            }
        }

        binding!!.confirmButton.setOnClickListener {
            dismiss()
        }

        binding!!.cancelButton.setOnClickListener {
            // The dismiss comes first, and then the item read from arguments is passed on. Nothing
            // is invoked if that item was null or no callback was set.
            dismiss()
            subscription?.let { resultCallback?.invoke(it) }
        }

        binding!!.iconImage.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    companion object
}
