/*
 * Builds the account screen: it shows the stored user ID with a copy button, offers sign-in while
 * the user is logged out, and lets a logged-in user delete the account. Deletion goes through a
 * confirmation dialog that onCreate builds once. Confirming the dialog shows the overlay layout
 * and queues a DeleteAccountRequest, whose success and error listeners are each given this
 * activity. onResume reads the login state and user ID again every time the screen comes back to
 * the front, so the views reflect anything changed in LoginActivity.
 */
package com.garvira.vpn.proxy;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvira.vpn.proxy.UI.login.LoginActivity;

import listeners.ConfigObserver;
import listeners.DeleteAccountRequest;
import listeners.DeleteErrorListener;
import listeners.DeleteResponseHandler;
import listeners.DeleteSuccessListener;

import java.util.concurrent.atomic.AtomicBoolean;

import n3.j_2;
import n3.k_2;

import utils.AppUtils;

import o3.n_2;

import qa.e_2;

public class AccountActivity extends AppCompatActivity {
    public qa.d_2 remoteConfig;
    public y5.b_2 settingsStore;
    public TextView userId;
    public Button delete;
    public String currentUID = "";
    public final Handler handler = new Handler();
    public final AtomicBoolean deleteInProgress = new AtomicBoolean(false);
    public RelativeLayout overlayFl;
    public Dialog dialog;
    public boolean active = true;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // The settings object is built and applied to the object in remoteConfig before the
        // ConfigObserver, which is given this activity, is attached to it.
        remoteConfig = qa.d_2.c();
        e_2.a_2 settingsBuilder = new e_2.a_2();
        settingsBuilder.b(3600L);
        e_2 settings = settingsBuilder.a();
        remoteConfig.e(settings);
        remoteConfig.a().b(this, new ConfigObserver(this));

        userId = (TextView) findViewById(R.id.userId);
        delete = (Button) findViewById(R.id.delBtn);
        overlayFl = (RelativeLayout) findViewById(R.id.overlayLayout);
        // The overlay starts hidden and is shown only once deletion is confirmed.
        overlayFl.setVisibility(RelativeLayout.GONE);

        View back = findViewById(R.id.back_btn);back.setOnClickListener(new View.OnClickListener(){public void onClick(View e) {AccountActivity.this.finish();}

        });
        View signIn = findViewById(R.id.acc_sign_in);signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View e) {
                Intent i = new Intent(AccountActivity.this, LoginActivity.class);
                startActivity(i);
            }
        });

        // The dialog is created once and reused, since the delete button only calls show(). Color
        // 0 is fully transparent, so only the delete_dialog layout's own background is drawn.
        // setCancelable(false) means back presses and taps outside the dialog do not close it, so
        // only its two buttons do.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_dialog);
        TextView closeTxt = dialog.findViewById(R.id.cancel_button);
        TextView deleteConfirm = dialog.findViewById(R.id.del_btn);

        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        deleteConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The overlay, the Deleting label and the non-clickable delete button are all set
                // before the request is queued, so the button cannot reopen the dialog and start a
                // second deletion.
                overlayFl.setVisibility(RelativeLayout.VISIBLE);
                delete.setText("Deleting");
                delete.setClickable(false);

                k_2 queue = n_2.a(AccountActivity.this);
                int socketTimeout = 500000;
                n3.d_2 retryPolicy = new n3.d_2(socketTimeout, 1, 1);
                DeleteResponseHandler deleteResponseHandler = new DeleteResponseHandler(AccountActivity.this);

                // The request carries this activity, the URL from AppUtils.deleteAccountUrl and
                // both listeners, which are each built around this activity. It is configured
                // fully before it is handed to the queue.
                j_2<String> ApiRequest = new DeleteAccountRequest(AccountActivity.this, AppUtils.deleteAccountUrl, new DeleteErrorListener(AccountActivity.this), new DeleteSuccessListener(AccountActivity.this));
                ApiRequest.setShouldCache(false);
                ApiRequest.setRetryPolicy(retryPolicy);

                queue.a(ApiRequest);
                queue.b(deleteResponseHandler);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();


        // Login state is checked again on every resume, so after the user returns from
        // LoginActivity the sign-in row hides and the delete button appears. The two are never
        // visible at the same time.
        if(AppUtils.isLoggedIn(this)){
            (findViewById(R.id.acc_sign_in)).setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        }else{
            (findViewById(R.id.acc_sign_in)).setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
        }





        // The copy listener is set again on each resume and replaces the previous one. It reads
        // the user ID again when tapped rather than copying the text already shown.
        userId.setText(AppUtils.getUserId(this));
        findViewById(R.id.copyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("TurboVPN UserID", AppUtils.getUserId(AccountActivity.this)));
                AppUtils.showToast(getApplicationContext(), "UserID copied to clipboard");
            }
        });
    }
}
