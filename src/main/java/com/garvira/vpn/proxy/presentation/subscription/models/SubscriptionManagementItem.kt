/*
 * Carries one subscription entry (SKU, name, type, priority and cancel flag) through a Parcel,
 * writing the fields in a fixed order and rebuilding them in that same order.
 */
package com.garvira.vpn.proxy.presentation.subscription.models

import android.os.Parcel
import android.os.Parcelable

import com.garvira.vpn.proxy.presentation.subscription.utils.SubscriptionManager

/**
 * Data class representing a subscription item for UI display
 */
data class SubscriptionManagementItem(
    val sku: String,
    val displayName: String,
    val subscriptionType: SubscriptionManager.SubscriptionType,
    val isPriority: Boolean,
    val priority: Int,
    val canCancel: Boolean
) : Parcelable {
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(displayName)
        parcel.writeString(subscriptionType.name)
        // Booleans are written as single bytes, 1 for true; the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (isPriority) 1 else 0)
        parcel.writeInt(priority)
        parcel.writeByte(if (canCancel) 1 else 0)
    }
    
    override fun describeContents(): Int = 0
    
    companion object CREATOR : Parcelable.Creator<SubscriptionManagementItem> {
        override fun createFromParcel(parcel: Parcel): SubscriptionManagementItem {
            return SubscriptionManagementItem(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                SubscriptionManager.SubscriptionType.valueOf(parcel.readString() ?: "UNKNOWN"),
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte()
            )
        }
        
        override fun newArray(size: Int): Array<SubscriptionManagementItem?> {
            return arrayOfNulls(size)
        }
    }
}
