/*
 * Checks the order of results that VpnPermissionUseCase.checkPermissions gives as the device's
 * state changes around it. With no notification permission and no record of a request, it asks for
 * notifications. Once the request is recorded as made, only the system settings are offered. After
 * the grant, the VPN consent is required, and Granted comes only when the system's VPN consent is
 * already held.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.Manifest
import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The permission steps before a connection: notifications first, asked once, then the VPN's own. */
@RunWith(RobolectricTestRunner::class)
class VpnPermissionUseCaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built once for the test instance, so all four checks run against the same use case and see
     * each state change.
     */
    private val useCase = VpnPermissionUseCase(app)

    @Test
    fun notificationsAreAskedOnceThenOnlyTheSettingsCanGiveThemAndTheVpnPermissionComesLast() {
        assertEquals(VpnPermissionUseCase.PermissionResult.RequiresNotificationPermission, useCase.checkPermissions())
        // Records that the notification request was already made. apply() updates the in-memory
        // preferences at once, so the very next check reads the flag.
        app.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
            .putBoolean(VpnPermissionUseCase.KEY_NOTIFICATION_ASKED, true).apply()
        assertEquals(VpnPermissionUseCase.PermissionResult.RequiresOpenSettings, useCase.checkPermissions())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Checked by type rather than by equality, unlike the other three results.
        assertTrue(useCase.checkPermissions() is VpnPermissionUseCase.PermissionResult.RequiresVpnPermission)
        // VpnService.prepare returns null when the app already holds the VPN consent, and the
        // shadow makes prepare give that answer.
        ShadowVpnService.setPrepareResult(null)
        assertEquals(VpnPermissionUseCase.PermissionResult.Granted, useCase.checkPermissions())
    }
}
