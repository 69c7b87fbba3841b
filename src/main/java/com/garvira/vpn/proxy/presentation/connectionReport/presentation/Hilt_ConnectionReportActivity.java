/*
 * Base activity that connects ConnectionReportActivity to Hilt's activity component. Each
 * constructor registers a context-available listener, so inject() runs when AndroidX dispatches
 * that event at the start of onCreate. After super.onCreate, the SavedStateHandleHolder is
 * prepared, and onDestroy clears it. The component manager is created lazily and shared through
 * componentManager(), which both injection and generatedComponent() go through. The default
 * ViewModel factory is wrapped so Hilt can build this activity's ViewModels.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.presentation;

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

public abstract class Hilt_ConnectionReportActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager() publishes a fully
   * constructed manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Private lock used only for that lazy creation.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Stays null unless the Application is a GeneratedComponentManager. onDestroy checks for that.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Ensures injection happens at most once per activity instance.
   */
  private boolean injected = false;

  public Hilt_ConnectionReportActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_ConnectionReportActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor, before any context exists, so fields are injected before
    // subclass code in onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // A holder reporting itself invalid is given this activity's default ViewModel creation
      // extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point inject() has already run through the context
    // listener.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Returns the {@link ActivityComponentManager} of this activity, creating it lazily
   * under a lock on first use.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked first check keeps later calls cheap. The second check inside the lock stops two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link ActivityComponentManager} to be stored in this
   * {@code Activity}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Wraps the default {@link ViewModelProvider.Factory} with Hilt's activity factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is consulted first, and the superclass factory is passed in as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag is set before the injector call, so a re-entrant inject() during injection does
    // nothing.
    if (!injected) {
      injected = true;
      ((ConnectionReportActivity_GeneratedInjector) generatedComponent()).injectConnectionReportActivity(UnsafeCasts.<ConnectionReportActivity>unsafeCast(this));
    }
  }
}
