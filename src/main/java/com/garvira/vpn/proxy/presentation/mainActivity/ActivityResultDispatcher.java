/*
 * Adapts a MainActivity into both an Activity Result API callback and a Play services task
 * completion listener. onActivityResult picks a handler by caseIndex and casts the result to the
 * type that handler takes. onComplete ignores caseIndex and always forwards the finished task to
 * onFetchKeys.
 */
package com.garvira.vpn.proxy.presentation.mainActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/* Routes activity results to the MainActivity handler chosen by caseIndex. */
public final class ActivityResultDispatcher implements ActivityResultCallback, OnCompleteListener {
    public final MainActivity activity;
    public final int caseIndex;

    public ActivityResultDispatcher(MainActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                // Unboxing here means a null result for index 0 throws NullPointerException before
                // the handler sees it. This branch expects a Boolean, while every other index
                // expects an ActivityResult.
                boolean granted = ((Boolean) obj).booleanValue();
                MainActivity.handleVpnPermissionResult(this.activity, granted);
                return;
            }
            case 1:
                MainActivity.handleFetchKeysTaskFailure(this.activity, (ActivityResult) obj);
                return;
            case 2:
                MainActivity.onAppUpdateResult(this.activity, (ActivityResult) obj);
                return;
            case 3:
                MainActivity.onStartLocationResult(this.activity, (ActivityResult) obj);
                return;
            default:
                MainActivity.handleNotificationSettingsResult(this.activity, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Runs the same way for every caseIndex, so the index chosen at construction only matters
        // for activity results.
        MainActivity.onFetchKeys(this.activity, task);
    }
}
