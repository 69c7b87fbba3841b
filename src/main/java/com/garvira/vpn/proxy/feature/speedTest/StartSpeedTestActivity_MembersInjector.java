/*
 * Dagger members injector that fills the speedTestDelegate field of StartSpeedTestActivity.
 * injectMembers gets a delegate from the provider on each call and passes it to the static
 * injectSpeedTestDelegate, which assigns the field directly. The field must therefore be reachable
 * from this package. create wraps a provider for use by generated components.
 */
package com.garvira.vpn.proxy.feature.speedTest;

import com.garvira.vpn.proxy.presentation.speedTest.delegate.SpeedTestDelegate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import org.jetbrains.annotations.Nullable;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StartSpeedTestActivity_MembersInjector implements MembersInjector<StartSpeedTestActivity> {
  private final Provider<SpeedTestDelegate> speedTestDelegateProvider;

  public StartSpeedTestActivity_MembersInjector(
      Provider<SpeedTestDelegate> speedTestDelegateProvider) {
    this.speedTestDelegateProvider = speedTestDelegateProvider;
  }

  public static MembersInjector<StartSpeedTestActivity> create(
      Provider<SpeedTestDelegate> speedTestDelegateProvider) {
    return new StartSpeedTestActivity_MembersInjector(speedTestDelegateProvider);
  }

  @Override
  public void injectMembers(StartSpeedTestActivity instance) {
    injectSpeedTestDelegate(instance, speedTestDelegateProvider.get());
  }

  @InjectedFieldSignature("com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity.speedTestDelegate")
  public static void injectSpeedTestDelegate(StartSpeedTestActivity instance,
      @Nullable SpeedTestDelegate speedTestDelegate) {
    instance.speedTestDelegate = speedTestDelegate;
  }
}
