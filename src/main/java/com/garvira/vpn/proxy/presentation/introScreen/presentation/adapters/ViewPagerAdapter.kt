/*
 * Holds the onboarding pages passed to replaceData and builds each page's fragment on demand from
 * its position.
 */
package com.garvira.vpn.proxy.presentation.introScreen.presentation.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garvira.vpn.proxy.presentation.introScreen.domain.entities.IntrosScreensDataModel
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroListFragment

/**
 * One IntroListFragment per onboarding page, each given its page under "intro_list_fragment".
 */
class ViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val pages = ArrayList<IntrosScreensDataModel>()

    fun replaceData(introList: ArrayList<IntrosScreensDataModel>) {
        // Clearing first makes a repeat call replace the pages rather than append to them. Copying
        // into its own list keeps later changes to the caller's list out of the adapter.
        pages.clear()
        pages.addAll(introList)
        // Makes ViewPager2 rebuild every page, for example when going from three pages to four.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    /**
     * ViewPager2 passes a position from 0 to getItemCount() − 1, so pages[position] is in range.
     */
    override fun createFragment(position: Int): Fragment = IntroListFragment().apply {
        arguments = Bundle().apply { putParcelable("intro_list_fragment", pages[position]) }
    }
}
