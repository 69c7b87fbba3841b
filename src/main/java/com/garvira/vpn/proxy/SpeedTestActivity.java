/*
 * Runs a network speed test shown on a PointerSpeedometer and two text fields, and also starts ad
 * consent and initialization. A tap on the test button, while its label is idle and a network is
 * available, fetches a list of servers. The first server's URL configures an uploader, and the
 * same URL with upload.php removed configures a downloader. Only the downloader is started here;
 * the uploader is passed into DownloadListener. Progress from the test threads reaches the main
 * thread through postProgress. The shared animator writes each value to the download or the upload
 * field, depending on isDownload.
 */
package com.garvira.vpn.proxy;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvira.vpn.proxy.UI.HomeActivity;
import com.garvira.vpn.proxy.UI.SettingActivity;

import listeners.AdsInitListener;
import listeners.DownloadListener;
import listeners.ProgressRunnable;
import listeners.UploadProgressListener;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicBoolean;

import pk.dradenor.speedtest.models.STServer;
import pk.dradenor.speedtest.models.ServersResponse;

import utils.AppUtils;

public class SpeedTestActivity extends AppCompatActivity {
    /**
     * Passed to both the downloader and the uploader builders as their b field.
     */
    public int threadCount = 12;
    public float currentSpeed = 0f;
    public PointerSpeedometer speedometer;
    public TextView DownTxt, UpTxt;
    public Button testspeed;
    public BottomNavigationView bottomNav;
    public AdsManager adsManager;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public y5.b_2 settingsStore;
    public ValueAnimator animator;
    public boolean isDownload = true;

    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speed_test);

        findViewById(R.id.back_btn).setOnClickListener(v -> {
            Intent intent = new Intent(SpeedTestActivity.this, HomeActivity.class);
            // REORDER_TO_FRONT brings an existing HomeActivity to the front instead of stacking a
            // new one. This activity is not finished, so it stays in the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        });

        //BOTTOM NAVIGATION
        bottomNav = findViewById(R.id.nav_view);
        // This marks the speed item as checked without firing the selection listener, which is
        // only attached afterwards.
        bottomNav.getMenu().findItem(R.id.navigation_speed).setChecked(true);

        //IMPLEMENT ACTUALLY THE OBJECT OF THE GUAGE FROM THE XML TO JAVA FILE
        speedometer = (PointerSpeedometer) findViewById(R.id.mygaugeview);
        bottomNav.setOnItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.navigation_home:
                    Intent intent = new Intent(SpeedTestActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    return true;
                case R.id.navigation_speed:
                    // This screen is already showing, so selecting speed only keeps the item
                    // highlighted.
                    return true;
                case R.id.navigation_setting:
                    startActivity(new Intent(SpeedTestActivity.this, SettingActivity.class));
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    return true;
            }
            return false;
        });
        DownTxt = findViewById(R.id.dltext);
        final TextView downSuffix = findViewById(R.id.dlSuffix);
        UpTxt = findViewById(R.id.tv_up);
        final TextView upSuffix = findViewById(R.id.uploadSuffix);
        animator = new ValueAnimator();
        animator.setDuration(900);
        animator.addUpdateListener(valueAnimator -> {
            // The pattern keeps at most two decimals and drops trailing zeros: 3.14159 shows as
            // 3.14 and 5.0 as 5. isDownload is read on every frame, so flipping it mid-animation
            // sends the later frames to the other field.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            if (isDownload) {
                DownTxt.setText(decimalFormat.format(((Float) valueAnimator.getAnimatedValue()).floatValue()));
            } else {
                UpTxt.setText(decimalFormat.format(((Float) valueAnimator.getAnimatedValue()).floatValue()));
            }
        });
        testspeed = findViewById(R.id.testspeed);
        testspeed.setOnClickListener(v -> {
            // A test starts only while the button shows the test_network_speed text. With any
            // other label, the tap is ignored.
            if (!testspeed.getText().equals(getString(R.string.test_network_speed)))
                return;
            if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "You do not have an active internet connection! Please check your settings", Toast.LENGTH_LONG).show();
                return;
            }
            sd.a_2.a_3 builder = new sd.a_2.a_3();
            sd.a_2 fetcher = new sd.a_2(builder);
            fetcher.b(new sd.a_2.b_2() {
                @Override
                public void c() {

                }
                @Override
                public void b(String msg) {
                    Toast.makeText(getApplicationContext(), "Could not fetch servers list for speedtest!", Toast.LENGTH_LONG).show();
                    Log.d("STSErr", msg);
                }
                @Override
                public void d(ServersResponse response) {
                    // An empty list goes through the same error method as a failed fetch, so it
                    // also shows the toast and logs the message.
                    if (response.getServers().isEmpty()) {
                        b("Empty servers list");
                        return;
                    }
                    STServer server = response.getServers().get(0);
                    sd.e_2.a_2 uploaderBuilder = new sd.e_2.a_2(server.getUrl());
                    uploaderBuilder.c = new UploadProgressListener(SpeedTestActivity.this);
                    uploaderBuilder.b = threadCount;
                    uploaderBuilder.d = 4;
                    sd.e_2 uploader = new sd.e_2(uploaderBuilder);
                    // replace removes every occurrence of upload.php, so a URL ending in
                    // /upload.php becomes its directory with the trailing slash kept, and that is
                    // used as the downloader's base URL.
                    String url = server.getUrl().replace("upload.php", "");
                    sd.b_2.a_2 downloaderBuilder = new sd.b_2.a_2(url);
                    // The uploader is not started here. DownloadListener receives it together with
                    // the base URL and this activity.
                    downloaderBuilder.c = new DownloadListener(SpeedTestActivity.this,url,uploader);
                    downloaderBuilder.b = threadCount;
                    downloaderBuilder.d = 4;
                    sd.b_2 downloader = new sd.b_2(downloaderBuilder);
                    downloader.b();
                }
            });
        });

        adsManager = new AdsManager(this);
        adsManager.gatherConsent(new t9.k0_2(this));
        // canRequestAds is checked first, so the flag flips only when ads may be requested.
        // getAndSet then lets initialization run at most once for each activity instance.
        if (adsManager.canRequestAds() && !adsInitialized.getAndSet(true)) {
            MobileAds.a(this, new AdsInitListener(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("SpRes", "Resuming activity");
        // Setting the check again on resume keeps the speed item highlighted when this instance
        // returns to the front through REORDER_TO_FRONT.
        bottomNav.getMenu().findItem(R.id.navigation_speed).setChecked(true);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves like a back press, and returning true reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Posts a progress value reported by one test thread to the main thread.
     */
    public static void postProgress(SpeedTestActivity activity, final float val, final int thread) {
        // A main-looper Handler is created for each call, so a test thread can call this and the
        // update still runs on the main thread. Note that ProgressRunnable receives the thread
        // index before the value.
        new Handler(Looper.getMainLooper()).post(new ProgressRunnable(activity, thread, val));
    }
}
