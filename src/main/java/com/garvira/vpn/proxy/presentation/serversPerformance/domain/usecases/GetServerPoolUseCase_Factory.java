/*
 * Dagger factory that builds a GetServerPoolUseCase from three providers: a Context, a
 * FirebaseRemoteConfig and a Gson. Each get() call asks every provider for a value and constructs
 * a new use case, so whether the parts are shared depends only on the providers that are passed
 * in. create() wraps providers in a factory, while newInstance() builds a use case directly from
 * ready values.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class GetServerPoolUseCase_Factory implements Factory<GetServerPoolUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * Arguments arrive as context, remote config and gson; the fields are declared in a different
     * order, which has no effect because each is assigned by name.
     */
    public GetServerPoolUseCase_Factory(Provider<Context> contextProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Gson> gsonProvider)
    {
        this.contextProvider = contextProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GetServerPoolUseCase get()
    {
        // Each provider is called once per get(), in the order context, remote config, gson, and
        // the results go to newInstance in the same order as the use-case constructor.
        return GetServerPoolUseCase_Factory.newInstance(this.contextProvider.get(), this.remoteConfigProvider.get(), this.gsonProvider.get());
    }

    /**
     * Only wraps the providers and does not call them; values are requested only when get() runs.
     */
    public static GetServerPoolUseCase_Factory create(Provider<Context> contextProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Gson> gsonProvider)
    {
        GetServerPoolUseCase_Factory getServerPoolUseCase_Factory;
        getServerPoolUseCase_Factory = new GetServerPoolUseCase_Factory(contextProvider, remoteConfigProvider, gsonProvider);
        return getServerPoolUseCase_Factory;
    }

    /**
     * Bypasses providers entirely and calls the use-case constructor with the values given; get()
     * delegates here.
     */
    public static GetServerPoolUseCase newInstance(Context context, FirebaseRemoteConfig firebaseRemoteConfig, Gson gson)
    {
        GetServerPoolUseCase getServerPoolUseCase;
        getServerPoolUseCase = new GetServerPoolUseCase(context, firebaseRemoteConfig, gson);
        return getServerPoolUseCase;
    }
}
