/*
 * Shows the bottom sheet offered when a rewarded ad is not ready, and lists the dialog kinds the
 * main screen can ask for. The companion builds an AppBottomSheetDialogFragment and routes its
 * three callbacks to optional lambdas. It closes the sheet by the same tag it was shown with.
 * Callers need a FragmentActivity that is also an AppCompatActivity.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.dismissBottomSheetByTag
import com.garvira.vpn.proxy.appLevel.extensions.showBottomSheet
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppBottomSheetDialogFragment

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.delay

class DialogManagementUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Represents different types of dialogs that can be shown
     */
    sealed class DialogAction {
        object ShowRewardedNotReadyDialog : DialogAction()

        object ShowPremiumOfferDialog : DialogAction()

        object ShowInternetDialog : DialogAction()

        object ShowOpenSettingsDialog : DialogAction()

        object ShowExitDialog : DialogAction()

        object NoAction : DialogAction()

        object ShowCongratulationsDialogHourTime : DialogAction()

        /**
         * This is the only action that carries data, so it is a data class compared by its two
         * values rather than a singleton object.
         */
        data class ShowRandomDialog(
            val currentTime: Long,
            val randomMinutes: Long,
        ) : DialogAction()
    }

    /**
     * Static methods for easy access
     */
    companion object {
        /**
         * Show rewarded not ready dialog
         */
        fun showRewardedNotReadyDialog(
            activity: FragmentActivity,
            onCancelClick: (() -> Unit)? = null,
            onMainClick: (() -> Unit)? = null,
            onNeutralClick: (() -> Unit)? = null,
        ) {
            // Any other activity type returns here and no sheet is shown, because the show and
            // dismiss helpers take an AppCompatActivity.
            val typedActivity = activity as? AppCompatActivity ?: return
            // Both showBottomSheet and dismissBottomSheetByTag use this tag, so changing it in one
            // place would leave the sheet open.
            val tag = "rewarded_ad"

            val description = activity.getString(R.string.description_case_make_sure_you_get_free_renewal)
            // The color resource goes to buttonColor, the description string becomes the title,
            // and the subtitle stays empty.
            val descriptionColor = ContextCompat.getColor(activity, R.color.color_8094A3)
            val bottomSheet =
                AppBottomSheetDialogFragment(
                    currentDialog = "REWARDED_AD",
                    icon = R.drawable.ic_internet_dialog,
                    title = description,
                    subtitle = "",
                    buttonColor = descriptionColor,
                    isCancelVisible = true,
                    appDialogCallback =
                        object : AppDialogCallback {
                            override fun onConfirm() {
                                onMainClick?.invoke()
                                dismissBottomSheetByTag(typedActivity, tag)
                            }

                            // The neutral path runs onNeutralClick but does not dismiss, so the
                            // sheet stays until something else closes it.
                            override fun onCancel() {
                                onNeutralClick?.invoke()
                            }

                            // Dismiss maps to onCancelClick and then closes the sheet by tag, as
                            // confirm does.
                            override fun onDismiss() {
                                onCancelClick?.invoke()
                                dismissBottomSheetByTag(typedActivity, tag)
                            }
                        },
                    rewardedShouldLoadAgain = true,
                )
            typedActivity.showBottomSheet(tag, bottomSheet)
        }
    }

    /**
     * Show random dialog with delay
     */
    suspend fun showRandomDialog() {
        delay(5000L)
        throw NullPointerException()
    }
}
