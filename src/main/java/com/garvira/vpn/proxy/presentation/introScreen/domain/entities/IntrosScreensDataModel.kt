/*
 * Carries one intro page as three resource ids and implements Parcelable by hand, so it can be put
 * in a fragment's arguments Bundle.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class IntrosScreensDataModel(
    val icon: Int,
    val title: Int,
    val subTitle: Int
): Parcelable {

    /**
     * The write order icon, title, subTitle must match the read order in createFromParcel, because
     * the ints are written without field tags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(icon)
        dest.writeInt(title)
        dest.writeInt(subTitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IntrosScreensDataModel> {
        override fun createFromParcel(parcel: Parcel) = IntrosScreensDataModel(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<IntrosScreensDataModel>(size)
    }
}
