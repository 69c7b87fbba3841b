/*
 * Runs splash startup: getUserRegistration obtains a per-install ID from shared preferences, then
 * on the IO dispatcher validates the device clock and collects the initialization flow for that
 * ID. Each outcome is posted into a private MutableLiveData that the UI observes through a
 * read-only getter. Throwables from the flow or from JSON parsing become localized text via
 * getErrorMessage.
 */
package com.garvira.vpn.proxy.presentation.splash

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.logError
import com.garvira.vpn.proxy.di.IoDispatcher
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.DateTimeValidationUseCase
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.SplashInitializationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class SplashViewModel
    @Inject
    constructor(
        private val application: Application,
        @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
        private val splashInitializationUseCase: SplashInitializationUseCase,
        private val dateTimeValidationUseCase: DateTimeValidationUseCase,
    ) : ViewModel() {
        // Every write to these fields uses postValue, because they are updated from the IO
        // coroutine rather than the main thread.
        private val _loadingStateLiveData = MutableLiveData<Boolean>()
        val loadingStateView: LiveData<Boolean> get() = _loadingStateLiveData
        private val _errorTxtLiveData = MutableLiveData<String>()
        val errorTextView: LiveData<String> get() = _errorTxtLiveData
        private val _serverDataLiveData = MutableLiveData<JSONObject>()
        val serverDataView: LiveData<JSONObject> get() = _serverDataLiveData
        private val _errorMessageLiveData = MutableLiveData<String>()
        val errorMessageView: LiveData<String> get() = _errorMessageLiveData
        private val _errorFlagLiveDate = MutableLiveData<Boolean>()
        private val _dateTimeErrorLiveData = MutableLiveData<String>()
        val dateTimeErrorView: LiveData<String> get() = _dateTimeErrorLiveData

        // Picks a localized message by the throwable's runtime type, and the first matching branch
        // wins. For example, a JSONException from parsing server data matches no listed type, so
        // it gets the unexpected_error text.
        private fun getErrorMessage(
            context: Context,
            exception: Throwable,
        ): String {
            logDebug("UnexpectedError", "Exception: ${exception::class.java.simpleName}, Message: ${exception.message}")
            return when (exception) {
                is OutOfMemoryError -> context.getString(R.string.out_of_memory_error)
                is SecurityException -> context.getString(R.string.security_error)
                is IllegalStateException -> context.getString(R.string.illegal_state_error)
                is IllegalArgumentException -> context.getString(R.string.illegal_argument_error)
                is NullPointerException -> context.getString(R.string.null_pointer_error)
                is ClassCastException -> context.getString(R.string.class_cast_error)
                is NumberFormatException -> context.getString(R.string.number_format_error)
                else -> context.getString(R.string.unexpected_error)
            }
        }

        // Each call launches a new collection, and it posts loading=true first so progress shows
        // before any I/O starts.
        fun getUserRegistration() {
            _loadingStateLiveData.postValue(true)

            // A missing key and a stored null both become an empty string, which triggers
            // generation of a new ID below.
            val prefs = application.getSharedPreferences("DevID", Context.MODE_PRIVATE)
            var uniqueId = prefs.getString("installid", "") ?: ""

            // On first launch a random UUID is saved with apply(). The local variable already
            // holds it, so the coroutine below never waits on the write.
            if (uniqueId.isEmpty()) {
                val editor = prefs.edit()
                uniqueId = UUID.randomUUID().toString()
                editor.putString("installid", uniqueId)
                editor.apply()
            }

            viewModelScope.launch(ioDispatcher) {
                // A device clock far from the time server's is reported; the splash shows the
                // date and time dialog.
                val dateTime = dateTimeValidationUseCase()
                if (!dateTime.isValid) _dateTimeErrorLiveData.postValue(dateTime.message)
                splashInitializationUseCase(uniqueId)
                    .catch { e ->
                        logErrorHelper("getUserRegistration: Flow error: ${e.message}")
                        // catch only sees upstream flow failures: loading is cleared and the
                        // mapped message goes to both error streams.
                        _loadingStateLiveData.postValue(false)
                        val errorMessage = getErrorMessage(application, e)
                        _errorMessageLiveData.postValue(errorMessage)
                        _errorTxtLiveData.postValue(errorMessage)
                    }.collect { result ->
                        logErrorHelper(
                            "getUserRegistration: State received - loading: ${result.isLoading}, error: ${result.errorMessage}",
                        )
                        // Each emitted state overwrites loading, so the last emission decides
                        // whether progress shows.
                        _loadingStateLiveData.postValue(result.isLoading)

                        // A null errorMessage leaves earlier error values unchanged rather than
                        // clearing them.
                        result.errorMessage?.let { error ->
                            _errorMessageLiveData.postValue(error)
                            _errorTxtLiveData.postValue(error)

                            // Raised only for retryable errors; nothing here resets it to false.
                            if (result.shouldRetry) {
                                _errorFlagLiveDate.postValue(true)
                            }
                        }

                        // A malformed JSON string is caught here, so one bad payload does not end
                        // the collection. It is reported like a flow error but leaves loading as
                        // posted.
                        result.serversData?.let { jsonString ->
                            try {
                                val jsonObject = JSONObject(jsonString)
                                _serverDataLiveData.postValue(jsonObject)
                            } catch (e: Exception) {
                                logErrorHelper("getUserRegistration: Error parsing server data: ${e.message}")
                                val errorMessage = getErrorMessage(application, e)
                                _errorMessageLiveData.postValue(errorMessage)
                                _errorTxtLiveData.postValue(errorMessage)
                            }
                        }
                    }
            }
        }
    }

/**
 * Shared by the splash classes so their error logs carry the SplashViewModel tag.
 */
internal fun logErrorHelper(message: String) {
    logError("SplashViewModel", message)
}
