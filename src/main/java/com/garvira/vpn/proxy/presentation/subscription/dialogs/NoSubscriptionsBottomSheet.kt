package com.garvira.vpn.proxy.presentation.subscription.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.databinding.BottomSheetNoSubscriptionsBinding

class NoSubscriptionsBottomSheet : BottomSheetDialogFragment() {
    private var binding: BottomSheetNoSubscriptionsBinding? = null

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

        // Logged on every view creation, so recreating the view logs the event again.
        activity?.let { logFirebase(
            activity = it,
            screen = "no_subscriptions_bottom_sheet_shown",
            eventName = "no_subscriptions_bottom_sheet_shown"
        ) }

        // All three controls only dismiss the sheet.
        binding!!.secondaryButton.setOnClickListener {
            dismiss()
        }

        binding!!.primaryButton.setOnClickListener {
            dismiss()
        }

        binding!!.iconImage.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, so binding!! must not be used after
        // this.
        binding = null
    }

}
