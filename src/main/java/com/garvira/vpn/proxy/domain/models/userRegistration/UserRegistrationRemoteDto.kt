/*
 * Wraps the registration reply: a message, a state flag and the user Response.
 */
package com.garvira.vpn.proxy.domain.models.userRegistration

data class UserRegistrationRemoteDto(
    val message: String,
    val response: Response,
    val state: Boolean
)
