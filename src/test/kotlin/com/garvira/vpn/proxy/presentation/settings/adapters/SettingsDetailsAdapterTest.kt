package com.garvira.vpn.proxy.presentation.settings.adapters

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.presentation.settings.callback.SetOnSettingsItemClickListener
import com.garvira.vpn.proxy.presentation.settings.models.SettingsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings rows: SettingActivity dispatches a row's click by its type and position, and the notification row's switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsDetailsAdapterTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_VpnProxy)

    @Test
    fun rowsShowTheirTitlesAndReportTypeAndPositionOrTheSwitch() {
        val clicks = ArrayList<String>()
        val toggles = ArrayList<Boolean>()
        val adapter = SettingsDetailsAdapter(SettingsDetailsAdapter.SettingsDetailsListDiffCallback()).apply {
            language = "en"
            itemClickListener = SetOnSettingsItemClickListener { index, pageTag -> clicks.add("$pageTag/$index") }
        }
        adapter.submitList(listOf(
            SettingsModel(R.drawable.ic_faq_settings, context.getString(R.string.faqs), true, true, false, type = "others"),
            SettingsModel(R.drawable.ic_notifiaction_settings, context.getString(R.string.title_notifications), false, false, true,
                0, "more_features", showSwitch = true, switchState = true, onSwitchToggled = { toggles.add(it) }),
            SettingsModel(R.drawable.ic_reload_screen_settings, context.getString(R.string.reload_screen), false, true, false, type = "others")
        ))
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, position) }
        }

        assertEquals(context.getString(R.string.faqs), rows[0].binding.tvTitle.text.toString())
        rows[0].itemView.performClick()
        rows[2].itemView.performClick()
        assertEquals(listOf("others/0", "others/2"), clicks)
        // A row with neither arrow nor switch shows the version instead.
        assertEquals(View.VISIBLE, rows[2].binding.tvVersion.visibility)

        val switch = rows[1].binding.switchNotification
        assertTrue(switch.isChecked)
        assertFalse(rows[1].itemView.performClick())
        switch.performClick()
        assertEquals(listOf(false), toggles)
        assertEquals(listOf("others/0", "others/2"), clicks)
    }
}
