/*
 * Qualifier, kept in class files, marking the dispatcher returned by providesIoDispatcher.
 */
package com.garvira.vpn.proxy.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention
public @interface IoDispatcher {
}
