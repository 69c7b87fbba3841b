/*
 * Qualifier with class retention that tags the dispatcher from providesMainDispatcher.
 */
package com.garvira.vpn.proxy.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention
public @interface MainDispatcher {
}
