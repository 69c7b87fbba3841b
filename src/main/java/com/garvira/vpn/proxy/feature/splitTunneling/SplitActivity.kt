/*
 * Shows a searchable list of apps for split tunneling. onCreate inflates the binding, sets the
 * title and back button, fills in the empty-state view, and then shows the loading bar. Each list
 * that viewModel.appList emits is passed to a SplitViewModelFactory built on this activity. Text
 * typed in the search box goes to a SearchTextWatcher that is also built on this activity, so both
 * objects are handed the activity and its public fields.
 */
package com.garvira.vpn.proxy.feature.splitTunneling

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import ea.gone
import ea.visible
import ma.ActivitySplitBinding
import ub.BaseActivity
import ub.SearchTextWatcher
import ub.SplitViewModel
import ub.SplitViewModelFactory
import vb.AppsAdapter
import xb.AppInfo
import ga.AppUtils
import com.garvira.vpn.proxy.R

@AndroidEntryPoint
class SplitActivity : BaseActivity() {

    lateinit var binding: ActivitySplitBinding

    val viewModel: SplitViewModel by viewModels()
    lateinit var adapter: AppsAdapter
    /**
     * allApps starts as an empty list and apps starts as null. Both are public and mutable, as are
     * binding and adapter, so any object given this activity can read or replace them.
     */
    var allApps: List<AppInfo> = listOf()
    var apps: List<AppInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setupWindow(this)
        binding = ActivitySplitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val splitType = this.resources.getString(R.string.split_tunneling)
        binding.incAppBar.tvTitle.text = splitType
        binding.incAppBar.btnBack.setOnClickListener {
            finish()
        }

        binding.incNotDataFound.apply {
            tvNoData.text = getString(R.string.no_app_found)
            ivIcon.setImageResource(R.drawable.ic_kill_switch)
            ivIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@SplitActivity, R.color.red))
            btnRetry.gone = true
        }

        binding.pbLoading.visible = true

        viewModel.appList.observe(this) {
            SplitViewModelFactory(this@SplitActivity).invoke(it)
        }

        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))

    }

    /**
     * Passes the up action to the back-press handling and returns true to report the action as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
