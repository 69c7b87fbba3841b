/*
 * Describes a tag; every field is nullable and defaults to null.
 */
package com.garvira.vpn.proxy.core.network.models.serversList

data class Tags(
    var id: Int? = null,
    var name:String?=null,
    var icon:String? =null,
    var color:String? = null,
    var description:String?=null
)
