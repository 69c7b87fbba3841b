/*
 * Declares three Retrofit GET endpoints resolved against the client's base URL. Each is a Kotlin
 * suspend function, seen from Java as taking a Continuation, and returns the raw Response with an
 * unparsed ResponseBody for the caller to read.
 */
package pk.dradenor.speedtest.network;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;

public interface SpeedTestServices {

   @GET("api/android/config.php")
   Object getServersPremium(@NotNull Continuation<? super Response<ResponseBody>> continuation);

   @GET("speedtest-config.php")
   Object getProvider(@NotNull Continuation<? super Response<ResponseBody>> continuation);

   @GET("speedtest-servers-static.php")
   Object getServersPublic(@NotNull Continuation<? super Response<ResponseBody>> continuation);
}
