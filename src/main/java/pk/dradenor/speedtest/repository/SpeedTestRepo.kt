/*
 * Exposes three service requests as cold flows that each emit one raw response, with the request
 * run on the IO dispatcher.
 */
package pk.dradenor.speedtest.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import pk.dradenor.speedtest.network.SpeedTestServices
import retrofit2.Response

class SpeedTestRepo(private val services: SpeedTestServices) {

    fun getProvider(): Flow<Response<ResponseBody>> {
        // Nothing runs until the flow is collected, each collector triggers a fresh request, and
        // an exception thrown by the call reaches the collector.
        return flow {
            emit(services.getProvider())
        }.flowOn(Dispatchers.IO)
    }

    fun getServersPremium(): Flow<Response<ResponseBody>> {
        return flow {
            emit(services.getServersPremium())
        }.flowOn(Dispatchers.IO)
    }

    fun getServersPublic(): Flow<Response<ResponseBody>> {
        return flow {
            emit(services.getServersPublic())
        }.flowOn(Dispatchers.IO)
    }
}
