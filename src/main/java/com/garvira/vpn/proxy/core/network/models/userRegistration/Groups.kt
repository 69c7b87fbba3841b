/*
 * Pairs a group id, name and flag string with its list of Servers.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

import java.util.ArrayList

import m9.b_2

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class Groups (

    @b_2("id") var id: Int? = null,
    @b_2("name") var name: String? = null,
    @b_2("flag") var flag: String? = null,
    @b_2("servers") var servers: ArrayList<Servers> = arrayListOf()

)
