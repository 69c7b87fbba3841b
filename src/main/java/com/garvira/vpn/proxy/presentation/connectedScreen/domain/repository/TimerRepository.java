/*
 * Contract for lengthening the running timer by milliseconds or stopping it.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository;

public interface TimerRepository {
    void extendTimer(long additionalMillis);
    void stopTimer();
}
