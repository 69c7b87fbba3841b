/*
 * Passes an OkHttp interceptor call to one of two static handlers, giving each the stored token
 * object and the chain cast to RealInterceptorChain.
 */
package com.garvira.vpn.proxy.di;

import android.content.Context;

import com.vungle.ads.internal.network.VungleApiClient;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class ChainInterceptor implements Interceptor {
   /**
    * Must match type, because intercept casts it to Context when type is 0 and to VungleApiClient
    * otherwise; a mismatched pair fails with ClassCastException.
    */
   public final Object token;
   // selects which interceptor body runs: 0 for the app's own, anything else for the Vungle client
   public final int type;

   public ChainInterceptor(Object token, int type) {
      this.type = type;
      this.token = token;
   }

   @Override
   public final Response intercept(Chain chain) {
      switch (this.type) {
         case 0:
            return ModuleForNetwork.interceptWithBearerToken((Context)this.token, (RealInterceptorChain)chain);
         default:
            return VungleApiClient.a((VungleApiClient)this.token, (RealInterceptorChain)chain);
      }
   }
}
