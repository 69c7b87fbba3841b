/*
 * Lets the user pick a country from a searchable list and pass it, with an optional purpose text,
 * to AppPreferences.sendEmail as a server suggestion. The layout holds two panes, a search form
 * and a country list, and the click handlers swap between them with fades while toggling the
 * cancel and back buttons and the title. Country data comes from an activity-scoped view model and
 * is loaded into the adapter. The adapter's search callback decides whether the empty-state view
 * shows. The adapter gets the fragment itself as its callback, and onMainButtonClicked writes the
 * chosen name onto the search button, which is where onSubmitClicked later reads it.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.fadeIn
import com.garvira.vpn.proxy.appLevel.extensions.fadeOut
import com.garvira.vpn.proxy.appLevel.extensions.hideKeyboard
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setInvisible
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.extensions.showToast
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.DialogFragmentServerSuggestionBinding
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.adapters.ServerSuggestionAdapter
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.models.ServersSuggestionModel
import dagger.hilt.android.AndroidEntryPoint
import de.blinkt.openvpn.core.App

@AndroidEntryPoint
class ServerSuggestionDialogFragment() : Hilt_ServerSuggestionDialogFragment(), ServerSuggestionCallback {
    /**
     * Only the secondary constructor sets this. When the framework recreates the fragment, it uses
     * the no-arg constructor, so this stays null and every `?.` call on it does nothing.
     */
    private var serverSuggestionCallback: ServerSuggestionCallback? = null

    constructor(serverSuggestionCallback: ServerSuggestionCallback) : this() {
        this.serverSuggestionCallback = serverSuggestionCallback
    }

    val app by lazy {
        createApp()
    }

    /**
     * Set in onCreateView and never set back to null in this class, so every access goes through
     * `?.` or a non-null parameter.
     */
    var binding: DialogFragmentServerSuggestionBinding? = null
    /**
     * Scoped to the host activity, so the loaded countries outlive a single showing of the dialog.
     */
    private val viewModel: ServerSuggestionViewModel by activityViewModels()
    /**
     * Built on first access and reused afterwards. Both onServerListLoaded and the search listener
     * work on this one instance.
     */
    private val serverSuggestionAdapter by lazy {
        createAdapter()
    }

    fun createAdapter() = ServerSuggestionAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DialogFragmentServerSuggestionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: the adapter must be attached before the observer can push data into
        // it, and the listeners come last.
        setValues()
        setRecyclerView()
        setObservers()
        setListeners()
    }

    private fun setValues() = binding?.apply {
        // Resolves to the fragment's property, not the binding's, so back press and outside taps
        // can dismiss the dialog.
        isCancelable = true
        locationSearch.actionButton.secondaryButton.text = getString(R.string.suggest_server)
    }

    private fun setRecyclerView() = binding?.countryList?.recyclerView?.apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = serverSuggestionAdapter
    }

    private fun setObservers() = viewModel.apply {
        // Observing with viewLifecycleOwner ties the observer to this view. The observer is
        // dropped when the view is destroyed, and a new view receives the latest list again.
        countries.observe(viewLifecycleOwner, ServerSuggestionFragmentLambda(this@ServerSuggestionDialogFragment, 0)::invoke)
    }

    private fun setListeners() = binding?.apply {
        // Swap the search form for the country list
        locationSearch.btnSearchCountry.setClickListener(ServerSuggestionClickLambda(this, this@ServerSuggestionDialogFragment, 2)::invoke)
        btnCancel.setClickListener(ServerSuggestionFragmentLambda(this@ServerSuggestionDialogFragment, 1)::invoke)
        // Clearing the purpose text fires the doAfterTextChanged listener below with an empty
        // string. That resets the end icon to search and reruns the adapter search with "".
        btnBack.setClickListener {
            btnBack.setInvisible()
            btnCancel.setVisible()
            countryList.etPurpose.text?.clear()
            showMainLocationContent()
        }
        locationSearch.actionButton.root.setClickListener(ServerSuggestionClickLambda(this, this@ServerSuggestionDialogFragment, 0)::invoke)

        // This is the initial end-icon behaviour. Both branches of the doAfterTextChanged listener
        // replace it after the first text change.
        countryList.inputLayout.setEndIconOnClickListener { onEndIconClicked(this, this@ServerSuggestionDialogFragment, it) }
        // The shared empty-state layout is reduced to just a message here, with no retry button or
        // icon.
        countryList.emptyData.btnRetry.setGone()
        countryList.emptyData.ivIcon.setGone()
        countryList.emptyData.messageText.text = getString(R.string.no_results_found)
        countryList.etPurpose.setOnEditorActionListener { textView, actionId, event -> onInputEditorAction(this, textView, actionId, event) }

        countryList.etPurpose.doAfterTextChanged {
            // The end icon clears the text when there is some, else it focuses the field
            if (it?.isNotEmpty() == true) {
                countryList.inputLayout.setEndIconDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_close_search
                    )
                )
                countryList.inputLayout.setEndIconOnClickListener(ServerSuggestionClickLambda(this, this@ServerSuggestionDialogFragment, 1)::invoke)
            } else {

                countryList.inputLayout.setEndIconDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_search
                    )
                )

                countryList.inputLayout.setEndIconOnClickListener {
                    countryList.inputLayout.editText?.requestFocus()
                }
            }
            // The callback's boolean shows the empty-state view when true and hides it when false.
            // For example, true makes the "no results" message visible.
            serverSuggestionAdapter.searchCountries(it.toString()) {
                logDebug("suggestionTAG", "setListeners: ${it}")
                countryList.emptyData.root.apply {
                    if (it) setVisible() else setGone()
                }

            }
        }

    }

    private fun showMainLocationContent() = binding?.apply {
        locationSearch.root.fadeIn(250L)
        // Invisible rather than gone, so the list keeps its layout space while the search form
        // fades in.
        countryList.root.setInvisible()
        btnCancel.setImageResource(R.drawable.ic_close_search)
        titleText.text = getString(R.string.suggest_location_title)
        countryList.etPurpose.hideKeyboard()
    }

    /**
     * Receives the picked country from the adapter. An empty name leaves the list pane showing and
     * only raises a toast.
     */
    override fun onMainButtonClicked(countryName: String) {
        if (countryName.isNotEmpty()) {
            binding?.locationSearch?.btnSearchCountry?.text = countryName
            showMainLocationContent()
        } else {
            activity?.let {
                it.showToast(it.getString(R.string.please_select_a_country))
            }
        }
    }

    companion object {
        @JvmStatic
        fun createApp() = App()

        @JvmStatic
        fun onServerListLoaded(fragment: ServerSuggestionDialogFragment, countries: ArrayList<ServersSuggestionModel>?): Any {
            Log.d("TAG", "setObservers: $countries")
            // For null or an empty list, the else branch hides the spinner and shows the empty
            // state instead of the list.
            if (countries.isNullOrEmpty().not()){
                // Replaces the adapter's items with the new list before submitting the same data.
                // The check above guarantees countries is non-null here.
                fragment.serverSuggestionAdapter.items.apply {
                    clear()
                    addAll(countries!!)
                }
                fragment.serverSuggestionAdapter.submitList(countries)
                fragment.binding?.countryList?.progressBar?.setGone()
                fragment.binding?.countryList?.recyclerView?.fadeIn()

            }else{
                fragment.binding?.countryList?.progressBar?.setGone()
                fragment.binding?.countryList?.emptyData?.root?.fadeIn()
                fragment.binding?.countryList?.recyclerView?.fadeOut()
            }
            return Unit
        }

        /**
         * Swaps the search form for the country list.
         */
        @JvmStatic
        fun onSuggestionClicked(binding: DialogFragmentServerSuggestionBinding, fragment: ServerSuggestionDialogFragment, view: View): Any = binding.run {
            locationSearch.root.setInvisible()
            countryList.root.fadeIn(250L)
            // The cancel button is hidden and the back button takes its place.
            // showMainLocationContent reverses the visible swap, but the back handler restores the
            // buttons.
            btnCancel.setInvisible()
            btnBack.setVisible()
            btnCancel.rotation = 180F
            titleText.text = fragment.getString(R.string.choose_country)
        }

        @JvmStatic
        fun onDismissClicked(fragment: ServerSuggestionDialogFragment, view: View): Any {
            // dialog is null when the fragment is not shown as a dialog, in which case nothing
            // happens.
            fragment.dialog?.dismiss()
            return Unit
        }

        @JvmStatic
        fun onSubmitClicked(binding: DialogFragmentServerSuggestionBinding, fragment: ServerSuggestionDialogFragment, view: View): Any = binding.run {
            // The selected country lives only in the search button's text. For example, "  Germany
            // " becomes "Germany", giving the subject "Server Suggestion Germany".
            val suggestionText = locationSearch.btnSearchCountry.text.toString().trim()
            // A blank purpose is sent as "" rather than as whitespace.
            val purpose = if (countryList.etPurpose.text.toString().trim().isNotEmpty()) {
                countryList.inputLayout.editText?.text.toString().trim()
            } else {
                ""
            }

            if (suggestionText != "") {
                AppPreferences.sendEmail(fragment.activity, "Server Suggestion $suggestionText", purpose)
                fragment.dialog?.dismiss()
            } else {
                fragment.activity?.let {
                    it.showToast(fragment.getString(R.string.please_select_a_country))
                }
            }
            // Runs on both branches, so the external callback also receives an empty name when no
            // country was chosen.
            fragment.serverSuggestionCallback?.onMainButtonClicked(suggestionText)
            Unit
        }

        @JvmStatic
        fun onClearClicked(binding: DialogFragmentServerSuggestionBinding, fragment: ServerSuggestionDialogFragment, view: View): Any {
            binding.countryList.inputLayout.editText?.text?.clear()
            return Unit
        }

        @JvmStatic
        fun onEndIconClicked(binding: DialogFragmentServerSuggestionBinding, fragment: ServerSuggestionDialogFragment, view: View?) {
            val countryList = binding.countryList
            // Non-blank text gets cleared. Blank text instead focuses the field and asks for the
            // soft keyboard; SHOW_IMPLICIT is a request the system may decline.
            if (countryList.etPurpose.text.toString().trim().isNotEmpty()) {
                countryList.inputLayout.editText?.text?.clear()
            } else {
                countryList.inputLayout.editText?.requestFocus()
                val inputMethodManager =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                countryList.inputLayout.editText?.let {
                    inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        @JvmStatic
        fun onInputEditorAction(binding: DialogFragmentServerSuggestionBinding, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Returning true consumes the search action after hiding the keyboard. Any other
            // action returns false and gets the default editor handling.
            return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.countryList.etPurpose.hideKeyboard()
                true
            } else {
                false
            }
        }
    }
}
