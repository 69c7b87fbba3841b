/*
 * Declares the Hilt entry point through which the fragment component injects dependencies into an
 * AppBottomSheetDialogFragment, installed in FragmentComponent and bound to that fragment class.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = AppBottomSheetDialogFragment.class
)
public interface AppBottomSheetDialogFragment_GeneratedInjector {
    void injectAppBottomSheetDialogFragment(
            AppBottomSheetDialogFragment appBottomSheetDialogFragment);
}
