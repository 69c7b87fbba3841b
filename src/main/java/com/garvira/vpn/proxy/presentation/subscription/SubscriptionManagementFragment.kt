/*
 * Lists the user's locally stored subscriptions and drives their cancellation through the Play
 * billing client. On view creation it builds a SubscriptionManager and a
 * SubscriptionCancellationService, wires the adapter, the view-model observer and the refresh
 * button, then loads the list. A sync with the Play Store runs on a successful
 * onCancellationServiceReady, on each refresh tap and on every resume while anything is stored. A
 * cancellation goes from request to confirmation sheet to loading sheet to service callback; on
 * success the sku is removed locally, the view-model status is refreshed and the list is rebuilt.
 * Whenever the stored list is empty, a sheet offers to subscribe again or close the activity.
 */
package com.garvira.vpn.proxy.presentation.subscription

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.subscription.adapters.SubscriptionManagementAdapter
import com.garvira.vpn.proxy.presentation.subscription.billing.SubscriptionCancellationService
import com.garvira.vpn.proxy.presentation.subscription.dialogs.CancelSubscriptionBottomSheet
import com.garvira.vpn.proxy.presentation.subscription.dialogs.CancellationRedirectBottomSheet
import com.garvira.vpn.proxy.presentation.subscription.dialogs.LoadingBottomSheet
import com.garvira.vpn.proxy.presentation.subscription.dialogs.NoSubscriptionsBottomSheet
import com.garvira.vpn.proxy.presentation.subscription.dialogs.SubscriptionDetailsBottomSheet
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionManagementItem
import com.garvira.vpn.proxy.presentation.subscription.utils.SubscriptionManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubscriptionManagementFragment : Hilt_SubscriptionManagementFragment() {

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * the fragment's removal.
     */
    val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Set in onCreateView and used by every findViewById lookup below, so none of those helpers
     * may run before the view is inflated.
     */
    private lateinit var rootView: View
    /**
     * Assigned in setupRecyclerView, which must run before loadSubscriptions because submitList
     * would otherwise hit an uninitialized lateinit.
     */
    private lateinit var adapter: SubscriptionManagementAdapter
    /**
     * Built in onViewCreated. onResume relies on it, which holds because onResume always follows
     * onViewCreated.
     */
    lateinit var subscriptionManager: SubscriptionManager
    /**
     * Holds the billing connection for this view. It is created in onViewCreated and torn down in
     * onDestroyView.
     */
    private lateinit var cancellationService: SubscriptionCancellationService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attached later by the fragment system, hence attachToRoot is false.
        rootView = inflater.inflate(R.layout.fragment_subscription_management, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // The isInitialized guard matters because reading a lateinit property before assignment
        // throws UninitializedPropertyAccessException.
        super.onDestroyView()
        // Clean up the cancellation service
        if (::cancellationService.isInitialized) {
            // Releases the Play billing client connection. Clearing the pending callback and
            // product id drops the service's references to work started from this view.
            cancellationService.billingClient?.endConnection()
            cancellationService.pendingCallback = null
            cancellationService.pendingProductId = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back into view, for example after the user returns from
        // the Play Store. A cancellation made there is then picked up without a manual refresh.
        checkPendingCancellations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order here matters: the manager is needed by loadSubscriptions, and the adapter must
        // exist before the first submitList.
        subscriptionManager = SubscriptionManager(requireContext())
        
        // Initialize cancellation service
        cancellationService = SubscriptionCancellationService(requireContext())
        // The integer passed to each SubscriptionManagementDispatcher selects which fragment
        // handler it is bound to; each call site uses its own value.
        cancellationService.init(SubscriptionManagementDispatcher(this, 0))

        setupRecyclerView()
        setupObservers()
        setupRefreshButton()

        loadSubscriptions()
    }

    /**
     * Only a successful readiness report starts a sync. On failure the list still shows whatever
     * was loaded from local storage.
     */
    fun onCancellationServiceReady(success: Boolean) {
        if (success) {
            logDebug("SubscriptionManagement", "Cancellation service initialized successfully")

            // Automatically sync subscriptions with Play Store
            syncSubscriptionsWithPlayStore()
        } else {
            logDebug("SubscriptionManagement", "Failed to initialize cancellation service")
        }
    }

    /**
     * Two dispatchers are handed to the adapter as its item callbacks, one bound to selector 2 and
     * one to selector 3.
     */
    private fun setupRecyclerView() {
        adapter = SubscriptionManagementAdapter(
            SubscriptionManagementDispatcher(this, 2),
            SubscriptionManagementDispatcher(this, 3)
        )

        rootView.findViewById<RecyclerView>(R.id.recyclerViewSubscriptions).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's field is reached through the labelled this.
            adapter = this@SubscriptionManagementFragment.adapter
        }
    }

    private fun setupObservers() {
        // Observed with viewLifecycleOwner so the observer is removed with the view and does not
        // leak across view recreation.
        viewModel.billingStatus.observe(viewLifecycleOwner) { observeSubscriptionUpdate(it) }
    }

    /**
     * Only a true status reloads the list. A false value leaves the list as it is, because
     * removals already reload it themselves in the cancellation callbacks.
     */
    fun observeSubscriptionUpdate(subscribed: Boolean) {
        if (subscribed) {
            // Refresh the subscription list when billing status changes
            loadSubscriptions()
        }
    }

    private fun setupRefreshButton() {
        rootView.findViewById<AppCompatImageView>(R.id.btnRefresh).setOnClickListener {
            // The list is not reloaded here directly; it is rebuilt only if the sync produces
            // results through its callbacks.
            AppPreferences.showToast(requireContext(), getString(R.string.refreshing_subscriptions))
            // Sync subscriptions with Play Store
            syncSubscriptionsWithPlayStore()
        }
    }

    /**
     * Reads the stored subscriptions afresh on every call. getCurrentSubscription is evaluated
     * once per element to flag the current one.
     */
    fun loadSubscriptions() {
        val activeSubscriptions = subscriptionManager.getActiveSubscriptions()
            .map { subscription ->
                val isCurrentSubscription = subscription == subscriptionManager.getCurrentSubscription()
                // Called on the companion rather than on the instance, so the type is derived from
                // the sku alone.
                val type = SubscriptionManager.getSubscriptionType(subscription)
                SubscriptionManagementItem(
                    subscription,
                    subscriptionManager.getDisplayName(subscription),
                    type,
                    isCurrentSubscription,
                    subscriptionManager.getPriority(subscription),
                    true
                )
            }
            .sortedByDescending { it.priority }

        adapter.submitList(activeSubscriptions)

        updateUI(activeSubscriptions.size)
        // Because this runs after every load, including the first load in onViewCreated, an empty
        // store shows the no-subscriptions sheet as soon as the screen opens.
        checkAndHandleNoSubscriptions()
    }

    private fun updateUI(subscriptionCount: Int) {
        val emptyState = rootView.findViewById<View>(R.id.emptyState)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerViewSubscriptions)
        val titleText = rootView.findViewById<TextView>(R.id.tvManageSubscriptionTitle)

        // With zero items the empty-state view replaces the list and the title falls back to the
        // generic heading.
        if (subscriptionCount == 0) {
            emptyState.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            titleText.text = getString(R.string.manage_subscriptions)
        } else {
            emptyState.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            val currentSku = subscriptionManager.getCurrentSubscription()
            // Known display names are matched case-insensitively and swapped for localized
            // strings, so "Yearly" lowercases to "yearly" and shows R.string.yearly. Any other
            // name is shown unchanged.
            val chosenPlan = when (subscriptionManager.getDisplayName(currentSku).lowercase()) {
                "monthly_discount" -> getString(R.string.monthly_discount)
                "yearly_discount" -> getString(R.string.yearly_discount)
                "weekly" -> getString(R.string.weekly)
                "yearly" -> getString(R.string.yearly)
                "monthly" -> getString(R.string.monthly)
                else -> subscriptionManager.getDisplayName(currentSku)
            }
            // Update title based on subscription count
            titleText.text = if (subscriptionCount == 1) {
                // With one subscription, the singular format takes only the plan name. For three
                // subscriptions, the plural format receives 3 and the plan name.
                getString(R.string.you_have_subscription, chosenPlan)
            } else {
                getString(R.string.you_have_subscriptions, subscriptionCount, chosenPlan)
            }
        }
    }

    private fun getYearlySavings(): Int {
        return 40
    }

    fun onSubscriptionItemClicked(subscription: SubscriptionManagementItem) {
        showSubscriptionDetailsDialog(subscription)
    }

    /**
     * The count comes from storage, not from the adapter. With exactly one stored subscription the
     * user sees the warning variant of the sheet; both paths end in onCancelConfirmed.
     */
    fun onCancelRequested(subscription: SubscriptionManagementItem) {
        val activeSubscriptions = subscriptionManager.getActiveSubscriptions()

        if (activeSubscriptions.size == 1) {
            showSingleSubscriptionWarningDialog(subscription)
        } else {
            showCancelConfirmationDialog(subscription)
        }
    }

    private fun showCancelConfirmationDialog(subscription: SubscriptionManagementItem) {
        val dialog = CancelSubscriptionBottomSheet()
        dialog.arguments = Bundle().apply {
            putParcelable("subscription", subscription)
            // The flag tells the shared CancelSubscriptionBottomSheet which variant to show; here
            // it is the multi-subscription confirmation.
            putBoolean("is_single_subscription", false)
        }
        dialog.resultCallback = { confirmedSubscription ->
            onCancelConfirmed(confirmedSubscription)
        }
        dialog.show(childFragmentManager, "cancel_subscription")
    }

    private fun showCancellationRedirectDialog(subscription: SubscriptionManagementItem) {
        val dialog = CancellationRedirectBottomSheet()
        dialog.arguments = Bundle().apply {
            putParcelable("subscription", subscription)
        }
        // The check starts only when the user takes the redirect action on the sheet, not when the
        // sheet is merely dismissed.
        dialog.redirectCallback = {
            // Start checking cancellation status after redirect
            checkCancellationStatus(subscription)
        }
        dialog.dismissCallback = { onCancellationRedirectDismissed() }
        dialog.show(childFragmentManager, "cancellation_redirect")
    }

    /**
     * The loading sheet is shown before the launch, and each callback branch and the catch
     * dismisses it, so every outcome clears it.
     */
    private fun checkCancellationStatus(subscription: SubscriptionManagementItem) {
        // Show loading indicator using LoadingBottomSheet
        val loadingBottomSheet = LoadingBottomSheet()
        loadingBottomSheet.show(childFragmentManager, "loading")
        
        CoroutineScope(Dispatchers.Main).launch {
            try {
                cancellationService.checkCancellationStatus(subscription.sku, object : SubscriptionCancellationService.CancellationCallback {
                    override fun onCancelled(subscriptionId: String) {
                        // Dismiss loading dialog
                        loadingBottomSheet.dismiss()

                        // removeSubscription reports whether the sku was actually removed from
                        // storage. Only a true result counts as a confirmed cancellation;
                        // otherwise the failure toast is shown.
                        if (subscriptionManager.removeSubscription(subscriptionId)) {
                            AppPreferences.showToast(
                                requireContext(),
                                getString(R.string.subscription_cancelled, subscription.displayName)
                            )
                            viewModel.updateSubscriptionStatus()
                            loadSubscriptions()
                            activity?.logFirebase("subscription_cancellation_confirmed", "subscription_cancelled_${subscriptionId}")
                            
                            // Check if this was the last subscription
                            checkAndHandleNoSubscriptions()
                        } else {
                            AppPreferences.showToast(
                                requireContext(),
                                getString(R.string.subscription_cancellation_failed)
                            )
                        }
                    }

                    // Unlike the redirect branch in onCancelConfirmed, this branch does not reopen
                    // the redirect sheet, so a status check can never loop back into another
                    // redirect.
                    override fun onRedirected(subscriptionId: String) {
                        // Dismiss loading dialog
                        loadingBottomSheet.dismiss()
                    }

                    override fun onPending(subscriptionId: String) {
                        // Dismiss loading dialog
                        loadingBottomSheet.dismiss()

                        AppPreferences.showToast(
                            requireContext(),
                            getString(R.string.subscription_management_cancel_pending)
                        )
                        // The pending state is only reported and logged. The sku stays stored, so
                        // the next resume or refresh sync examines it again.
                        activity?.logFirebase("manual_check_pending", "subscription_${subscriptionId}")
                    }

                    override fun onError(message: String) {
                        // Dismiss loading dialog
                        loadingBottomSheet.dismiss()

                        // The service's error text is shown to the user as is and is also embedded
                        // in the analytics event value.
                        AppPreferences.showToast(requireContext(), message)
                        activity?.logFirebase("manual_check_failed", "error_${message}")
                    }
                })
            } catch (e: Exception) {
                // Dismiss loading dialog
                loadingBottomSheet.dismiss()

                AppPreferences.showToast(
                    requireContext(),
                    getString(R.string.subscription_cancellation_failed)
                )
                activity?.logFirebase("manual_check_exception", "error_${e.message}")
            }
        }
    }

    private fun showSingleSubscriptionWarningDialog(subscription: SubscriptionManagementItem) {
        val dialog = CancelSubscriptionBottomSheet()
        dialog.arguments = Bundle().apply {
            putParcelable("subscription", subscription)
            // true selects the sheet's last-subscription warning variant.
            putBoolean("is_single_subscription", true)
        }
        dialog.resultCallback = { confirmedSubscription ->
            onSingleSubscriptionWarningConfirmed(confirmedSubscription)
        }
        dialog.show(childFragmentManager, "single_subscription_warning")
    }

    /**
     * A plain pass-through that gives the warning sheet its own entry point while sharing the same
     * cancellation flow.
     */
    fun onSingleSubscriptionWarningConfirmed(subscription: SubscriptionManagementItem) {
        onCancelConfirmed(subscription)
    }

    /**
     * Same structure as checkCancellationStatus, but it starts a cancellation rather than checking
     * status. A redirect result here opens the redirect sheet, whose action then leads into
     * checkCancellationStatus.
     */
    fun onCancelConfirmed(subscription: SubscriptionManagementItem) {
        // Show loading indicator using LoadingBottomSheet
        val loadingBottomSheet = LoadingBottomSheet()
        loadingBottomSheet.show(childFragmentManager, "loading")

        CoroutineScope(Dispatchers.Main).launch {
            try {
                cancellationService.cancelSubscription(subscription.sku, object : SubscriptionCancellationService.CancellationCallback {
                    override fun onCancelled(subscriptionId: String) {
                        // Dismiss loading dialog
                        loadingBottomSheet.dismiss()

                        if (subscriptionManager.removeSubscription(subscriptionId)) {
                            AppPreferences.showToast(
                                requireContext(),
                                getString(R.string.subscription_cancelled, subscription.displayName)
                            )
                            viewModel.updateSubscriptionStatus()
                            // loadSubscriptions already ends by calling
                            // checkAndHandleNoSubscriptions, so the explicit call that follows
                            // runs the same empty check a second time.
                            loadSubscriptions()
                            activity?.logFirebase("subscription_cancelled", "subscription_cancelled_${subscriptionId}")

                            // Check if this was the last subscription
                            checkAndHandleNoSubscriptions()
                        } else {
                            AppPreferences.showToast(
                                requireContext(),
                                getString(R.string.subscription_cancellation_failed)
                            )
                        }
                    }

                    override fun onRedirected(subscriptionId: String) {
                        // Dismiss loading dialog
                        loadingBottomSheet.dismiss()

                        AppPreferences.showToast(
                            requireContext(),
                            getString(R.string.cancellation_redirect_message)
                        )
                        activity?.logFirebase("subscription_redirected", "subscription_${subscriptionId}")
                        // Show additional guidance for redirect cases
                        showCancellationRedirectDialog(subscription)
                    }

                    override fun onPending(subscriptionId: String) {
                        // Dismiss loading dialog
                        loadingBottomSheet.dismiss()

                        AppPreferences.showToast(
                            requireContext(),
                            getString(R.string.subscription_management_cancel_pending)
                        )
                        activity?.logFirebase("subscription_cancellation_pending", "subscription_${subscriptionId}")
                    }

                    override fun onError(message: String) {
                        // Dismiss loading dialog
                        loadingBottomSheet.dismiss()

                        AppPreferences.showToast(requireContext(), message)
                        activity?.logFirebase("subscription_cancellation_failed", "error_${message}")
                    }
                })
            } catch (e: Exception) {
                // Dismiss loading dialog
                loadingBottomSheet.dismiss()

                AppPreferences.showToast(
                    requireContext(),
                    getString(R.string.subscription_cancellation_failed)
                )
                activity?.logFirebase("subscription_cancellation_exception", "error_${e.message}")
            }
        }
    }

    /**
     * Checks storage rather than the adapter. When nothing is left, the primary action goes to the
     * purchase screen and the secondary action closes the host activity.
     */
    private fun checkAndHandleNoSubscriptions() {
        val remainingSubscriptions = subscriptionManager.getActiveSubscriptions()
        if (remainingSubscriptions.isEmpty()) {
            val noSubscriptionsDialog = NoSubscriptionsBottomSheet()
            // Subscribe again, or return home
            noSubscriptionsDialog.primaryCallback = { onNavigatePurchaseRequested(this) }
            noSubscriptionsDialog.secondaryCallback = { onNoSubscriptionsDismissed(this) }
            noSubscriptionsDialog.show(childFragmentManager, "no_subscriptions")
        }
    }

    private fun checkPendingCancellations() {
        // Check if there are any stored subscriptions
        val activeSubscriptions = subscriptionManager.getActiveSubscriptions()
        // Skips the sync when nothing is stored, though syncSubscriptionsWithPlayStore repeats the
        // same emptiness check itself.
        if (activeSubscriptions.isNotEmpty()) {
            // Check with Play Store to see if any subscriptions are no longer active
            syncSubscriptionsWithPlayStore()
        }
    }

    private fun syncSubscriptionsWithPlayStore() {
        // Takes a snapshot of the stored list before launching, so the service works on the skus
        // present at this moment.
        val activeSubscriptions = subscriptionManager.getActiveSubscriptions()
        // With nothing stored there is nothing for the Play Store to confirm or remove, so no
        // query is made.
        if (activeSubscriptions.isEmpty()) {
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The first callback removes each sku it receives. The second updates the premium
                // status and rebuilds the list, after the removals rather than once per removal.
                cancellationService.syncSubscriptionsWithPlayStore(
                    activeSubscriptions,
                    SubscriptionManagementDispatcher(this@SubscriptionManagementFragment, 6),
                    SubscriptionFragmentCallback(this@SubscriptionManagementFragment, 2)
                )
            } catch (e: Exception) {
                // A failed sync is only logged and the current list stays on screen. The next
                // resume or refresh tries again.
                activity?.logFirebase("subscription_sync_error", "error_${e.message}")
            }
        }
    }

    /**
     * The details sheet receives only the parcelled item and has no callback back into this
     * fragment.
     */
    private fun showSubscriptionDetailsDialog(subscription: SubscriptionManagementItem) {
        val dialog = SubscriptionDetailsBottomSheet()
        dialog.arguments = Bundle().apply {
            putParcelable("subscription", subscription)
        }
        dialog.show(childFragmentManager, "subscription_details")
    }

    fun navigateToSubscriptionPurchase() {
        try {
            // Navigate to subscription purchase screen
            val intent = Intent(requireContext(), SubscriptionFlavourTwoActivity::class.java)
            startActivity(intent)
            // Finishing the host activity means the back button from the purchase screen does not
            // return here. A failure to start the activity is only logged, and the user stays on
            // this screen.
            requireActivity().finish() // Close current activity
        } catch (e: Exception) {
            logDebug("SubscriptionManagement", "Error navigating to subscription purchase: ${e.message}")
        }
    }

    companion object {
        @JvmStatic
        fun onNavigatePurchaseRequested(fragment: SubscriptionManagementFragment): Any {
            fragment.navigateToSubscriptionPurchase()
            return Unit
        }

        @JvmStatic
        fun onNoSubscriptionsDismissed(fragment: SubscriptionManagementFragment): Any {
            // Closes the whole host activity, not just this fragment, when the user declines to
            // subscribe again.
            fragment.requireActivity().finish()
            return Unit
        }

        /** Nothing to do when the redirect sheet is dismissed. */
        @JvmStatic
        fun onCancellationRedirectDismissed(): Any = Unit
    }
}
