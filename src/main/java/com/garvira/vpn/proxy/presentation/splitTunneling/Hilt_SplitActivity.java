/*
 * Base activity that connects SplitActivity to Hilt. A listener registered in each constructor
 * injects the activity once when its context becomes available. onCreate then prepares the
 * saved-state holder used by view models, and onDestroy clears it. A single component manager is
 * created lazily and shared by injection, generatedComponent() and the saved-state setup.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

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

public abstract class Hilt_SplitActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * This lock guards the one-time creation of componentManager. Because that field is volatile,
    * the unlocked first check in componentManager() sees a fully assigned manager.
    */
   private final Object componentManagerLock;
   private volatile ActivityComponentManager componentManager;
   /**
    * Stays null when the Application is not a GeneratedComponentManager, which is why onDestroy
    * checks for null before clearing.
    */
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Makes inject() run its body at most once per activity instance, even if the context-available
    * callback fires again.
    */
   private boolean injected;

   public Hilt_SplitActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   /**
    * Passes the layout id to AppCompatActivity and otherwise does the same setup as the
    * no-argument constructor.
    */
   public Hilt_SplitActivity(int contentLayoutId) {
      super(contentLayoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_SplitActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolder() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
         // Default creation extras are attached only when the holder reports itself invalid. A
         // holder that is already valid keeps what it has.
         if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }

      }
   }

   /**
    * componentManager() calls this hook at most once per activity instance, so an override decides
    * which manager the activity keeps.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Routes the activity's default view-model factory through Hilt's activity factory, giving
      // it the superclass factory as the base.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so a reentrant call made during injection returns at
         // once instead of injecting twice.
         this.injected = true;
         ((SplitActivity_GeneratedInjector)this.generatedComponent()).injectSplitActivity((SplitActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle savedInstanceState) {
      // super.onCreate must come first because the context-available listener, and so injection,
      // runs inside it. That puts injected fields in place before the saved-state setup and any
      // subclass code.
      super.onCreate(savedInstanceState);
      this.initSavedStateHandleHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.clear();
      }

   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the common case returns without locking, and the second check
      // inside the lock stops two threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
