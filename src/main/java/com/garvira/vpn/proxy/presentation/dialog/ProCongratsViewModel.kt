/*
 * Holds the fixed offer list shown by the congratulations dialog and exposes it as LiveData. The
 * list is built and posted once when the ViewModel is created, so any observer gets it as soon as
 * it subscribes.
 */
package com.garvira.vpn.proxy.presentation.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.presentation.dialog.models.OfferDataModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProCongratsViewModel @Inject constructor(app: Application) : ViewModel() {

    /**
     * Builds a new list on each call, with four entries in display order.
     */
    private fun getOfferList() = ArrayList(
        mutableListOf(
            OfferDataModel(R.drawable.img_addblocker, R.string.string_27, R.string.string_28),
            OfferDataModel(R.drawable.pic_ads, R.string.string_33, R.string.string_34),
            OfferDataModel(R.drawable.pic_apps, R.string.string_29, R.string.string_30),
            OfferDataModel(R.drawable.img_permium, R.string.string_31, R.string.string_32)
        )
    )

    val offers = MutableLiveData<ArrayList<OfferDataModel>>()

    init {
        // Runs on the main thread during construction, so the direct value assignment applies at
        // once.
        offers.value = getOfferList()
    }
}
