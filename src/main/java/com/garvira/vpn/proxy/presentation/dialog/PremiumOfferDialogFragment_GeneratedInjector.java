/*
 * Hilt entry point in the fragment component; its single method is how Hilt injects the fields of
 * a PremiumOfferDialogFragment.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PremiumOfferDialogFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface PremiumOfferDialogFragment_GeneratedInjector {
  void injectPremiumOfferDialogFragment(PremiumOfferDialogFragment premiumOfferDialogFragment);
}
