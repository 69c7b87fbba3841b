/*
 * Data holder pairing a message text, a Response object and a boolean state.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

data class UserRegistrationRemoteDto(
    val message: String,
    val response: Response,
    val state: Boolean
)
