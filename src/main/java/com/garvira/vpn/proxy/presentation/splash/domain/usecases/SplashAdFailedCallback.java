/*
 * Handles a splash ad load failure by casting the error to a String, logging it under the
 * "LoadAdUseCase" tag with a message chosen by $caseIndex, and then passing false to the wrapped
 * callback.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashAdFailedCallback implements Function1 {
   public final int $caseIndex;
   public final Function1 callback;

   public SplashAdFailedCallback(int caseIndex, Function1 callback) {
      this.$caseIndex = caseIndex;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object error) {
      // The cast throws ClassCastException if the error is not a String; a null error is allowed
      // and appears as "null" in the log text.
      String message = (String)error;
      // Index 0 names FO_INTER_SPLASH_AD; any other value, negatives included, gets the
      // INTER_SPLASH_AD message.
      switch (this.$caseIndex) {
         case 0:
            ContextKt.logDebug("LoadAdUseCase", "Ad failed to load FO_INTER_SPLASH_AD: " + message);
            this.callback.invoke(false);
            return Unit.INSTANCE;
         default:
            ContextKt.logDebug("LoadAdUseCase", "Ad failed to load INTER_SPLASH_AD: " + message);
            this.callback.invoke(false);
            return Unit.INSTANCE;
      }
   }
}
