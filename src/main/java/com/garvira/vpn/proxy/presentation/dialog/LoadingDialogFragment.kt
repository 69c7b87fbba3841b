/*
 * Shows a blocking loading dialog in a transparent window, whose message changes when type is
 * "SETTINGS".
 */
package com.garvira.vpn.proxy.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setupTransparentDialog
import com.garvira.vpn.proxy.databinding.DialogFragmentLoadingBinding

class LoadingDialogFragment : DialogFragment() {

    var binding: DialogFragmentLoadingBinding? = null
    /**
     * Read once in onViewCreated, so it must be set before the dialog is shown; null or any value
     * other than "SETTINGS" keeps the layout's default message.
     */
    var type : String?=null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = DialogFragmentLoadingBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps cannot close it; the caller has to dismiss it.
        isCancelable = false
        dialog?.setCancelable(false)
        if (type=="SETTINGS"){
            binding?.loadingText?.text = getString(R.string.applying_changes)
        }
        dialog?.let {
            it.setupTransparentDialog()
        }
    }
}
