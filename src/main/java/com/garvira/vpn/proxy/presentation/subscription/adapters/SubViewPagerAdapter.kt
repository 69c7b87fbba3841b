/*
 * Feeds a ViewPager2 with one SubsListFragment per feature page. Each fragment receives its page's
 * SubListModel under the argument key "intro_list_fragment".
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.garvira.vpn.proxy.presentation.subscription.SubsListFragment
import com.garvira.vpn.proxy.presentation.subscription.models.SubFragmentDataModel

class SubViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Must be assigned before the pager asks for a page and must hold at least four entries, since
     * getItemCount always reports 4.
     */
    lateinit var subScreens: ArrayList<SubFragmentDataModel>

    override fun createFragment(position: Int): Fragment {
        val sub = subScreens[position].subListModel
        val fragment: Fragment = SubsListFragment()
        val args = Bundle()
        args.putParcelable("intro_list_fragment", sub)
        fragment.arguments = args
        return fragment
    }

    override fun getItemCount(): Int {
        return 4
    }
}
