/*
 * Shows a bottom sheet with a loading layout and no controls or callbacks, which the user cannot
 * dismiss. Closing it is left to the code that shows it.
 */
package com.garvira.vpn.proxy.presentation.subscription.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvira.vpn.proxy.databinding.BottomSheetLoadingBinding

class LoadingBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No binding is kept, because nothing in the view is touched after inflation.
        return BottomSheetLoadingBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disable cancellation while loading
        isCancelable = false
    }

}
