/*
 * Runs one of three theme-dialog actions when invoked, depending on the mode fixed at
 * construction. Every branch works on the same fragment: the list mode only records a choice in
 * fragment.selectedTheme, and mode 0 later reads that field, saves it and applies it. So a list
 * pick must come before the confirm call for it to take effect.
 */
package com.garvira.vpn.proxy.presentation.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * Callbacks of the theme dialog: mode 0 saves and applies the selected theme,
 * mode 1 closes the dialog, any other mode records the theme picked in the list.
 */
class AppThemeDialogCallback(val fragment: AppThemeDialogFragment, val mode: Int) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {

        when (mode) {
            0 -> {
                // This copy is what gets saved, while the switch below reads the field again.
                val selectedTheme = fragment.selectedTheme
                // Throws if the fragment has no activity when confirm fires.
                val sharedPrefs =
                    fragment.activity!!.getSharedPreferences("DialogPrefs", Context.MODE_PRIVATE)
                val editor = sharedPrefs.edit()
                editor.putString("dark_mode", selectedTheme)
                editor.apply()
                // Any other saved value leaves night mode unchanged even though it is still
                // written to preferences.
                when (fragment.selectedTheme) {
                    "system" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    }

                    "light" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }

                    "dark" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                }
                fragment.dialog?.dismiss()
            }

            1 -> {
                fragment.dialog?.dismiss()
            }

            else -> {
                // Throws ClassCastException if p1 is not a String; any other string leaves
                // selectedTheme unchanged.
                val themeType = p1 as String
                when (themeType) {
                    "system" -> {
                        fragment.selectedTheme = "system"
                    }

                    "light" -> {
                        fragment.selectedTheme = "light"
                    }

                    "dark" -> {
                        fragment.selectedTheme = "dark"
                    }
                }
            }
        }
    }

}
