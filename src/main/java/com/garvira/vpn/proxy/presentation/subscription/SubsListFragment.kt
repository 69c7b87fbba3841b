/*
 * Shows one SubListModel's icon and title. The model is read from the fragment arguments in
 * onCreate and bound to the view shortly after the view exists.
 */
package com.garvira.vpn.proxy.presentation.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.FragmentSubListBinding
import com.garvira.vpn.proxy.presentation.subscription.models.SubListModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubsListFragment : Fragment() {

    /**
     * The binding getter exposes this as nullable, so the delayed UI writes use safe calls.
     */
    private var _binding: FragmentSubListBinding? = null
    private val binding get() = _binding
    private var subListModel: SubListModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.applySavedLanguage(activity)
        arguments?.let {
            // If the arguments or the key are missing, subListModel stays null and nothing is
            // shown.
            subListModel = it.getParcelable(INTRO_LIST_FRAGMENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubListBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs in the view's lifecycle scope, so the job is cancelled if the view is
        // destroyed during the 100 ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100L)
            subListModel?.let {
                // The icon and title are resource IDs, resolved here by setImageResource and
                // getString.
                binding?.iconImage?.setImageResource(it.icon)
                binding?.titleText?.text = getString(it.title)
            }
        }
    }

    companion object {
        /**
         * Argument key used in onCreate to read the SubListModel.
         */
        private const val INTRO_LIST_FRAGMENT = "intro_list_fragment"
    }
}
