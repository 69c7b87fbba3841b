/*
 * Declares an empty use case that Dagger can build through its injectable no-argument constructor.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import javax.inject.Inject;

public final class SaveSplitTypeUseCase {
  @Inject
  public SaveSplitTypeUseCase() {
  }
}
