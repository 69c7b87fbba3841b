/*
 * Click listener that dismisses the given subscription-details sheet; kind only picks a switch
 * branch, and both branches dismiss.
 */
package app.clicks;

import android.view.View;

import com.garvira.vpn.proxy.presentation.subscription.dialogs.SubscriptionDetailsBottomSheet;

/** Dismisses the subscription-details sheet for every kind. */
public final class DetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionDetailsBottomSheet sheet;

    /**
     * The sheet is held for the listener's lifetime and must be non-null, since onClick calls
     * dismiss on it.
     */
    public DetailsClickListener(SubscriptionDetailsBottomSheet sheet, int kind) {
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
