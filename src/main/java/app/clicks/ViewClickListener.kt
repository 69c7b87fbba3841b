/*
 * Routes a click to one of five actions chosen by an integer, casting the two untyped parameters
 * to whatever that action needs. Types 0 to 3 each reach a fixed handler, and every other type
 * animates a view and runs a callback behind a 500 ms gate whose timestamp lives outside the
 * instance. A parameter of the wrong type throws ClassCastException only when clicked, not when
 * the listener is built.
 */
package app.clicks

import android.os.SystemClock
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garvira.vpn.proxy.appLevel.extensions.LastClickTimeSingleton

class ViewClickListener(
    val actionType: Int,
    val param1: Any?,
    val param2: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> handleCancelBottomSheet()
            1 -> handleServerSuggestionClick(view)
            2 -> handleNoSubscriptionButtonClick(view)
            3 -> handleProductDetailsClick()
            else -> handleFadeClickRunnable(view)
        }
    }

    private fun handleFadeClickRunnable(view: View?) {
        val target = param1 as View
        // The shrink animation starts before the time check, so it plays even for a click that is
        // then dropped.
        target.animate().scaleX(0.85f).scaleY(0.85f).setDuration(80L)
            .withEndAction(com.google.android.material.datepicker.d_2(target, 2)).start()
        // The clicked view must be non-null on this path, or this throws.
        val clickedView = view!!
        val action = param2 as (View) -> Unit
        // Ignore clicks that arrive within 500 ms of the last handled one
        if (SystemClock.elapsedRealtime() - LastClickTimeSingleton.lastClickTime >= 500L) {
            action(clickedView)
            // The time is read again after the action returns, so the window counts from when it
            // finished; with a stamp of 1000, a click at 1400 is dropped and one at 1500 runs.
            LastClickTimeSingleton.lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    private fun handleCancelBottomSheet() {
        val sub = param1 as com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionManagementItem?
        val bottomSheet = param2 as com.garvira.vpn.proxy.presentation.subscription.dialogs.CancelSubscriptionBottomSheet
        
        // With a null item nothing is reported or logged, but the sheet is still dismissed below.
        if (sub != null) {
            bottomSheet.resultCallback?.invoke(sub)
            // The event is logged only while the sheet is attached to an activity, and its label
            // carries the item's sku.
            bottomSheet.activity?.let {
                com.garvira.vpn.proxy.appLevel.extensions.logFirebase(
                    it,
                    "subscription_cancellation_confirmed",
                    "subscription_cancellation_confirmed_${sub.sku}"
                )
            }
        }
        bottomSheet.dismiss()
    }

    private fun handleServerSuggestionClick(view: View?) {
        val binding = param1 as com.garvira.vpn.proxy.databinding.DialogFragmentServerSuggestionBinding
        val fragment = param2 as com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment
        com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment.onEndIconClicked(
            binding,
            fragment,
            view
        )
    }

    private fun handleNoSubscriptionButtonClick(view: View?) {
        val dialog = param1 as BottomSheetDialog
        val activity = param2 as com.garvira.vpn.proxy.presentation.settings.SettingActivity
        com.garvira.vpn.proxy.presentation.settings.SettingActivity.onNoSubscriptionButtonClicked(
            dialog,
            activity,
            view
        )
    }

    private fun handleProductDetailsClick() {
        val holder = param2 as com.garvira.vpn.proxy.presentation.subscription.adapters.viewHolders.ProductDetailsViewHolder
        val adapter = param1 as com.garvira.vpn.proxy.presentation.subscription.adapters.SubscriptionAdapter
        // The selection is stored before the listener call and the full refresh, so rebinding
        // draws the new choice.
        adapter.selectedIndex = holder.adapterPosition
        adapter.itemListener.onItemSelected(holder.adapterPosition)
        adapter.notifyDataSetChanged()
    }
}
