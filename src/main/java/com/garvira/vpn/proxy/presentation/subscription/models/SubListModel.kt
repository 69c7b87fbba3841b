/*
 * Carries three Int values and makes them Parcelable, so instances can be passed in Bundles or
 * Intents.
 */
package com.garvira.vpn.proxy.presentation.subscription.models

import android.os.Parcel
import android.os.Parcelable

data class SubListModel(val icon : Int, val title : Int, val subTitle : Int) : Parcelable {

    /**
     * Writes icon, title and subTitle in that order; createFromParcel reads them back by position,
     * so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(icon)
        dest.writeInt(title)
        dest.writeInt(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubListModel> {
        override fun createFromParcel(parcel: Parcel): SubListModel {
            return SubListModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<SubListModel?> {
            return arrayOfNulls(size)
        }
    }
}
