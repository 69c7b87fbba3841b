package app.ui.toggle;

import android.widget.CompoundButton;

import com.garvira.vpn.proxy.presentation.settings.adapters.viewHolders.SettingsDetailsViewHolder;
import com.garvira.vpn.proxy.presentation.settings.models.SettingsModel;

import kotlin.jvm.functions.Function1;

/**
 * Checked-change listener of the settings rows. Kind 0 forwards the new state to a
 * {@link SettingsModel}; other kinds do nothing.
 */
public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    /**
     * kind picks the target type: 0 needs a SettingsModel. A target of the wrong type throws
     * ClassCastException on the first change, not at construction.
     */
    public ToggleCheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    int stability = SettingsDetailsViewHolder.DEFAULT_TYPE;
                    // A model without a callback ignores the change. The new state reaches the
                    // callback as a boxed Boolean.
                    Function1 onCheckedChange = ((SettingsModel) target).getOnSwitchToggled();
                    if (onCheckedChange != null) {
                        onCheckedChange.invoke(isChecked);
                    }
                    return;
                }
        }
    }
}
