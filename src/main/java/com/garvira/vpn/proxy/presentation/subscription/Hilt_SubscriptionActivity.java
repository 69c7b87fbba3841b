/*
 * Base class that SubscriptionActivity extends to get Hilt injection into the activity lifecycle.
 * Both constructors register a context-available listener, so inject runs during super.onCreate,
 * before any code after that call in the subclass. componentManager lazily builds the
 * ActivityComponentManager, which backs generatedComponent, the injector cast and the view-model
 * factory. onCreate then fetches the SavedStateHandleHolder from that manager, and onDestroy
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

public abstract class Hilt_SubscriptionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first componentManager call; volatile, together with the lock below,
     * makes the double-checked creation publish a fully built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets the injection body run at most once per instance, even if the context listener fires
     * again.
     */
    private boolean injected = false;
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * null-checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SubscriptionActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_SubscriptionActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is fetched only for a Hilt application. When the holder reports itself
        // invalid, it is given the activity's default view-model creation extras.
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
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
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
     * Public and non-final so a subclass can supply another manager; componentManager calls it at
     * most once per instance.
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
        // Wraps the superclass factory so Hilt resolves view models, with the default factory
        // passed in as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the call, so a re-entrant inject does nothing. The component
            // is cast to SubscriptionActivity_GeneratedInjector, and this is cast to the concrete
            // SubscriptionActivity.
            this.injected = true;
            ((SubscriptionActivity_GeneratedInjector) generatedComponent()).injectSubscriptionActivity((SubscriptionActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, where the listener has already injected, so componentManager
        // returns the existing manager.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local and null-checked, because the holder is never set when the application
        // is not a GeneratedComponentManager.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Layout-resource variant; it must also call _initHiltInternal, or activities built through it
     * would never be injected.
     */
    public Hilt_SubscriptionActivity(int i) {
        super(i);
        _initHiltInternal();
    }
}
