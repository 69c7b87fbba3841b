package com.garvira.vpn.proxy.presentation.dialog.appBottomSheets

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.fadeIn
import com.garvira.vpn.proxy.appLevel.extensions.fadeOutInVisible
import com.garvira.vpn.proxy.databinding.BottomSheetDisconnectBinding

/** Holds the runnable AppSheetDialogFragment posts when its counter finishes. */
object CounterRunnableHolder {
    /**
     * Type 10 of app.callbacks.DeferredCallRunner, which runs this one: p1 is the sheet's binding
     * and p2 the AppSheetDialogFragment.
     */
    class DeferredCallRunner(val type: Int, val p1: Any?, val p2: Any?) : Runnable {
        override fun run() {
            val binding = p1 as BottomSheetDisconnectBinding
            val fragment = p2 as AppSheetDialogFragment
            // Any failure while updating the views is printed and swallowed, so run() never
            // throws for this type and the sheet may be left partly updated.
            try {
                binding.tvCounter.text = "0"
                binding.tvCounter.fadeOutInVisible()
                binding.pbLoading.fadeOutInVisible()
                binding.ivIcon.fadeIn()

                // Only this exact value selects the rewarded icon; every other value takes the
                // interstitial branch.
                val isRewarded = fragment.currentDialog == "REWARDED_LOADING_DIALOG"
                val cancelButton = binding.actionButton.secondaryButton
                val adIcon = binding.ivIcon

                if (isRewarded) {
                    adIcon.setImageResource(R.drawable.img_rewarded_ad)
                } else {
                    // With no attached activity, null is passed as the tint list.
                    cancelButton.setBackgroundTintList(
                        fragment.activity?.let {
                            ColorStateList.valueOf(ContextCompat.getColor(it, R.color.normalButtonBackground))
                        }
                    )
                    adIcon.setImageResource(R.drawable.interstitial_ad)
                }
                // Enabled only when every earlier step in the block succeeded.
                binding.actionButton.primaryButton.isEnabled = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
