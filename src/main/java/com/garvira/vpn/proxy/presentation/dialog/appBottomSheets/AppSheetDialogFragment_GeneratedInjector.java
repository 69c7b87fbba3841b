/*
 * Declares the Hilt entry point through which the fragment component injects dependencies into an
 * AppSheetDialogFragment, installed in FragmentComponent and tied to that fragment class.
 */
package com.garvira.vpn.proxy.presentation.dialog.appBottomSheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = AppSheetDialogFragment.class
)
public interface AppSheetDialogFragment_GeneratedInjector {
    void injectAppSheetDialogFragment(
            AppSheetDialogFragment appSheetDialogFragment);
}
