/*
 * Describes one server entry whose fields are all mutable, nullable and default to null.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

import m9.b_2

data class Servers (

    @b_2("id") var id: Int? = null,
    @b_2("ip") var ip: String? = null,
    @b_2("city") var city: String? = null,
    @b_2("description") var description: String? = null,
    @b_2("load_percent") var loadPercent: Int? = null

)
