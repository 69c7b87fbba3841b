/*
 * Settings screen that binds three switches to stored flags. autoStart and bootStart are kept
 * directly in the AppUtils.prefsName preferences, and the notification flag is kept through
 * AppUtils. Turning notifications off goes through a confirmation dialog whose three buttons and
 * cancel action are handled by listener classes. The boot option is hidden, and refused, on API 28
 * and above. Buttons also open the system VPN settings and AboutUsActivity.
 */
package com.garvira.vpn.proxy.UI;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.garvira.vpn.proxy.R;

import listeners.NotificationOffCancelListener;
import listeners.NotificationOffConfirmListener;
import listeners.NotificationOffDeclineListener;

import utils.AppUtils;

public class SettingActivity extends AppCompatActivity {

    public SwitchCompat autoStartSwitch, bootStartSwitch, notifSwitch;

    /**
     * Posts only when the notification flag is on, and always uses id 69, so repeated calls
     * replace the one notification rather than adding more.
     */
    public final void showNotification() {
        if (AppUtils.isNotificationEnabled(SettingActivity.this)) {
            NotificationManager mNotificationMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationMan.notify(69, AppUtils.createNotificationBuilder(SettingActivity.this).b());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        autoStartSwitch = findViewById(R.id.startConnect);
        // The stored value defaults to false when the key is absent; it is set before the listener
        // is attached, so loading it does not trigger a write.
        autoStartSwitch.setChecked(getApplicationContext().getSharedPreferences(AppUtils.prefsName, Context.MODE_PRIVATE).getBoolean("autoStart", false));
        autoStartSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(AppUtils.prefsName, Context.MODE_PRIVATE).edit();
                editor.putBoolean("autoStart", b);
                // commit writes synchronously on the main thread; the key must match the one read
                // when the switch is set up.
                editor.commit();
            }
        });

        bootStartSwitch = findViewById(R.id.bootStart);
        bootStartSwitch.setChecked(getApplicationContext().getSharedPreferences(AppUtils.prefsName, Context.MODE_PRIVATE).getBoolean("bootStart", false));

        // The row is hidden on API 28 and above, and the listener below refuses the change there
        // as well.
        if (Build.VERSION.SDK_INT >= 28) {
            bootStartSwitch.setVisibility(View.GONE);
            findViewById(R.id.rebootLayout).setVisibility(View.GONE);
        }

        bootStartSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Build.VERSION.SDK_INT >= 28) {
                    // On API 28 and above the switch is forced back off and nothing is stored.
                    bootStartSwitch.setChecked(false);
                    Toast.makeText(getBaseContext(), "Warning!\nThis feature does not work on devices with Android 9 (Pie) or greater!", Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(AppUtils.prefsName, Context.MODE_PRIVATE).edit();
                    editor.putBoolean("bootStart", b);
                    editor.commit();
                    // Boot start mirrors into the auto-start switch; its listener then stores
                    // autoStart with the same value, so turning boot start off also clears
                    // autoStart.
                    autoStartSwitch.setChecked(b);
                }
            }
        });

        notifSwitch = findViewById(R.id.notifSwitch);
        // The initial state comes from AppUtils before the listener is attached, so setting it
        // does not trigger the listener.
        notifSwitch.setChecked(AppUtils.isNotificationEnabled(getApplicationContext()));

        notifSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    AppUtils.setNotificationEnabled(getApplicationContext(), true);
                    // setChecked(true) on a switch that is already checked does not fire the
                    // listener again.
                    notifSwitch.setChecked(true);
                    showNotification();
                } else {
                    // Nothing is stored in this branch; the outcome is left to the three dialog
                    // listeners, each of which gets this activity.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(SettingActivity.this);
                    dialog.setTitle("Sure to turn off?");
                    dialog.setMessage("Notification keeps the VPN service from being killed by the system.");
                    dialog.setPositiveButton("OK", new NotificationOffConfirmListener(SettingActivity.this));
                    dialog.setOnCancelListener(new NotificationOffCancelListener(SettingActivity.this));
                    dialog.setNegativeButton("Cancel", new NotificationOffDeclineListener(SettingActivity.this));
                    dialog.create().show();
                }
            }
        });


        findViewById(R.id.killSwitchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no activity handles this action, startActivity throws, and the catch
                    // shows a toast instead.
                    Intent intent = new Intent("android.net.vpn.SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Vpn setting not found on this device",  Toast.LENGTH_SHORT).show();
                }

            }
        });

        findViewById(R.id.about_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the about screen on top of the settings screen, which stays in the back
                // stack.
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
            }
        });


    }


}
