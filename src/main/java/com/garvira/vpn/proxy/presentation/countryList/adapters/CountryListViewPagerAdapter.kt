/*
 * Supplies a three-page ViewPager2 with country-list pages: each page gets a new
 * CountryListFragment. As that fragment is created, the matching entry of models is cast to a
 * server map and written into the shared Constants.settingsCache. Because that cache is one global
 * slot, it holds the map of whichever page was created last.
 */
package com.garvira.vpn.proxy.presentation.countryList.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.domain.models.GroupModel
import com.garvira.vpn.proxy.presentation.countryList.CountryListFragment
import com.garvira.vpn.proxy.presentation.countryList.models.CountryListFragmentModel
import com.garvira.vpn.proxy.presentation.countryList.models.VpnServerModel

class CountryListViewPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    /**
     * Must be assigned, with at least three CountryListFragmentModel entries, before the pager
     * first calls createFragment. Otherwise the access throws, the index goes out of range or the
     * cast fails.
     */
    lateinit var models: ArrayList<*>
    override fun getItemCount(): Int {
        // The count is fixed at three, so models is indexed at positions 0 to 2 whatever its real
        // size.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        val data = models[position]
        return when (position) {
            0 -> CountryListFragment().also { Constants.settingsCache = (data as CountryListFragmentModel).expendableListData as LinkedHashMap<GroupModel, List<VpnServerModel>>? }
            1 -> CountryListFragment().also { Constants.settingsCache = (data as CountryListFragmentModel).expendableListData as LinkedHashMap<GroupModel, List<VpnServerModel>>? }
            2 -> CountryListFragment().also { Constants.settingsCache = (data as CountryListFragmentModel).expendableListData as LinkedHashMap<GroupModel, List<VpnServerModel>>? }
            else -> CountryListFragment().also { Constants.settingsCache = (data as CountryListFragmentModel).expendableListData as LinkedHashMap<GroupModel, List<VpnServerModel>>? }
        }
    }
}
