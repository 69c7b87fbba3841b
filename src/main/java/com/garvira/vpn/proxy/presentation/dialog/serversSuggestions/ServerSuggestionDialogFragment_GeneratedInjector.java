/*
 * Hilt entry point installed in the fragment component; its single method is how the generated
 * component injects dependencies into a ServerSuggestionDialogFragment instance.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ServerSuggestionDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ServerSuggestionDialogFragment_GeneratedInjector {
  void injectServerSuggestionDialogFragment(
      ServerSuggestionDialogFragment include);
}
