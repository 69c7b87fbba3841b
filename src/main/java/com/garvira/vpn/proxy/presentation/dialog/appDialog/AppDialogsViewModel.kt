package com.garvira.vpn.proxy.presentation.dialog.appDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvira.vpn.proxy.presentation.dialog.appDialog.models.AppDialogDataModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppDialogsViewModel @Inject constructor() : ViewModel() {
    val mutableTrigger = MutableLiveData<AppDialogDataModel>()
    // The public names share the same LiveData objects as the mutable fields, so observers of
    // either see every update.
    val trigger: LiveData<AppDialogDataModel> = mutableTrigger
    // Starts false: the dialog's first observer answers it by publishing the dialog's values.
    val mutableVisibility = MutableLiveData(false)
    val visibility: LiveData<Boolean> = mutableVisibility

    fun setVisibility(visible: Boolean) {
        mutableVisibility.value = visible
    }

    fun setTrigger(value: AppDialogDataModel) {
        mutableTrigger.value = value
    }
}
