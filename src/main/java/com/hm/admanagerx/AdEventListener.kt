/*
 * Serves as both a rewarded-ad reward listener and an SDK initialization listener, reading target
 * differently for each. When initialization completes, target is cast to an optional no-argument
 * function and run on the main dispatcher. An earned reward is written into target as a
 * MutableLiveData.
 */
package com.hm.admanagerx

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.yandex.mobile.ads.common.InitializationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdEventListener(val target: Any?, val kind: Int) : OnUserEarnedRewardListener, InitializationListener { override fun onInitializationCompleted() { val onInitialized = target as (() -> Unit)?
        // report the finished SDK initialization on the main thread
        CoroutineScope(Dispatchers.Main).launch { onInitialized?.invoke() } }
 /**
  * Both kind branches behave the same. The reward is assigned through value, so LiveData requires
  * this to run on the main thread.
  */
 override fun onUserEarnedReward(p0: RewardItem) { when (kind) { 0 -> { (target as MutableLiveData<RewardItem?>?)?.value = p0 } else -> { (target as MutableLiveData<RewardItem?>?)?.value = p0 } } } }
