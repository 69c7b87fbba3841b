/*
 * Routes twenty-five static PremiumOfferDialogFragment callbacks through one Kotlin Function1
 * type, so each click listener or observer can be a small instance of this class rather than its
 * own class. The branch number given at construction is fixed, and it alone picks the callback
 * that invoke runs. invoke casts its argument to the type that callback takes and returns whatever
 * the callback returns. Branch 3 takes a Boolean and branches 4 and 13 take an ArrayList, and
 * every other branch takes the clicked View.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Function wrapper for PremiumOfferDialogFragment methods — selects behavior via `branch`.
public final class PremiumOfferDialogHandler implements Function1 {
   public final PremiumOfferDialogFragment fragment;
   public final int branch;

   public PremiumOfferDialogHandler(PremiumOfferDialogFragment fragment, int branch) {
      this.branch = branch;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object obj) {
      // Branch codes are positional, so the number a caller passes must match this table;
      // renumbering a case silently reroutes that caller to a different callback.
      switch (branch) {
         case 0:
            return PremiumOfferDialogFragment.subscribeFromFlavorFive(fragment, (View) obj);
         case 1:
            return PremiumOfferDialogFragment.subscribeFromFlavorTwo(fragment, (View) obj);
         case 2:
            return PremiumOfferDialogFragment.subscribeFromFlavorOne(fragment, (View) obj);
         case 3:
            // Branches 3, 4 and 13 are the only ones that take a non-View argument; giving one of
            // them a View, or giving a View branch a Boolean or list, throws ClassCastException.
            return PremiumOfferDialogFragment.reloadOnYearlyDiscount(fragment, (Boolean) obj);
         case 4:
            // The ArrayList is a raw type, so its element type is not checked here; a list with
            // the wrong element type only fails later, inside the callback.
            return PremiumOfferDialogFragment.updatePricingOnListChange(fragment, (ArrayList) obj);
         case 5:
            return PremiumOfferDialogFragment.subscribeFromFlavorFour(fragment, (View) obj);
         case 6:
            return PremiumOfferDialogFragment.cancelAnytimeFromLinksFour(fragment, (View) obj);
         case 7:
            return PremiumOfferDialogFragment.termsFromLinksThree(fragment, (View) obj);
         case 8:
            return PremiumOfferDialogFragment.privacyPolicyFromLinksFour(fragment, (View) obj);
         case 9:
            return PremiumOfferDialogFragment.cancelAnytimeFromLinks(fragment, (View) obj);
         case 10:
            return PremiumOfferDialogFragment.termsFromLinksOne(fragment, (View) obj);
         case 11:
            return PremiumOfferDialogFragment.cancelAnytimeFromLinksTwo(fragment, (View) obj);
         case 12:
            return PremiumOfferDialogFragment.privacyPolicyFromLinksOne(fragment, (View) obj);
         case 13:
            return PremiumOfferDialogFragment.submitProOffersList(fragment, (ArrayList) obj);
         case 14:
            return PremiumOfferDialogFragment.subscribeFromMonthly(fragment, (View) obj);
         case 15:
            return PremiumOfferDialogFragment.dismissFromMonthly(fragment, (View) obj);
         case 16:
            return PremiumOfferDialogFragment.subscribeFromFlavorThree(fragment, (View) obj);
         case 17:
            return PremiumOfferDialogFragment.termsFromLinksTwoAlt(fragment, (View) obj);
         case 18:
            return PremiumOfferDialogFragment.privacyPolicyFromLinksTwo(fragment, (View) obj);
         case 19:
            return PremiumOfferDialogFragment.dismissFromCommonTwo(fragment, (View) obj);
         case 20:
            return PremiumOfferDialogFragment.dismissFromCommon(fragment, (View) obj);
         case 21:
            return PremiumOfferDialogFragment.dismissFromCommonBack(fragment, (View) obj);
         case 22:
            return PremiumOfferDialogFragment.termsFromMonthly(fragment, (View) obj);
         case 23:
            return PremiumOfferDialogFragment.privacyPolicyFromMonthly(fragment, (View) obj);
         // Every branch outside 0 to 23 ends here, negatives included, so both 24 and -1 run the
         // monthly cancel-anytime callback.
         default:
            return PremiumOfferDialogFragment.cancelAnytimeFromMonthly(fragment, (View) obj);
      }
   }
}
