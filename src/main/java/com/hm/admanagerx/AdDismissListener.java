/*
 * Forwards a dialog's dismissal to an optional Kotlin callback as false; AdShowListener sends true
 * when a dialog is shown.
 */
package com.hm.admanagerx;

import android.content.DialogInterface;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public final class AdDismissListener implements DialogInterface.OnDismissListener {
	public final Function1 listener;

	public AdDismissListener(Function1 listener) {
		this.listener = listener;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		ConcurrentHashMap pendingAds = AdsExtFunKt.pendingAdLiveData;
		Function1 function1 = this.listener;
		// A null listener is allowed, and the dismissal is then ignored.
		if (function1 != null) {
			function1.invoke(Boolean.FALSE);
		}
	}
}
