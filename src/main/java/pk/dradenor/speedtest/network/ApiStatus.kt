/*
 * Represents an API call's state, with untyped success and error payloads.
 */
package pk.dradenor.speedtest.network

sealed class ApiStatus {
    class Loading : ApiStatus()
    class Empty : ApiStatus()
    data class Success(val list: Any? = null) : ApiStatus()
    data class Error(val error: Any? = null) : ApiStatus()
}
