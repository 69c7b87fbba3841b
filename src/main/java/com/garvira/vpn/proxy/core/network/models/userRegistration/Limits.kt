package com.garvira.vpn.proxy.core.network.models.userRegistration

import m9.b_2

/**
 * time defaults to null, so callers must handle a missing value.
 */
data class Limits (

    @b_2("time") var time: Int? = null

)
