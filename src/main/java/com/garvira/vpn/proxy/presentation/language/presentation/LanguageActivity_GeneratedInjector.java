/*
 * Hilt entry point installed in the activity component; Hilt_LanguageActivity.inject() casts the
 * generated component to this interface to inject LanguageActivity.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * This is generated code. Please do not modify.
 */
@OriginatingElement(
    topLevelClass = LanguageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LanguageActivity_GeneratedInjector {
  /**
   * Sets the activity's injected members, which include firebaseConfigService.
   */
  void injectLanguageActivity(LanguageActivity languageActivity);
}
