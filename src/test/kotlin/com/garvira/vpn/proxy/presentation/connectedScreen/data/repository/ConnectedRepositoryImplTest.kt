/*
 * Exercises the connected screen's repository through its use cases, over the real local data
 * source backed by Robolectric's shared preferences. One test follows the booster flag from unset,
 * through set, to cleared through AppPreferences. The other shows that the stored connection
 * record becomes a ConnectionData only once all four fields are present.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.repository

import android.content.Context
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.ConnectedLocalDataSource
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.model.ConnectionData
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.CheckBoosterStatusUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.GetConnectionDataUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.SetBoosterUsedUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConnectedRepositoryImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val repository = ConnectedRepositoryImpl(ConnectedLocalDataSource(context))

    @Test
    fun theBoosterCountsAsUsedOnceSetUntilANewServerOrReportClearsIt() {
        // On a fresh install the flag is unset, so the check reads false.
        assertFalse(CheckBoosterStatusUseCase(repository)())

        SetBoosterUsedUseCase(repository)()
        assertTrue(CheckBoosterStatusUseCase(repository)())

        // What CountryListFragment and ConnectionReportActivity do.
        AppPreferences.setBoostUpShown(context, false)
        // Clearing the boost-up flag through AppPreferences turns the check back to false, so the
        // use case reads the same stored value.
        assertFalse(CheckBoosterStatusUseCase(repository)())
    }

    @Test
    fun theConnectedServerIsReadOnlyWhenItsRecordIsComplete() {
        val saved = context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        // What ServerManagementUseCase saves for the chosen server, here without its flag.
        saved.edit().putString("name", "Frankfurt").putString("group", "Germany").putString("ip", "192.0.2.10").commit()
        // With name, group and ip stored but no flag, the use case returns null rather than a
        // partial record.
        assertNull(GetConnectionDataUseCase(repository)())

        saved.edit().putString("flag", "de").commit()
        // The constructor takes name, group, flag, ip, an order that differs from the order in
        // which the keys were saved.
        assertEquals(ConnectionData("Frankfurt", "Germany", "de", "192.0.2.10"), GetConnectionDataUseCase(repository)())
    }
}
