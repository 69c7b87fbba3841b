/*
 * Handles clicks on the cancellation-redirect sheet: kind 0 runs the redirect callback, kind 1
 * runs the dismiss callback, and any other kind only dismisses. Each callback is read from the
 * sheet at click time, so one set after the listener is built is still used.
 */
package app.clicks;

import android.view.View;

import com.garvira.vpn.proxy.presentation.subscription.dialogs.CancellationRedirectBottomSheet;

import kotlin.jvm.functions.Function0;

/** Runs the sheet's callback chosen by {@code kind}, then dismisses the sheet. */
public final class RedirectClickListener implements View.OnClickListener {
    public final int kind;
    public final CancellationRedirectBottomSheet sheet;

    public RedirectClickListener(CancellationRedirectBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    CancellationRedirectBottomSheet sheet = this.sheet;
                    // A null callback is skipped. Dismiss is called only after the callback
                    // returns.
                    Function0 onFirstOptionClick = sheet.getRedirectCallback();
                    if (onFirstOptionClick != null) {
                        onFirstOptionClick.invoke();
                    }
                    sheet.dismiss();
                    return;
                }
            case 1:
                {
                    CancellationRedirectBottomSheet sheet = this.sheet;
                    Function0 onSecondOptionClick = sheet.getDismissCallback();
                    if (onSecondOptionClick != null) {
                        onSecondOptionClick.invoke();
                    }
                    sheet.dismiss();
                    return;
                }
            // Kinds other than 0 and 1 run no callback at all.
            default:
                sheet.dismiss();
                return;
        }
    }
}
