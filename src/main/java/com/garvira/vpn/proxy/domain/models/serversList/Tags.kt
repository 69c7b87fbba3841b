/*
 * Describes one tag a server may carry; every field is mutable and defaults to null.
 */
package com.garvira.vpn.proxy.domain.models.serversList

data class Tags(
    var id: Int? = null,
    var name: String? = null,
    var icon: String? = null,
    var color: String? = null,
    var description: String? = null
)
