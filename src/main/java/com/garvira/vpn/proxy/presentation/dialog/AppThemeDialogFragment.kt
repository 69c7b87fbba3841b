/*
 * Lets the user pick a light, dark or system theme from a three-column grid and applies it
 * app-wide. On view creation it fills the grid, then loads the saved choice from the DialogPrefs
 * preferences into selectedTheme. Tapping a tile goes through selectTheme, which updates that
 * field and the adapter's highlight. Apply maps selectedTheme to an AppCompatDelegate night mode,
 * saves it under the same key and dismisses; Cancel only dismisses.
 */
package com.garvira.vpn.proxy.presentation.dialog

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setupTransparentDialog
import com.garvira.vpn.proxy.databinding.DialogFragmentAppThemBinding
import com.garvira.vpn.proxy.presentation.dialog.adapter.AppThemeAdapter
import com.garvira.vpn.proxy.presentation.dialog.models.AppThemeDataModel

class AppThemeDialogFragment : DialogFragment() {

    private var binding: DialogFragmentAppThemBinding? = null
    /**
     * Holds one of "system", "light" or "dark", the same strings read from and written to the
     * dark_mode preference.
     */
    var selectedTheme = "system" // Default theme

    private val themeAdapter by lazy {
        AppThemeAdapter { position -> selectTheme(position) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = DialogFragmentAppThemBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let {
            it.setupTransparentDialog()
        }

        binding?.themeList?.let {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = themeAdapter
            // Order matters: selectTheme maps positions 0, 1 and 2 to light, dark and system,
            // matching this list.
            themeAdapter.submitList(
                arrayListOf(
                    AppThemeDataModel(getString(R.string.light_mode), R.drawable.img_light),
                    AppThemeDataModel(getString(R.string.dark_mode), R.drawable.img_dark),
                    AppThemeDataModel(getString(R.string.system_default), R.drawable.img_system)
                )
            )

            // Throws if the fragment is detached. A missing dark_mode entry reads as system, and
            // an unknown value leaves selectedTheme unchanged.
            val sharedPreferences = activity!!.getSharedPreferences("DialogPrefs", MODE_PRIVATE)
            when(sharedPreferences.getString("dark_mode", "system")){
                "system" -> {
                    selectedTheme = "system"
                }

                "light" -> {
                    selectedTheme = "light"
                }

                "dark" -> {
                    selectedTheme = "dark"
                }
            }
        }

        binding?.apply {

            btnApply.setClickListener {
                when (selectedTheme) {
                    "system" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    }

                    "light" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) // Light mode
                    }

                    "dark" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) // Dark mode
                    }
                }

                // Save the selected theme in SharedPreferences
                val sharedPreferences = requireActivity().getSharedPreferences("DialogPrefs", MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putString("dark_mode", selectedTheme)
                // apply writes in the background, so the choice is in memory at once for the next
                // dialog but may not yet be on disk.
                editor.apply()

                dismiss()
            }

            // Discards any tile tapped in this session: neither the night mode nor the stored
            // preference changes.
            btnCancel.setClickListener {
                dismiss()
            }
        }
    }

    /**
     * For example, tapping the third tile passes 2 and stores "system"; any position outside 0 to
     * 2 also falls back to "system".
     */
    private fun selectTheme(position: Int) {
        themeAdapter.updateSelectedPosition(position)
        selectedTheme = when (position) {
            0 -> "light"
            1 -> "dark"
            2 -> "system"
            else -> "system"
        }
    }
}
