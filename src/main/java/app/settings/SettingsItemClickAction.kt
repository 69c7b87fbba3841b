/*
 * Forwards a settings row click to the adapter's listener with the position and model type
 * captured at construction; the clicked view is unused.
 */
package app.settings

import android.view.View
import com.garvira.vpn.proxy.presentation.settings.adapters.SettingsDetailsAdapter
import com.garvira.vpn.proxy.presentation.settings.models.SettingsModel

class SettingsItemClickAction(
    val adapter: SettingsDetailsAdapter,
    val position: Int,
    val model: SettingsModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.itemClickListener.onItemCLicked(position, model.type)
    }
}
