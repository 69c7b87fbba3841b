/*
 * Shows a bottom sheet that needs no arguments. It logs a shown event and hands its two buttons
 * and its icon to NoSubscriptionsClickListener, each with this sheet and its own index. The host
 * sets primaryCallback and secondaryCallback before showing it.
 */
package com.garvira.vpn.proxy.presentation.subscription.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clicks.NoSubscriptionsClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.databinding.BottomSheetNoSubscriptionsBinding

class NoSubscriptionsBottomSheet : BottomSheetDialogFragment() {
    private var binding: BottomSheetNoSubscriptionsBinding? = null

    /**
     * These are plain fields, so a recreated sheet has them null until the host sets them again.
     */
    var primaryCallback: (() -> Unit)? = null
    var secondaryCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetNoSubscriptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is logged on every view creation, with the same string as both event arguments.
        activity?.let { logFirebase(
            it,
            "no_subscriptions_bottom_sheet_shown",
            "no_subscriptions_bottom_sheet_shown"
        ) }

        // Each control runs its callback (purchase, later, close) and dismisses the sheet.
        binding!!.secondaryButton.setOnClickListener(NoSubscriptionsClickListener(this, 1))

        // The primary button passes 0, the secondary 1 and the icon 2, so these numbers decide
        // which action each control gets.
        binding!!.primaryButton.setOnClickListener(NoSubscriptionsClickListener(this, 0))

        binding!!.iconImage.setOnClickListener(NoSubscriptionsClickListener(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
