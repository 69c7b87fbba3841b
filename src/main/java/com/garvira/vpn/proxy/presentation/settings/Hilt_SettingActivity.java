/*
 * Base activity that performs Hilt member injection for SettingActivity and supplies its component
 * and view-model factory. Both constructors register a listener that calls inject() once a context
 * is available, and a flag makes inject() act at most once per instance. The
 * ActivityComponentManager is created lazily under double-checked locking, and
 * generatedComponent() reads through it. onCreate takes a saved-state holder from the manager when
 * the application is a GeneratedComponentManager, and onDestroy clears that holder.
 */
package com.garvira.vpn.proxy.presentation.settings;

import android.app.Application;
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

public abstract class Hilt_SettingActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile is what makes the unlocked null check in componentManager() see a fully built
     * manager written by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set before the injector runs, so any later call returns early, including one made while
     * injection is still in progress; if injection throws, the flag stays true.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SettingActivity()
    {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        // Runs in both constructors, so injection is tied to the context-available event whichever
        // constructor is used.
        _initHiltInternal();
    }

    public Hilt_SettingActivity(int contentLayoutId)
    {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal()
    {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SettingActivity.this.inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager()
    {
        Object lock;
        // The outer check skips the lock once the manager exists; the inner check, made under the
        // lock, stops two threads that both saw null from each creating one.
        if (this.componentManager == null) {
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called only from componentManager() under the lock, so it runs at most once per instance
     * unless it is called directly.
     */
    public ActivityComponentManager createComponentManager()
    {
        ActivityComponentManager activityComponentManager;
        activityComponentManager = new ActivityComponentManager(this);
        return activityComponentManager;
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the superclass's default factory through DefaultViewModelFactories, so view-model
        // creation goes through Hilt's activity factory with that default as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject()
    {
        if (this.injected) {
            return;
        }
        // The generated component is cast to the injector interface and this activity to
        // SettingActivity, so the concrete class must be SettingActivity.
        this.injected = true;
        ((SettingActivity_GeneratedInjector) generatedComponent()).injectSettingActivity((SettingActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and only when the application is a GeneratedComponentManager;
        // otherwise the holder stays null.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The holder may be null here, for example when the application is not a
        // GeneratedComponentManager.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandleHolder()
    {
        Application application = getApplication();
        if (application instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid, so a holder that is
            // already valid keeps the extras it had.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
}
