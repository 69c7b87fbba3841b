package com.garvira.vpn.proxy.presentation.dialog.appDialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class AppDialogsViewModel extends ViewModel {
    public final MutableLiveData mutableTrigger;
    public final MutableLiveData trigger;
    public final MutableLiveData mutableVisibility;
    public final MutableLiveData visibility;
    @Inject
    public AppDialogsViewModel() {
        super();
        this.mutableTrigger = new MutableLiveData<>();
        // The public names share the same LiveData objects as the mutable fields, so observers of
        // either see every update.
        this.trigger = this.mutableTrigger;
        this.mutableVisibility = new MutableLiveData<>(0);
        this.visibility = this.mutableVisibility;
    }

    public final void setVisibility(final boolean visible) {
        this.mutableVisibility.setValue(visible);
    }
}
