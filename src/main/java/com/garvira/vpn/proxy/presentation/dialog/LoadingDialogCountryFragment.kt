/*
 * Shows a blocking loading dialog in a transparent window; unlike the other loading dialog, it
 * keeps no binding and has no message option.
 */
package com.garvira.vpn.proxy.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.garvira.vpn.proxy.appLevel.extensions.setupTransparentDialog
import com.garvira.vpn.proxy.databinding.DialogLoadingBinding

class LoadingDialogCountryFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return DialogLoadingBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags stop back presses and outside taps from closing it, so only code that calls
        // dismiss can remove it.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.let {
            it.setupTransparentDialog()
        }
    }
}
