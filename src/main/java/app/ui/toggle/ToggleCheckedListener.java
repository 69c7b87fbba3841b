package app.ui.toggle;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;
import com.garvira.vpn.proxy.presentation.settings.adapters.viewHolders.SettingsDetailsViewHolder;
import com.garvira.vpn.proxy.presentation.settings.models.SettingsModel;

import kotlin.jvm.functions.Function1;

/**
 * Checked-change listener shared by several views. Kind 0 forwards the new state to a
 * {@link SettingsModel}; any other kind forwards it to the listeners of a {@link Chip}.
 */
public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    /**
     * kind picks the target type: 0 needs a SettingsModel and anything else needs a Chip. A target
     * of the wrong type throws ClassCastException on the first change, not at construction.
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
                    int stability = SettingsDetailsViewHolder.STABILITY;
                    // A model without a callback ignores the change. The new state reaches the
                    // callback as a boxed Boolean.
                    Function1 onCheckedChange = ((SettingsModel) target).onCheckedChange;
                    if (onCheckedChange != null) {
                        onCheckedChange.invoke(isChecked);
                    }
                    return;
                }
            default:
                {
                    Chip chip = (Chip) target;
                    MaterialCheckable.OnCheckedChangeListener internalListener = chip.k;
                    if (internalListener != null) {
                        internalListener.a(chip, isChecked);
                        throw null;
                    }
                    // The button that fired is forwarded, not the chip itself.
                    CompoundButton.OnCheckedChangeListener listener = chip.j;
                    if (listener != null) {
                        listener.onCheckedChanged(button, isChecked);
                    }
                    return;
                }
        }
    }
}
