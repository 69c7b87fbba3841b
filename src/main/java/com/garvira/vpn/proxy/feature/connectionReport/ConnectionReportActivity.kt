/*
 * Shows a connection report screen. onCreate reads data usage, countdown offset, maximum duration
 * and server IP from the launching intent and passes them to ConnectionReportViewModel. It then
 * renders the results through ReportObserver watching reportLiveData. The rate-us block starts
 * with its rate button disabled before the rating and action listeners are attached. Last, a g
 * built from g.a_2() is handed to reviewManager, and the completion of its a() task goes to
 * RemoteConfigFetchListener.
 */
package com.garvira.vpn.proxy.feature.connectionReport

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.R
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityConnectionReportBinding
import databinding.IncRateUsBinding
import extensions.setOnClickAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.RemoteConfigFetchListener
import rating.RatingChangeListener
import report.ActionClickListener
import report.BackClickListener
import report.BaseActivity
import report.ConnectionReportViewModel
import report.ReportObserver
import u7.f_2
import u7.g
import utils.AppUtils

@AndroidEntryPoint
class ConnectionReportActivity : BaseActivity() {

  private val viewModel: ConnectionReportViewModel by viewModels()
  /**
   * Lazy, so inflation waits until onCreate first reads binding, when layoutInflater is usable.
   */
  private val binding by lazy { ActivityConnectionReportBinding.inflate(layoutInflater) }
  private var reviewManager: f_2? = null
  var started = true

  override fun onBackPressed() {
    super.onBackPressed()
    // Set after the default back handling has already run.
    AppConfig.skipAd = true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppUtils.setupActivity(this)
    setContentView(binding.root)
    AppUtils.setStatusBarLight(this, false)

    with(binding.incAppBar) {
      tvTitle.text = getString(R.string.connection_report)
      setOnClickAction(BackClickListener(this@ConnectionReportActivity), btnBack)
    }

    // Setting both keeps the description exactly one line tall, neither wrapping nor collapsing.
    binding.incRateUs.layoutRateUs.tvDesc.maxLines = 1
    binding.incRateUs.layoutRateUs.tvDesc.setLines(1)

    val intent = intent
    intent.getStringExtra("name")
    // Extras missing from the intent fall back to defaultFlag, 0, so the report shows zero for
    // them.
    val data = intent.getLongExtra("longDataUsage", defaultFlag.toLong())
    val offsetCountDown = intent.getLongExtra("offsetCountDown", defaultFlag.toLong())
    val maxConnectionDuration =
      intent.getLongExtra("maxConnectionDuration", defaultFlag.toLong())
    intent.getStringExtra("group")
    val ipAddress = intent.getStringExtra("server_ip")

    viewModel.getReportData(
      data, offsetCountDown, maxConnectionDuration, ipAddress
    )
    viewModel.reportLiveData.observe(
      this, ReportObserver(
        this
      )
    )

    binding.incRateUs.collectRatingChanges()

    binding.incRateUs.ratingBar.setOnRatingChangeListener(RatingChangeListener(binding.incRateUs, this))
    binding.incRateUs.layoutRateUs.btnAction.setOnClickListener(ActionClickListener(binding, this))

    reviewManager = f_2.d()
    val configSettings: g = g(g.a_2())
    reviewManager?.h(configSettings)

    reviewManager?.a()?.addOnCompleteListener(RemoteConfigFetchListener(this))
  }

  // The rate button stays disabled until a rating is picked.
  private fun IncRateUsBinding.collectRatingChanges() {
    layoutRateUs.btnRateUs.isEnabled = false
    // Dispatchers.Main posts this block instead of running it at once, so the zero rating is
    // applied after onCreate returns, once the listener is already attached.
    lifecycleScope.launch(Dispatchers.Main) {
      ratingBar.rating = 0f
    }
  }

  companion object {
    const val defaultFlag = 0
  }
}
