/*
 * Base class that SubscriptionManagementActivity extends to attach Hilt injection to the activity
 * lifecycle. Both constructors add a context-available listener, so inject fires during
 * super.onCreate, before the subclass's later onCreate code. componentManager lazily builds one
 * ActivityComponentManager, which supplies generatedComponent, the injector cast and the
 * view-model factory. onCreate gets the SavedStateHandleHolder from that manager, and onDestroy
 * clears it.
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

public abstract class Hilt_SubscriptionManagementActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first runs; volatile with the lock below makes the lazily built
     * manager safely visible to every thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures the injector is invoked at most once per instance, even on repeated listener
     * callbacks.
     */
    private boolean injected = false;
    /**
     * Set only when the application is a GeneratedComponentManager; stays null otherwise, as
     * onDestroy expects.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SubscriptionManagementActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_SubscriptionManagementActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is retrieved only for a Hilt application. If it reports invalid, the
        // activity's default view-model creation extras are passed to it.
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
        // Double-checked locking: the unlocked check is the fast path after creation, and the
        // locked check prevents a second concurrent creation.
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
     * Public, non-final creation hook; componentManager calls it no more than once per instance.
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
        // Hands back Hilt's activity factory, which wraps the superclass default factory as its
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Marking the flag first turns a nested inject into a no-op. The component is cast to
            // SubscriptionManagementActivity_GeneratedInjector, and this is cast to
            // SubscriptionManagementActivity.
            this.injected = true;
            ((SubscriptionManagementActivity_GeneratedInjector) generatedComponent()).injectSubscriptionManagementActivity((SubscriptionManagementActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Follows super.onCreate, which already ran injection, so the manager is reused rather
        // than created here.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked through a local, since the holder is never set outside a Hilt application.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Constructor taking a layout resource id; it must also register the listener through
     * _initHiltInternal, or injection would be skipped.
     */
    public Hilt_SubscriptionManagementActivity(int i) {
        super(i);
        _initHiltInternal();
    }
}
