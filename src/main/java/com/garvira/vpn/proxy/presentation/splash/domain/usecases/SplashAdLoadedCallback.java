/*
 * Reports the outcome of a splash ad request through a no-argument callback. $caseIndex picks both
 * the log line and the boolean passed on: true for a loaded ad, false for a denied request.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SplashAdLoadedCallback implements Function0 {
   public final int $caseIndex;
   public final Function1 callback;

   public SplashAdLoadedCallback(int caseIndex, Function1 callback) {
      this.$caseIndex = caseIndex;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      // Indexes 0 and 1 cover FO_INTER_SPLASH_AD (loaded, then denied) and 2 covers
      // INTER_SPLASH_AD loaded. Any other value, such as 3 or -1, is treated as INTER_SPLASH_AD
      // denied and passes false.
      switch (this.$caseIndex) {
         case 0:
            ContextKt.logDebug("LoadAdUseCase", "Ad loaded successfully FO_INTER_SPLASH_AD");
            this.callback.invoke(true);
            return Unit.INSTANCE;
         case 1:
            ContextKt.logDebug("LoadAdUseCase", "Ad request denied FO_INTER_SPLASH_AD");
            this.callback.invoke(false);
            return Unit.INSTANCE;
         case 2:
            ContextKt.logDebug("LoadAdUseCase", "Ad loaded successfully INTER_SPLASH_AD");
            this.callback.invoke(true);
            return Unit.INSTANCE;
         default:
            ContextKt.logDebug("LoadAdUseCase", "Ad request denied INTER_SPLASH_AD");
            this.callback.invoke(false);
            return Unit.INSTANCE;
      }
   }
}
