/*
 * Shows a screen after the connection drops, with a ten-second countdown that ends by reopening
 * HomeActivity with a reconnect extra of true. The reconnect button does the same immediately. The
 * back button view and the system back press both send false instead. A background thread sleeps
 * one second per step and posts each decrement to the UI thread. Every exit path interrupts that
 * thread first.
 */
package com.garvira.vpn.proxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvira.vpn.proxy.UI.HomeActivity;

public class DisconnectedActivity extends AppCompatActivity {

    public TextView recTimeTxt;
    public Button reconnectBtn;
    public ImageView store;
    /**
     * Seconds left. It is changed only on the UI thread, by the posted runnable.
     */
    public int countDown = 10;
    public Thread countDownThread;





    @Override
    public final void onBackPressed() {
        // Unlike the back button view, this path clears the task so that HomeActivity starts as
        // its new root. super is not called here because finish() ends the screen explicitly.
        countDownThread.interrupt();
        Intent intent = new Intent(DisconnectedActivity.this, HomeActivity.class);
        intent.putExtra("reconnect",false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        setResult(RESULT_OK, intent);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disconnected);

        store = (ImageView) findViewById(R.id.back_btn);reconnectBtn = (Button) findViewById(R.id.reconnectBtn);
        recTimeTxt = (TextView) findViewById(R.id.recTime);

        store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownThread.interrupt();
                Intent intent = new Intent(DisconnectedActivity.this, HomeActivity.class);
                intent.putExtra("reconnect",false);
                setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            }
        });


        reconnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownThread.interrupt();
                Intent intent = new Intent(DisconnectedActivity.this, HomeActivity.class);
                intent.putExtra("reconnect",true);
                setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            }
        });

        // Counts down once per second and reconnects automatically when it reaches zero
        countDownThread = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt either stops this check or, more often, throws
                    // InterruptedException out of sleep. The empty catch swallows that exception,
                    // which ends the loop.
                    while (!countDownThread.isInterrupted()) {
                        sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countDown--;
                                // Starting from 10, the first nine ticks show 9 down to 1 seconds.
                                // The tenth tick reaches 0 and reconnects instead of updating the
                                // label.
                                if(countDown == 0){
                                    countDownThread.interrupt();
                                    Intent intent = new Intent(DisconnectedActivity.this, HomeActivity.class);
                                    intent.putExtra("reconnect",true);
                                    setResult(RESULT_OK, intent);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    recTimeTxt.setText(countDown + " seconds");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        };
        countDownThread.start();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so a destroyed instance cannot trigger a reconnect.
        countDownThread.interrupt();
        super.onDestroy();
    }
}
