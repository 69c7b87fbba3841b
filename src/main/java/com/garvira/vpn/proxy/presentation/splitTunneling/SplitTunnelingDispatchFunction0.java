/*
 * Gathers many unrelated no-argument callbacks into one Function0, with the constructor's
 * $caseIndex fixing which branch invoke() runs. Some branches call static methods on SplitActivity
 * or SubscriptionManagementFragment and return their result. Others only write a debug log and
 * return Unit. One builds a map from each CharDirectionality value to its entry. Indexes 11 to 15
 * and any unmatched value do nothing but return Unit.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementFragment;
import com.garvira.vpn.proxy.presentation.userCurrentLocation.CurrentLocationActivity;

import de.blinkt.openvpn.core.App;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class SplitTunnelingDispatchFunction0 implements Function0 {
   /**
    * Set once in the constructor, so a given instance always runs the same branch of invoke().
    */
   public final int $caseIndex;

   public SplitTunnelingDispatchFunction0(int caseIndex) {
      this.$caseIndex = caseIndex;
   }

   @Override
   public final Object invoke() {
      switch (this.$caseIndex) {
         case 0:
            return SplitActivity.onInterAdShown();
         case 1:
            return SplitActivity.onInterAdDismissed();
         case 2:
            return SubscriptionManagementFragment.onCancellationRedirectDismissed();
         case 3: {
            // Static read that only forces the activity class to be initialised.
            int initMarker = CurrentLocationActivity.initMarker;
            // Both location branches log under the "OSMMainActivity" tag and differ only in which
            // info window they report as closed.
            ContextKt.logDebug("OSMMainActivity", "IP location info window closed");
            return Unit.INSTANCE;
         }
         case 4: {
            int initMarker = CurrentLocationActivity.initMarker;
            ContextKt.logDebug("OSMMainActivity", "Custom location info window closed");
            return Unit.INSTANCE;
         }
         case 5:
            return App.b();
         case 6: {
            // Maps each directionality's value to its entry.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(CharDirectionality.getEntries(), 10));
            // The floor of 16 keeps a small entry count from producing a tiny table. For example,
            // a computed capacity of 5 is raised to 16, while any value of 16 or more is kept.
            if (capacity < 16) {
               capacity = 16;
            }

            // LinkedHashMap keeps insertion order, so iteration follows getEntries() order. If two
            // entries shared a value, the later one would replace the earlier one under that key.
            LinkedHashMap map = new LinkedHashMap(capacity);
            Iterator iterator = ((AbstractList)CharDirectionality.getEntries()).iterator();

            while(iterator.hasNext()) {
               Object entry = iterator.next();
               Object directionality = entry;
               map.put(((CharDirectionality)directionality).getValue(), entry);
            }

            // A new map is built on every invoke(), so separate calls never share one map
            // instance.
            return map;
         }
         case 7:
            // Branches 7 to 10 only write rewarded-ad events under the "REWARDED_AD_FLOW" tag and
            // have no other effect.
            ContextKt.logDebug("REWARDED_AD_FLOW", "\ud83d\udeab AdsManagerX.loadRewardedAd.onAdRequestDenied() - regular rewarded ad request denied");
            return Unit.INSTANCE;
         case 8:
            ContextKt.logDebug("REWARDED_AD_FLOW", "\ud83d\udeab AdsManagerX.loadRewardedInterstitialAd.onAdRequestDenied() - rewarded interstitial ad request denied");
            return Unit.INSTANCE;
         case 9:
            ContextKt.logDebug("REWARDED_AD_FLOW", "\ud83c\udfac AdsManagerX.showRewardedAd.onAdClicked() - regular rewarded ad clicked");
            return Unit.INSTANCE;
         case 10:
            ContextKt.logDebug("REWARDED_AD_FLOW", "\ud83c\udfac AdsManagerX.showRewardedInterstitialAd.onAdClicked() - rewarded interstitial ad clicked");
            return Unit.INSTANCE;
         // Indexes 11 through 15 and the default branch have no effect beyond returning Unit.
         case 11:
            return Unit.INSTANCE;
         case 12:
            return Unit.INSTANCE;
         case 13:
            return Unit.INSTANCE;
         case 14:
            return Unit.INSTANCE;
         case 15:
            return Unit.INSTANCE;
         default:
            return Unit.INSTANCE;
      }
   }
}
