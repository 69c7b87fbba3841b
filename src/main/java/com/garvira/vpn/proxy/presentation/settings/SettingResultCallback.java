/*
 * Serves SettingActivity both as an activity-result callback and as a task-completion listener.
 * For results, mode 0 unboxes the result as a Boolean for handleNotificationPermissionResult, and
 * any other mode ignores the result and calls checkNotificationPermissionAfterSettings. onComplete
 * ignores mode and passes the task to onRemoteConfigFetched.
 */
package com.garvira.vpn.proxy.presentation.settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SettingResultCallback implements ActivityResultCallback, OnCompleteListener {
    public final int mode;
    public final SettingActivity activity;

    public SettingResultCallback(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 0:
                {
                    // A null or non-Boolean result fails here, with NullPointerException or
                    // ClassCastException, before the activity is called.
                    boolean booleanValue = (Boolean) result;
                    this.activity.handleNotificationPermissionResult(booleanValue);
                    return;
                }
            default:
                // The result object is not inspected in this branch; the activity re-checks
                // permission state itself.
                this.activity.checkNotificationPermissionAfterSettings();
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Runs the same way for every mode, and the task is handed over whether or not it
        // succeeded.
        this.activity.onRemoteConfigFetched(task);
    }
}
