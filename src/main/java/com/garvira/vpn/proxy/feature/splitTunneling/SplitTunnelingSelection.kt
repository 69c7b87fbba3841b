/*
 * Lets the user choose one of three split-tunneling modes and opens SplitActivity to pick apps.
 * Each mode method saves its mode string through AppUtils.saveSplitType and redraws the option
 * icons, the texts and the select-apps row. onResume reloads the chosen apps with
 * AppUtils.readAllowed and stores a derived count in App.t. It then reads the saved mode from the
 * "TurboVPN" preferences and calls the matching mode method, so the screen refreshes each time the
 * user returns from SplitActivity.
 */
package com.garvira.vpn.proxy.feature.splitTunneling

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import de.blinkt.openvpn.core.App
import ea.onAvoidClick
import ma.ActivitySplitTunnelingSelectionBinding
import h.BaseActivity
import ga.AppUtils
import com.garvira.vpn.proxy.R

class SplitTunnelingSelection : BaseActivity() {

    var binding: ActivitySplitTunnelingSelectionBinding? = null
    /**
     * Holds the strings returned by AppUtils.readAllowed. It stays empty until the first onResume
     * and is replaced on each resume.
     */
    var selectedApps: HashSet<String> = HashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplitTunnelingSelectionBinding.inflate(layoutInflater)
        AppUtils.setupWindow(this)
        setContentView(binding?.root)

        val splitType = this.getString(R.string.split_tunneling)
        binding?.incAppBar?.tvTitle?.text = splitType

        binding?.incAppBar?.btnBack?.onAvoidClick { finish() }
        binding?.apply {
            // Each option tap saves its mode at once and redraws the screen. The stored string is
            // what onResume matches later.
            consDontTunnel.setOnClickListener {
                showNotTunnelState()
            }
            consOnlyTunnel.setOnClickListener {
                showOnlyTunnelState()
            }

            consTunnelAllApp.setOnClickListener {
                showAllAppsState()
            }
            // Opens the app picker. selectedApps and both counts are refreshed in onResume when
            // the user comes back.
            consSelectApps.setOnClickListener {
                val intent = Intent(this@SplitTunnelingSelection, SplitActivity::class.java)
                startActivity(intent)
            }
        }

        AppUtils.readAllowed(this)

    }

    override fun onResume() {
        super.onResume()
        AppUtils.readAllowed(this).also { selectedApps = it }
        // Installed package count minus selected count. For example, 120 installed packages and 5
        // selected give 115.
        App.t = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS).size - selectedApps.size

        binding?.apply {
            tvDonTunnel.text = this@SplitTunnelingSelection.getString(R.string.don_t_tunnel_selected_apps)
            tvTunnelAllApp.text = this@SplitTunnelingSelection.getString(R.string.tunnel_all_apps)
            tvOnlyTunnel.text = this@SplitTunnelingSelection.getString(R.string.only_tunnel_selected_apps)
            tvChoice.text = this@SplitTunnelingSelection.getString(R.string.choose_just_one_browser_for_the_traditional_browser_only_mode)
            tvSelectApps.text = this@SplitTunnelingSelection.getString(R.string.select_apps)

            // If the splitType key is missing, the value falls back to "All App", so a first visit
            // shows the tunnel-all-apps state. A stored value that matches none of the three
            // strings leaves the icons as the layout sets them. Every branch also writes the same
            // mode back to storage, because each show method calls saveSplitType.
            val sharedPreferences: SharedPreferences = getSharedPreferences("TurboVPN", MODE_PRIVATE)
            val splitSelected = sharedPreferences.getString("splitType", "All App")
            if (splitSelected == "All App"){
                showAllAppsState()
            }
            else if (splitSelected == "Only Selected App"){
                showOnlyTunnelState()
            }
            else if (splitSelected == "Not Tunnel App"){
                showNotTunnelState()
            }
        }

    }

    /**
     * Besides redrawing, this writes "All App" to storage and disables the select-apps row, so
     * tapping it does not open the picker in this mode.
     */
    fun showAllAppsState() {
        binding?.apply {
            AppUtils.saveSplitType(this@SplitTunnelingSelection, "All App")
            imgArrow.visibility = View.GONE
            consSelectApps.isEnabled = false
            tvNoApps.text = getString(R.string.applications_will_be_routed_through_a_vpn)
            tvNoApps.setTextColor(resources.getColor(R.color.graytext))
            tvSelectApps.setTextColor(resources.getColor(R.color.graytext))
            imgOnlySelected.setImageResource(R.drawable.ic_circle)
            imgDontSelected.setImageResource(R.drawable.ic_circle)
            imgTunnelAllApps.setImageResource(R.drawable.ic_check)
        }
    }

    /**
     * Saves "Not Tunnel App" and enables the select-apps row. The number shown is the size of
     * selectedApps.
     */
    fun showNotTunnelState() {
        binding?.apply {
            imgArrow.visibility = View.VISIBLE
            AppUtils.saveSplitType(this@SplitTunnelingSelection, "Not Tunnel App")
            consSelectApps.isEnabled = true
            tvNoApps.setTextColor(resources.getColor(R.color.country_selection_color))
            tvSelectApps.setTextColor(resources.getColor(R.color.parrot))
            // Built from selectedApps as it is at call time. onResume sets selectedApps before calling this.
            tvNoApps.text =
                "" + selectedApps.size + " " + getString(R.string.app_will_be_excluded_via_VPN)
            imgTunnelAllApps.setImageResource(R.drawable.ic_circle)
            imgOnlySelected.setImageResource(R.drawable.ic_circle)
            imgDontSelected.setImageResource(R.drawable.ic_check)

        }
    }


    /**
     * Saves "Only Selected App". The number shown comes from App.t, so it is only current after
     * onResume has set it from installed packages minus selected apps.
     */
    fun showOnlyTunnelState() {
        binding?.apply {
            AppUtils.saveSplitType(this@SplitTunnelingSelection, "Only Selected App")
            imgArrow.visibility = View.VISIBLE
            consSelectApps.isEnabled = true
            tvNoApps.setTextColor(resources.getColor(R.color.country_selection_color))
            tvSelectApps.setTextColor(resources.getColor(R.color.parrot))
            tvNoApps.text =
                "" + App.t + " " + getString(R.string.app_will_be_excluded_via_VPN)
            imgTunnelAllApps.setImageResource(R.drawable.ic_circle)
            imgDontSelected.setImageResource(R.drawable.ic_circle)
            imgOnlySelected.setImageResource(R.drawable.ic_check)



        }
    }

}
