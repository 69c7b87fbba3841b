/*
 * Lets Hilt inject SubscriptionManagementFragment. On attach, the fragment's context is swapped
 * for a wrapper tied to this fragment, and then the fragment's fields are injected through the
 * component of a FragmentComponentManager. That manager is built lazily, only once, and both
 * generatedComponent and inject use it. getContext and the layout inflater both return wrappers
 * bound to this fragment, so views inflated here resolve against the same component.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SubscriptionManagementFragment that hooks Hilt injection into the fragment lifecycle: fields are injected once,
 * when the fragment is first attached, and view models come from Hilt's factory.
 */
public abstract class Hilt_SubscriptionManagementFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and kept after that, so getContext keeps returning the same
     * wrapper; it is null until the first attach.
     */
    private ContextWrapper componentContext;
    /**
     * Read together with componentContext, from the same base context, and only once.
     */
    private boolean disableGetContextFix;
    /**
     * volatile and the lock below let componentManager() check without locking once the manager
     * exists, and build it under the lock only when it is still null.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * When both onAttach overloads run for one attach, or the fragment is attached again, this
     * flag makes every inject after the first do nothing.
     */
    private boolean injected = false;

    Hilt_SubscriptionManagementFragment() {
        super();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    /**
     * The null check means the wrapper and the flag are created once, from whatever base context
     * the first caller sees.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once detached, the fragment has no context unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // If no attach has happened yet but the base context exists, the wrapper is created here
        // on demand.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so inflated views get a context bound to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked a second time inside the lock, so two threads racing here still create
                // only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SubscriptionManagementFragment_GeneratedInjector) generatedComponent()).injectSubscriptionManagementFragment(UnsafeCasts.<SubscriptionManagementFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the default one; view models that Hilt does not handle still come
        // from the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
