/*
 * Forwards a dialog's show event to an optional Kotlin callback as true, mirroring
 * AdDismissListener's false on dismiss.
 */
package com.hm.admanagerx;

import android.content.DialogInterface;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public final class AdShowListener implements DialogInterface.OnShowListener {
	public final Function1 listener;

	public AdShowListener(Function1 listener) {
		this.listener = listener;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		ConcurrentHashMap pendingAds = AdsExtFunKt.pendingAdLiveData;
		Function1 function1 = this.listener;
		// A null listener is tolerated, and the event is then dropped.
		if (function1 != null) {
			function1.invoke(Boolean.TRUE);
		}
	}
}
