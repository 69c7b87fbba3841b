/*
 * Adds Hilt field injection to VpnHandlerService, which is the concrete subclass. onCreate injects
 * before calling super, so injected fields are set before the rest of the service's creation runs.
 * The component manager is created lazily, only once, and supplies the component that is cast to
 * the injector entry point.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.services;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VpnHandlerService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Volatile, together with the lock below, gives double-checked lazy creation, so only one
   * ServiceComponentManager is built even if several threads ask at once.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection; unlike componentManager, this flag is a plain field read and
   * written without the lock.
   */
  private boolean injected = false;

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection does nothing.
      injected = true;
      ((VpnHandlerService_GeneratedInjector) generatedComponent()).injectVpnHandlerService(
          UnsafeCasts.<VpnHandlerService>unsafeCast(this));
    }
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are ready when the subclass continues
    // its own onCreate.
    inject();
    super.onCreate();
  }
}
