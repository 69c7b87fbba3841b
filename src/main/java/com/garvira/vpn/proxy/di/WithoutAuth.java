/*
 * Class-retained javax.inject qualifier used to separate one binding of a type from another.
 */
package com.garvira.vpn.proxy.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention
public @interface WithoutAuth {
}
