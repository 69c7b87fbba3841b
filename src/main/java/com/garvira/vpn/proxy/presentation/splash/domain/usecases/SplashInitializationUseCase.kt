/*
 * Runs the splash-screen startup as a cold flow of SplashInitializationState values. It emits a
 * loading state first. If the stored region, token and user id are all empty, it registers the
 * user, saves the returned credentials and fetches servers with the returned token; otherwise it
 * fetches servers at once using the stored region. fetchServersList emits into the same
 * FlowCollector as the flow builder, so its states follow the loading state in order. Failures
 * become states with an error message and, for errors from the repository, a shouldRetry flag
 * taken from the exception type; cancellation is always rethrown rather than turned into a state.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.app.Application
import android.content.Context
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.logError
import com.garvira.vpn.proxy.appLevel.utils.Resource
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel
import com.garvira.vpn.proxy.domain.models.convertToJSONObject
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases.IntegratePerformanceTestUseCase
import com.garvira.vpn.proxy.presentation.splash.domain.models.SplashInitializationState
import com.garvira.vpn.proxy.presentation.splash.domain.repository.SplashRepository
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * The application is used only as a Context for looking up localized error strings, and
 * timeoutUseCase only receives text describing failures.
 */
class SplashInitializationUseCase @Inject constructor(
    private val repository: SplashRepository,
    private val performanceTestUseCase: IntegratePerformanceTestUseCase,
    private val timeoutUseCase: SplashTimeoutUseCase,
    private val application: Application
) {

    /**
     * Each collection repeats the repository reads and may register again, because the flow is
     * cold; username is only used on the registration path.
     */
    operator fun invoke(username: String): Flow<SplashInitializationState> = flow {
        // Emit loading state
        emit(SplashInitializationState(isLoading = true))

        // Get current region if available
        val currentRegion = repository.getRegion()
        // Registration needs all three values empty, so one non-empty value is enough to take the
        // cached path, even when currentRegion itself is the empty one.
        val cachedToken = repository.getCachedToken()
        val userId = repository.getUserId()

        // Only register user if cached credentials and region are not available
        if (currentRegion.isEmpty() && cachedToken.isEmpty() && userId.isEmpty()) {
            // Step 1: Register User using dynamic username
            val registrationRequest = UserRegistrationRequestModel(username, "android")
            logDebug("UserRegistration", "userRegistrationUseCase: request $registrationRequest")

            when (val registrationResult = repository.registerUser(registrationRequest)) {
                is Resource.Error -> {
                    // If the Error carries a null exception, this cast throws, and the outer catch
                    // emits the generic unexpected-error state instead.
                    val errorMessage = resolveErrorMessage(application, registrationResult.exception as Throwable)
                    timeoutUseCase.log("User registration failed: $errorMessage")

                    // shouldRetry is computed from the raw exception, while the message is the
                    // localized text chosen by resolveErrorMessage.
                    emit(
                        SplashInitializationState(
                            isLoading = false,
                            errorMessage = errorMessage,
                            shouldRetry = isNetworkError(registrationResult.exception)
                        )
                    )
                    logDebug("UserRegistration", "userRegistrationUseCase: Error $errorMessage")

                    // Returning here ends the flow builder, so this error state is the last value
                    // the collector sees.
                    return@flow
                }

                is Resource.Loading -> {
                    // A Loading result from the repository counts as final: the flow completes
                    // while its last state still says loading.
                    emit(SplashInitializationState(isLoading = true))
                    return@flow
                }

                is Resource.Success -> {
                    val response = registrationResult.data

                    if (response != null) {
                        logDebug("UserRegistration", "userRegistrationUseCase: Success")

                        // Save user registration result to Prefs
                        try {
                            // Credentials are saved before servers are fetched, so a failed save
                            // skips the fetch and emits an error state instead.
                            repository.saveServerConfig(
                                response.response.username,
                                response.response.password,
                                response.response.token
                            )

                            // Step 2: Fetch Servers List using the token from the response
                            fetchServersList(this, response.response.token)
                        } catch (e: Exception) {
                            // fetchServersList runs inside this try, so exceptions it lets through
                            // also land here, but cancellation is passed on so the collecting
                            // scope can stop.
                            if (e is CancellationException) throw e
                            emit(
                                SplashInitializationState(
                                    isLoading = false,
                                    errorMessage = resolveErrorMessage(application, e)
                                )
                            )
                            logDebug("UserRegistration", "Error saving preferences: ${e.message}")

                            return@flow
                        }
                    } else {
                        // This message is a fixed literal and is not taken from string resources
                        // like the other registration errors.
                        val errorMsg = "Registration failed - no data received"
                        timeoutUseCase.log("User registration failed - no data received")

                        emit(
                            SplashInitializationState(
                                isLoading = false,
                                errorMessage = errorMsg
                            )
                        )
                        return@flow
                    }
                }
            }
        } else {
            // Use cached region to fetch servers
            fetchServersList(this, currentRegion)
            return@flow
        }
    }.catch { e ->
        if (e is CancellationException) throw e

        // catch only sees exceptions from upstream of itself, and it may still emit a final state
        // before the flow completes normally.
        emit(
            SplashInitializationState(
                isLoading = false,
                errorMessage = "Unexpected error: ${e.message}"
            )
        )
        logDebug("UnexpectedError", "Unexpected error: ${e.message}")
    }

    /**
     * Must be called from inside the flow builder with its collector. The registration path passes
     * the new token as region, and the cached path passes the stored region.
     */
    private suspend fun fetchServersList(flowCollector: FlowCollector<SplashInitializationState>, region: String) {
        when (val serverResult = repository.getServersList(region)) {
            is Resource.Error -> {
                // Server errors show the exception's own message, or the fallback text when it is
                // null, rather than a localized string.
                val errorMessage = "${serverResult.exception?.message ?: "Failed to fetch servers"}"
                timeoutUseCase.log("Server fetching failed: $errorMessage")

                flowCollector.emit(
                    SplashInitializationState(
                        isLoading = false,
                        errorMessage = errorMessage,
                        shouldRetry = isNetworkError(serverResult.exception)
                    )
                )
                logDebug("ServersList", "serversListUseCase: Error $errorMessage")

                return
            }

            is Resource.Loading -> {
                // As with registration, Loading is final here and leaves the collector on a
                // loading state.
                flowCollector.emit(SplashInitializationState(isLoading = true))
                return
            }

            is Resource.Success -> {
                val response = serverResult.data
                // Declared outside the try so the success state and the final log can both read
                // it; it stays null when the response is null.
                var serializeItemListToString: JSONObject? = null

                try {
                    serializeItemListToString = response?.let { response.convertToJSONObject() }
                    logDebug(
                        "ServersList",
                        "\u2705 Splash: Server data fetched successfully - ${response?.servers?.size} servers"
                    )
                    logDebug(
                        "ServersList",
                        "\u2705 Splash: Server data fetched successfully - ${response?.servers?.toString()} servers"
                    )

                    // Run performance tests
                    if (response != null) {
                        // A failure to start performance tests is logged and swallowed, so it
                        // never blocks the success state below.
                        try {
                            performanceTestUseCase.triggerPerformanceTests(response)
                        } catch (e: Exception) {
                            logDebug("ServersList", "\u274c Failed to start performance tests: ${e.message}")
                        }
                    }

                    // isUserRegistered is true even when the response was null; serversData is then null.
                    // This is emitted before the logging below, so an exception in that logging
                    // emits an error state after the success.
                    flowCollector.emit(
                        SplashInitializationState(
                            isLoading = false,
                            isUserRegistered = true,
                            serversData = serializeItemListToString?.toString()
                        )
                    )

                    // Runs after the success state is emitted, so it adds only logging and doesn't
                    // delay the state.
                    response?.servers?.forEachIndexed { _, item ->
                        logDebug("ServersList", "${item.name} ${item.stats.load}")
                    }

                    // When the response was null this logs the text "null".
                    logDebug("ServersList", serializeItemListToString.toString())
                } catch (e: Exception) {
                    // Cancellation thrown by emit or by the calls above is rethrown so it is not
                    // reported as a data-processing error.
                    if (e is CancellationException) throw e
                    flowCollector.emit(
                        SplashInitializationState(
                            isLoading = false,
                            errorMessage = "Error processing server data: ${e.message}"
                        )
                    )
                    logDebug("ServersList", "Error processing server data: ${e.message}")
                }
            }
        }
    }

    /**
     * UnknownHostException, SocketTimeoutException, ConnectException and SocketException are all
     * IOException subclasses, so the result equals an IOException check. For example, a
     * SocketTimeoutException gives true, an IllegalStateException gives false, and null gives
     * false.
     */
    private fun isNetworkError(exception: Throwable?): Boolean {
        return exception is UnknownHostException ||
                exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is SocketException ||
                exception is IOException
    }

    /**
     * Logs the exception, then maps its type to a string resource; the when takes the first branch
     * that matches.
     */
    private fun resolveErrorMessage(context: Context, throwable: Throwable): String {
        // Log the exception for debugging
        logError("UnexpectedError", "Exception: ${throwable.javaClass.simpleName}, Message: ${throwable.message}")

        return when (throwable) {
            is OutOfMemoryError -> {
                // Only reached when a Throwable is passed in directly, as in the registration
                // path, because the catch blocks above catch only Exception.
                context.getString(R.string.error_out_of_memory)
            }

            is SecurityException -> {
                context.getString(R.string.error_security)
            }

            is IllegalStateException -> {
                context.getString(R.string.error_illegal_state)
            }

            is NumberFormatException -> {
                // NumberFormatException is a subclass of IllegalArgumentException, so this branch
                // must stay above the IllegalArgumentException one to be reached.
                context.getString(R.string.error_number_format)
            }

            is IllegalArgumentException -> {
                context.getString(R.string.error_illegal_arguments)
            }

            is NullPointerException -> {
                context.getString(R.string.error_null_pointer)
            }

            is ClassCastException -> {
                context.getString(R.string.error_class_cast)
            }

            else -> {
                // Network exceptions such as IOException also end up here, so a registration
                // network failure shows the generic text even though shouldRetry is true.
                context.getString(R.string.error_unexpected)
            }
        }
    }
}
