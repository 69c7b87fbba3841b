/*
 * Sets up a screen that lists locations under three tabs: location, streaming and gaming. onCreate
 * asks for consent information, starts the country load, and builds the tabs. It then shows either
 * the spinner or the no-data panel, binds the app-bar and retry clicks, and registers tab, page
 * and data observers. The helper listeners and observers all receive this activity.
 */
package com.garvira.vpn.proxy.feature.countryList

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.garvira.vpn.proxy.R
import dagger.hilt.android.AndroidEntryPoint
import de.blinkt.openvpn.core.App
import ga.AppUtils
import ba.Prefs
import ea.ScreenConfigMap
import l6.LoadCompleteListener
import ma.CountryListBinding
import ta.BaseActivity
import ta.BackClickListener
import ta.CountryObserver
import ta.CountryViewModel
import ta.GamingObserver
import ta.LocationClickListener
import ta.PageChangeListener
import ta.RetryClickListener
import ta.StreamingObserver
import ta.TabSelectedListener
import tb.LocationViewModel
import u7.ConsentInformation
import u7.RemoteConfigSettings
import u9.AppConfig
import ua.ConfigHolder

@AndroidEntryPoint
class CountryListActivity : BaseActivity() {

    private var vpnApp: App? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var view: View? = null

    /**
     * The binding is inflated lazily, on first access, which is setContentView below, so inflation
     * happens after super.onCreate.
     */
    private val binding by lazy { CountryListBinding.inflate(layoutInflater) }
    private val countryViewModel: CountryViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModels()


    private var consentInformation: ConsentInformation? = null

    private var appConfig: ConfigHolder? = null

    override fun onBackPressed() {
        super.onBackPressed()
        // This static flag is set after the default back handling has run, so any code that reads
        // it sees it only once the activity has started finishing.
        AppConfig.isBackPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.applyEdgeToEdge(this)
        setContentView(binding.getRoot())
        vpnApp = App()

        consentInformation = ConsentInformation.getInstance()
        val configSettings = RemoteConfigSettings(RemoteConfigSettings.Builder())
        // The consent info update is requested before fetchConsent, and the completion listener is
        // attached to the returned task, so it runs once the fetch finishes.
        consentInformation?.requestInfoUpdate(configSettings)
        val task = consentInformation?.fetchConsent()
        task?.addOnCompleteListener(LoadCompleteListener(this, 1))

        // Loading starts before the observers exist; they are registered at the end of onCreate.
        countryViewModel.loadCountries()



        binding.incAppBar.title.text = getResources().getString(R.string.countries)
        binding.incAppBar.btnLocation.visibility = View.VISIBLE


        // The first added tab becomes the selected one
        binding.apply {
            tabLayout.addTab(tabLayout.newTab().apply { text = getString(R.string.location) })
            tabLayout.addTab(tabLayout.newTab().apply { text = getString(R.string.streaming) })
            tabLayout.addTab(tabLayout.newTab().apply { text = getString(R.string.gamming) })
        }






        // The empty state is shown only when the device is offline and no "Streaming" list is
        // stored. For example, online with an empty store, or offline with a stored list, both
        // show the spinner instead.
        if (!AppUtils.isOnline(this) && Prefs.getList(application, "Streaming").isEmpty()) {
            binding.pbLoading.visibility = View.GONE
            binding.incNotDataFound.root.visibility = View.VISIBLE
        } else {
            binding.pbLoading.visibility = View.VISIBLE
            binding.incNotDataFound.root.visibility = View.GONE
        }


        ScreenConfigMap.bindClick(
            click = LocationClickListener(this),
            view = binding.incAppBar.btnLocation
        )
        ScreenConfigMap.bindClick(
            click = BackClickListener(this),
            view = binding.incAppBar.btnBack
        )
        ScreenConfigMap.bindClick(
            click = RetryClickListener(this),
            view = binding.incNotDataFound.btnRetry
        )

        // The tab listener and the page callback both get this activity, which lets tab taps and
        // pager swipes reach the same screen.
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))


        binding.viewpager.registerOnPageChangeCallback(PageChangeListener(this))


        // With this activity as lifecycle owner, these observers receive updates only while it is
        // active and are removed when it is destroyed.
        locationViewModel.streamingLocations.observe(this, StreamingObserver(this))
        locationViewModel.gamingLocations.observe(this, GamingObserver(this))
        countryViewModel.countries.observe(this, CountryObserver(this))
    }
}
