/*
 * Wraps one nullable value that Gson maps to and from the JSON key "time".
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

import com.google.gson.annotations.SerializedName

data class Limits (

    @SerializedName("time") var time: Int? = null

)
