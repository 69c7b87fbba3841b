/*
 * Extension helpers for fragments and dialogs. showBottomSheet first closes any bottom sheet
 * already registered under the same tag in the fragment's child manager, then shows the new sheet
 * there. The dialog helpers restyle the window of a dialog that already exists.
 */
@file:JvmName("FragmentKt")

package com.garvira.vpn.proxy.appLevel.extensions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Looks the tag up only in this fragment's child manager and leaves a fragment of any other type
 * alone. The state-loss variant lets the dismiss run even after state has been saved.
 */
fun Fragment.dismissBottomSheetByTag(tag: String) {
    val fragment = childFragmentManager.findFragmentByTag(tag)
    if (fragment != null && fragment is BottomSheetDialogFragment){
        fragment.dismissAllowingStateLoss()
    }
}
fun Fragment.showBottomSheet(tag: String, bottomSheet:BottomSheetDialogFragment) {
    dismissBottomSheetByTag(tag)
    // Does nothing once the child manager is destroyed, or while this sheet instance is already
    // visible.
    if (!childFragmentManager.isDestroyed && !bottomSheet.isVisible){
        bottomSheet.show(childFragmentManager.beginTransaction(), tag)
    }
}
/**
 * Lays the dialog's window out over the whole screen with the status and navigation bars hidden
 * until the user swipes them in.
 */
@Suppress("DEPRECATION")
fun Dialog.hideSystemUIForFullScreen() {
    window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN)
}

/**
 * Makes the window see-through, full width and content height over an 80% dim. Each step is
 * skipped when the dialog has no window.
 */
fun Dialog.setupTransparentDialog() {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window?.setDimAmount(0.8f)
    window?.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    )
    window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or // Keeps layout stable
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or // Lays content out behind the status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // Sticky immersive mode
            )
    // Back presses and outside touches no longer close the dialog, so code must dismiss it.
    setCancelable(false)
}
