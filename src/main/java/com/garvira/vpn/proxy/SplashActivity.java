/*
 * Shows the launch screen, starts a splash ad request and a 7-second countdown, then calls
 * gotoNext, either on the first tick after adLoaded is true or when the timer runs out. gotoNext
 * opens HomeActivity at once when App.connectionStatus is nonzero; otherwise it queues a network
 * request for the server list and hands the outcome to the callback classes, which get this
 * activity. handleServerResponse stores the returned JSON, may preload flag images, and then posts
 * openNextScreen, which picks ApprovalActivity or HomeActivity. The timer and the static helpers
 * share state through the public flag fields, which the lifecycle methods update.
 */
package com.garvira.vpn.proxy;

import a4.h_2;
import a4.x_2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.RemoteConfigCompleteListener;
import callbacks.ServerErrorListener;
import callbacks.ServerRequest;
import callbacks.ServerRequestFinishedListener;
import callbacks.ServerResponseListener;
import callbacks.SplashAdLoadCallback;
import callbacks.SplashExitListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garvira.vpn.proxy.UI.HomeActivity;
import com.garvira.vpn.proxy.UI.login.LoginActivity;

import de.blinkt.openvpn.core.App;

import k4.f_2;

import n3.j_2;
import n3.k_2;

import o3.n_2;

import org.json.JSONArray;
import org.json.JSONObject;

import qa.e_2;

import state.AppState;

import utils.AppUtils;

public class SplashActivity extends AppCompatActivity {
    public qa.d_2 remoteConfig;
    public TextView versionText;
    public LottieAnimationView splashAnimation;
    /**
     * Read once in onCreate from AppUtils.isLoginRequired; it chooses which URL gotoNext requests
     * and whether a failure in handleServerResponse opens LoginActivity.
     */
    public boolean loginRequired;
    /**
     * Set by onPause and onStop and cleared by onResume; onFinish navigates only while this is
     * false.
     */
    public boolean paused = false;
    /**
     * True when AppUtils.isApproved fails at startup; it chooses the version text, turns on flag
     * preloading and adds the 1000 ms delay before openNextScreen.
     */
    public boolean needsApproval = false;
    /**
     * Polled on each timer tick; once true, the next tick calls gotoNext and cancels the timer.
     */
    public boolean adLoaded = false;
    /**
     * Set by gotoNext so that onResume no longer restarts skipTimer after navigation has begun.
     */
    private boolean navigating = false;
    public String pendingMessage = "";
    public AppState appState;

    public CountDownTimer skipTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // On API 31 and above o0.b_2 is used, and o0.c_2 below that; in both cases a() is called
        // before super.onCreate.
        if (Build.VERSION.SDK_INT >= 31) {
            o0.b_2 splashScreen = new o0.b_2(SplashActivity.this);
            splashScreen.a();
        } else {
            o0.c_2 splashScreen = new o0.c_2(SplashActivity.this);
            splashScreen.a();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        remoteConfig = qa.d_2.c();
        e_2.a_2 configBuilder = new e_2.a_2();

        configBuilder.b(3600L);
        e_2 configSettings = new e_2(configBuilder);
        remoteConfig.e(configSettings);
        // The completion result of a() goes to RemoteConfigCompleteListener, which gets this
        // activity.
        remoteConfig.a().b(this, new RemoteConfigCompleteListener(this));

        // Creates the shared AppState only if none exists, so an existing instance and its state
        // are reused.
        if (AppState.instance == null) {
            AppState.instance = new AppState();
        }
        appState = AppState.instance;
        // waits up to 7 seconds for the splash interstitial before moving on
        skipTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // onTick fires about once a second, so a loaded ad leads to navigation up to about
                // one second later; cancel stops onFinish from calling gotoNext a second time.
                if (adLoaded){
                    gotoNext(SplashActivity.this);
                    skipTimer.cancel();
                }
            }
            @Override
            public void onFinish() {
                // onPause cancels the timer, so this check only skips navigation if the timer
                // still finishes while paused is set.
                if (!paused) {
                    gotoNext(SplashActivity.this);
                }
            }
        };

        Log.d("INTER_AD_SPLASH", "requested");
        String adsId = this.getString(R.string.interstitial_ad_splash);
        k5.e_2 adsRequest = new k5.e_2(new k5.e_2.a_2());
        // The load result goes to SplashAdLoadCallback along with this activity.
        u5.a_2.b(this, adsId, adsRequest, new SplashAdLoadCallback(this));

        // getSplashScreen exists only from API 31, hence this guard.
        if (Build.VERSION.SDK_INT >= 31) {
            this.getSplashScreen().setOnExitAnimationListener(new SplashExitListener(this));
        }

        if (!AppUtils.isApproved(this)) {
            needsApproval = true;
        }
        Window window = getWindow();
        // draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);
        // lay the content out behind the status bar
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        versionText = findViewById(R.id.txtversion);
        splashAnimation = findViewById(R.id.animation_view);
        loginRequired = AppUtils.isLoginRequired(getApplicationContext());
        Log.d("SplashStat", String.valueOf(loginRequired));
        // When offline, versionText keeps the layout's text; when online, approved users see the
        // ad notice and unapproved users see the version name.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            if (!needsApproval) {
                versionText.setText("This action might contain Ad");
            } else {
                Log.d("SplashStat", String.valueOf(loginRequired));
                try {
                    // If the package lookup throws, the text stays unchanged and only the stack
                    // trace is printed.
                    String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    versionText.setText(getString(R.string.version) + " " + version);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("Infoo", "Readjson - " + String.valueOf(AppUtils.readJson().trim().isEmpty()));
    }

    /**
     * The body is empty and super is not called, so the back key does nothing here.
     */
    @Override
    public final void onBackPressed() {
        // back is disabled on the splash screen
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onStop() {
        paused = true;
        super.onStop();
    }

    @Override
    public final void onPause() {
        paused = true;
        // Cancelling here keeps onFinish from navigating while the activity is in the background.
        skipTimer.cancel();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // start() begins again from the full 7000 ms on every resume until gotoNext has run, so
        // leaving and coming back before that restarts the wait.
        if (!navigating) {
            skipTimer.start();
        }
        paused = false;
    }

    /**
     * navigating is set first so that a resume during the request cannot restart the timer. For
     * example, with connectionStatus 0 and loginRequired true, AppUtils.loginServersUrl is
     * requested; with any other status HomeActivity opens without a request.
     */
    public static void gotoNext(SplashActivity activity) {
        activity.navigating = true;
        if (App.connectionStatus == 0) {
            activity.splashAnimation.setVisibility(View.VISIBLE);
            final String url = activity.loginRequired ? AppUtils.loginServersUrl : AppUtils.serversUrl;
            j_2<String> que;
            k_2 queue = n_2.a(activity);
            n3.d_2 retryPolicy = new n3.d_2(500000, 1, 1.0F);
            que = new ServerRequest(activity, url, new ServerResponseListener(activity), new ServerErrorListener(activity));

            que.setRetryPolicy(retryPolicy);
            // The request is added to the queue, and then ServerRequestFinishedListener is
            // registered on that same queue.
            queue.a(que);
            queue.b(new ServerRequestFinishedListener(activity));
            Log.d("ads", "gotoNext: connection_status 0");
        } else {
            Intent mainIntent = new Intent(activity, HomeActivity.class);
            activity.startActivity(mainIntent);
            activity.finish();
            Log.d("ads", "gotoNext: connection_status 1");
            activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        }
    }

    /**
     * Approval is checked again at call time rather than read from needsApproval; only the
     * HomeActivity path adds FLAG_ACTIVITY_NEW_TASK, and finish takes the splash off the back
     * stack.
     */
    public static void openNextScreen(SplashActivity activity) {
        Intent intent;
        if (!AppUtils.isApproved(activity)) {
            intent = new Intent(activity, ApprovalActivity.class);
        } else {
            intent = new Intent(activity, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    /**
     * clearJson runs before writeJson, so the stored JSON is replaced by this response's full text
     * instead of being appended to.
     */
    public static void handleServerResponse(SplashActivity activity, JSONObject object) {
        AppUtils.clearJson();
        AppUtils.writeJson(object.toString());
        // preload the flag images of the server groups
        if (activity.needsApproval) {
            // A missing "groups" array or "flag" key throws and ends the loop silently; flags
            // already requested stay requested, and navigation still goes ahead below.
            try {

                JSONArray groupsArr = object.getJSONArray("groups");
                for (int i = 0; i < groupsArr.length(); i++) {
                    final JSONObject eachObject = groupsArr.getJSONObject(i);
                    final String flagUrl = eachObject.getString("flag");
                    RequestBuilder request = Glide.with(activity)
                            .load(flagUrl)
                            .t(new h_2(), new x_2());
                    com.bumptech.glide.h_2 target = request.W;
                    request.B(new f_2<>(target), request);
                }
            } catch (Exception e) {
            }
        }
        try {
            final Handler handler = new Handler();
            // Delay is 1000 ms when needsApproval is true and 0 otherwise; even at 0 the call is
            // posted, so openNextScreen runs after the current message finishes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNextScreen(activity);
                }
            }, activity.needsApproval ? 1000 : 0);

        } catch (Exception e) {
            // Reached only if creating the Handler or posting to it throws; the toast always
            // shows, but LoginActivity opens only when loginRequired is true.
            AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.an_error_occurred));
            if (activity.loginRequired) {
                activity.versionText.setText("");
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();

                e.printStackTrace();
            }
        }
    }
}
