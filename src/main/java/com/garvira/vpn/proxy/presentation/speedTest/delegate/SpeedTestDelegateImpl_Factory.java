/*
 * Factory that builds a new delegate implementation on every get(), with no dependencies to
 * supply.
 */
package com.garvira.vpn.proxy.presentation.speedTest.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SpeedTestDelegateImpl_Factory implements Factory<SpeedTestDelegateImpl> {
    @Override
    public SpeedTestDelegateImpl get() {
        return newInstance();
    }

    public static SpeedTestDelegateImpl_Factory create() {
        // The factory itself is one shared instance, created by the holder class the first time it
        // is accessed.
        return InstanceHolder.INSTANCE;
    }

    public static SpeedTestDelegateImpl newInstance() {
        return new SpeedTestDelegateImpl();
    }

    public static final class InstanceHolder {
        public static final SpeedTestDelegateImpl_Factory INSTANCE = new SpeedTestDelegateImpl_Factory();
    }
}
