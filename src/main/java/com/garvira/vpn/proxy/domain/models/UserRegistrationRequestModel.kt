/*
 * Request body carrying two nullable strings, which Gson writes under the keys device_id and
 * deviceDetails.
 */
package com.garvira.vpn.proxy.domain.models

import com.google.gson.annotations.SerializedName

data class UserRegistrationRequestModel(

 @SerializedName("device_id")
 var deviceid: String? = null,
 @SerializedName("deviceDetails")
 var device: String? = null

)
