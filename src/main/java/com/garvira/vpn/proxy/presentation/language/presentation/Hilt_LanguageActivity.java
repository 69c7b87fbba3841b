/*
 * Base activity that wires Hilt injection into LanguageActivity: each constructor registers a
 * context-available listener that calls inject(), which fetches the activity component through a
 * lazily built ActivityComponentManager and injects the activity once. After super.onCreate the
 * component's SavedStateHandleHolder is given the activity's ViewModel creation extras, and
 * onDestroy clears it again. getDefaultViewModelProviderFactory wraps the default factory with
 * Hilt's, so ViewModels can be built from the component.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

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

public abstract class Hilt_LanguageActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Built at most once under componentManagerLock; volatile so a thread that sees it non-null on
   * the unlocked first check also sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so members are injected only on the first call, even if the context-available
   * callback fires more than once.
   */
  private boolean injected = false;

  public Hilt_LanguageActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_LanguageActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Called from both constructors, so injection runs as soon as the activity's context becomes
   * available rather than needing an explicit call from subclass code.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Creates the ActivityComponentManager used to inject the Activity.
   * To customize the ActivityComponentManager, override this method.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // locked recheck stops two racing threads from each calling createComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Forward Hilt Lifecycle.
  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Still null when the application is not a GeneratedComponentManager, because
    // initSavedStateHandleHolder then skips the lookup, so clear() is only called on a holder that
    // was actually fetched.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Use Hilt's ViewModel factory.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is layered over the default one passed in, so the result of
    // super.getDefaultViewModelProviderFactory() stays part of the chain.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    // Runs after super.onCreate, once the activity is attached to its ViewModelStoreOwner.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are only set on an invalid holder, so a holder that is already valid keeps what it
      // has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void inject() {
    // The flag is set before the injector call, so a nested inject() during injection returns at
    // once instead of injecting twice.
    if (!injected) {
      injected = true;
      ((LanguageActivity_GeneratedInjector) generatedComponent()).injectLanguageActivity(UnsafeCasts.<LanguageActivity>unsafeCast(this));
    }
  }
}
