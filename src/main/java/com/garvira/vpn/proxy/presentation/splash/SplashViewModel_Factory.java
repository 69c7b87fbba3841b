/*
 * Builds splash ViewModels from four providers: the application, an IO coroutine dispatcher, an
 * initialization use case and a date-time validation use case. get() pulls one value from each
 * provider and passes them to newInstance, which calls the ViewModel constructor in that same
 * order. create is a static wrapper around the constructor, and newInstance can be used on its own
 * to build a ViewModel from ready values without providers.
 */
package com.garvira.vpn.proxy.presentation.splash;

import android.app.Application;

import com.garvira.vpn.proxy.presentation.splash.domain.usecases.DateTimeValidationUseCase;
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.SplashInitializationUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
    /**
     * Providers are held instead of values, so each get() asks every provider again and always
     * builds a new ViewModel.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<SplashInitializationUseCase> splashInitializationUseCaseProvider;
    private final Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider;

    public SplashViewModel_Factory(Provider<Application> applicationProvider,
                                   Provider<CoroutineDispatcher> ioDispatcherProvider,
                                   Provider<SplashInitializationUseCase> splashInitializationUseCaseProvider,
                                   Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.splashInitializationUseCaseProvider = splashInitializationUseCaseProvider;
        this.dateTimeValidationUseCaseProvider = dateTimeValidationUseCaseProvider;
    }

    @Override
    public SplashViewModel get() {
        // Order must match newInstance's parameters; all four types differ, so a mismatch fails at
        // compile time.
        return newInstance(applicationProvider.get(),
                ioDispatcherProvider.get(),
                splashInitializationUseCaseProvider.get(),
                dateTimeValidationUseCaseProvider.get());
    }

    /**
     * Static entry point that simply wraps the constructor with the same four providers.
     */
    public static SplashViewModel_Factory create(Provider<Application> applicationProvider,
                                                 Provider<CoroutineDispatcher> ioDispatcherProvider,
                                                 Provider<SplashInitializationUseCase> splashInitializationUseCaseProvider,
                                                 Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider) {
        return new SplashViewModel_Factory(applicationProvider, ioDispatcherProvider, splashInitializationUseCaseProvider, dateTimeValidationUseCaseProvider);
    }

    public static SplashViewModel newInstance(Application application,
                                              CoroutineDispatcher ioDispatcher,
                                              SplashInitializationUseCase splashInitializationUseCase,
                                              DateTimeValidationUseCase dateTimeValidationUseCase) {
        return new SplashViewModel(application, ioDispatcher, splashInitializationUseCase, dateTimeValidationUseCase);
    }
}
