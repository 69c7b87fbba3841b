/*
 * Click function: mode 0 passes the position and view to MainActivity.onAppPopupClicked, any other
 * mode calls the adapter's onModuleClicked; a target of the wrong type throws ClassCastException.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.view.View
import com.garvira.vpn.proxy.presentation.mainActivity.adapters.ModulesAdapter

internal class ViewClickHandler(private val position: Int, private val mode: Int, private val target: Any) : (View?) -> Unit {

    override fun invoke(view: View?) {
        when (mode) {
            0 -> MainActivity.onAppPopupClicked(target as MainActivity, position, view)
            else -> {
                val adapter = target as ModulesAdapter
                adapter.modulesCallbacks.onModuleClicked(position)
            }
        }
    }
}
