/*
 * Keeps an adapter's selected-package collection in step with one app row's switch, then refreshes
 * the list and notifies listeners. The kind argument is accepted but not stored.
 */
package app.ui.splittunnel;

import android.widget.CompoundButton;

import com.garvira.vpn.proxy.presentation.splitTunneling.adapters.AppAdapter;
import com.garvira.vpn.proxy.presentation.splitTunneling.models.AppList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Adds or removes an app's package from the adapter's selection when its switch changes. */
public final class AppSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final AppAdapter adapter;
    public final AppList app;

    public AppSelectionListener(AppAdapter adapter, AppList app, int kind) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppAdapter adapter = this.adapter;
        boolean inverted = adapter.isDisallowedMode();
        AppList app = this.app;
        // In inverted mode a checked app is taken out of the set instead of added to it.
        if (inverted) {
            if (isChecked) {
                adapter.getSelectedPackages().remove(app.getPackages());
            } else {
                adapter.getSelectedPackages().add(app.getPackages());
            }
        } else if (isChecked) {
            adapter.getSelectedPackages().add(app.getPackages());
        } else {
            adapter.getSelectedPackages().remove(app.getPackages());
        }
        // The unsaved flag compares the live selection with the saved one. With both holding A,
        // checking B makes them differ and sets the flag, and unchecking B makes them equal again
        // and clears it.
        adapter.setHasUnsavedChanges(!adapter.getSelectedPackages().equals(adapter.getSavedSelection()));
        adapter.notifyDataSetChanged();
        // Both callbacks are optional. The selection callback receives the adapter's
        // hasNoActiveSelection result, read after the collection has changed.
        Function1 onSelectionChanged = adapter.getOnSelectionChanged();
        if (onSelectionChanged != null) {
            onSelectionChanged.invoke(adapter.hasNoActiveSelection());
        }
        Function0 onChanged = adapter.getOnReady();
        if (onChanged != null) {
            onChanged.invoke();
        }
    }
}
