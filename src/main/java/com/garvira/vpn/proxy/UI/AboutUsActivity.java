/*
 * About screen that shows the installed app's version name and wires the update check, terms and
 * privacy rows to their listener classes. The back button finishes the activity.
 */
package com.garvira.vpn.proxy.UI;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.TermsClickListener;

import com.garvira.vpn.proxy.R;

import links.PrivacyClickListener;

import listeners.UpdateClickListener;

public class AboutUsActivity extends AppCompatActivity {

    public TextView versionText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // Check For Update
        ConstraintLayout checkForUpdate = findViewById(R.id.checkForUpdate);
        // The click handling lives in UpdateClickListener, which gets this activity.
        checkForUpdate.setOnClickListener(new UpdateClickListener(this));


        versionText = findViewById(R.id.version);

        // If the package name is not found, the trace is printed and the layout's text stays.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(getString(R.string.version) + " "  + version );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whichever activity opened this screen.
                finish();
            }
        });

        ConstraintLayout terms = findViewById(R.id.termsOfServices);
        ConstraintLayout privacy = findViewById(R.id.privacyPolicy);

        // Both listeners get this activity and the same argument, 1.
        terms.setOnClickListener(new TermsClickListener(this, 1));
        privacy.setOnClickListener(new PrivacyClickListener(this, 1));

    }
}
