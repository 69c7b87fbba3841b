/*
 * Declares an empty use case with no state, which Dagger constructs through its injectable
 * no-argument constructor.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import javax.inject.Inject;

public final class SetAlarmUseCase {
  @Inject
  public SetAlarmUseCase() {
  }
}
