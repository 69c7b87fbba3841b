/*
 * Base class that SubscriptionFlavourTwoActivity extends to tie Hilt injection to the activity
 * lifecycle. Each constructor installs a context-available listener, so inject runs within
 * super.onCreate, ahead of the subclass's remaining onCreate code. componentManager lazily creates
 * a single ActivityComponentManager, used by generatedComponent, the injector cast and the
 * view-model factory. onCreate retrieves the SavedStateHandleHolder from that manager, and
 * onDestroy clears it.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubscriptionFlavourTwoActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Unset until the first componentManager call; volatile plus the lock let the lazy creation be
     * seen safely by other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps the injection body from running more than once for this instance.
     */
    private boolean injected = false;
    /**
     * Only assigned when the application is a GeneratedComponentManager; otherwise null, which
     * onDestroy handles.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SubscriptionFlavourTwoActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_SubscriptionFlavourTwoActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is fetched only for a Hilt application. When it reports invalid, it is
        // supplied with the activity's default view-model creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer test skips synchronisation once the manager is built,
        // and the inner test stops a second thread from building another.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Extension point kept public and non-final; componentManager calls it no more than once per
     * instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's activity factory, which delegates to the superclass default factory as
        // its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is raised before the call, so a re-entrant inject returns at once. The
            // component is cast to SubscriptionFlavourTwoActivity_GeneratedInjector, and this is
            // cast to SubscriptionFlavourTwoActivity.
            this.injected = true;
            ((SubscriptionFlavourTwoActivity_GeneratedInjector) generatedComponent()).injectSubscriptionFlavourTwoActivity((SubscriptionFlavourTwoActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // After super.onCreate, injection has already run through the listener, so
        // componentManager hands back the existing manager.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Taken as a local and null-checked, because the holder is absent when the application is
        // not a Hilt one.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Layout-id constructor; like the no-arg one, it must call _initHiltInternal, or injection
     * would never happen.
     */
    public Hilt_SubscriptionFlavourTwoActivity(int i) {
        super(i);
        _initHiltInternal();
    }
}
