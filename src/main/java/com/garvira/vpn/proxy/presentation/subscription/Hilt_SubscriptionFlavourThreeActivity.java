/*
 * Base class that SubscriptionFlavourThreeActivity extends to hook Hilt injection into the
 * activity lifecycle. Both constructors add a context-available listener, so inject runs inside
 * super.onCreate, before the subclass's own onCreate code. componentManager lazily creates one
 * ActivityComponentManager, which feeds generatedComponent, the injector cast and the view-model
 * factory. onCreate takes the SavedStateHandleHolder from that manager, and onDestroy clears it.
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

public abstract class Hilt_SubscriptionFlavourThreeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first runs; volatile and the lock below make the lazy creation
     * visible across threads without publishing a half-built object.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guard so field injection happens at most once per activity instance, however often the
     * listener fires.
     */
    private boolean injected = false;
    /**
     * Remains null unless the application is a GeneratedComponentManager; onDestroy checks for
     * that case.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SubscriptionFlavourThreeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_SubscriptionFlavourThreeActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is obtained only for a Hilt application. If it reports invalid, it receives
        // the activity's default view-model creation extras.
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
        // Double-checked locking: the first test avoids locking after creation, and the second,
        // inside the lock, keeps two threads from both creating a manager.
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
     * Overridable factory hook, left public and non-final; componentManager invokes it at most
     * once per instance.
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
        // Hilt's activity factory wraps the superclass default factory, which it falls back to.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag before the call makes a nested inject a no-op. The component is
            // cast to SubscriptionFlavourThreeActivity_GeneratedInjector, and this is cast to
            // SubscriptionFlavourThreeActivity.
            this.injected = true;
            ((SubscriptionFlavourThreeActivity_GeneratedInjector) generatedComponent()).injectSubscriptionFlavourThreeActivity((SubscriptionFlavourThreeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Placed after super.onCreate, which has already triggered injection, so the manager
        // already exists here.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local and null-checked, since the holder is never assigned outside a Hilt
        // application.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Constructor taking a layout resource id; it must also call _initHiltInternal, or instances
     * built this way would never be injected.
     */
    public Hilt_SubscriptionFlavourThreeActivity(int i) {
        super(i);
        _initHiltInternal();
    }
}
