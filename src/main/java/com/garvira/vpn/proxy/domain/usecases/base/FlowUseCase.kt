/*
 * Declares an empty generic base class, taking parameter type P and result type R.
 */
package com.garvira.vpn.proxy.domain.usecases.base

abstract class FlowUseCase<in P, R>
