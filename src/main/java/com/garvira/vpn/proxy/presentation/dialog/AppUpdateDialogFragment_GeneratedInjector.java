/*
 * Hilt entry point installed in the fragment component; through its single method Hilt fills the
 * injected fields of an AppUpdateDialogFragment.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AppUpdateDialogFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface AppUpdateDialogFragment_GeneratedInjector {
  void injectAppUpdateDialogFragment(AppUpdateDialogFragment appUpdateDialogFragment);
}
