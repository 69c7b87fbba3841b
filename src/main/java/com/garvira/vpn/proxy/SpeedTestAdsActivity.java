/*
 * Runs a network speed test screen and loads an interstitial ad alongside it. onCreate starts the
 * ad load, builds views and dialogs in initializeViews, then calls selectServer. selectServer
 * fetches the server list, picks the nearest server whose URL is not in blacklistedUrls, and calls
 * startTest, which builds the download and upload task objects. Progress and error messages come
 * back through postProgress and postToast. Those two methods post to the main looper before
 * touching views. Every exit or restart path first clears blacklistedUrls, selectedServer and
 * retryCount, and sets k and drops h or g on any existing task.
 */
package com.garvira.vpn.proxy;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.blinkt.openvpn.core.App;

import helpers.ClickGuard;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import pk.dradenor.speedtest.models.STServer;
import pk.dradenor.speedtest.models.ServersResponse;

import sd.e_2;

import utils.AppUtils;

public class SpeedTestAdsActivity extends AppCompatActivity {

     float lastSpeed = 0f;
     /**
      * postProgress changes the labels and gauge only while this is false.
      */
     boolean isAnimating = true;

     /**
      * postProgress uses these two flags to pick which label gets the speed. While either is true,
      * back navigation shows exitDialog instead of leaving.
      */
     boolean isDownloading = false;
     boolean isUploading = false;
     /**
      * Passed as b to both task builders. initializeViews halves it when App.networkMode is 2.
      */
     int connectionCount = 7;

     PointerSpeedometer gaugeView;
     TextView downloadText, uploadText, speedNameText, serverLocText;
     ImageView backButton;
     RelativeLayout serverLayout;
     TextView testSpeedText;
     LinearLayout speedAgainLayout;

     STServer selectedServer = null;
     /**
      * Servers whose URL is in this list are skipped during selection. Every reset clears it.
      */
     ArrayList<String> blacklistedUrls = new ArrayList<>();
     Handler mainHandler;
     e_2 downloadTask;
     sd.b_2 uploadTask;
     /**
      * postToast retries a failed latency test while this is below 3. selectServer gives up once
      * it exceeds 2.
      */
     int retryCount = 0;
    Dialog loadingDialog,exitDialog,retryDialog;
    UploadTaskListener.Options uploadOptions;
    y5.b_2 adHelper;
    /**
     * Makes MobileAds.initialize run at most once per activity instance, even if onCreate runs
     * again on the same object.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Built with no explicit looper during construction, so it posts to the thread that creates
     * the activity.
     */
    Handler delayHandler = new Handler();
    InterstitialAd interstitialAd;

    ValueAnimator valueAnimator;


     /**
      * Must run before any view field is read: onCreate and the click handlers all dereference the
      * fields assigned here.
      */
     void initializeViews() {
        gaugeView = findViewById(R.id.mygaugeview);
        downloadText = findViewById(R.id.dltext);
        uploadText = findViewById(R.id.tv_up);
        speedNameText = findViewById(R.id.tv_speed_name);
        serverLayout = findViewById(R.id.rel_server);
        serverLocText = findViewById(R.id.serverLoc);
        backButton = findViewById(R.id.back_btn);
        ScrollView scrollView = findViewById(R.id.speedScrollView);
        testSpeedText = findViewById(R.id.testspeed);
        speedAgainLayout = findViewById(R.id.lin_speed_again);
        // Both dialogs are non-cancelable, so only their own buttons can close them.
        exitDialog = new Dialog(SpeedTestAdsActivity.this,R.style.CustomDialog1);
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.speed_dialog);
        TextView btn_cancel = exitDialog.findViewById(R.id.btn_cancel);
        TextView btn_yes = exitDialog.findViewById(R.id.btn_yes);

        retryDialog = new Dialog(SpeedTestAdsActivity.this,R.style.CustomDialog1);
        retryDialog.setCancelable(false);
        retryDialog.setContentView(R.layout.retry_dialog_test);
        TextView btn_retry_new = retryDialog.findViewById(R.id.btn_retry_new);
        ImageView btn_cross = retryDialog.findViewById(R.id.img_cross);



        // Closing the retry dialog leaves the screen entirely. It resets the selection state and
        // sets k and clears h or g on whichever tasks exist before finishing.
        btn_cross.setOnClickListener(v->{
            blacklistedUrls.clear();
            downloadText.setText("0");
            uploadText.setText("0");

            selectedServer = null;
            retryCount = 0;

            if (uploadTask!=null){
                uploadTask.k = true;
                uploadTask.h = null;
            }
            if (downloadTask!=null){
                downloadTask.k = true;
                downloadTask.g = null;
            }
            Log.d("TEST_RETRY", "back_btn: "+retryCount);
            retryDialog.dismiss();
            finish();
        });
        // Retries only with a network present. It performs the same reset as a fresh start, resets
        // the labels to 00.00, restarts the blinking CONNECTING status and begins server selection
        // again. Without a network the dialog stays open and a toast is shown.
        btn_retry_new.setOnClickListener(v -> {
            if (AppUtils.isNetworkAvailable(SpeedTestAdsActivity.this)){
                blacklistedUrls.clear();

                selectedServer = null;
                retryCount = 0;

                if (uploadTask!=null){
                    uploadTask.k = true;
                    uploadTask.h = null;
                }
                if (downloadTask!=null){
                    downloadTask.k = true;
                    downloadTask.g = null;
                }
                selectedServer = null;
                downloadText.setText("00.00");
                uploadText.setText("00.00");

                serverLocText.setText("");
                // Stops the blink already running before a new one starts, so the status text does
                // not keep a stale animation.
                serverLocText.clearAnimation();
                serverLocText.setText("CONNECTING ...");
                startBlink(serverLocText);
                selectServer();
                fadeInServerLayout();
                Log.d("TEST_RETRY", "back_btn: "+retryCount);
                retryDialog.dismiss();
            } else {
                Toast.makeText(SpeedTestAdsActivity.this,"Check your connection again",Toast.LENGTH_SHORT).show();
            }
        });
        btn_cancel.setOnClickListener(v -> {
            exitDialog.dismiss();
        });
        // Confirms leaving during a running test. The ClickGuard check keeps a repeated tap from
        // running the reset and finish twice.
        btn_yes.setOnClickListener(v -> {
            if(ClickGuard.isClickAllowed())
            {
                blacklistedUrls.clear();
                downloadText.setText("0");
                uploadText.setText("0");

                selectedServer = null;
                retryCount = 0;

                if (uploadTask!=null){
                    uploadTask.k = true;
                    uploadTask.h = null;
                }
                if (downloadTask!=null){
                    downloadTask.k = true;
                    downloadTask.g = null;
                }
                Log.d("TEST_RETRY", "back_btn: "+retryCount);
                exitDialog.dismiss();
                finish();
            }
        });


        valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(300L);

        loadingDialog = new Dialog(SpeedTestAdsActivity.this);
        loadingDialog.setContentView(R.layout.custom_loading_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loadingDialog.setCanceledOnTouchOutside(false);

        // With the default of 7, this is (int)(7 * 0.5) = (int)3.5 = 3 connections, because the
        // cast truncates.
        if(App.networkMode == 2) {
            connectionCount = (int)((double)connectionCount * 0.5);
        }



        valueAnimator.addUpdateListener(animation -> {
             DecimalFormat decimalFormat = new DecimalFormat("#.##");
             boolean animating = isAnimating;
        });
    }

     /**
      * Fades the view from invisible to fully visible over 1000 ms, then reverses, repeating
      * forever. One full blink therefore takes about 2 s, until clearAnimation is called.
      */
     void startBlink(View view) {
        final long BLINK_DURATION = 1000; // Adjust the duration as needed
        Animation animation = new AlphaAnimation(0.0f, 1.0f); // From invisible to visible
        animation.setDuration(BLINK_DURATION);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

     /**
      * Safe to call from any thread, because the update is posted to the main looper. The speed is
      * rounded once and reused: for example, 12.3456 becomes "12.35", and the gauge moves to 12.35
      * with no animation delay.
      */
     void postProgress(float dlspeed, int percentage) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if(!isAnimating) {
                Log.d("UploadProgress", "progress is not animating so updating dl text " + percentage);
                // Locale.US forces a dot decimal separator. Without it, Float.parseFloat below
                // could fail on locales that format with a comma.
                String speed = String.format(Locale.US, "%.2f", dlspeed);
                if (isDownloading) {
                    downloadText.setText(speed);
                } else if (isUploading) {
                    uploadText.setText(speed);
                }
                gaugeView.speedTo(Float.parseFloat(speed), 0);
                gaugeView.setWithTremble(true);

            }



        });
    }

     /**
      * Shows the loading dialog only if it is not already visible, and schedules its dismissal
      * 1000 ms later on delayHandler. A second call while it is showing schedules nothing.
      */
     void showLoadingDialog() {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                Log.d("INTER_AD_SPEED_TEST", "showLoadingDialog: ");
                loadingDialog.show();
                delayHandler.postDelayed(() -> dismissLoadingDialog(), 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("INTER_AD_SPEED_TEST", "showLoadingDialog: " + e.getMessage());
        }
    }

     /**
      * Exceptions from dismiss are swallowed, so calling this after the window is gone does not
      * crash.
      */
     void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

     /**
      * Runs on the main looper because selectServer and the dialogs must start from the UI thread.
      * Messages containing "Latency test failed" trigger a new server selection while retryCount
      * is 0, 1 or 2. At 3 or more, the state is reset and the retry dialog opens. Any other
      * message becomes a short toast.
      */
     void postToast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
                if(message.contains("Latency test failed")) {
                    if(retryCount < 3) {
                        Log.d("STSFailed", "Latency test failed Retrying " + retryCount);
                        selectServer();
                    } else {
                        selectedServer = null;
                        retryCount = 0;

                        showRetryDialogNew();
                    }
                } else {
                    showToast(message);
                }

        });
    }

    private void showRetryDialogNew(){
        retryDialog.show();
    }

     void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }



    /**
     * Dismisses the loading dialog before requesting the ad. On success it stores the ad and sets
     * App.interstitialLoaded. On failure it clears both, and if the error code is 0 it immediately
     * requests again.
     */
    private void loadInterstitialAd() {
        Log.d("INTER_AD_SPEED_TEST", "Requested call");
        if (loadingDialog != null) {
            Log.d("INTER_AD_SPEED_TEST", "Requested loading dialog dismiss");
            loadingDialog.dismiss();
        }

        String inter = getString(R.string.interstitial_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,inter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.d("INTER_AD_SPEED_TEST", "onAdFailedToLoad: CODE: "+adError.getCode()+" :"+adError.getMessage());
                interstitialAd = null;
                App.interstitialLoaded = false;
                if(adError.getCode() == 0) {
                    loadInterstitialAd();
                }
            }
            @Override
            public void onAdLoaded(@NonNull InterstitialAd adobj) {
                interstitialAd = adobj;
                App.interstitialLoaded = true;
                Log.d("INTER_AD_SPEED_TEST", "onAdLoaded");
            }
        });
    }

     /**
      * Selection takes two successful list fetches. The first stores the nearest server and calls
      * this method again. The second keeps whichever of the stored and newly found server is
      * nearer, then starts the test.
      */
     void selectServer() {

        // The give-up message does not contain the latency phrase, so postToast only shows it as a
        // toast; it does not loop back into selection.
        if (retryCount > 2){
            Log.d("TEST_RETRY", "SelectServer: "+retryCount);
            retryCount = 0;
            Log.d("TEST_RETRY", "SelectServer: "+retryCount);
            selectedServer = null;
            blacklistedUrls.clear();
            postToast("There was an issue in running the speed test, please try again later!");
        } else {
            Log.d("STS", "Blacklisted servers");
            for (String url : blacklistedUrls) {
                Log.d("STSBlacked", url);
            }
            sd.a_2.a_3 mOptions = new sd.a_2.a_3();
            sd.a_2 sloader = new sd.a_2(mOptions);
            sloader.b(new sd.a_2.b_2() {
                @Override
                public void b(String s) {
                    // A failed fetch is only reported; no retry starts from here.
                    postToast("Could not fetch servers list" + " for speedtest!");
                    Log.d("STSErr", s);

                }

                @Override
                public void c() {

                }

                @Override
                public void d(ServersResponse serversResponse) {


                    // An empty list ends selection with a toast, and no test starts.
                    if (serversResponse.getServers().size() == 0) {
                        postToast("Could not discover any servers for speed test!");

                    } else {
                        STServer selection = null;
                        // Picks the smallest getDistance among non-blacklisted servers, and ties
                        // keep the earlier server. For example, distances 40 (blacklisted), 25 and
                        // 10 give the server at 10.
                        for (STServer srv : serversResponse.getServers()) {
                            Log.d("Server", "Server " + srv.getName() + " Dist " + srv.getDistance());
                            if (!blacklistedUrls.contains(srv.getUrl())) {
                                if (selection == null || srv.getDistance() < selection.getDistance()) {

                                    selection = srv;
                                }
                            }
                        }
                        Log.d("ServerInfo", "Server dist: " + selection.getDistance() + " Name: " + selection.getName() + " url: " + selection.getUrl());
                        if (selectedServer == null) {
                            selectedServer = selection;
                            selectServer();
                        } else {
                            // Replaces the stored server only when the new pick is strictly
                            // nearer. With stored 15 and new 10, the new pick wins; with stored 10
                            // and new 10, the stored one stays.
                            if (selectedServer.getDistance() > selection.getDistance()) {
                                selectedServer = selection;
                            }

                            startTest(selectedServer);


                        }
                    }

                }
            });

        }


    }

     /**
      * Creates two SpeedAccumulator instances and builds both tasks from the server URL,
      * connectionCount and a fixed value of 4 for d. The download listener receives uploadAc, and
      * the upload listener receives downloadAc together with the server.
      */
     void startTest(STServer server){
        SpeedTestAdsActivity.SpeedAccumulator downloadAc = new SpeedTestAdsActivity.SpeedAccumulator();
        SpeedTestAdsActivity.SpeedAccumulator uploadAc = new SpeedTestAdsActivity.SpeedAccumulator();
        Log.d("STS", "starting with server url " + server.getUrl());

        sd.e_2.a_2 dbuilder = new e_2.a_2(server.getUrl());
        dbuilder.c = new DownloadTaskListener(this,uploadAc);
        dbuilder.b = connectionCount;
        dbuilder.d = 4;
        downloadTask = new e_2(dbuilder);

        // upload task
        String url = server.getUrl();
        // Removes the upload script name, so a URL ending in speedtest/upload.php becomes one
        // ending in speedtest/ before it reaches the upload builder and listener.
        url = url.replace("upload.php","");
        sd.b_2.a_2 ubuilder = new sd.b_2.a_2(url);
        ubuilder.c = new UploadTaskListener(this,url,server,downloadAc);
        ubuilder.b = connectionCount;
        ubuilder.d = 4;
        uploadTask = new sd.b_2(ubuilder);
        uploadTask.b();
    }

    /**
     * Keeps a running sum and a count of samples. For example, samples 10.0 and 20.0 leave total
     * 30.0 and count 2. As an inner class, each instance holds a reference to the activity.
     */
    public class SpeedAccumulator{
        double total;
        int count;

         void addSample(double sample){
            total = total + sample;
            count++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test_ads);

        // getAndSet returns the old value, so only the first call sees false and runs the
        // initialization.
        if (!adsInitialized.getAndSet(true)) {
            MobileAds.initialize(SpeedTestAdsActivity.this,
                    initializationStatus -> { });
        }


        loadInterstitialAd();

        // Must come before the network check, because that branch writes to downloadText,
        // uploadText and serverLocText.
        initializeViews();

        // Without a network, only a message is shown. No selection starts until the user taps the
        // test label.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessage(this, getString(R.string.check_internet_connected));
        } else {



            selectedServer = null;

            downloadText.setText("00.00");
            uploadText.setText("00.00");

                serverLocText.setText("CONNECTING ...");
                startBlink(serverLocText);
                selectServer();
                fadeInServerLayout();
                Log.d("TEST_RETRY", "onCreate: "+retryCount);



        }
        // With no network, the back button closes immediately and skips the reset. During a test,
        // it asks for confirmation through exitDialog. Otherwise it resets the selection state and
        // the tasks, then finishes.
        backButton.setOnClickListener(v -> {
            if(ClickGuard.isClickAllowed())
            {
                if (!AppUtils.isNetworkAvailable(this)) {
                    retryDialog.dismiss();
                    finish();
                } else if (isDownloading || isUploading) {
                    exitDialog.show();
                } else {
                    blacklistedUrls.clear();

                    selectedServer = null;
                    retryCount = 0;

                    if (uploadTask!=null){
                        uploadTask.k = true;
                        uploadTask.h = null;
                    }
                    if (downloadTask!=null){
                        downloadTask.k = true;
                        downloadTask.g = null;
                    }
                    Log.d("TEST_RETRY", "back_btn: "+retryCount);
                    finish();
                }
            }
        });

        testSpeedText.setOnClickListener(v -> {
            if(ClickGuard.isClickAllowed())
            {
                // Acts only while the label still reads the test_network_speed string, so taps
                // while it shows other text are ignored.
                if (testSpeedText.getText().equals(getString(R.string.test_network_speed))){
                    if (!AppUtils.isNetworkAvailable(this)){
                        AppUtils.showMessage(this, getString(R.string.check_internet_connected));
                    } else {

                        blacklistedUrls.clear();

                        selectedServer = null;
                        retryCount = 0;

                        if (uploadTask!=null){
                            uploadTask.k = true;
                            uploadTask.h = null;
                        }
                        if (downloadTask!=null){
                            downloadTask.k = true;
                            downloadTask.g = null;
                        }
                        selectedServer = null;
                        downloadText.setText("00.00");
                        uploadText.setText("00.00");

                        serverLocText.setText("");
                        serverLocText.clearAnimation();
                        serverLocText.setText("CONNECTING ...");
                        startBlink(serverLocText);
                        selectServer();
                        fadeInServerLayout();
                        Log.d("TEST_RETRY", "back_btn: "+retryCount);
                    }

                }
            }
        });



    }
     /**
      * Shows the server row and animates its alpha to 1 over 500 ms. setListener(null) clears any
      * listener left on the view's reused property animator.
      */
     void fadeInServerLayout(){
        serverLayout.setVisibility(View.VISIBLE);
        serverLayout.animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null);
    }


    /**
     * Same branching as the back button, but there is no network check here, so a running test
     * still asks for confirmation when offline.
     */
    @Override
    public void onBackPressed() {

        if(ClickGuard.isClickAllowed())
        {
                if (isDownloading || isUploading){
                    exitDialog.show();
                } else {
                    blacklistedUrls.clear();

                    selectedServer = null;
                    retryCount = 0;

                    if (uploadTask!=null){
                        uploadTask.k = true;
                        uploadTask.h = null;
                    }
                    if (downloadTask!=null){
                        downloadTask.k = true;
                        downloadTask.g = null;
                    }
                    Log.d("TEST_RETRY", "back_btn: "+retryCount);
                    finish();
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("SPRev","Resuming speed");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog when the activity leaves the foreground, so the dialog's
        // window does not stay attached while paused.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the loaded ad so it is not held after the activity is destroyed.
        if(interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
