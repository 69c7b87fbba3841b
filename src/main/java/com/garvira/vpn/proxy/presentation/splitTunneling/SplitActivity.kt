/*
 * Shows the installed apps for split tunneling in a list and lets the user search it, select or
 * clear every visible app, and then save or discard the pending choice before the screen closes.
 * The list comes from SplitViewModel's installedAppsView, or straight from
 * Constants.excludedAppsList when that is non-empty. It flows through loadInstalledApps into
 * setupAppAdapter, which builds an AppAdapter and routes its onSelectionChanged and onReady
 * callbacks back into onVpnStateChanged and updateSaveButtonVisibility. The adapter holds the
 * shared state: allApps, the visible listStorage, selectedPackages against savedSelection,
 * hasUnsavedChanges and isDisallowedMode. The activity edits these directly and then refreshes
 * rows and callbacks itself. Every way out goes through handleBackPressed, the save sheets or
 * showInterBackPressAd.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.applyNavigationBarStyle
import com.garvira.vpn.proxy.appLevel.extensions.dismissBottomSheetByTag
import com.garvira.vpn.proxy.appLevel.extensions.loadNativeAdDefaults
import com.garvira.vpn.proxy.appLevel.extensions.showBottomSheet
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setInvisible
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.extensions.hideKeyboard
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.databinding.ActivitySplitBinding
import com.garvira.vpn.proxy.databinding.EmptyDataLayoutBinding
import com.garvira.vpn.proxy.databinding.LayoutAppBarBinding
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.appBottomSheets.AppSheetDialogFragment
import com.garvira.vpn.proxy.presentation.splitTunneling.adapters.AppAdapter
import com.garvira.vpn.proxy.presentation.splitTunneling.models.AppList

import dagger.hilt.android.AndroidEntryPoint

import de.blinkt.openvpn.core.App

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplitActivity : Hilt_SplitActivity() {
    /**
     * Observed only when Constants.excludedAppsList is empty; otherwise the constant list is used
     * and this model's LiveData is never read.
     */
    private val splitViewModel by viewModels<SplitViewModel>()
    private var first: Boolean = true
    /**
     * Replaced by the list passed to setupAppAdapter on each call, so it always holds the latest
     * list given to the adapter.
     */
    private var lastAppList: List<AppList>? = null
    /**
     * Set by loadInstalledApps. Its size is reported as totalAppsShown, counting every app
     * whatever the search field currently filters out.
     */
    private var fullAppList: List<AppList> = emptyList()

    /**
     * Null until the first non-empty list arrives. Every handler reaches it through ?. or let, so
     * taps made before loading change nothing.
     */
    private var installedAppAdapter: AppAdapter? = null
    /**
     * Inflated in onCreate before any setup call. All access is null-safe except loadNativeAd,
     * which relies on that order.
     */
    private var binding: ActivitySplitBinding? = null

    /**
     * Wall-clock milliseconds taken in onCreate. The back and save paths subtract it from the
     * current time and divide by 1000, so 95,400 ms later reports 95 seconds.
     */
    private var sessionStartTime: Long = 0L
    /**
     * Captured once, as App.connection_status being 2 on entry. It is sent unchanged with every
     * decision event, even if the status changes while the screen is open.
     */
    private var vpnWasConnectedOnEntry: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.applySavedLanguage(this)
        // The binding is inflated and set as content view before the setup calls below, because
        // they all reach views through it.
        binding = ActivitySplitBinding.inflate(layoutInflater)
        applyNavigationBarStyle()
        setContentView(binding?.root)

        // 📊 Track Split Tunneling screen opened
        FirebaseEventsManager.logEvent(
            this,
            "split_tunneling_screen_shown",
            "split_tunneling_screen_shown"
        )

        // Stores speed_test_popup = true each time this screen opens. The core-ktx edit block
        // applies the change asynchronously by default.
        this.getSharedPreferences("TurboVPN", MODE_PRIVATE).edit {
            putBoolean("speed_test_popup", true)
        }

        // 📊 Track entry time for analytics
        sessionStartTime = System.currentTimeMillis()

        // 📊 Check if VPN was connected when user entered
        vpnWasConnectedOnEntry =
            App.connection_status == 2

        // setUpAppBar runs while installedAppAdapter is still null, so its updateSelectAllButton
        // call does nothing yet. setObserver can build the adapter immediately when
        // Constants.excludedAppsList is non-empty.
        setUpAppBar()
        setUpNoDataFound()
        setObserver()
        setupSearchView()
        setListener()
        loadNativeAd()
    }

    /**
     * Fills the shared empty-state layout once with this screen's text, a tinted icon and a hidden
     * retry button. onCreate ignores the returned binding.
     */
    private fun setUpNoDataFound(): EmptyDataLayoutBinding? {
        return binding?.emptyData?.apply {
            messageText.text = getString(R.string.no_apps_found)
            iconImage.setImageResource(R.drawable.ic_no_apps)
            iconImage.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@SplitActivity,
                    R.color.disconnect_duration_color
                )
            )
            btnRetry.setGone()
        }
    }

    private fun loadNativeAd() {
        // Premium users get no native ad. binding!! depends on onCreate having inflated the layout
        // first.
        if (!AppPreferences.isPremium(this)) {
            binding!!.splitTunnelingNativeAd.apply {
                this@SplitActivity.loadNativeAdDefaults(
                    this, adConfigManager = AdConfigManager.SPLIT_TUNNELLING_NATIVE
                )
            }
        }
    }

    /**
     * Shows the spinner, then takes one of two sources. If Constants.excludedAppsList is empty,
     * installedAppsView is observed for the activity's lifecycle and each emission rebuilds the
     * adapter. Otherwise the constant list loads at once and nothing is observed.
     * loadInstalledApps or the empty branch hides the spinner again.
     */
    private fun setObserver(): SplitViewModel {
        splitViewModel.apply {
            binding?.pbLoading?.setVisible()
            if (Constants.excludedAppsList.isEmpty()) {
                installedAppsView.observe(this@SplitActivity) { apps ->
                    if (!apps.isNullOrEmpty()) {
                        // Each non-empty emission creates a new AppAdapter, so pending selections
                        // held by an earlier adapter are replaced.
                        loadInstalledApps(apps)
                        binding?.emptyData?.rootLayout?.setGone()
                        binding?.tvHeader?.visibility = View.VISIBLE
                    } else {
                        // On a null or empty emission, the select-all row and spinner are hidden
                        // and the empty state is shown. The header becomes INVISIBLE, which keeps
                        // its layout space.
                        binding?.selectAllLayout?.setGone()
                        binding?.emptyData?.rootLayout?.setVisible()
                        binding?.pbLoading?.setGone()
                        binding?.tvHeader?.visibility = View.INVISIBLE
                    }
                }
            } else {
                // In this branch the header's visibility is left as the layout set it.
                loadInstalledApps(Constants.excludedAppsList)
                binding?.emptyData?.rootLayout?.setGone()
            }
        }
        return splitViewModel
    }


    private fun setupSearchView() {
        // 🔍 Filter the list while the query changes
        binding?.appBar?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The query is trimmed and null becomes "", so "  ma " filters the same as "ma".
                val query = s?.toString()?.trim().orEmpty()
                logDebug("currenlogcafrd", "current query: '$query'")
                filterApps(query)
            }
        })

        // Filtering already happens per keystroke, so the search key only hides the keyboard and
        // consumes the action. Returning false leaves other actions to default handling.
        binding?.appBar?.etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding?.appBar?.etSearch?.hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Rebuilds the visible list from adapter.allApps, which is never filtered itself, into
     * adapter.listStorage. It uses a case-insensitive substring match on name, so "ma" keeps
     * "Camera" and "Mail". An empty query restores every app. With no adapter, filteredList is
     * null and the == true checks pass false to all three views.
     */
    fun filterApps(query: String) {
        val filteredList = installedAppAdapter?.let { adapter ->
            val trimmedQuery = query.trim()
            val filtered = if (trimmedQuery.isEmpty()) {
                adapter.allApps
            } else {
                adapter.allApps.filter {
                    it.name.contains(trimmedQuery, ignoreCase = true)
                }
            }
            val storageList = adapter.listStorage
            // calculateDiff runs synchronously while storageList still holds the old rows. The
            // callback receives that same list object, so the diff must finish before the clear
            // below.
            val diff = androidx.recyclerview.widget.DiffUtil.calculateDiff(
                com.garvira.vpn.proxy.presentation.splitTunneling.adapters.AppAdapter.AppDiffCallback(
                    storageList,
                    filtered
                )
            )
            storageList.clear()
            storageList.addAll(filtered)
            // AdapterListUpdateCallback turns the diff into ranged insert, remove, move and change
            // notifications rather than a full refresh.
            diff.dispatchUpdatesTo(androidx.recyclerview.widget.AdapterListUpdateCallback(adapter))
            filtered
        }

        binding?.selectAllLayout?.apply { setVisible(isVisible = filteredList?.isNotEmpty() == true) }
        binding?.emptyData?.rootLayout?.apply { setVisible(isVisible = filteredList?.isEmpty() == true) }
        binding?.list?.apply { setVisible(isVisible = filteredList?.isNotEmpty() == true) }
        // Re-syncs the select-all switch with the adapter's selection after each refilter.
        updateSelectAllButton()
    }

    /**
     * Opened only from handleBackPressed when the adapter reports unsaved changes. The message
     * asks for reconnection when App.connection_status is 2.
     */
    private fun showUnsavedChangesDialog() {
        val dialogTitle = getString(R.string.unsaved_changes)
        val dialogMessage = getString(
            if (App.connection_status == 2)
                R.string.reconnect_vpn
            else R.string.unsaved_changes_message
        )

        var interCallback: AppDialogCallback? = null
        interCallback = object : AppDialogCallback {
            // The sheet's main button ("Save Changes") reports onDismiss, its "Cancel" onConfirm.
            override fun onDismiss() {
                // Save path. The coroutine first closes an open search, then waits 100 ms before
                // saving, toasting and updating the save button. With status 2 it sets three
                // Constants flags and finishes without the ad; otherwise it goes through the
                // interstitial. If there is no adapter, nothing is saved.
                Constants.isAutoConnect = true
                installedAppAdapter?.let { adapter ->
                    lifecycleScope.launch {
                        binding?.appBar?.apply {
                            if (etSearch.isVisible) {
                                etSearch.setText("")
                                filterApps("")
                                etSearch.clearFocus()
                                etSearch.hideKeyboard()
                                etSearch.setGone()
                                tvTitle.setVisible()
                                btnLocation.setImageResource(R.drawable.ic_search)
                            }
                        }
                        // Suspends on the main-thread lifecycleScope without blocking, so the save
                        // starts at least 100 ms after the search views are reset.
                        delay(100)
                        adapter.saveChanges()
                        AppPreferences.showToast(this@SplitActivity, getString(R.string.changes_saved))
                        updateSaveButtonVisibility()
                        if (App.connection_status == 2) {
                            Constants.isPurchasePending = true
                            Constants.isInterstitialShown = true
                            Constants.lastErrorMessage = "Split_Tunneling"
                        }
                        if (App.connection_status == 2) {
                            showInterBackPressAd(false)
                        } else {
                            showInterBackPressAd(true)
                        }
                    }
                }
                // Runs synchronously, before the launched coroutine reaches saveChanges, so it
                // reads the flag as it was when the button was pressed.
                if (installedAppAdapter?.hasUnsavedChanges == false) {
                    showInterBackPressAd(true)
                }
                FirebaseEventsManager.logEvent(
                    this@SplitActivity,
                    "split_dlg_save_clicked",
                    "split_dlg_save_clicked"
                )
                // The sheet is dismissed at once, while the save coroutine may still be waiting in
                // its delay.
                dismissBottomSheetByTag(this@SplitActivity, "open_unsaved_dialog_tag")
            }

            // Discard path. It closes any open search, waits 100 ms, resets the selection to the
            // saved one, clears the adapter's stored switch states, refreshes rows and the
            // select-all switch, and then always leaves through the interstitial.
            override fun onCancel() {
                Constants.isAutoConnect = true
                lifecycleScope.launch {
                    binding?.appBar?.apply {
                        if (etSearch.isVisible) {
                            etSearch.setText("")
                            filterApps("")
                            etSearch.clearFocus()
                            etSearch.hideKeyboard()
                            etSearch.setGone()
                            tvTitle.setVisible()
                            btnLocation.setImageResource(R.drawable.ic_search)
                        }
                    }
                    delay(100)
                    // Discard the pending selection and go back to the saved one
                    installedAppAdapter?.let { adapter ->
                        adapter.selectedPackages = adapter.savedSelection.toMutableSet()
                        adapter.hasUnsavedChanges = false
                        adapter.clearSwitchStatePreferences()
                        adapter.notifyDataSetChanged()
                        // The callback is onVpnStateChanged, which stores the mode and re-syncs
                        // the select-all switch.
                        adapter.onSelectionChanged?.invoke(adapter.hasNoActiveSelection())
                    }
                    FirebaseEventsManager.logEvent(
                        this@SplitActivity,
                        "split_dlg_discard_clicked",
                        "split_dlg_discard_clicked"
                    )
                    showInterBackPressAd(true)
                }
                dismissBottomSheetByTag(this@SplitActivity, "open_unsaved_dialog_tag")
            }

            override fun onConfirm() {
                // Only closes the sheet. The pending selection and hasUnsavedChanges stay as they
                // were, and the screen remains open.
                dismissBottomSheetByTag(this@SplitActivity, "open_unsaved_dialog_tag")
            }
        }
        // The tag matches the one each handler passes to dismissBottomSheetByTag.
        this.showBottomSheet(tag = "open_unsaved_dialog_tag",
            fragment = AppSheetDialogFragment(
                "unSaveChanges",
                null,
                dialogTitle,
                dialogMessage,
                true,
                interCallback,
                this,
                false
            ))
    }

    private fun showSplitTunnelingInterAd() {
        // Shown, failed (no ad, or premium) and clicked close the screen, the others do nothing
        AdsManagerX.showInterstitial(
            this,
            AdConfigManager.INTER_SPLIT_TUNNEL,
            {
                finish()
            },
            { finish() },
            {},
            {},
            {
                finish()
            }
        )
    }

    /**
     * Installs the select-all handler here. updateSelectAllButton later detaches and reattaches
     * the same handler around its programmatic isChecked changes. The save button logs an event
     * before handleSaveClick.
     */
    private fun setListener(): ActivitySplitBinding? {
        return binding?.apply {
            switchSelectAll.setOnCheckedChangeListener { _, isChecked ->
                handleSelectAllSwitchChange(isChecked)
            }
            appBar.btnGenericAnim.setClickListener {
                FirebaseEventsManager.logEvent(
                    this@SplitActivity,
                    "split_save_clicked",
                    "split_save_clicked"
                )
                handleSaveClick()
            }
        }
    }

    /**
     * The switch ends up checked exactly when hasNoActiveSelection is true; both other branches
     * set false. The listener is removed during the set, so the programmatic change does not run
     * handleSelectAllSwitchChange and rewrite the selection. Without an adapter the switch is left
     * alone.
     */
    private fun updateSelectAllButton() {
        binding?.switchSelectAll?.apply {
            installedAppAdapter?.let { adapter ->
                val hasNoSelected = adapter.hasNoActiveSelection()
                val hasSelectedApps = adapter.hasAnySelectedApp()
                setOnCheckedChangeListener(null)
                when {
                    hasNoSelected -> isChecked = true
                    hasSelectedApps -> isChecked = false
                    else -> isChecked = false
                }
                setOnCheckedChangeListener { _, isChecked ->
                    handleSelectAllSwitchChange(isChecked)
                }
            }
        }
    }

    /**
     * Sets the title and search icon, then wires btnLocation as a toggle with three outcomes. A
     * tap while search is hidden opens it with focus, keyboard and a close icon. A tap while open
     * with text only clears it. A tap while open and empty closes it and restores the title. So
     * with text typed, two taps are needed to close.
     */
    private fun setUpAppBar(): LayoutAppBarBinding? {
        return binding?.appBar?.apply {
            val separator = resources.getString(R.string.select_apps_bypass_vpn)
            tvTitle.text = separator
            btnLocation.setVisible()
            btnLocation.setImageResource(R.drawable.ic_search)
            btnLocation.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@SplitActivity,
                    R.color.navigation_icon_tint
                )
            )
            // Runs before the adapter exists, so it has no effect at this point.
            updateSelectAllButton()

            // 📊 Track search toggle with smart close logic
            btnLocation.setClickListener {
                val isSearchVisible = etSearch.visibility == View.VISIBLE

                if (isSearchVisible) {
                    val currentQuery = etSearch.text?.toString()?.trim().orEmpty()

                    if (currentQuery.isNotEmpty()) {
                        etSearch.setText("")
                        filterApps("")
                    } else {
                        etSearch.setText("")
                        filterApps("")
                        etSearch.hideKeyboard()
                        etSearch.clearFocus()
                        etSearch.setGone()
                        tvTitle.setVisible()
                        btnLocation.setImageResource(R.drawable.ic_search)
                    }
                } else {
                    etSearch.setText("")
                    filterApps("")
                    etSearch.setVisible()
                    etSearch.requestFocus()
                    // The keyboard is requested only when requestFocus reports that the field
                    // actually took focus.
                    if (etSearch.requestFocus()) {
                        val imm = etSearch.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT)
                    }
                    // The title is made invisible rather than gone, so it keeps its space beside
                    // the search field.
                    tvTitle.setInvisible()
                    btnLocation.setImageResource(R.drawable.ic_close_search)
                }
            }

            navIcon.setOnClickListener {
                handleBackPressed()
            }
        }
    }

    /**
     * Stores the switch under switch_select_all_state for recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.switchSelectAll?.let {
            outState.putBoolean("switch_select_all_state", it.isChecked)
        }
    }

    /**
     * Runs with the select-all listener attached, so a differing saved value triggers
     * handleSelectAllSwitchChange when an adapter already exists. updateSelectAllButton then
     * recomputes the switch from the adapter, so the saved value remains only while no adapter
     * exists.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val savedState = savedInstanceState.getBoolean("switch_select_all_state", false)
        binding?.switchSelectAll?.isChecked = savedState
        updateSelectAllButton()
    }

    /**
     * Sets the auto-connect flag, then follows the same path as the nav icon and up navigation.
     */
    override fun onBackPressed() {
        Constants.isAutoConnect = true
        handleBackPressed()
    }

    /**
     * With search open, a press only closes the search and returns, with no analytics and no
     * dialog. With unsaved changes it opens the save-or-discard sheet. Otherwise it logs the
     * no-change decision (only when an adapter exists), wipes the stored switch states and leaves
     * through the interstitial.
     */
    private fun handleBackPressed() {
        Constants.isAutoConnect = true
        binding?.appBar?.apply {
            if (etSearch.isVisible) {
                etSearch.setText("")
                filterApps("")
                etSearch.clearFocus()
                etSearch.hideKeyboard()
                etSearch.setGone()
                tvTitle.setVisible()
                btnLocation.setImageResource(R.drawable.ic_search)
                return
            }
        }

        // 📊 Track back press with analytics
        FirebaseEventsManager.logEvent(
            this,
            "split_back_clicked",
            "split_back_clicked"
        )

        if (installedAppAdapter?.hasUnsavedChanges == true) {
            // 📊 Track unsaved changes dialog shown
            FirebaseEventsManager.logEvent(
                this,
                "split_back_pressed",
                "with_changes"
            )
            showUnsavedChangesDialog()
        } else {
            // 📊 Track backing without changes
            FirebaseEventsManager.logEvent(
                this,
                "split_back_pressed",
                "no_changes"
            )
            installedAppAdapter?.let { adapter ->
                val totalApps = fullAppList.size
                val appsSelected = adapter.countSelectedApps()
                // Long division truncates, so 59,999 ms counts as 59 seconds.
                val timeSpent = (System.currentTimeMillis() - sessionStartTime) / 1000 // Convert to seconds

                FirebaseEventsManager.logSplitTunnelingDecision(
                    context = this,
                    decision = "no_changes_made",
                    totalAppsShown = totalApps,
                    bypassedAppsCount = appsSelected,
                    changesMade = 0,
                    timeSpentSeconds = timeSpent,
                    vpnWasConnected = vpnWasConnectedOnEntry,
                    vpnDisconnectShown = false
                )

                FirebaseEventsManager.logSplitSessionCompleted(
                    context = this,
                    finalAction = "no_changes",
                    finalBypassedCount = appsSelected,
                    totalChanges = 0
                )
            }

            // Clears the whole split_tunneling_switches file asynchronously, even when no adapter
            // was ever built.
            getSharedPreferences("split_tunneling_switches", MODE_PRIVATE).edit().clear().apply()
            Constants.isAutoConnect = true
            showInterBackPressAd(true)
        }
    }

    /**
     * Counts the changes as the symmetric difference between the saved and current selections.
     * With status 2 nothing is saved yet; the reconnect sheet decides. Otherwise it closes the
     * search, waits 100 ms, saves, logs, toasts, updates the save button and leaves through the
     * interstitial. No adapter means nothing happens.
     */
    private fun handleSaveClick() {
        installedAppAdapter?.let { adapter ->
            val totalApps = fullAppList.size
            val appsSelected = adapter.countSelectedApps()
            // Packages added plus packages removed compared to the saved selection
            val savedSet = adapter.savedSelection.toSet()
            val selectedSet = adapter.selectedPackages.toSet()
            // Example: saved {a, b} and selected {b, c} give 1 removed plus 1 added, so
            // changesMade is 2.
            val changesMade = (savedSet - selectedSet).size + (selectedSet - savedSet).size
            val timeSpent = (System.currentTimeMillis() - sessionStartTime) / 1000 // Convert to seconds

            if (App.connection_status == 2) {
                // 📊 Track that VPN disconnection dialog is shown
                FirebaseEventsManager.logEvent(
                    this,
                    "split_vpn_reconnect_prompted",
                    "split_vpn_reconnect_prompted"
                )
                showVpnDisconnectionDialog(adapter, totalApps, appsSelected, changesMade, timeSpent)
            } else {
                lifecycleScope.launch {
                    binding?.appBar?.apply {
                        if (etSearch.isVisible) {
                            etSearch.setText("")
                            filterApps("")
                            etSearch.clearFocus()
                            etSearch.hideKeyboard()
                            etSearch.setGone()
                            tvTitle.setVisible()
                            btnLocation.setImageResource(R.drawable.ic_search)
                        }
                    }
                    delay(100)
                    adapter.saveChanges()

                    // 📊 Track user saved changes without reconnect
                    FirebaseEventsManager.logSplitTunnelingDecision(
                        context = this@SplitActivity,
                        decision = "saved_changes",
                        totalAppsShown = totalApps,
                        bypassedAppsCount = appsSelected,
                        changesMade = changesMade,
                        timeSpentSeconds = timeSpent,
                        vpnWasConnected = vpnWasConnectedOnEntry,
                        vpnDisconnectShown = false
                    )

                    FirebaseEventsManager.logSplitSessionCompleted(
                        context = this@SplitActivity,
                        finalAction = "saved",
                        finalBypassedCount = appsSelected,
                        totalChanges = changesMade
                    )

                    AppPreferences.showToast(this@SplitActivity, getString(R.string.changes_saved))
                    // Reads adapter.hasUnsavedChanges as left by saveChanges to decide whether the
                    // button stays shown.
                    updateSaveButtonVisibility()
                    showInterBackPressAd(true)
                }
            }
        }
    }

    /**
     * The counts and time come from the save click and are logged as passed, not recomputed when
     * the sheet button is pressed. Its handlers dismiss by open_saved_dialog_tag, a different tag
     * from the unsaved-changes sheet.
     */
    private fun showVpnDisconnectionDialog(
        adapter: AppAdapter,
        totalApps: Int,
        appsSelected: Int,
        changesMade: Int,
        timeSpent: Long
    ) {
        val dialogTitle = getString(R.string.reconnect_vpn_title)
        val dialogMessage = getString(R.string.reconnect_vpn)
        var interCallback: AppDialogCallback? = null

        interCallback = object : AppDialogCallback {
            // The sheet's main button ("Reconnect") reports onDismiss.
            override fun onDismiss() {
                // 📊 Track user accepted reconnection
                FirebaseEventsManager.logEvent(
                    this@SplitActivity,
                    "split_vpn_reconnect_accepted",
                    "split_vpn_reconnect_accepted"
                )

                // Same order as the plain save: close any search, wait 100 ms, save, then log with
                // vpnDisconnectShown set to true.
                lifecycleScope.launch {
                    binding?.appBar?.apply {
                        if (etSearch.isVisible) {
                            etSearch.setText("")
                            filterApps("")
                            etSearch.clearFocus()
                            etSearch.hideKeyboard()
                            etSearch.setGone()
                            tvTitle.setVisible()
                            btnLocation.setImageResource(R.drawable.ic_search)
                        }
                    }
                    delay(100)
                    adapter.saveChanges()

                    FirebaseEventsManager.logSplitTunnelingDecision(
                        context = this@SplitActivity,
                        decision = "saved_changes",
                        totalAppsShown = totalApps,
                        bypassedAppsCount = appsSelected,
                        changesMade = changesMade,
                        timeSpentSeconds = timeSpent,
                        vpnWasConnected = vpnWasConnectedOnEntry,
                        vpnDisconnectShown = true
                    )

                    FirebaseEventsManager.logSplitSessionCompleted(
                        context = this@SplitActivity,
                        finalAction = "saved_with_reconnect",
                        finalBypassedCount = appsSelected,
                        totalChanges = changesMade
                    )

                    // The same three Constants flags as the unsaved sheet's save path with status
                    // 2. They are set before the screen finishes.
                    Constants.isPurchasePending = true
                    Constants.isInterstitialShown = true
                    Constants.lastErrorMessage = "Split_Tunneling"

                    FirebaseEventsManager.logEvent(
                        this@SplitActivity,
                        "split_dlg_save_clicked",
                        "split_dlg_save_clicked"
                    )

                    // false finishes the screen directly, without the interstitial.
                    showInterBackPressAd(false)
                }
                // Dismissed immediately, before the launched coroutine finishes.
                dismissBottomSheetByTag(this@SplitActivity, "open_saved_dialog_tag")
            }

            override fun onCancel() {

            }

            // Nothing calls this (the sheet's "Cancel" reports onConfirm for unSaveChanges only). It logs a
            // cancel; the pending selection stays in the adapter and hasUnsavedChanges is left unchanged.
            override fun onConfirm() {
                FirebaseEventsManager.logEvent(
                    this@SplitActivity,
                    "split_vpn_reconnect_declined",
                    "split_vpn_reconnect_declined"
                )

                FirebaseEventsManager.logSplitTunnelingDecision(
                    context = this@SplitActivity,
                    decision = "cancelled_without_saving",
                    totalAppsShown = totalApps,
                    bypassedAppsCount = appsSelected,
                    changesMade = changesMade,
                    timeSpentSeconds = timeSpent,
                    vpnWasConnected = vpnWasConnectedOnEntry,
                    vpnDisconnectShown = true
                )

                FirebaseEventsManager.logSplitSessionCompleted(
                    context = this@SplitActivity,
                    finalAction = "cancelled",
                    finalBypassedCount = appsSelected,
                    totalChanges = changesMade
                )

                dismissBottomSheetByTag(this@SplitActivity, "open_saved_dialog_tag")
            }
        }
        this.showBottomSheet(tag = "open_saved_dialog_tag",
            fragment = AppSheetDialogFragment(
                "reconnect_vpn",
                null,
                dialogTitle,
                dialogMessage,
                true,
                interCallback,
                this,
                false
            ))
    }

    /**
     * The parameter shadows the field, hence the this@SplitActivity qualifier when storing it.
     * Afterwards the list is shown and the spinner hidden.
     */
    private fun loadInstalledApps(fullAppList: List<AppList>) {
        binding?.apply {
            this@SplitActivity.fullAppList = fullAppList
            setupAppAdapter(fullAppList)
            list.setVisible()
            pbLoading.setGone()
        }
    }

    /**
     * A first load means no saved allowed list and split_tunneling_loaded not yet set. On a first
     * load, disallowed mode starts with nothing selected and the other mode selects every app. The
     * adapter is then marked unsaved if that differs from savedSelection. Afterwards the
     * select-all switch and save button are synced.
     */
    private fun setupAppAdapter(oia: List<AppList>): RecyclerView? {
        return binding?.list?.apply {
            val sharedPref = getSharedPreferences("TurboVPN", MODE_PRIVATE)
            val isFirstTime = AppPreferences.readAllowed(this@SplitActivity).isEmpty() &&
                    !sharedPref.getBoolean("split_tunneling_loaded", false)

            // The list must be an ArrayList at runtime; the cast throws otherwise.
            val currentWorking = oia as ArrayList<AppList>
            installedAppAdapter = AppAdapter(
                this@SplitActivity,
                currentWorking,
                isFirstLoad = isFirstTime,
                onSelectionChanged = { isChecked -> onVpnStateChanged(isChecked) },
                onReady = { onAdapterUpdated() }
            )

            layoutManager = LinearLayoutManager(context)

            adapter = installedAppAdapter

            if ((lastAppList != null && lastAppList!!.size == currentWorking.size) && first) {
            }

            lastAppList = oia

            // Written after isFirstTime is computed, so later rebuilds from new emissions see
            // false.
            sharedPref.edit { putBoolean("split_tunneling_loaded", true) }

            if (isFirstTime) {
                installedAppAdapter?.let { adapter ->

                    if (adapter.isDisallowedMode) {
                        adapter.selectedPackages.clear()
                    } else {
                        adapter.selectedPackages.clear() // First clear existing
                        adapter.allApps.forEach { app ->
                            adapter.selectedPackages.add(app.packages)  // Then add all
                        }
                    }

                    // Example: with an empty savedSelection and 30 apps, the selecting mode holds
                    // 30 packages, so this is true and the save button shows. In disallowed mode,
                    // empty equals empty, so it stays false.
                    adapter.hasUnsavedChanges =
                        adapter.selectedPackages != adapter.savedSelection

                    adapter.saveCurrentSwitchStates()
                    adapter.notifyDataSetChanged()

                    // ✅ Immediate UI updates
                    adapter.onSelectionChanged?.invoke(true)
                    adapter.onReady?.invoke()
                }
            }

            updateSelectAllButton()

            updateSaveButtonVisibility()
        }
    }

    /**
     * Works on listStorage, so only the apps visible under the current search are changed. A
     * checked switch adds packages in the normal mode but removes them in disallowed mode, and
     * unchecking does the reverse. Nothing is refreshed when no package actually changed.
     */
    private fun handleSelectAllSwitchChange(isChecked: Boolean) {
        installedAppAdapter?.let { adapter ->
            val buttonPositionlist = adapter.listStorage
            var changed = false

            if (isChecked) {
                // Select All
                buttonPositionlist.forEach { app ->
                    val packageName = app.packages
                    if (adapter.isDisallowedMode) {
                        if (adapter.selectedPackages.contains(packageName)) {
                            adapter.selectedPackages.remove(packageName)
                            changed = true
                        }
                    } else {
                        if (!adapter.selectedPackages.contains(packageName)) {
                            adapter.selectedPackages.add(packageName)
                            changed = true
                        }
                    }
                }
                if (changed) {
                    // Check changes against savedSelection
                    adapter.hasUnsavedChanges =
                        adapter.selectedPackages != adapter.savedSelection

                    // Switch states are stored only while the selection differs from the saved
                    // one. Returning to the saved selection leaves the previously stored states in
                    // place.
                    if(adapter.hasUnsavedChanges){
                        adapter.saveCurrentSwitchStates()
                    }
                    adapter.notifyDataSetChanged()

                    adapter.onSelectionChanged?.invoke(adapter.hasNoActiveSelection())
                    adapter.onReady?.invoke()
                }
            } else {
                // Unselect All
                buttonPositionlist.forEach { app ->
                    val packageName = app.packages
                    if (adapter.isDisallowedMode) {
                        if (!adapter.selectedPackages.contains(packageName)) {
                            adapter.selectedPackages.add(packageName)
                            changed = true
                        }
                    } else {
                        if (adapter.selectedPackages.contains(packageName)) {
                            adapter.selectedPackages.remove(packageName)
                            changed = true
                        }
                    }
                }
                if (changed) {
                    // Check changes against savedSelection
                    adapter.hasUnsavedChanges =
                        adapter.selectedPackages != adapter.savedSelection

                    if(adapter.hasUnsavedChanges){
                        adapter.saveCurrentSwitchStates()
                    }
                    adapter.notifyDataSetChanged()
                    adapter.onSelectionChanged?.invoke(adapter.hasNoActiveSelection())
                    adapter.onReady?.invoke()
                }
            }
        }
    }

    /**
     * isChecked is not used. The stored mode comes only from the adapter: true, the chosen apps
     * are left out of the VPN, the mode that the adapter's selection is kept in.
     */
    private fun onVpnStateChanged(isChecked: Boolean) {
        installedAppAdapter?.let { adapter ->
            val hasNoSelected = adapter.hasNoActiveSelection()
            val hasSelectedApps = adapter.hasAnySelectedApp()
            when {
                hasNoSelected -> AppPreferences.saveAllowedMode(this@SplitActivity, true)
                hasSelectedApps -> AppPreferences.saveAllowedMode(this@SplitActivity, true)
                else -> AppPreferences.saveAllowedMode(this@SplitActivity, true)
            }
        }
        // Re-syncs the switch, with its listener detached, after the mode has been stored.
        updateSelectAllButton()
    }

    /**
     * Wired as the adapter's onReady callback, so every adapter refresh re-evaluates the save
     * button.
     */
    private fun onAdapterUpdated() {
        updateSaveButtonVisibility()
    }

    /**
     * The button is shown, enabled and at full alpha only while the adapter reports unsaved
     * changes. Otherwise it is gone, disabled and at 0.6 alpha. With no adapter it is only hidden.
     */
    fun updateSaveButtonVisibility() {
        binding?.appBar?.btnGenericAnim?.apply {
            installedAppAdapter?.let { adapter ->
                if (adapter.hasUnsavedChanges) {
                    setVisible()
                    isEnabled = true
                    alpha = 1f
                } else {
                    setGone()
                    isEnabled = false
                    alpha = 0.6f
                }
            } ?: run {
                setGone()
            }
        }
    }

    /**
     * Re-reads the saved allowed list on every resume and restores the stored switch states. The
     * pending selection is kept while hasUnsavedChanges is true and reset to the saved one
     * otherwise. It then copies the boolean stored under allow_selected, default true, into
     * isDisallowedMode and refreshes again only if it differs.
     */
    override fun onResume() {
        super.onResume()
        installedAppAdapter?.let { adapter ->
            val currentContext = adapter.context
            // Reads through the context the adapter was built with, which is this activity.
            val updatedSavedApps = AppPreferences.readAllowed(currentContext).toMutableSet()
            adapter.savedSelection = updatedSavedApps
            adapter.loadCurrentSwitchStates()
            if (!adapter.hasUnsavedChanges) {
                adapter.selectedPackages = adapter.savedSelection.toMutableSet()
            }
            adapter.notifyDataSetChanged()
            adapter.onSelectionChanged?.invoke(adapter.hasNoActiveSelection())
            adapter.onReady?.invoke()
            val mode = currentContext.getSharedPreferences("TurboVPN", MODE_PRIVATE)
                .getBoolean("allow_selected", true)
            if (mode != adapter.isDisallowedMode) {
                adapter.isDisallowedMode = mode
                adapter.notifyDataSetChanged()
                adapter.onSelectionChanged?.invoke(adapter.hasNoActiveSelection())
                adapter.onReady?.invoke()
            }
        }
        updateSelectAllButton()
        updateSaveButtonVisibility()
    }


    /**
     * true shows the split-tunnel interstitial, whose shown, failed and clicked outcomes finish
     * the screen. false finishes immediately. Both set the auto-connect flag first.
     */
    fun showInterBackPressAd(purchasePending: Boolean) {
        Constants.isAutoConnect = true
        if (purchasePending) {
            showSplitTunnelingInterAd()
        } else {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Uses the same back path; returning true marks the up navigation as handled.
        handleBackPressed()
        return true
    }
}
