/*
 * Gson writes deviceid as "device_id" and device as "deviceDetails"; both default to null.
 */
package com.garvira.vpn.proxy.core.network.models

import com.google.gson.annotations.SerializedName

data class UserRegistrationRequest(
    @SerializedName("device_id")
    var deviceid: String? = null,

    @SerializedName("deviceDetails")
    var device: String? = null

)
