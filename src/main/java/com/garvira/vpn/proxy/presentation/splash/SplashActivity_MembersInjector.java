/*
 * Sets the splash activity's ViewModel field from a provider. injectMembers draws one value from
 * the provider per call and passes it to the static setter, which also works on its own with a
 * ready instance.
 */
package com.garvira.vpn.proxy.presentation.splash;

import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<MainViewModel> mainViewModelProvider;

    public SplashActivity_MembersInjector(Provider<MainViewModel> mainViewModelProvider) {
        this.mainViewModelProvider = mainViewModelProvider;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A new get() on each injection; sharing depends on the provider's binding.
        injectMainViewModel(instance, mainViewModelProvider.get());
    }

    public static MembersInjector<SplashActivity> create(Provider<MainViewModel> mainViewModelProvider) {
        return new SplashActivity_MembersInjector(mainViewModelProvider);
    }

    @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.splash.SplashActivity.mainViewModel")
    public static void injectMainViewModel(SplashActivity instance, MainViewModel mainViewModel) {
        // Direct field write, so the field must stay non-private and visible in this package.
        instance.mainViewModel = mainViewModel;
    }
}
