/*
 * Shows a read-only bottom sheet describing the subscription passed under "subscription".
 * onViewCreated logs a shown event and then, only if the item is present, fills the status title,
 * plan name, badge, price period and plan details. Both the isPriority flag and the subscription
 * type's ordinal pick the text. The done button and the icon only dismiss, and no result goes back
 * to the host.
 */
package com.garvira.vpn.proxy.presentation.subscription.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.databinding.BottomSheetSubscriptionDetailsBinding
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionManagementItem

class SubscriptionDetailsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and read with !!.
     */
    private var binding: BottomSheetSubscriptionDetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSubscriptionDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is logged before the arguments are read, so it fires even when no subscription
        // was passed.
        activity?.let { logFirebase(
            it,
            "subscription_details_bottom_sheet_shown",
            "subscription_details_bottom_sheet_shown"
        ) }

        val subscription = arguments?.getParcelable<SubscriptionManagementItem>("subscription")

        subscription?.let { sub ->
            // Status line
            binding!!.titleText.text = getString(R.string.status)

            // The match ignores case. For example, "Monthly" becomes "monthly" and gets
            // R.string.monthly. A name not listed is shown as given, in its original case. With no
            // activity, a listed name yields null text.
            val serviceName = when (sub.displayName.lowercase()) {
                "weekly" -> activity?.getString(R.string.weekly)
                "monthly_discount" -> activity?.getString(R.string.monthly_discount)
                "yearly_discount" -> activity?.getString(R.string.yearly_discount)
                "monthly" -> activity?.getString(R.string.monthly)
                "yearly" -> activity?.getString(R.string.yearly)
                else -> sub.displayName
            }

            // Plan name
            binding!!.planNameText.text = serviceName

            // This flag also picks planDetails below. GONE removes the badge from the layout
            // instead of leaving a gap.
            if (sub.isPriority) {
                binding!!.badgeText.text = getString(R.string.best_offer)
                binding!!.badgeText.visibility = View.VISIBLE
            } else {
                binding!!.badgeText.visibility = View.GONE
            }

            // Price period text by the subscription type's position in its enum
            val pricePeriod = when (sub.subscriptionType.ordinal) {
                // This depends on the enum's declaration order: ordinal 0 is week, 1 is month and
                // 2 is year, and any higher ordinal gets the default text. Reordering the enum's
                // constants changes the label shown.
                0 -> getString(R.string.subscription_price_week)
                1 -> getString(R.string.subscription_price_month)
                // This is the only period string given a format argument, the fixed value 40.
                2 -> getString(R.string.subscription_price_year, 40)
                else -> getString(R.string.subscription_price_default)
            }

            binding!!.priceText.text = pricePeriod

            // A priority plan gets the best-offer details, and every other plan gets the renewal
            // text.
            val planDetails = if (sub.isPriority) {
                // Priority plan
                getString(R.string.plan_details_best_offer)
            } else {
                getString(R.string.plan_details_renewal)
            }

            binding!!.planDetailsText.text = planDetails
        }

        // Done and the icon behave the same way.
        binding!!.doneButton.setOnClickListener {
            dismiss()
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
