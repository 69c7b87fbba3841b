/*
 * Fills the speed test activity's delegate field from a provider. injectMembers asks the provider
 * for an instance on each call and hands it to the static setter, which can also be called
 * directly with a ready instance.
 */
package com.garvira.vpn.proxy.presentation.speedTest;

import com.garvira.vpn.proxy.presentation.speedTest.delegate.SpeedTestDelegate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SpeedTestAdsActivity_MembersInjector implements MembersInjector<SpeedTestAdsActivity> {
    /**
     * Queried once per injection; whether instances are shared depends on the provider passed in.
     */
    private final Provider<SpeedTestDelegate> speedTestDelegateProvider;

    public SpeedTestAdsActivity_MembersInjector(Provider<SpeedTestDelegate> speedTestDelegateProvider) {
        this.speedTestDelegateProvider = speedTestDelegateProvider;
    }

    public static MembersInjector<SpeedTestAdsActivity> create(Provider<SpeedTestDelegate> speedTestDelegateProvider) {
        return new SpeedTestAdsActivity_MembersInjector(speedTestDelegateProvider);
    }

    @Override
    public void injectMembers(SpeedTestAdsActivity instance) {
        injectSpeedTestDelegate(instance, speedTestDelegateProvider.get());
    }

    @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity.speedTestDelegate")
    public static void injectSpeedTestDelegate(SpeedTestAdsActivity instance, SpeedTestDelegate speedTestDelegate) {
        // Writes the field directly, so the field must stay non-private and reachable from this
        // package.
        instance.speedTestDelegate = speedTestDelegate;
    }
}
