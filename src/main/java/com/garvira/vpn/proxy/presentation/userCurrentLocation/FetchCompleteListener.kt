package com.garvira.vpn.proxy.presentation.userCurrentLocation

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * Ends fetchKeys: whether the Remote Config fetch succeeded or not, the location is shown next.
 */
class FetchCompleteListener(private val activity: CurrentLocationActivity) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        activity.logInfo("Remote config fetch complete, success: ${task.isSuccessful}")
        activity.lifecycleScope.launch { activity.initLocation() }
    }
}
