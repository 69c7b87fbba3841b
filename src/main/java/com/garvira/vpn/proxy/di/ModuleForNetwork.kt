/*
 * Builds three singleton Retrofit clients, each under its own qualifier, and one ApiService per
 * client. The WithAuth and WithoutAuth clients share a backend base URL read from the
 * app.backend.url system property, while the CountryList client points at a countries service. All
 * three use a lenient Gson converter with HTML escaping turned off and an RxJava2 call adapter.
 * Only WithAuth attaches a token, and WithoutAuth has longer timeouts plus an overall call limit.
 */
package com.garvira.vpn.proxy.di

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.GsonBuilder
import com.garvira.vpn.proxy.data.ApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object ModuleForNetwork {

    /** BODY logs full headers and bodies, in debuggable builds only; other builds log nothing. */
    private fun loggingLevel(context: Context) =
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE

    @Provides
    @Singleton
    @WithAuth
    fun provideRetrofitWithAuth(@ApplicationContext context: Context): Retrofit {
        // Lenient parsing accepts slightly malformed JSON. With HTML escaping off, characters such
        // as < and = are written as they are in request bodies.
        val gsonFactory = GsonConverterFactory.create(GsonBuilder().setLenient().disableHtmlEscaping().create())
        val logger = HttpLoggingInterceptor()
        // The logger is added before the token interceptor, so it sees each request before
        // Authorization is attached.
        logger.level = loggingLevel(context)
        // Adds the stored bearer token to every request
        val chainInterceptor = Interceptor { chain ->
            val token = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getString("barrier_token", "")
            val request = chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
            chain.proceed(request)
        }
        // Each timeout limits one phase on its own. With no call timeout set, a whole request can
        // take longer than 15 seconds in total.
        val client = OkHttpClient.Builder().let {
            it.connectTimeout(15, TimeUnit.SECONDS)
            it.readTimeout(15, TimeUnit.SECONDS)
            it.writeTimeout(15, TimeUnit.SECONDS)
            it.addInterceptor(logger)
            it.addInterceptor(chainInterceptor)
            it.build()
        }
        // Retrofit requires the base URL to end with "/". A value set through the system property
        // must keep the trailing slash, or the builder throws.
        return Retrofit.Builder().baseUrl(System.getProperty("app.backend.url", "https://api.backend.example/")).addConverterFactory(gsonFactory).addCallAdapterFactory(
            RxJava2CallAdapterFactory.create()).client(client).build()
    }

    @Provides
    @Singleton
    @CountryList
    fun provideRetrofitCountryList(@ApplicationContext context: Context): Retrofit {
        val gsonFactory = GsonConverterFactory.create(GsonBuilder().setLenient().disableHtmlEscaping().create())
        val logger = HttpLoggingInterceptor()
        logger.level = loggingLevel(context)
        val client = OkHttpClient.Builder().let {
            it.connectTimeout(15, TimeUnit.SECONDS)
            it.readTimeout(15, TimeUnit.SECONDS)
            it.writeTimeout(15, TimeUnit.SECONDS)
            it.addInterceptor(logger)
            it.build()
        }
        return Retrofit.Builder().baseUrl(System.getProperty("app.restcountries.url", "https://restcountries.com/")).addConverterFactory(gsonFactory).addCallAdapterFactory(
            RxJava2CallAdapterFactory.create()).client(client).build()
    }

    @Provides
    @Singleton
    @WithoutAuth
    fun provideRetrofitWithoutAuth(@ApplicationContext context: Context): Retrofit {
        val gsonFactory = GsonConverterFactory.create(GsonBuilder().setLenient().disableHtmlEscaping().create())
        val logger = HttpLoggingInterceptor()
        logger.level = loggingLevel(context)
        val client = OkHttpClient.Builder().let {
            // callTimeout caps the whole call at 20 seconds, including connecting, redirects and
            // reading the body, on top of the per-phase limits.
            it.callTimeout(20, TimeUnit.SECONDS)
            it.connectTimeout(20, TimeUnit.SECONDS)
            it.readTimeout(20, TimeUnit.SECONDS)
            it.writeTimeout(20, TimeUnit.SECONDS)
            it.addInterceptor(logger)
            it.build()
        }
        return Retrofit.Builder().baseUrl(System.getProperty("app.backend.url", "https://api.backend.example/")).addConverterFactory(gsonFactory).addCallAdapterFactory(
            RxJava2CallAdapterFactory.create()).client(client).build()
    }

    @Provides
    @Singleton
    @WithAuth
    fun provideApiServiceWithAuth(@WithAuth retrofit: Retrofit): ApiService {
        // All three services use the same interface, and which host and authentication they use
        // depends only on the qualifier of their Retrofit argument. Injecting the wrong qualifier
        // silently changes both.
        return retrofit.create(ApiService::class.java)
    }

    @Provides
    @Singleton
    @CountryList
    fun provideApiServiceCountryList(@CountryList retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @Provides
    @Singleton
    @WithoutAuth
    fun provideApiServiceWithoutAuth(@WithoutAuth retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

}
