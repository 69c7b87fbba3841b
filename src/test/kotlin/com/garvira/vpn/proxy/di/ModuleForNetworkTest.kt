/*
 * Checks that a guest token stored in the app's preferences reaches the request as a bearer
 * header, and that only the authenticated Retrofit client sends it. Each provided client is
 * unwrapped to its OkHttpClient and copied with one extra interceptor. That interceptor records
 * the request and answers it locally, so no call leaves the test.
 */
package com.garvira.vpn.proxy.di

import android.content.Context
import org.robolectric.RuntimeEnvironment
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModuleForNetworkTest {

    /** Sends one request through the client and returns what reached the network. */
    private fun sentRequest(client: OkHttpClient): Request {
        // Set from inside the interceptor; execute() runs the chain synchronously on this thread,
        // so it is filled in before the return below.
        var sent: Request? = null
        client.newBuilder().addInterceptor { chain ->
            sent = chain.request()
            // Building a response here instead of calling chain.proceed() ends the chain. The
            // interceptor is appended after the client's own, so the recorded request already
            // carries whatever headers those added.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build().newCall(Request.Builder().url("http://localhost/v3/servers-list").build()).execute().close()
        return sent!!
    }

    @Test
    fun storedGuestTokenIsSentOnlyByTheAuthClient() {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the token is stored before either client is built or
        // used.
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit().putString("barrier_token", "tok-42").commit()

        val withAuth = ModuleForNetwork.provideRetrofitWithAuth(context).callFactory() as OkHttpClient
        val withoutAuth = ModuleForNetwork.provideRetrofitWithoutAuth(context).callFactory() as OkHttpClient

        // The stored value comes back prefixed with "Bearer "; the guest client sends no
        // Authorization header at all.
        assertEquals("Bearer tok-42", sentRequest(withAuth).header("Authorization"))
        assertNull(sentRequest(withoutAuth).header("Authorization"))
    }
}
