/*
 * Click listener for the cancel-subscription sheet; whatever kind it is built with, a click
 * dismisses the sheet.
 */
package app.clicks;

import android.view.View;

import com.garvira.vpn.proxy.presentation.subscription.dialogs.CancelSubscriptionBottomSheet;

/** Dismisses the cancel-subscription sheet for every kind. */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final CancelSubscriptionBottomSheet sheet;

    /**
     * The sheet must be non-null, because every click calls dismiss on it directly.
     */
    public DismissClickListener(CancelSubscriptionBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.dismiss();
                return;
            default:
                sheet.dismiss();
                return;
        }
    }
}
