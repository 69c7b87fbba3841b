/*
 * Shows one intro page. onCreate takes the page's IntrosScreensDataModel from the arguments,
 * onCreateView inflates the binding, and onViewCreated fills in the image and the two texts. The
 * binding is held only between onCreateView and onDestroyView.
 */
package com.garvira.vpn.proxy.presentation.introScreen.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.databinding.FragmentIntroListBinding
import com.garvira.vpn.proxy.presentation.introScreen.domain.entities.IntrosScreensDataModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IntroListFragment : Fragment() {
    private var binding: FragmentIntroListBinding? = null
    private var dataModel: IntrosScreensDataModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is read under the key "intro_list_fragment". A missing or null argument leaves
        // dataModel null, so the view stays as inflated.
        arguments?.getParcelable<IntrosScreensDataModel>("intro_list_fragment")?.let {
            dataModel = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntroListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the view lifecycle scope, so the 100 ms wait is cancelled if the
        // view is destroyed first; the binding null check covers the rest of that gap.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            binding?.let { binding ->
                dataModel?.let {
                    binding.iconImage.setImageResource(it.icon)
                    binding.descriptionText.text = getString(it.title)
                    binding.titleText.text = getString(it.subTitle)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // it lives on, for example on a back stack.
        binding = null
    }

}
