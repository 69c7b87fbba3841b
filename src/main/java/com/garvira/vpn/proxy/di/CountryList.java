/*
 * Qualifier annotation, kept in class files only, that separates bindings of one type.
 */
package com.garvira.vpn.proxy.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention
public @interface CountryList {
}
