/*
 * Hilt entry point installed in the fragment component; Hilt calls its one method to inject a
 * ProCongratsDialogFragment.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ProCongratsDialogFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ProCongratsDialogFragment_GeneratedInjector {
  void injectProCongratsDialogFragment(ProCongratsDialogFragment proCongratsDialogFragment);
}
