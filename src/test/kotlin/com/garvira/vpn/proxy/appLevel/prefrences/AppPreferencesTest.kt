/*
 * Exercises AppPreferences and its Context extensions against Robolectric's shared preferences,
 * which start empty in each test. It covers the premium flag, the stored split-tunnel package set
 * and its mode, and the saved language. The language test changes the JVM default locale, so the
 * @After hook restores the value captured when the test instance was created.
 */
package com.garvira.vpn.proxy.appLevel.prefrences

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val startLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(startLocale)

    @Test
    fun aNewInstallIsFreeUntilTheAppStoresAPurchase() {
        // Both the object accessor and the Context extension are asserted, so both must read the
        // same stored value.
        assertFalse(AppPreferences.isPremium(context))
        assertFalse(context.isPremium())

        AppPreferences.setPremium(context, true)

        assertTrue(AppPreferences.isPremium(context))
        assertTrue(context.isPremium())
    }

    @Test
    fun savingTheSplitTunnelChoiceStoresExactlyTheChosenApps() {
        // Seeds three packages so the clearing step below has entries to remove.
        listOf("com.a", "com.b", "com.c").forEach { AppPreferences.addAllowedPackage(context, it) }

        // What the split tunnelling adapter does on save: clear the stored apps, add the chosen.
        AppPreferences.readAllowed(context).toList().forEach { AppPreferences.removeAllowedPackage(context, it) }
        // After clearing, "com.b" is added back and "com.d" is new, so the expected set is exactly
        // these two. "com.a" and "com.c" must be gone.
        listOf("com.b", "com.d").forEach { AppPreferences.addAllowedPackage(context, it) }
        // The check below reads "allow_selected" with a default of true, so it fails both if the
        // key is never written and if the saved value is true.
        AppPreferences.saveAllowedMode(context, false)

        assertEquals(setOf("com.b", "com.d"), AppPreferences.readAllowed(context))
        // The adapter reads the mode straight from the file.
        assertFalse(context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getBoolean("allow_selected", true))
    }

    @Test
    fun anUnsupportedSystemLanguageFallsBackToEnglishAndAChosenOneIsApplied() {
        // "xx" stands for an unsupported system language. With nothing stored, getSavedLanguage
        // must then answer "en".
        Locale.setDefault(Locale("xx"))
        assertEquals("en", AppPreferences.getSavedLanguage(context))

        // commit writes synchronously, so applySavedLanguage sees "de" at once. The file name
        // "settings" and the key "My_Lang" must match what the app reads.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("My_Lang", "de").commit()
        context.applySavedLanguage()

        assertEquals("de", context.resources.configuration.locales[0].language)
        assertEquals("de", Locale.getDefault().language)
    }
}
