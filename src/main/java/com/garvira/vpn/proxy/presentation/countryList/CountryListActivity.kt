/*
 * Builds the country list screen from two view models: CountryListViewModel turns the stored
 * server list into pager pages, and SplashViewModel fetches a fresh list when the user retries.
 * onCreate sets the title, wires both clicks and four LiveData observers to
 * CountryListActionDispatcher objects that carry the activity and a number, and then asks for the
 * pages. The companion functions take the activity as their first argument and return Unit typed
 * as Any. A fetched list passes through onServerListSuccess, which replaces the stored JSON and
 * asks the view model to build the pages again.
 */
package com.garvira.vpn.proxy.presentation.countryList

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.ActivityCountryListBinding
import com.garvira.vpn.proxy.presentation.countryList.adapters.CountryListViewPagerAdapter
import com.garvira.vpn.proxy.presentation.countryList.models.CountryListFragmentModel
import com.garvira.vpn.proxy.presentation.splash.SplashViewModel
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * The server list: three pages (every server, streaming, gaming) of the stored server list, grouped
 * by country. A page's CountryListFragment returns the picked server to the caller. With no stored
 * servers it shows the retry state, whose button registers again and fetches the list the way the
 * splash screen does.
 */
@AndroidEntryPoint
class CountryListActivity : Hilt_CountryListActivity() {

    /**
     * The binding is lazy so it is inflated on first use, which is setContentView in onCreate,
     * when layoutInflater has the activity's context.
     */
    val binding by lazy { inflateBinding() }
    val viewModel: CountryListViewModel by viewModels()
    /**
     * Both view models are scoped to this activity by viewModels(), so this SplashViewModel is a
     * separate instance from the splash screen's and survives configuration changes.
     */
    val splashViewModel: SplashViewModel by viewModels()

    fun inflateBinding() = ActivityCountryListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.appBar.title.text = getString(R.string.choose_country)
        binding.appBar.navIcon.setClickListener(CountryListActionDispatcher(this, 5)::invoke)
        binding.emptyData.btnRetry.setClickListener(CountryListActionDispatcher(this, 6)::invoke)

        splashViewModel.loadingStateView.observe(this, CountryListActionDispatcher(this, 0)::invoke)
        splashViewModel.serverDataView.observe(this, CountryListActionDispatcher(this, 1)::invoke)
        splashViewModel.errorMessageView.observe(this, CountryListActionDispatcher(this, 3)::invoke)
        viewModel.countryListLiveData.observe(this, CountryListActionDispatcher(this, 4)::invoke)
        // This runs after the observers are set up, and LiveData would still hand a later observer
        // the latest value.
        viewModel.loadCountryList()
    }

    companion object {
        @JvmStatic
        fun updateLoading(activity: CountryListActivity, isLoading: Boolean): Any {
            // GONE rather than INVISIBLE, so the bar takes no layout space while idle.
            activity.binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            return Unit
        }

        /**
         * The JSONObject is turned into its text form so that the stored copy goes through the
         * same string path as any other result.
         */
        @JvmStatic
        fun onServerListFetched(activity: CountryListActivity, serverData: JSONObject): Any =
            onServerListSuccess(activity, serverData.toString())

        /**
         * Stores the fetched server list in place of the old one and builds the pages from it.
         */
        @JvmStatic
        fun onServerListSuccess(activity: CountryListActivity, serverJson: String): Any {
            // The old list is removed and then the new one written, so loadCountryList reads only
            // the fetched list.
            AppPreferences.deleteServerJson(activity)
            AppPreferences.writeServerJson(activity, serverJson)
            activity.viewModel.loadCountryList()
            return Unit
        }

        @JvmStatic
        fun onServerListError(activity: CountryListActivity, message: String): Any {
            // This shows only the message and the retry state; the progress bar is left to the
            // loading observer.
            activity.binding.emptyData.messageText.text = message
            activity.binding.emptyData.root.visibility = View.VISIBLE
            return Unit
        }

        /**
         * Shows the pages, or the retry state when the first page (every server) has no country.
         */
        @JvmStatic
        fun populateViewPager(activity: CountryListActivity, pages: ArrayList<*>): Any {
            val binding = activity.binding
            // An empty pages list throws IndexOutOfBoundsException here, and a
            // non-CountryListFragmentModel element throws ClassCastException. Only the first page
            // is checked, so an empty streaming or gaming page still shows in the pager.
            if ((pages[0] as CountryListFragmentModel).expendableListData.isEmpty()) {
                binding.emptyData.messageText.text = activity.getString(R.string.an_error_occurred)
                binding.emptyData.root.visibility = View.VISIBLE
                return Unit
            }
            // Hides a retry state left over from an earlier failure once pages arrive.
            binding.emptyData.root.visibility = View.GONE
            // Each call makes a new adapter, so earlier pages are replaced rather than merged.
            binding.viewPager.adapter = CountryListViewPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
                .apply { models = pages }
            // Tab titles come from the same list as the adapter, position for position: position 2
            // gets the third model's title. attach() needs the adapter already set on the
            // ViewPager2.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = (pages[position] as CountryListFragmentModel).title
            }.attach()
            return Unit
        }

        @JvmStatic
        fun onBackClicked(activity: CountryListActivity, view: View): Any {
            // Closes the screen without setting any result here.
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun onRetryClicked(activity: CountryListActivity, view: View): Any {
            // Only registration is requested here; the outcome comes back through the
            // SplashViewModel observers registered in onCreate.
            activity.splashViewModel.getUserRegistration()
            return Unit
        }
    }
}
