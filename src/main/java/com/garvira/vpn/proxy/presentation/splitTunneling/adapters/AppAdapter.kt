package com.garvira.vpn.proxy.presentation.splitTunneling.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.ui.splittunnel.AppSelectionListener

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.ListItemSplitTunnelingBinding
import com.garvira.vpn.proxy.presentation.splitTunneling.adapters.viewHolders.AppViewHolder
import com.garvira.vpn.proxy.presentation.splitTunneling.models.AppList

/**
 * Shows one switch per app. selectedPackages is the set written to the allowed list in
 * AppPreferences, and what a switch shows depends on the mode.
 */
class AppAdapter(
    val context: Context,
    val listStorage: ArrayList<AppList>,
    isFirstLoad: Boolean,
    val onSelectionChanged: ((Boolean) -> Unit)? = null,
    val onReady: (() -> Unit)? = null // callback للإشعار عند اكتمال الاختيار
) : RecyclerView.Adapter<AppViewHolder>() {

    // List of all apps
    val allApps = ArrayList(listStorage)

    // Saved selection (source of truth from SharedPreferences)
    var savedSelection = AppPreferences.readAllowed(context).toMutableSet()

    // Current selection (temporary changes during user interaction)
    var selectedPackages = savedSelection.toMutableSet()

    // Mode: if true => Disallowed (exclude selected apps from VPN), else => Allowed
    var isDisallowedMode = false

    // Track if there are unsaved changes
    var hasUnsavedChanges = false

    init {
        // 1. قراءة الوضع الحالي
        val prefs = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
        // A true "allow_selected" means disallowed mode, and this is also the default when the key
        // is absent.
        isDisallowedMode = prefs.getBoolean("allow_selected", true)

        // 2. تحميل القائمة الحالية
        savedSelection = AppPreferences.readAllowed(context).toMutableSet()
        selectedPackages = savedSelection.toMutableSet()
        "init: isFirstLoad=$isFirstLoad, savedApps=${savedSelection.size}, mode=${if (isDisallowedMode) "disallowed" else "allowed"}, originalListSize=${allApps.size}".myLog()

        // On first load the selection is reset and persisted at once, so nothing is left pending
        // afterwards.
        if (isFirstLoad) {
            "selectAllByDefault: mode=${if (isDisallowedMode) "disallowed" else "allowed"}".myLog()
            if (isDisallowedMode) {
                // Disallowed = استثناء (مفيش تطبيق مستثنى بشكل مبدئي)
                selectedPackages.clear()
            } else {
                // Allowed = مسموح (كلها داخل VPN بشكل مبدئي)
                selectedPackages.clear()
                allApps.forEach { selectedPackages.add(it.packages) }
                "selectAllByDefault: added ${allApps.size} apps to included list (all apps use VPN)".myLog()
            }

            // ✅ مهم: نخلي الاختيار هو المصدر
            AppPreferences.readAllowed(context).toList().forEach {
                AppPreferences.removeAllowedPackage(context, it)
            }
            // The stored list was emptied first, so it ends equal to selectedPackages instead of
            // merging with older entries.
            selectedPackages.forEach {
                AppPreferences.addAllowedPackage(context, it)
            }

            savedSelection = selectedPackages.toMutableSet()
            "saveInitialStateToPreferences: saved ${selectedPackages.size} apps".myLog()
            // Also writes the draft. A later loadCurrentSwitchStates finds it equal to
            // savedSelection and clears it.
            saveCurrentSwitchStates()

            hasUnsavedChanges = false
            AppPreferences.setSplitInitialized(context, true)
            onSelectionChanged?.invoke(true)
            onReady?.invoke()
        } else {
            loadCurrentSwitchStates()
        }
    }

    /**
     * True when every switch is on: in disallowed mode no app is in the set, in allowed mode every
     * app is in it. An empty list gives false.
     */
    fun hasNoActiveSelection(): Boolean {
        if (listStorage.isEmpty()) return false
        return if (isDisallowedMode) {
            // في Disallowed: لو كل السويتشات مفعلة
            listStorage.none { selectedPackages.contains(it.packages) }
        } else {
            // في Allowed: لو كل السويتشات مفعلة
            listStorage.all { selectedPackages.contains(it.packages) }
        }
    }

    /**
     * Clear switch state preferences
     */
    fun clearSwitchStatePreferences() {
        val prefs = context.getSharedPreferences("split_tunneling_switches", Context.MODE_PRIVATE)
        prefs.edit().remove("current_switch_states").apply()
        logDebug("AppAdapter", "clearSwitchStatePreferences: cleared switch state preferences")
    }

    override fun getItemCount(): Int = listStorage.size

    /**
     * Counts the number of selected apps
     */
    fun countSelectedApps(): Int {
        // Counts switches that are on. Packages in the set that are not in listStorage are not
        // counted.
        return if (isDisallowedMode) {
            // In Disallowed mode: Selected = apps not in the list (checked switches)
            listStorage.count { !selectedPackages.contains(it.packages) }
        } else {
            // In Allowed mode: Selected = checked switches
            listStorage.count { selectedPackages.contains(it.packages) }
        }
    }

    /**
     * Checks if at least one app is currently selected
     */
    fun hasAnySelectedApp(): Boolean {
        return if (isDisallowedMode) {
            // In Disallowed mode: Check if any app is not in the list (checked switch)
            listStorage.any { !selectedPackages.contains(it.packages) }
        } else {
            // In Allowed mode: Check if any app is checked (selected)
            listStorage.any { selectedPackages.contains(it.packages) }
        }
    }

    /**
     * Loads the current switch states from preferences
     */
    fun loadCurrentSwitchStates() {
        val prefs = context.getSharedPreferences("split_tunneling_switches", Context.MODE_PRIVATE)
        val savedStates = prefs.getString("current_switch_states", null)

        // The draft is a comma-joined list of package names. A missing or empty value means there
        // is no draft.
        if (!savedStates.isNullOrEmpty()) {
            val states = savedStates.split(",")
                .filter { it.isNotEmpty() }
                .toMutableSet()

            // A value made only of commas leaves selectedPackages unchanged.
            if (states.isNotEmpty()) {
                "loadCurrentSwitchStateFromPreferences: loading ${states.size} apps".myLog()
                selectedPackages = states.toMutableSet()
                // This compares sets, so order does not matter. A draft equal to the saved
                // selection is discarded below.
                hasUnsavedChanges = selectedPackages != savedSelection

                if (!hasUnsavedChanges) {
                    clearSwitchStatePreferences()
                }
                "loadCurrentSwitchStateFromPreferences: loaded switch states, hasUnsaved=$hasUnsavedChanges".myLog()
            }
        } else {
            // Nothing stored: use saved selection
            selectedPackages = savedSelection.toMutableSet()
            hasUnsavedChanges = false
        }
    }

    /**
     * Saves the current selection to AppPreferences
     */
    fun saveChanges() {
        // toList takes a snapshot before entries are removed one by one, then the current
        // selection is added back.
        AppPreferences.readAllowed(context).toList().forEach {

            "remove: $it".myLog()
            AppPreferences.removeAllowedPackage(context, it)
        }
        selectedPackages.forEach {
            "saveChanges: $it".myLog()
            AppPreferences.addAllowedPackage(context, it)
        }

        // savedSelection gets a copy, so later toggles do not change it.
        savedSelection = selectedPackages.toMutableSet()
        hasUnsavedChanges = false
        clearSwitchStatePreferences()
    }

    /**
     * Saves the current switch states to preferences
     */
    fun saveCurrentSwitchStates() {
        val prefs = context.getSharedPreferences("split_tunneling_switches", Context.MODE_PRIVATE)
        prefs.edit()
            .putString("current_switch_states", selectedPackages.joinToString(","))
            .apply()
        "saveCurrentSwitchStateToPreferences: saved ${selectedPackages.size} apps".myLog()
    }

    class AppDiffCallback(
        private val oldList: List<AppList>,
        private val newList: List<AppList>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean =
            oldList[oldPos] == newList[newPos]

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean =
            oldList[oldPos].packages == newList[newPos].packages
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val listItem = listStorage[position]

        with(holder.binding) {
            labelText.text = listItem.name
            iconImage.setImageDrawable(listItem.icon)

            // The listener is removed before isChecked is set, so this programmatic change does
            // not reach the listener left from the recycled row.
            toggleSwitch.setOnCheckedChangeListener(null)
            val isPackageSelected = selectedPackages.contains(listItem.packages)

            val isChecked = if (isDisallowedMode) {
                // Disallowed mode: Switch is ON when app is excluded (NOT selected)
                !isPackageSelected
            } else {
                // Allowed mode: Switch is ON when app is included (selected)
                isPackageSelected
            }

            // Only the first five rows are logged.
            if (position < 5) {
                "onBind: ${listItem.name} - inList=$isPackageSelected, mode=${if (isDisallowedMode) "disallowed" else "allowed"}, selected=$isChecked, tempAllowedSize=${selectedPackages.size}".myLog()
            }

            toggleSwitch.isChecked = isChecked

            toggleSwitch.setOnCheckedChangeListener(
                AppSelectionListener(this@AppAdapter, listItem, position)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_split_tunneling, parent, false)
        val binding = ListItemSplitTunnelingBinding.bind(view)
        val holder = AppViewHolder(view)
        holder.binding = binding
        return holder
    }

    /**
     * The id is the row position, so it follows the slot and not the app.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}

private fun String.myLog() = logDebug("AppAdapter", this)
