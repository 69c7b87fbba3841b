/*
 * Shows one reusable bottom-sheet dialog whose icon, texts, buttons and click behaviour depend on
 * a CurrentDialog name passed to the constructor. The constructor's values sit in fields. When the
 * shared AppDialogsViewModel reports visibility false, onLoadingChanged packs them into an
 * AppDialogDataModel and sets it on the trigger. The trigger observer copies the model back into
 * the fields and runs setValue to lay out the views. Button clicks report to AppDialogCallback,
 * set visibility false and mostly dismiss the sheet, and onDismiss clears some fields and sets
 * visibility back to true.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.dismissSafely
import com.garvira.vpn.proxy.appLevel.extensions.setupTransparentDialog
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.extensions.showToast
import com.garvira.vpn.proxy.appLevel.extensions.vibrate
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.enums.CurrentDialog
import com.garvira.vpn.proxy.databinding.DialogFragmentAllOverAppBinding
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.appDialog.models.AppDialogDataModel
import dagger.hilt.android.AndroidEntryPoint

@Suppress("DEPRECATION")
@AndroidEntryPoint
@SuppressLint("SupportAnnotationUsage")
class AppBottomSheetDialogFragment() : BottomSheetDialogFragment() {

    /**
     * Name of a CurrentDialog entry; setValue and handleActionClick compare it with entry names to
     * pick the layout and click behaviour, and a name matching no entry takes no branch in either.
     */
    private var currentDialog: String? = null
    private var icon: Int? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var buttonColor: Int? = null
    /**
     * Null leaves btnCancel's visibility as the layout has it; onDismiss resets it to true.
     */
    private var isCancelVisible: Boolean? = null
    /**
     * Not part of AppDialogDataModel, so applyDialogData never overwrites it; only the secondary
     * constructor sets it, and setValue uses it to show the retry button for the rewarded-ad
     * dialogs.
     */
    private var rewardedShouldLoadAgain: Boolean = false
    /**
     * Receives onConfirm, onCancel or onDismiss from the click handlers; onDismiss does not clear
     * it.
     */
    private var appDialogCallback: AppDialogCallback? = null

    /**
     * Held only between onCreateView and onDestroyView; every use goes through binding?. so calls
     * made after the view is gone do nothing.
     */
    private var binding: DialogFragmentAllOverAppBinding? = null
    /**
     * Scoped to this fragment by viewModels(); supplies the visibility and trigger values that
     * drive the layout.
     */
    private val appDialogsViewModel: AppDialogsViewModel by viewModels()


    // Secondary constructor with initial values
    constructor(
        currentDialog: String,
        @DrawableRes icon: Int,
        title: String,
        subtitle: String,
        buttonColor: Int,
        isCancelVisible: Boolean,
        appDialogCallback: AppDialogCallback?,
        rewardedShouldLoadAgain: Boolean = false
    ) : this() {
        // The values live only in fields of this instance, not in fragment arguments.
        this.currentDialog = currentDialog
        this.icon = icon
        this.title = title
        this.subtitle = subtitle
        this.buttonColor = buttonColor
        this.isCancelVisible = isCancelVisible
        this.appDialogCallback = appDialogCallback
        this.rewardedShouldLoadAgain = rewardedShouldLoadAgain
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned root to its container
        // itself.
        binding = DialogFragmentAllOverAppBinding.inflate(inflater, container, false)
        // For a DialogFragment the dialog already exists when onCreateView runs, so the setup
        // applies to this sheet.
        dialog?.setupTransparentDialog()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep destroyed views; later binding?. calls
        // become no-ops.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the content fields but keeps currentDialog, buttonColor and appDialogCallback, so
        // a later rebuild on this instance gets the default icon, empty texts and the old dialog
        // name.
        icon = null
        title = null
        subtitle = null
        isCancelVisible = true
        // Leaves the shared visibility at true after the sheet closes, the value on which
        // onLoadingChanged does nothing.
        appDialogsViewModel.setVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are registered, so it comes before any setValue call they
        // trigger.
        AppPreferences.applySavedLanguage(activity)
        setObserver()
        setClickListener()
    }

    private fun setObserver() {
        appDialogsViewModel.apply {
            // Both observers use viewLifecycleOwner, so they stop with the view and never run
            // after binding is cleared.
            visibility.observe(viewLifecycleOwner) { shouldShow -> onLoadingChanged(shouldShow) }
            trigger.observe(viewLifecycleOwner) { model -> applyDialogData(model) }
        }
    }

    /**
     * Only false does anything: it first sets visibility back to true, then builds a model from
     * the fields with defaults for missing values. Each click handler sets visibility false, so
     * when that change reaches this observer the current fields are sent through the trigger
     * again. Example: after the no-arg constructor the model gets R.drawable.ic_alert, empty title
     * and subtitle, button colour 0 and a visible cancel button.
     */
    private fun onLoadingChanged(shouldShow: Boolean) {
        if (!shouldShow) {
            appDialogsViewModel.setVisibility(true)
            val appDialogDataModel = AppDialogDataModel(
                currentDialog = currentDialog ?: "",
                // default dialog icon
                icon = icon ?: R.drawable.ic_alert,
                title = title ?: "",
                subtitle = subtitle ?: "",
                buttonColor = buttonColor ?: 0,
                isCancelVisible = isCancelVisible ?: true,
                appDialogCallback = appDialogCallback
            )
            // Setting mutableTrigger is what reaches the trigger observer and thus
            // applyDialogData.
            appDialogsViewModel.mutableTrigger.value = appDialogDataModel
        }
    }

    /**
     * Copies every model field into the fragment so later clicks see the same values, then
     * redraws.
     */
    private fun applyDialogData(model: AppDialogDataModel) {
        currentDialog = model.currentDialog
        icon = model.icon
        title = model.title
        subtitle = model.subtitle
        buttonColor = model.buttonColor
        isCancelVisible = model.isCancelVisible
        appDialogCallback = model.appDialogCallback
        setValue()
    }

    /**
     * OPEN_SETTINGS, OPEN_DATE_TIMER_SETTINGS and SPLIT_TUNNELING_DIALOG return early with their
     * own layout, and every other name goes through the when. A name the when does not list keeps
     * the layout's default buttons. Each branch changes only the views it names, so views set by
     * an earlier call stay as they were.
     */
    @Suppress("DEPRECATION")
    private fun setValue() {
        binding?.apply {

            // A null icon keeps the current image.
            icon?.let { iconImage.setImageResource(it) }
            tvNotificationTitle.text = title
            // Hidden when the subtitle is null or empty, so no space is taken for it.
            tvNotificationSubtitle.setVisible(!subtitle.isNullOrEmpty())
            tvNotificationSubtitle.text = subtitle
            isCancelVisible?.let { btnCancel.setVisible(it) }
            val isOpenSettings = currentDialog == CurrentDialog.OPEN_SETTINGS.name
            val primaryBtnGroup = primaryAction
            val secondaryBtnGroup = secondaryAction
            if (isOpenSettings) {
                // Vibrates through shakeMe; nothing happens if the fragment has no activity.
                shakeMe()
                // The tint needs a context, so with no activity the secondary button keeps its
                // layout colour while the rest of this branch still runs.
                activity?.let { context ->
                    secondaryBtnGroup.root.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.defaultGreen))
                }
                primaryBtnGroup.root.setGone()
                secondaryBtnGroup.secondaryButton.text = getString(R.string.not_now)
                return
            }
            val isOpenDateTimerSettings = currentDialog == CurrentDialog.OPEN_DATE_TIMER_SETTINGS.name
            val retryBtn = btnRetry
            if (isOpenDateTimerSettings) {
                primaryBtnGroup.root.setGone()
                // Here the retry button acts as Update; its click goes to handleSecondaryClick,
                // which reports onCancel.
                retryBtn.setVisible()
                retryBtn.text = getString(R.string.update)
                secondaryBtnGroup.secondaryButton.text = getString(R.string.not_now)
                return
            }
            val isSplitTunneling = currentDialog == CurrentDialog.SPLIT_TUNNELING_DIALOG.name
            if (isSplitTunneling) {
                // Lets back press or an outside tap close this sheet.
                setCancelable(true)
                // Everything except setCancelable sits inside this let, so with no activity the
                // split-tunnelling layout is not applied, but the method still returns.
                activity?.let { context ->
                    iconImage.imageTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.defaultGreen))

                    secondaryBtnGroup.root.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondaryColor))
                    secondaryBtnGroup.root.strokeWidth = 1
                    primaryBtnGroup.root.setGone()

                    secondaryBtnGroup.secondaryButton.text = getString(R.string.dismiss)
                    secondaryBtnGroup.secondaryButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.defaultGreen)))
                }
                return
            }

            when (currentDialog) {
                CurrentDialog.THANK_YOU_DIALOG.name -> {
                    shakeMe()
                    primaryBtnGroup.root.setGone()
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.ok)

                }

                // The only branch that shows the primary group, tinted green and with its own
                // label. Its click calls handlePrimaryClick, which reports onCancel, while the
                // secondary action reports onConfirm.
                CurrentDialog.BOOST_UP_AD_DIALOG.name -> {
                    activity?.let { context ->
                        primaryBtnGroup.root.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.defaultGreen))
                        primaryBtnGroup.root.setVisible()
                    }
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.what_is_it)
                    primaryBtnGroup.secondaryButton.text = getString(R.string.no_thanks)
                }

                CurrentDialog.DISCONNECT.name -> {
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.disconnect)
                    primaryBtnGroup.root.setGone()
                }

                CurrentDialog.UPDATE_AD_DIALOG.name -> {
                    // The sheet cannot be closed by back or an outside tap, and handleActionClick
                    // does not dismiss it for this dialog, so it stays up after Update now.
                    setCancelable(false)
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.update_now)
                    primaryBtnGroup.root.setGone()
                }

                CurrentDialog.CONNECTION_FAILED.name -> {
                    shakeMe()
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.try_again)
                    primaryBtnGroup.root.setGone()
                }

                CurrentDialog.SERVER_BUSY.name -> {
                    shakeMe()
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.choose_different_server)
                    primaryBtnGroup.root.setGone()
                }

                CurrentDialog.CONNECTION_INTERUPTED.name -> {
                    shakeMe()
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.choose_different_server)
                    primaryBtnGroup.root.setGone()
                }

                CurrentDialog.NO_INTERNET.name -> {
                    shakeMe()
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.try_again)
                    primaryBtnGroup.root.setGone()
                }

                CurrentDialog.EXIT_SPEED_TEST.name -> {
                    // Not cancelable, so the user leaves through Stay or through the cancel button
                    // when isCancelVisible shows it.
                    setCancelable(false)
                    shakeMe()
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.stay)
                    primaryBtnGroup.root.setGone()
                }

                // The primary group is not hidden here, so it keeps the visibility from the layout
                // or an earlier call; the retry button shows only when rewardedShouldLoadAgain was
                // passed as true.
                CurrentDialog.REWARDED_AD.name, CurrentDialog.REWARDED_AD_DIALOG.name -> {
                    setCancelable(false)
                    secondaryBtnGroup.secondaryButton.text = getString(R.string.no_value)
                    retryBtn.setVisible(rewardedShouldLoadAgain)
                    retryBtn.text = getString(R.string.try_again)
                }

            }
        }
    }

    /**
     * Returns the binding it configured, or null when there is no view and no listeners were set.
     * Retry and the primary group both end in onCancel, and only btnCancel reports onDismiss.
     */
    private fun setClickListener(): DialogFragmentAllOverAppBinding? {
        return binding?.apply {
            // PrimaryBtnGroup
            primaryAction.root.setClickListener { view -> handlePrimaryClick(view) }
            btnRetry.setClickListener { view -> handleSecondaryClick(view) }
            // SecondaryBtnGroup
            secondaryAction.root.setClickListener { view -> handleActionClick() }
            btnCancel.setClickListener { view -> handleCallbackDismiss(view) }
        }
    }

    /**
     * Reports cancel, sets the shared visibility to false and closes through dismissSafely;
     * handleSecondaryClick takes the same steps.
     */
    private fun handlePrimaryClick(view: View) {
        // CallBack
        appDialogCallback?.onCancel()
        appDialogsViewModel.setVisibility(false)
        dialog?.dismissSafely(activity)
    }

    // The retry button.
    private fun handleSecondaryClick(view: View) {
        // CallBack
        appDialogCallback?.onCancel()
        appDialogsViewModel.setVisibility(false)
        dialog?.dismissSafely(activity)
    }

    /**
     * The cancel button reports onDismiss rather than onCancel, then closes the same way.
     */
    private fun handleCallbackDismiss(view: View) {
        // CallBack
        appDialogCallback?.onDismiss()
        appDialogsViewModel.setVisibility(false)
        dialog?.dismissSafely(activity)
    }

    /**
     * Every listed dialog reports onConfirm and sets visibility false. OPEN_DATE_TIMER_SETTINGS
     * and UPDATE_AD_DIALOG leave the sheet open, and NO_INTERNET and CONNECTION_FAILED confirm
     * only while the network is connected. An unlisted name does nothing.
     */
    private fun handleActionClick() {
        when (currentDialog) {
            CurrentDialog.OPEN_SETTINGS.name -> {
                // CallBack
                appDialogCallback?.onConfirm()
                appDialogsViewModel.setVisibility(false)
                dialog?.dismissSafely(activity)
            }

            // No dismiss here, so the sheet stays open after confirming.
            CurrentDialog.OPEN_DATE_TIMER_SETTINGS.name -> {
                // CallBack
                appDialogCallback?.onConfirm()
                appDialogsViewModel.setVisibility(false)
            }

            CurrentDialog.SPLIT_TUNNELING_DIALOG.name, CurrentDialog.BOOST_UP_AD_DIALOG.name, CurrentDialog.DISCONNECT.name -> {
                // CallBack
                appDialogCallback?.onConfirm()
                appDialogsViewModel.setVisibility(false)
                dialog?.dismissSafely(activity)
            }

            CurrentDialog.UPDATE_AD_DIALOG.name -> {
                // CallBack
                appDialogCallback?.onConfirm()
                appDialogsViewModel.setVisibility(false)
            }

            CurrentDialog.NO_INTERNET.name -> {
                // With no connection the sheet stays open and nothing is reported: the user gets a
                // toast, the root's animation is reset and the device vibrates, so the user can
                // tap again.
                if (AppPreferences.isNetworkConnected(activity)) {
                    // CallBack
                    appDialogCallback?.onConfirm()
                    appDialogsViewModel.setVisibility(false)
                    dialog?.dismissSafely(activity)
                } else {
                    activity?.let { context ->
                        context.showToast(getString(R.string.no_internet))
                    }
                    // animation is null unless one was set on the root, in which case nothing is
                    // reset.
                    binding?.root?.animation?.reset()
                    shakeMe()
                }
            }

            CurrentDialog.CONNECTION_FAILED.name -> {
                // Same connection check and fallback as NO_INTERNET.
                if (AppPreferences.isNetworkConnected(activity)) {
                    // CallBack
                    appDialogCallback?.onConfirm()
                    appDialogsViewModel.setVisibility(false)
                    dialog?.dismissSafely(activity)
                } else {
                    activity?.let { context ->
                        context.showToast(getString(R.string.no_internet))
                    }
                    binding?.root?.animation?.reset()
                    shakeMe()
                }
            }

            CurrentDialog.SERVER_BUSY.name, CurrentDialog.CONNECTION_INTERUPTED.name, CurrentDialog.THANK_YOU_DIALOG.name -> {
                // CallBack
                appDialogCallback?.onConfirm()
                appDialogsViewModel.setVisibility(false)
                dialog?.dismissSafely(activity)
            }

            CurrentDialog.EXIT_SPEED_TEST.name -> {
                // CallBack
                appDialogCallback?.onConfirm()
                appDialogsViewModel.setVisibility(false)
                dialog?.dismissSafely(activity)
            }

            CurrentDialog.REWARDED_AD.name, CurrentDialog.REWARDED_AD_DIALOG.name -> {
                // CallBack
                appDialogCallback?.onConfirm()
                appDialogsViewModel.setVisibility(false)
                dialog?.dismissSafely(activity)
            }

        }
    }

    /**
     * Each wrapper returns the Unit from the private method as Any, and the handleActionClick
     * wrapper ignores its view.
     */
    companion object {
        // Entry points of AppBottomSheetDialogFragmentFunction, which hands its Function1 calls to
        // the fragment.
        @JvmStatic
        fun handlePrimaryClick(fragment: AppBottomSheetDialogFragment, view: View): Any = fragment.handlePrimaryClick(view)

        @JvmStatic
        fun handleCallbackDismiss(fragment: AppBottomSheetDialogFragment, view: View): Any = fragment.handleCallbackDismiss(view)

        @JvmStatic
        fun handleActionClick(fragment: AppBottomSheetDialogFragment, view: View): Any = fragment.handleActionClick()

        @JvmStatic
        fun handleSecondaryClick(fragment: AppBottomSheetDialogFragment, view: View): Any = fragment.handleSecondaryClick(view)

        @JvmStatic
        fun onLoadingChanged(fragment: AppBottomSheetDialogFragment, shouldShow: Boolean): Any = fragment.onLoadingChanged(shouldShow)

        @JvmStatic
        fun applyDialogData(fragment: AppBottomSheetDialogFragment, model: AppDialogDataModel): Any = fragment.applyDialogData(model)
    }

    /**
     * Only vibrates the device through the activity; without an activity nothing happens.
     */
    private fun shakeMe() {
        activity?.let { context ->
            context.vibrate()
        }
    }

}
