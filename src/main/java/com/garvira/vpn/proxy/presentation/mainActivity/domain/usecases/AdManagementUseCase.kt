package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Use case for managing ad-related operations
 * Handles rewarded ad flow and ad callbacks
 */
class AdManagementUseCase
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
    ) {
        /**
         * Result of ad operation
         */
        sealed class AdResult {
            /**
             * Outcomes carry no data, so each is a singleton object and a when over AdResult is
             * exhaustive with these three branches.
             */
            object Success : AdResult()

            object Failed : AdResult()

            object NotReady : AdResult()
        }
    }
