/*
 * Shows one reusable in-app dialog whose icon, texts, buttons and cancel behaviour depend on a
 * dialog kind held as a name string. Content arrives through AppDialogsViewModel: each trigger
 * model is copied into the fragment's fields and then drawn onto the binding, so nothing shows
 * until a trigger is delivered. Button clicks report to an optional AppDialogCallback, set the
 * view model's visibility to false and dismiss the dialog. A false visibility seen by the observer
 * is turned back to true and the current fields are sent again as a new trigger.
 */
package com.garvira.vpn.proxy.presentation.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.extensions.setupTransparentDialog
import com.garvira.vpn.proxy.appLevel.extensions.vibrate
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.enums.CurrentDialog
import com.garvira.vpn.proxy.databinding.DialogFragmentAppUpdateBinding
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel
import com.garvira.vpn.proxy.presentation.dialog.appDialog.models.AppDialogDataModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppUpdateDialogFragment() : Hilt_AppUpdateDialogFragment() {

    /**
     * Scoped to this fragment through viewModels(), so each fragment instance has its own
     * visibility and trigger streams.
     */
    private val appDialogsViewModel: AppDialogsViewModel by viewModels<AppDialogsViewModel>()

    private var binding: DialogFragmentAppUpdateBinding? = null

    /**
     * Compared against CurrentDialog enum names in setValue and onSecondaryButtonClick; a value
     * matching none of them leaves the button layout untouched.
     */
    private var currentDialog: String? = null
    private var icon: Int? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var buttonColor: Int? = null
    private var appDialogCallback: AppDialogCallback? = null
    private var isCancelVisible: Boolean? = null

    /**
     * Fields set here are kept only on this instance; a fragment built through the no-argument
     * constructor starts with every field null until applyDialogModel fills them.
     */
    constructor(
        currentDialog: String,
        icon: Int,
        title: String,
        subtitle: String,
        buttonColor: Int,
        isCancelVisible: Boolean,
        appDialogCallback: AppDialogCallback?
    ) : this() {
        this.currentDialog = currentDialog
        this.icon = icon
        this.title = title
        this.subtitle = subtitle
        this.buttonColor = buttonColor
        this.isCancelVisible = isCancelVisible
        this.appDialogCallback = appDialogCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false so the dialog machinery attaches the root itself; the
        // binding is kept for setValue and the click handlers.
        binding = DialogFragmentAppUpdateBinding.bind(
            inflater.inflate(
                R.layout.dialog_fragment_app_update,
                container,
                false
            )
        )
        return binding!!.root
    }

    /**
     * Clears icon, title and subtitle and resets isCancelVisible to true, but keeps currentDialog,
     * buttonColor and the callback; visibility is then reported as true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        icon = null
        title = null
        subtitle = null
        isCancelVisible = true
        appDialogsViewModel.setVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setupTransparentDialog()

        AppPreferences.applySavedLanguage(activity)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        setObserver()
        setClickListener()
    }

    private fun setClickListener() = binding?.apply {
        btnCancel.setClickListener { onCancelButtonClick(it) }
        primaryAction.root.setClickListener { onPrimaryButtonClick(it) }
        secondaryAction.root.setClickListener { onSecondaryButtonClick(it) }
    }

    /**
     * Both observers feed back into each other: a false visibility makes onFlagChanged post a new
     * trigger, which arrives here as applyDialogModel.
     */
    private fun setObserver() = appDialogsViewModel.apply {

        visibility.observe(viewLifecycleOwner) {
            onFlagChanged(it)
        }

        trigger.observe(viewLifecycleOwner) {
            applyDialogModel(it)
        }
    }

    /**
     * Only applyDialogModel calls this, so the layout reflects the latest trigger. Example: kind
     * UPDATE_AD_DIALOG with an empty subtitle makes the dialog non-cancelable, hides the subtitle
     * and the primary button, and turns the secondary button into update_now with an arrow icon.
     */
    private fun setValue() = binding?.apply {
        this@AppUpdateDialogFragment.icon?.let {
            this.icon.setImageResource(it)
        }

        tvNotificationTitle.text = this@AppUpdateDialogFragment.title
        tvNotificationSubtitle.apply {
            // Visibility is decided before the text is set, so an empty or null subtitle is passed
            // as false.
            setVisible(!this@AppUpdateDialogFragment.subtitle.isNullOrEmpty())
            text = this@AppUpdateDialogFragment.subtitle
        }

        // A null flag leaves the cancel button as the layout or an earlier trigger left it.
        isCancelVisible?.let {
            btnCancel.setVisible(it)
        }

        val isUpdateDialog = (currentDialog == CurrentDialog.UPDATE_AD_DIALOG.name)
        val primaryBtn = primaryAction
        val secondaryBtn = secondaryAction

        if (isUpdateDialog) {
            // With isCancelable false, back press and outside touches no longer dismiss, so only
            // the buttons can close this kind.
            this@AppUpdateDialogFragment.isCancelable = false
            activity?.let { context ->
                secondaryBtn.secondaryButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_circle)
            }
            secondaryBtn.secondaryButton.text = getString(R.string.update_now)
            primaryBtn.root.setGone()

        } else if (currentDialog == CurrentDialog.APP_NOT_AVAILABLE_DIALOG.name) {
            this@AppUpdateDialogFragment.isCancelable = false
            secondaryBtn.secondaryButton.text = getString(R.string.cancel)
            primaryBtn.root.setGone()

        } else if (currentDialog == CurrentDialog.THANK_YOU_DIALOG.name) {
            // Cancelability and styling are applied only while attached to an activity; the
            // primary button is hidden and the text set either way.
            activity?.let { context ->
                this@AppUpdateDialogFragment.isCancelable = true
                secondaryBtn.root.rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.app_blue_1))
                secondaryBtn.secondaryButton.strokeWidth = 1
                container.background = ContextCompat.getDrawable(context, R.drawable.rounded_bg_active_white_with_sky_blue_glow)
            }
            primaryBtn.root.setGone()
            secondaryBtn.secondaryButton.text = getString(R.string.cancel)

        } else if (currentDialog == CurrentDialog.BOOSTER_DIALOG.name) {
            // The whole booster setup runs only while attached to an activity, so a detached
            // fragment keeps its previous look.
            activity?.let { context ->
                container.background = ContextCompat.getDrawable(requireContext(), R.drawable.app_dialog_drawable)
                primaryBtn.root.setVisible()
                secondaryBtn.secondaryButton.text = getString(R.string.boost_now)

                primaryBtn.root.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.app_boosted))
                secondaryBtn.root.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.app_background))
                secondaryBtn.secondaryButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_thunderbolt)
                primaryBtn.secondaryButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_ad_icon)
                val animation = AnimationUtils.loadAnimation(activity, R.anim.blink_animation)

                tvNotificationSubtitle.alpha = 0.5f
                // Forces the cancel button visible for this kind, overriding whatever
                // isCancelVisible set above.
                btnCancel.setVisible()
                primaryBtn.secondaryButton.iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.app_text_1))
                primaryBtn.secondaryButton.text = getString(R.string.sp_text_subscribe_to_pro)
            }
        }
    }

    /**
     * Reports onDismiss to the callback, whereas the primary button reports onCancel; both then
     * set visibility false and dismiss.
     */
    private fun onCancelButtonClick(view: View) {
        appDialogCallback?.onDismiss()
        appDialogsViewModel.setVisibility(false)
        dialog?.dismiss()
    }

    private fun onPrimaryButtonClick(view: View) {
        appDialogCallback?.onCancel()
        appDialogsViewModel.setVisibility(false)
        dialog?.dismiss()
    }

    private fun onSecondaryButtonClick(view: View) {
        // When the app is no longer available, this button closes the whole app instead
        if (currentDialog == CurrentDialog.APP_NOT_AVAILABLE_DIALOG.name) {
            activity?.finish()
            activity?.finishAffinity()
        } else {
            appDialogCallback?.onConfirm()
            appDialogsViewModel.setVisibility(false)
        }
        dialog?.dismiss()
    }

    /**
     * Replaces every field, including the callback, before redrawing, so later clicks use the
     * callback from this model.
     */
    private fun applyDialogModel(data: AppDialogDataModel) {
        currentDialog = data.currentDialog
        icon = data.icon
        title = data.title
        subtitle = data.subtitle
        buttonColor = data.buttonColor
        isCancelVisible = data.isCancelVisible
        appDialogCallback = data.appDialogCallback

        setValue()
    }

    /**
     * A true value does nothing; false is reset to true and the current fields are resent with
     * defaults for nulls, e.g. a null icon becomes R.drawable.ic_toolbar, buttonColor becomes 0
     * and isCancelVisible becomes true.
     */
    private fun onFlagChanged(enabled: Boolean) {
        if (!enabled) {
            appDialogsViewModel.setVisibility(true)
            appDialogsViewModel.setTrigger(
                AppDialogDataModel(
                    currentDialog = currentDialog.orEmpty(),
                    icon = icon ?: R.drawable.ic_toolbar,
                    title = title.orEmpty(),
                    subtitle = subtitle.orEmpty(),
                    buttonColor = buttonColor ?: 0,
                    isCancelVisible = isCancelVisible ?: true,
                    appDialogCallback = appDialogCallback,
                )
            )
        }
    }

    /**
     * Each function forwards to the private member of the given fragment and returns that member's
     * Unit result typed as Any.
     */
    companion object {
        // Entry points of AppUpdateDialogHandler, which hands its Function1 calls to the fragment.
        @JvmStatic
        fun onFlagChanged(fragment: AppUpdateDialogFragment, enabled: Boolean): Any = fragment.onFlagChanged(enabled)

        @JvmStatic
        fun applyDialogModel(fragment: AppUpdateDialogFragment, data: AppDialogDataModel): Any = fragment.applyDialogModel(data)

        @JvmStatic
        fun onPrimaryButtonClick(fragment: AppUpdateDialogFragment, view: View): Any = fragment.onPrimaryButtonClick(view)

        @JvmStatic
        fun onCancelButtonClick(fragment: AppUpdateDialogFragment, view: View): Any = fragment.onCancelButtonClick(view)

        @JvmStatic
        fun onSecondaryButtonClick(fragment: AppUpdateDialogFragment, view: View): Any = fragment.onSecondaryButtonClick(view)
    }

    /**
     * Vibrates through the activity and plays the shake animation on the dialog container; nothing
     * happens to the view if the binding is already null.
     */
    private fun shakeMe() {
        activity?.vibrate()
        val animation = AnimationUtils.loadAnimation(activity, R.anim.shake)
        binding?.container?.startAnimation(animation)
    }
}
