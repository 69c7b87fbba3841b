package com.garvira.vpn.proxy.presentation.FaQ;

import android.view.View;

class FaqActivity$1 implements View.OnClickListener {
    public final FaqActivity activity;

    public FaqActivity$1(FaqActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The back button only closes this screen.
        this.activity.finish();
    }
}
