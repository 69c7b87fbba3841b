/*
 * Shows a bottom sheet with a message naming the subscription found in its arguments. The host
 * sets redirectCallback and dismissCallback beforehand. All three controls get a
 * RedirectClickListener built with this sheet and a distinct index, so the reaction to each
 * control is decided there.
 */
package com.garvira.vpn.proxy.presentation.subscription.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clicks.RedirectClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.databinding.BottomSheetCancellationRedirectBinding
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionManagementItem

/**
 * Tells the user this subscription can't be cancelled in the app. Confirm runs redirectCallback,
 * cancel runs dismissCallback, and every control dismisses the sheet.
 */
class CancellationRedirectBottomSheet : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and read with !!.
     */
    private var binding: BottomSheetCancellationRedirectBinding? = null

    /**
     * These are plain fields, not saved state, so after recreation they are null until the host
     * sets them again.
     */
    var redirectCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCancellationRedirectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this argument the message keeps its layout text, but the buttons are still
        // wired.
        val subscription = arguments?.getParcelable<SubscriptionManagementItem>("subscription")

        subscription?.let { sub ->
            val serviceName = sub.displayName
            binding!!.messageText.text = getString(R.string.subscription_cannot_cancel_in_app, serviceName)
        }

        // Confirm, cancel and icon pass 0, 1 and 2 respectively to the same listener type,
        // together with this sheet.
        binding!!.confirmButton.setOnClickListener(RedirectClickListener(this, 0))

        binding!!.cancelButton.setOnClickListener(RedirectClickListener(this, 1))

        binding!!.iconImage.setOnClickListener(RedirectClickListener(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object
}
