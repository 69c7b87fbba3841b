/*
 * Holds the connection report rows as LiveData and formats byte counts into a value and unit pair;
 * setReportList replaces the whole list, so each call reaches observers of uiState as one update.
 */
package com.garvira.vpn.proxy.presentation.connectionReport

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvira.vpn.proxy.presentation.connectionReport.domain.usecases.ConnectionReportAdUseCase
import com.garvira.vpn.proxy.presentation.connectionReport.models.ConnectionReportModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConnectionReportViewModel @Inject constructor(
    val application: Application,
    connectionReportAdUseCase: ConnectionReportAdUseCase
) : ViewModel() {

    private val mutableUiState = MutableLiveData<ArrayList<ConnectionReportModel>>()
    val uiState: LiveData<ArrayList<ConnectionReportModel>> = mutableUiState

    fun setReportList(reportList: ArrayList<ConnectionReportModel>) {
        // LiveData.setValue must run on the main thread; a background caller would need postValue.
        mutableUiState.value = reportList
    }

    fun formatBytes(bytes: Long) = Companion.formatBytes(bytes)

    companion object{
        // Uses 1024-based steps and always one decimal, so 1536 gives "1.5" and " KB", and
        // anything at or above 1 GB stays in GB. The unit keeps a leading space, and String.format
        // uses the default locale, so the decimal separator may be a comma.
        fun formatBytes(bytes: Long): Array<String> {
            val kb = 1024.0
            val mb = kb * 1024
            val gb = mb * 1024
            val bytesDouble = bytes.toDouble()

            return when {
                bytesDouble < kb -> arrayOf(String.format("%.1f", bytesDouble), " B")
                bytesDouble in kb..<mb -> arrayOf(String.format("%.1f", bytesDouble / kb), " KB")
                bytesDouble in mb..<gb -> arrayOf(String.format("%.1f", bytesDouble / mb), " MB")
                else -> arrayOf(String.format("%.1f", bytesDouble / gb), " GB")
            }
        }
    }

}
