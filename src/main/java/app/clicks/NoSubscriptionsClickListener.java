/*
 * Routes a click on the no-subscriptions sheet by kind. The purchase and later kinds each log an
 * analytics event through ContextKt.logFirebase, run the sheet's matching optional callback and
 * then dismiss the sheet. Any other kind runs the later callback without logging, then dismisses.
 * In all three branches the callback runs before dismiss is called.
 */
package app.clicks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;
import com.garvira.vpn.proxy.presentation.subscription.dialogs.NoSubscriptionsBottomSheet;

import kotlin.jvm.functions.Function0;

/** Click handling for the no-subscriptions sheet: purchase (0), later (1), close (other). */
public final class NoSubscriptionsClickListener implements View.OnClickListener {
    public final int kind;
    public final NoSubscriptionsBottomSheet sheet;

    public NoSubscriptionsClickListener(NoSubscriptionsBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    NoSubscriptionsBottomSheet sheet = this.sheet;
                    // getActivity is null when the sheet's fragment is not attached. Logging is
                    // then skipped, but the callback and the dismissal still happen.
                    FragmentActivity activity = sheet.getActivity();
                    if (activity != null) {
                        ContextKt.logFirebase(activity, "purchase_subscription_clicked",
                                "purchase_subscription_clicked_from_no_subscriptions");
                    }
                    // The primary callback may be unset. A null one is skipped rather than
                    // invoked.
                    Function0 onPurchaseClick = sheet.getPrimaryCallback();
                    if (onPurchaseClick != null) {
                        onPurchaseClick.invoke();
                    }
                    sheet.dismiss();
                    return;
                }
            case 1:
                {
                    NoSubscriptionsBottomSheet sheet = this.sheet;
                    FragmentActivity activity = sheet.getActivity();
                    if (activity != null) {
                        ContextKt.logFirebase(activity, "later_button_clicked",
                                "later_button_clicked_from_no_subscriptions");
                    }
                    Function0 onLaterClick = sheet.getSecondaryCallback();
                    if (onLaterClick != null) {
                        onLaterClick.invoke();
                    }
                    sheet.dismiss();
                    return;
                }
            // Unlike kind 1, this path logs nothing, so a close action shares the later callback
            // without being counted as a later click.
            default:
                {
                    NoSubscriptionsBottomSheet sheet = this.sheet;
                    Function0 onLaterClick = sheet.getSecondaryCallback();
                    if (onLaterClick != null) {
                        onLaterClick.invoke();
                    }
                    sheet.dismiss();
                    return;
                }
        }
    }
}
