/*
 * Activity that only inflates activity_main2 and does nothing else.
 */
package com.garvira.vpn.proxy.UI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvira.vpn.proxy.R;

public final class  MainActivity2 extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

    }
}
