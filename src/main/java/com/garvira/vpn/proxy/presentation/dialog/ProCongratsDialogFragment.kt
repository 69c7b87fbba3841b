/*
 * Shows a non-cancelable dialog that lists offers from an activity-scoped ProCongratsViewModel in
 * a RecyclerView. onViewCreated wires the view, adapter, observer and button in that order. When
 * the offers LiveData emits, the list goes to the lazily built adapter. Tapping the button sets a
 * preference flag, restarts MainActivity as a fresh task and dismisses the dialog.
 */
package com.garvira.vpn.proxy.presentation.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setupTransparentDialog
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.DialogFragmentProCongratsBinding
import com.garvira.vpn.proxy.presentation.dialog.adapter.ProCongratsAdapter
import com.garvira.vpn.proxy.presentation.dialog.adapter.ProCongratsDiffUtils
import com.garvira.vpn.proxy.presentation.dialog.models.OfferDataModel
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProCongratsDialogFragment : Hilt_ProCongratsDialogFragment() {

    /**
     * Stays null until onCreateView inflates it, so view setup must run after that.
     */
    var binding: DialogFragmentProCongratsBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentProCongratsBinding.inflate(inflater, container, false)
        // Not null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPreferences.applySavedLanguage(activity)
        // The back button and outside touches cannot close it, so only the button path below
        // dismisses it.
        isCancelable = false
        dialog?.setupTransparentDialog()

        binding?.let {
            it.proCongratsOf?.text = getString(R.string.string_39)
        }
        setUpRecyclerView()
        setObserver()
        setListener()
    }


    /**
     * Built on first access in setUpRecyclerView, so later submitList calls reach that same
     * instance.
     */
    private val proCongratsAdapter by lazy { createAdapter() }

    private fun setUpRecyclerView() = with(binding) {
        this?.proCongratsRecyclerView?.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = proCongratsAdapter
        }
    }

    /**
     * Scoped to the host activity, so the dialog and activity share one instance that outlives the
     * dialog's view.
     */
    private val proCongratsViewModel by activityViewModels<ProCongratsViewModel>()
    private fun setObserver() {
        // Observation stops when the dialog's view is destroyed. LiveData also delivers the
        // current list at once, because the ViewModel sets it in init.
        proCongratsViewModel.offers.observe(viewLifecycleOwner) { onOffersChanged(it) }
    }

    private fun onOffersChanged(list: ArrayList<OfferDataModel>) {
        proCongratsAdapter.submitList(list)
    }

    private fun setListener() = binding?.apply {
        btnGotIt.setClickListener { onGotItClicked() }
    }

    private fun onGotItClicked() {
        // The flag is written before the restart, so the new MainActivity can read it.
        AppPreferences.setAlreadyReloaded(activity, true)
        reloadScreen()
        dialog?.dismiss()
    }

    private fun reloadScreen() {
        activity?.run {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes the current task's activities, leaving the
            // new MainActivity as its root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
            this.finish()
            // Passing 0 for both animations makes the restart happen without a visible transition.
            this.overridePendingTransition(0, 0)
        }
    }

    private fun createAdapter() = ProCongratsAdapter(ProCongratsDiffUtils()).apply {
        isVisible = true
        type = "type"
    }

    /**
     * Static wrappers let callers outside the class reach the private handlers. Each returns Unit
     * typed as Any.
     */
    companion object {
        @JvmStatic
        fun onOffersChanged(fragment: ProCongratsDialogFragment, list: ArrayList<OfferDataModel>): Any {
            fragment.onOffersChanged(list)
            return Unit
        }

        @JvmStatic
        fun onGotItClicked(fragment: ProCongratsDialogFragment, view: View): Any {
            fragment.onGotItClicked()
            return Unit
        }
    }
}
