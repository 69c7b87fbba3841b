/*
 * Dagger factory that builds an IntegratePerformanceTestUseCase from a Context provider. Each
 * get() call reads the provider once and constructs a new use case. create() only wraps the
 * provider, and newInstance() builds a use case straight from a Context.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class IntegratePerformanceTestUseCase_Factory implements Factory<IntegratePerformanceTestUseCase> {
    private final Provider<Context> contextProvider;

    public IntegratePerformanceTestUseCase_Factory(Provider<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    @Override
    public IntegratePerformanceTestUseCase get()
    {
        // A fresh use case is created on every call; only the Context may be shared, depending on
        // the provider.
        return IntegratePerformanceTestUseCase_Factory.newInstance(this.contextProvider.get());
    }

    public static IntegratePerformanceTestUseCase_Factory create(Provider<Context> contextProvider)
    {
        IntegratePerformanceTestUseCase_Factory integratePerformanceTestUseCase_Factory;
        integratePerformanceTestUseCase_Factory = new IntegratePerformanceTestUseCase_Factory(contextProvider);
        return integratePerformanceTestUseCase_Factory;
    }

    /**
     * Takes a ready Context instead of a provider; get() routes through here so both paths build
     * the object the same way.
     */
    public static IntegratePerformanceTestUseCase newInstance(Context context)
    {
        IntegratePerformanceTestUseCase integratePerformanceTestUseCase;
        integratePerformanceTestUseCase = new IntegratePerformanceTestUseCase(context);
        return integratePerformanceTestUseCase;
    }
}
