/*
 * Result of the clock check: a pass flag, plus a message that is empty when the check passes.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.models

data class DateTimeValidation(
    val isValid: Boolean,
    val message: String
)
