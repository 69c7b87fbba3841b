/*
 * Main VPN screen: connect and disconnect, server choice, live traffic figures, notifications, ads
 * and the report shown after a session. startConnection runs a ConnectAction, which builds a
 * config and calls startVpn. startVpn asks for VPN consent when needed, otherwise it turns the
 * config into a saved profile and launches LaunchVPN. updateState and updateByteCount report
 * progress by setting the shared App flags read by ConnectAction, ConnectTimer and the UI:
 * connectionState is 2 after CONNECTED and 0 after a stop, NOPROCESS or AUTH_FAILED. onResume
 * reloads or randomly picks the server, queues a config request and binds the OpenVPN service,
 * which onPause unbinds.
 */
package com.garvira.vpn.proxy.UI;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.garvira.vpn.proxy.ApprovalActivity;
import com.garvira.vpn.proxy.DisconnectedActivity;
import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.StartSpeedTestFragment;
import com.garvira.vpn.proxy.UI.login.LoginActivity;
import com.garvira.vpn.proxy.Util.NotificationService;
import com.garvira.vpn.proxy.Util.VpnHandlerService;
import com.willy.ratingbar.ScaleRatingBar;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import ads.AdHolder;
import ads.NativeAdWrapper;

import config.ConfigFileNameGenerator;

import helpers.AppUtils;
import helpers.ConfigErrorListener;
import helpers.ConfigRequest;
import helpers.ConfigResponseListener;

import home.CancelDisconnectListener;
import home.ConfirmDisconnectListener;
import home.ConnectButtonListener;
import home.CountrySelectListener;
import home.RateButtonListener;
import home.RatingAnimationListener;
import home.RatingChangeListener;
import home.RemoteConfigListener;
import home.ReportBackListener;
import home.RetryConnectionRunnable;
import home.SelectFastestListener;
import home.StatsThread;
import home.TopAnimationListener;

import launcher.LaunchResultCallback;

import menu.MenuClickListener;

import permission.PermissionResultCallback;

import prefs.PreferenceHelper;

import results.StartResultCallback;

import stats.ConnectionStats;

import update.InAppUpdateManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the drawer item listener and the VpnStatus byte-count and state listener interfaces;
 * both VpnStatus callbacks hand their work to runOnUiThread.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, VpnStatus.ByteCountListener, VpnStatus.StateListener {
    public DrawerLayout drawerLayout;
    public NavigationView sideNav;
    public boolean adLoading = false;
    public AdHolder adHolder;
    public InterstitialAd splashInterstitial;
    public long lastActionTime;
    public boolean adsEnabled = true;
    public TextView uploadText, downloadSuffixText, statusText, uploadSuffixText, downloadText, messageText, countryText;
    public RelativeLayout connectionReportLayout;
    public static final int DEFAULT_REQUEST = 0;
    public ScrollView homeScroll;
    public ConfigParser configParser;
    public VpnProfile vpnProfile;
    public ProfileManager profileManager;
    public boolean isLoggedIn = false;
    /**
     * Gate for the disconnect dialog in ConnectAction. A new connect attempt clears it;
     * ConnectTimer sets it at 20 or fewer remaining ticks, and updateState sets it on CONNECTED.
     */
    public boolean showDisconnectDialog = false;
    public Dialog disconnectDialog,rewardDialog,fixTimeDialog,rewardTimeDialog,prepareAdsDialog,loadingDialog,logoutDialog;
    /**
     * Both streams hold the config text only while startVpn parses it, and each call resets them
     * to null first.
     */
    public ByteArrayInputStream configInputStream;
    public BufferedReader configReader;
    public TextView endTimeText, expiresText, userNameText;
    public ImageView flagImage;
    public Button signInButton;
    public StatsThread statsThread;
    public final Handler handler = new Handler();
    public LinearLayout statusInfoLayout, adsTimeLayout, timerLayout, speedMainLayout;
    public LottieAnimationView connectAnimation;
    /**
     * These "NULL" markers stay until onResume or a server-selection result loads the
     * "connection_data" preferences, where missing entries become "NA" and a missing id stays
     * "NULL".
     */
    public String groupName = "NULL", flagUrl = "NULL", serverId = "NULL", serverName = "NULL", serverIp = "NULL", serverData = "NULL";
    public int selectedTab = 0;
    public BottomNavigationView bottomNav;
    public FragmentContainerView speedFragmentContainer;
    /**
     * Set in onResume once a server IP is stored or picked. ConnectAction and the auto-start
     * runnable refuse to connect while it is false.
     */
    public boolean hasServer = false;
    public boolean firstLaunch = true;
    public final AtomicBoolean adShowing = new AtomicBoolean(false);
    /**
     * Created by ConnectAction for each attempt; it is cancelled by the timer itself or by
     * stopConnection.
     */
    public ConnectTimer connectionTimer;
    public ScaleRatingBar ratingBar;
    public NativeAdWrapper nativeAd;
    public InterstitialAd interstitialAd;
    /**
     * True from onResume to onPause. It decides whether the splash ad is shown and whether back
     * closes the whole task.
     */
    public boolean isHomeActive = true;
    public FirebaseRemoteConfig remoteConfig;
    public InAppUpdateManager updateManager;
    /**
     * Filled when the binding made in onResume connects and cleared on onServiceDisconnected.
     * stopConnection skips its service steps while this is null.
     */
    public IOpenVPNServiceInternal vpnService;
    public Handler adHandler = new Handler();
    public Handler timerHandler = new Handler();

    /**
     * Lets onDestroy unbind the handler service only after onServiceConnected has run.
     */
    public boolean handlerServiceBound = false;

    /**
     * True while the speed-test panel is shown; back handling and onResume use it to go back to
     * home or to restore the tab.
     */
    public boolean speedTestActive = false;

    /**
     * Created on the first onResume, reused by later resumes and stopped in onDestroy.
     */
    private RequestQueue configQueue;

    /**
     * Kept so showReport can detach the previous listener before attaching a new one.
     */
    private RatingAnimationListener ratingAnimationListener;

    public ServiceConnection vpnServiceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Turns the raw binder into the AIDL interface that stopConnection calls.
            vpnService = IOpenVPNServiceInternal.Stub.asInterface(iBinder);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            vpnService = null;
        }
    };
    public ServiceConnection handlerServiceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ((VpnHandlerService.LocalBinder) iBinder).getService(HomeActivity.this);
            handlerServiceBound = true;
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            handlerServiceBound = false;
        }
    };
    /**
     * These launchers are registered while the activity is being constructed, which the androidx
     * result API requires to happen before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StartResultCallback(this));
    /**
     * Used for VPN consent on API 30 and above; older versions return through onActivityResult
     * with code 72.
     */
    public final ActivityResultLauncher<Intent> vpnPermissionLauncher = registerForActivityResult(

            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        App.vpnPermissionGranted = true;
                        // After 500 ms the whole connect flow runs again. With consent given,
                        // VpnService.prepare returns null, so startVpn goes on to build the
                        // profile.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startConnection();
                            }
                        }, 500);
                    } else {
                        Log.d("PERMISSION_DIALOG", "onActivityResult: " + result.getResultCode());
                        AppUtils.showToast(getApplicationContext(), "Please try again and accept VPN permissions!");
                    }
                }
            }
    );
    public final ActivityResultLauncher<Intent> actionLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new LaunchResultCallback(this)
    );
    /**
     * Holds the last config text that ConnectAction passed to startVpn.
     */
    public String currentConfig = "";
    /**
     * Assigned in onCreate, which is still before STARTED, with PermissionResultCallback handling
     * the answer.
     */
    public ActivityResultLauncher<String> permissionLauncher = null;

    public static void animateViewTop(HomeActivity activity, View view, float newTop) {
        // Skips the animation when the integer top already matches. For example, a top of 120 and
        // a newTop of 120.7 compare as 120 == 120. Otherwise it animates over 500 ms, and
        // TopAnimationListener applies each value.
        if (view.getTop() != (int) newTop) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getTop(), newTop);
            valueAnimator.setDuration(500L);
            valueAnimator.addUpdateListener(new TopAnimationListener(activity, view, newTop));
            valueAnimator.start();
        }
    }

    // Parses the config, stores it as a profile and launches the VPN, asking for the VPN permission first if needed
    public static void startVpn(HomeActivity activity, String config) {
        Log.d("STCall", "Start VPN Called");
        // VpnService.prepare returns an intent when the user still has to give VPN consent, and
        // null once consent exists.
        Intent permissionIntent = VpnService.prepare(activity);
        if (permissionIntent != null) {
            App.vpnPermissionGranted = false;
            // Both consent routes return without building a profile. The connection resumes from
            // the result handler, which calls startConnection again after 500 ms.
            if (Build.VERSION.SDK_INT >= 30) {
                activity.vpnPermissionLauncher.launch(permissionIntent);
            } else {
                activity.startActivityForResult(permissionIntent, 72);
            }
            App.vpnPermissionRequested = true;
            return;
        }
        // The daily_usage counter goes up once for each attempt that passes consent, before
        // parsing, so attempts that fail later still count.
        SharedPreferences usagePrefs = activity.getSharedPreferences("daily_usage", 0);
        long totalConnections = usagePrefs.getLong("total_connections", 0L);
        SharedPreferences.Editor usageEditor = usagePrefs.edit();
        usageEditor.putLong("total_connections", totalConnections + 1L);
        usageEditor.apply();
        try {
            activity.configInputStream = null;
            activity.configReader = null;
            try {
                activity.configInputStream = new ByteArrayInputStream(config.getBytes(Charset.forName("UTF-8")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activity.configReader = new BufferedReader(new InputStreamReader(activity.configInputStream));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new parser is made for each attempt, so nothing carries over from an earlier
            // config.
            activity.configParser = new ConfigParser();
            // A parse failure is logged and the attempt ends here, before any profile is built.
            try {
                // The reader wraps the UTF-8 bytes of the config string that ConnectAction built.
                activity.configParser.parseConfig(activity.configReader);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            activity.vpnProfile = activity.configParser.c();
            activity.vpnProfile.o0 = AppUtils.getSplitTunnelApps(activity);
            activity.vpnProfile.p0 = AppUtils.getSplitTunnelMode(activity);
            try {
                activity.vpnProfile.w = Build.MODEL;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For a logged-in user the two values assigned here and below come from the stored
            // "serveruser" and "serverpassword" entries; otherwise both come from
            // AppUtils.getDeviceCredential.
            activity.vpnProfile.R = activity.isLoggedIn
                    ? activity.getApplicationContext().getSharedPreferences(AppUtils.PREFS_NAME, 0).getString("serveruser", "")
                    : AppUtils.getDeviceCredential(activity.getApplicationContext());
            activity.vpnProfile.Q = activity.isLoggedIn
                    ? activity.getApplicationContext().getSharedPreferences(AppUtils.PREFS_NAME, 0).getString("serverpassword", "")
                    : AppUtils.getDeviceCredential(activity.getApplicationContext());
            Log.d("Creds", "Username: " + activity.vpnProfile.R);
            try {
                // The new profile is stored and saved, then looked up again by Build.MODEL, the
                // same name stopConnection uses to find and remove it.
                activity.profileManager = ProfileManager.getInstance(activity);
                activity.profileManager.a.put(activity.vpnProfile.z0.toString(), activity.vpnProfile);
                activity.profileManager.i(activity);
                ProfileManager.saveProfile(activity, activity.vpnProfile, true, false);
                activity.vpnProfile = activity.profileManager.getProfileByName(Build.MODEL);
                Intent launchIntent = new Intent(activity.getApplicationContext(), LaunchVPN.class);
                try {
                    // If the reloaded profile is null or these calls throw, the attempt stops the
                    // connection and posts a RetryConnectionRunnable after 500 ms instead of
                    // launching.
                    Log.d("VPKey", activity.vpnProfile.f());
                    launchIntent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", activity.vpnProfile.z0.toString());
                } catch (Exception e) {
                    Log.d("VPKEY", "VP ERR!");
                    activity.stopConnection();
                    activity.handler.postDelayed(new RetryConnectionRunnable(activity), 500L);
                    return;
                }
                launchIntent.setAction("android.intent.action.MAIN");
                activity.startActivity(launchIntent);
                // ConnectAction sets App.vpnActive to true as soon as this method returns, so that
                // is the value that remains.
                App.vpnActive = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Update the connection status along with speed
    @Override
    public final void updateByteCount(long duration, long lastPacketReceive, long byteIn, long byteOut) {
        // isData false selects the per-second suffixes. For example, 2048 gives "2.00" and "
        // KB/s".
        String[] downloadString = formatBytes(byteIn, false);
        String[] uploadString = formatBytes(byteOut, false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Figures are shown only in state 2, so counts arriving while connecting leave
                    // the previous text in place.
                    if (App.connectionState == 2) {
                        downloadText.setText(downloadString[0]);
                        downloadSuffixText.setText(downloadString[1]);
                        uploadText.setText(uploadString[0]);
                        uploadSuffixText.setText(uploadString[1]);
                    }
                } catch (Exception error) {
                    Log.d("DataErr", error.getMessage());
                }
            }
        });
    }

    public final void showDisconnectedNotification(Context context) {
        // Uses the same channel id as showTimeWarningNotification, so both notifications go
        // through one channel.
        String NOTI_CHANNEL = "com.garvira.vpn.proxy";
        final String title = "VPN Connection Disrupted!";
        final String message = "Another app has overridden the VPN connection, tap here to reconnect";

        // Channels exist only from API 26. Creating one again with the same id on every call is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTI_CHANNEL, "My Channel", importance);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }


        Intent intent = new Intent(this, DisconnectedActivity.class);
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there;
        // older versions pass no flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 987, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTI_CHANNEL)
                .setSmallIcon(R.drawable.ic_app_icon_new)
                .f(title)
                .e(message)
                .setContentIntent(pendingIntent)
                .d();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Without POST_NOTIFICATIONS the method returns without posting anything.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Id 45 is also the id onActivityResult cancels for request code 987.
        notificationManager.notify(45, builder.b());
    }

    public final void handleIntent(Intent intent) {
        // Each extra is checked on its own, so an intent that carries several extras triggers each
        // matching action in turn.
        if (intent.hasExtra("NotifClick")) {
            bottomNav.setSelectedItemId(R.id.navigation_home);
            App.isIntent = true;
            Log.d("INTER_AD", "NotifClick  isIntent : " + App.isIntent);
            Log.d("INTENT_NOTI", "HandleIntents: " + App.connectionState);
            int connection = App.connectionState;
            // States 2 and 3 both count as connected for the status label.
            if (connection == 2 || connection == 3) {
                statusInfoLayout.setVisibility(View.VISIBLE);
                statusText.setText(this.getString(R.string.connected));
                statusText.setVisibility(View.VISIBLE);
            }
        }
        if (intent.hasExtra("ConnectClick")) {
            startConnection();
            Log.d("INTER_AD", "NotifClick  isIntent : " + App.isIntent);
        }
        if (intent.hasExtra("DisconnectClick")) {
            Log.d("NotClick", "DisConnect click");
            // showReport calls stopConnection first, so a disconnect tap both ends the VPN and
            // opens the report.
            showReport();
        }

        // The reconnect extra is read 1500 ms later. onCreate also calls this method after 1500
        // ms, so for a launch intent it acts about 3000 ms after creation. True reconnects; false
        // shows the report.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (intent.hasExtra("reconnect")) {
                    Log.d("NewInt", "has reconnect");
                    if (intent.getBooleanExtra("reconnect", false)) {
                        Log.d("INTER_AD", "NotifClick  isIntent : " + App.isIntent);
                        startConnection();
                    } else {
                        showReport();
                    }
                }

            }
        }, 1500);

    }

    // Show immediate notification for connection/disconnection
    public final void showNotification() {
        // Reposts status notification 69 with a fresh builder, so each call reflects the current
        // state. onResume and stopConnection both call this.
        if (AppUtils.shouldShowNotification(this)) {
            NotificationManager noti = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            noti.notify(69, AppUtils.buildStatusNotification(this).b());
        }
    }

    // Dismiss the progress dialog
    public final void dismissLoadingDialog() {
        try {
            // Calls only when the dialog exists and is showing; any failure while dismissing is
            // ignored.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }


    // Load Interstitial ad
    public final void loadInterstitialAd() {
        Log.d("INTER_AD", "Requested call");
        // Any open loading dialog is closed before the request starts.
        if (loadingDialog != null) {
            Log.d("INTER_AD", "Requested loading dialog dismiss");
            loadingDialog.dismiss();
        }
        String adUnit = getString(R.string.interstitial_ad);
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnit, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("INTER_AD", "onAdFailedToLoad: CODE: " + loadAdError.getCode() + " :" + loadAdError.getMessage());
                // Handle the error.
                interstitialAd = null;
                App.interstitialLoaded = false;
                // Only error code 0 starts another load, at once and from the callback; other
                // codes leave interstitialAd null until the next call.
                if (loadAdError.getCode() == 0) {
                    loadInterstitialAd();
                }
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // App.interstitialLoaded mirrors whether interstitialAd currently holds an ad.
                App.interstitialLoaded = true;
                Log.d("INTER_AD", "onAdLoaded");
            }
        });
    }

    public final void showLogoutDialog() {
        drawerLayout.b();
        logoutDialog = new Dialog(this);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog can be closed only with its two buttons.
        logoutDialog.setCancelable(false);
        logoutDialog.setContentView(R.layout.logout_dialog);

        TextView cancelBtn = logoutDialog.findViewById(R.id.logout_cancel);
        TextView yesBtn = logoutDialog.findViewById(R.id.logout_yes);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();

                // Clears the token and user data and marks the user logged out. recreate then
                // rebuilds the drawer header in its signed-out state.
                AppUtils.saveUserToken(getApplicationContext(), "");
                AppUtils.saveUserData(getApplicationContext(), "");
                AppUtils.setLoggedIn(getApplicationContext(), false);

                drawerLayout.b();

                HomeActivity.this.recreate();


            }
        });

        logoutDialog.show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes handled here: 123 for the update flow (only logged), 987 for the
        // disconnected notification, 72 for VPN consent below API 30, and 101 for the server
        // picker.
        if (requestCode == 123 && resultCode != RESULT_OK) {
            Log.e("InAppUpdateManager", "Update flow failed! Result code: " + resultCode);
        }
        // Cancels notification 45 first. A null data intent throws inside the try and is ignored,
        // so neither reconnect nor report happens. The early return keeps the branches below from
        // running.
        if (requestCode == 987) {
            NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(45);
            try {
                if (data.getBooleanExtra("reconnect", false)) {
                    startConnection();
                } else {
                    showReport();
                }
            } catch (Exception ignored) {

            }
            return;
        }

        if (requestCode == 72) {// Result of the VPN service permission request
            if (resultCode == RESULT_OK) {
                App.vpnPermissionGranted = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        startConnection();
                    }
                }, 500);
            } else {
                Log.d("PERMISSION_DIALOG", "onActivityResult 72: ");
                AppUtils.showToast(getApplicationContext(), "Please try again and accept VPN permissions!");
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("server_selected", false)) {
            ConfigFileNameGenerator nameGenerator = new ConfigFileNameGenerator();
            SharedPreferences sp = getSharedPreferences("connection_data", MODE_PRIVATE);
            nameGenerator.parseFileName(sp.getString("file", "NA"));
            flagUrl = sp.getString("flag", "NA");
            groupName = sp.getString("group", "NA");
            serverName = sp.getString("name", "NA");
            serverIp = sp.getString("ip", "NA");
            serverId = sp.getString("id", "NULL");
            Glide.with(this).load(flagUrl).b().j(R.mipmap.ic_launcher).into(flagImage);
            Log.d("GTIME", "Flag: " + flagUrl);
            countryText.setText(serverName);
            // In state 0 the new server is connected at once. In state 2 the old connection is
            // stopped and the new one starts 1000 ms later, after stopConnection has reset the
            // flags. Any other state only updates the labels.
            int connection = App.connectionState;
            if (connection == 0) {
                startConnection();
            } else if (connection == 2) {
                stopConnection();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startConnection();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        View drawer = this.drawerLayout.e(8388611);
        // Back closes, in this order: an open drawer, then the speed panel, then the report, whose
        // rating is reset to 0. Only when none of these is open does it leave the screen.
        if (drawer != null && this.drawerLayout.m(drawer)) {
            this.drawerLayout.b();
        } else if (this.speedTestActive) {
            this.bottomNav.setSelectedItemId(R.id.navigation_home);
        } else if (this.connectionReportLayout.getVisibility() == 0) {
            this.connectionReportLayout.setVisibility(View.GONE);
            this.ratingBar.setRating(0.0f);
        } else {
            Log.d("INTER_AD", "onBackPressed: isHomeActive " + isHomeActive);
            if (isHomeActive) {
                // While this screen is in front, back closes every activity in the task, not just
                // this one.
                finishAffinity();
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A true "Paused" extra sends the task to the background at once, but setup below
            // still runs.
            if (getIntent().hasExtra("Paused") && getIntent().getBooleanExtra("Paused", false)) {
                moveTaskToBack(true);
            }
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_home);
        updateManager = new InAppUpdateManager(this);
        App.navigationDisabled = false;

        App.isIntent = true;
        Log.d("INTER_AD", "onCreate: isIntent " + App.isIntent);
        // The shared AdHolder is created on first use; a splash interstitial stored in it by an
        // earlier screen is taken over here.
        if (AdHolder.instance == null) {
            AdHolder.instance = new AdHolder();
        }
        adHolder = AdHolder.instance;
        splashInterstitial = (InterstitialAd) adHolder.interstitialAd;
        Log.d("ishomeactive", "oncreate: " + isHomeActive);

        // Notification permission request
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                PermissionResultCallback.INSTANCE
        );

        try {
            startService(new Intent(this, NotificationService.class));
        } catch (Exception ignored) {
            Log.d("NotifSer", "Cannot start notification service");
        }

        // The service is both started and bound, so it keeps running after onDestroy unbinds it;
        // handlerServiceBound turns true in onServiceConnected.
        Intent intent = new Intent(this, VpnHandlerService.class);
        startService(intent);
        bindService(intent, handlerServiceConnection, Context.BIND_AUTO_CREATE);

        // The splash ad is shown only if one was handed over and isHomeActive is still true from
        // construction. Both dismissal and failure clear both references so the ad cannot show
        // twice. Both also run the update check twice: directly and again 100 ms later through
        // dismissSplashDelayed.
        if (splashInterstitial != null && isHomeActive) {
        splashInterstitial.show(this);
        splashInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                dismissSplashDelayed();
                Log.d("INTER_AD_SPLASH", "onAdDismissedFullScreenContent");
                // Called when fullscreen content is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                splashInterstitial = null;
                adHolder.interstitialAd = null;
                App.isShowDialog = false;
                Log.d("INTER_AD_SPLASH", "onAdDismissedFullScreenContent isShowDialog " + App.isShowDialog);
                updateManager.checkForUpdate();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                dismissSplashDelayed();
                Log.d("INTER_AD_SPLASH", "onAdFailedToShowFullScreenContent " + adError.getMessage());
                // Called when fullscreen content failed to show.
                // Set the ad reference to null so you don't show the ad a second time.
                splashInterstitial = null;
                adHolder.interstitialAd = null;
                App.isShowDialog = false;
                updateManager.checkForUpdate();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("INTER_AD_SPLASH", "onAdShowedFullScreenContent");
                // Called when fullscreen content is shown.
                splashInterstitial = null;
            }
        });
        } else {
        // With no splash ad, only the delayed update check runs.
        dismissSplashDelayed();
        }

        // Preloads the next interstitial, separately from the splash ad.
        loadInterstitialAd();

        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings build = new FirebaseRemoteConfigSettings.Builder().b(3600L).build();
        this.remoteConfig.setConfigSettingsAsync(build);
        this.remoteConfig.a().b(HomeActivity.this, new RemoteConfigListener(this));

        bottomNav = findViewById(R.id.nav_view);

        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawerLayout);
        this.sideNav = this.findViewById(R.id.side_nav);

        connectionReportLayout = findViewById(R.id.connectionReport);
        // An empty click listener makes the report overlay clickable, so its taps do not reach the
        // views beneath it.
        connectionReportLayout.setOnClickListener(view -> {
        });

        // Unapproved users go to ApprovalActivity. Calling finish inside onCreate makes Android go
        // straight to onDestroy without onStart or onResume, so the views left unbound below are
        // never touched.
        if (!AppUtils.isApproved(this)) {
            startActivity(new Intent(this, ApprovalActivity.class));
            finish();
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            return;
        }

        findViewById(R.id.menu_btn).setOnClickListener(new MenuClickListener(this, 2));
        this.sideNav.setNavigationItemSelectedListener(this);
        AppUtils.getLocale(this).getLanguage();

        messageText = findViewById(R.id.tv_message_bottom_text);
        countryText = findViewById(R.id.tv_country_home);
        downloadText = findViewById(R.id.tv_down);
        downloadSuffixText = findViewById(R.id.dlSuffix);
        uploadText = findViewById(R.id.tv_up);
        uploadSuffixText = findViewById(R.id.uploadSuffix);
        statusText = findViewById(R.id.tv_status);
        flagImage = findViewById(R.id.secondary_iv_flag);
        endTimeText = findViewById(R.id.endTime);


        timerLayout = findViewById(R.id.contimer);
        adsTimeLayout = findViewById(R.id.ads_layout_time);
        statusInfoLayout = findViewById(R.id.statusInfo);
        speedMainLayout = findViewById(R.id.speed_main);
        connectAnimation = findViewById(R.id.animationView);
        RelativeLayout add_random_time = findViewById(R.id.add_random_time);
        RelativeLayout add_hour = findViewById(R.id.add_hour);
        connectAnimation.setAnimation(R.raw.connect);
        connectAnimation.c();

        speedFragmentContainer = findViewById(R.id.speed_fragment);

        homeScroll = findViewById(R.id.homeScroll);

        // The disconnect dialog is built once here and reused by ConnectAction and stopConnection.
        disconnectDialog = new Dialog(HomeActivity.this, R.style.CustomDialog1);
        disconnectDialog.setCancelable(false);
        disconnectDialog.setContentView(R.layout.disconnect_dialog);


        rewardDialog = new Dialog(HomeActivity.this, R.style.CustomDialog1);
        rewardDialog.setCancelable(false);
        rewardDialog.setContentView(R.layout.reward_dialog);

        TextView btn_yes_conect = rewardDialog.findViewById(R.id.btn_tap_conect_daily_reward);
        TextView btn_no_conect = rewardDialog.findViewById(R.id.btn_limits_conect);
        TextView tv_yes_rewarded_connect = rewardDialog.findViewById(R.id.tv_daily_reward_time);

        rewardTimeDialog = new Dialog(HomeActivity.this, R.style.CustomDialog1);
        rewardTimeDialog.setCancelable(false);
        rewardTimeDialog.setContentView(R.layout.reward_time_dialog);

        TextView btn_yes_conect_rand_added = rewardTimeDialog.findViewById(R.id.btn_random_time_added_reward);
        TextView tv_yes_rewarded_rand_added = rewardTimeDialog.findViewById(R.id.tv_random_reward_time);

        prepareAdsDialog = new Dialog(HomeActivity.this, R.style.CustomDialog1);
        prepareAdsDialog.setCancelable(false);
        prepareAdsDialog.setContentView(R.layout.prepare_ads_dialog);

        TextView btn_yes_conect_prepare_ad = prepareAdsDialog.findViewById(R.id.btn_tap_conect_withoutlimits);
        TextView btn_no_conect_prepare_ad = prepareAdsDialog.findViewById(R.id.btn_later);


        fixTimeDialog = new Dialog(HomeActivity.this, R.style.CustomDialog1);
        fixTimeDialog.setCancelable(false);
        fixTimeDialog.setContentView(R.layout.fix_time_dialog);
        TextView btn_yes_fix_time = fixTimeDialog.findViewById(R.id.btn_ads_added_fix_time);


        // The loading dialog is made transparent and cannot be cancelled; dismissLoadingDialog and
        // loadInterstitialAd close it.
        loadingDialog = new Dialog(HomeActivity.this);
        loadingDialog.setContentView(R.layout.custom_loading_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCanceledOnTouchOutside(false);

        TextView btn_disconnect = disconnectDialog.findViewById(R.id.disconnect_btn);
        TextView btn_cancel = disconnectDialog.findViewById(R.id.cancel_button);

        Random rand = new Random();
        int randomInterger = rand.nextInt(21);

        int connection = App.connectionState;

        // Restores the connected label when the activity is rebuilt during a connection.
        if (connection == 2 || connection == 3) {
            statusInfoLayout.setVisibility(View.VISIBLE);
            statusText.setText(this.getString(R.string.connected));
            statusText.setVisibility(View.VISIBLE);
        }

        btn_cancel.setOnClickListener(new CancelDisconnectListener(this));

        btn_disconnect.setOnClickListener(new ConfirmDisconnectListener(this));


        try {
            new JSONObject(AppUtils.getUserData()).has(" ");
        } catch (Exception ig) {

        }

        RelativeLayout buttonFs = findViewById(R.id.select_fastest);
        buttonFs.setOnClickListener(new SelectFastestListener(this, buttonFs));

        findViewById(R.id.country_top).setOnClickListener(new CountrySelectListener(this));

        connectAnimation.setOnClickListener(new ConnectButtonListener(this));

        this.statsThread = new StatsThread(this);
        this.statsThread.start();

        // This snapshot is compared in onResume, and the screen is recreated when the login state
        // has changed in the meantime.
        isLoggedIn = AppUtils.isLoggedIn(getApplicationContext());

        SharedPreferences p = getApplicationContext().getSharedPreferences(AppUtils.PREFS_NAME, Context.MODE_PRIVATE);
        boolean carr = p.getBoolean("autoStart", false);
        // The runnable reads hasServer when it fires, 1500 ms later, by which time onResume has
        // usually set it. It connects only in state 0.
        if (carr) {
            Log.d("AutoStart", "Auto start enabled, value for hasfile: " + hasServer);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int connection = App.connectionState;
                    if (connection == 0) {
                        if (hasServer) {
                            startConnection();
                        }
                    }
                }
            }, 1500);


        }

        View sideNavHeader = sideNav.B.w.getChildAt(0);
        userNameText = sideNavHeader.findViewById(R.id.user_name);
        expiresText = sideNavHeader.findViewById(R.id.expires);
        signInButton = sideNavHeader.findViewById(R.id.sign_in_btn);

        // Logged-in users get the logout dialog; otherwise LoginActivity opens, and on return
        // onResume recreates the screen if the login state changed.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.b();
                if (AppUtils.isLoggedIn(getApplicationContext())) {
                    showLogoutDialog();
                } else {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                }
            }
        });


        try {
            // The header shows the "name" field from the stored user data. A parse failure leaves
            // the signed-out header.
            if (AppUtils.isLoggedIn(HomeActivity.this)) {
                signInButton.setText("Sign Out");
                JSONObject userObj = new JSONObject(AppUtils.getUserData());
                userNameText.setText(userObj.getString("name"));
                expiresText.setText("Expires: Never");
                sideNav.getMenu().findItem(R.id.nav_signout).setVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        findViewById(R.id.spit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While App.navigationDisabled is true, the split-tunnel button does nothing.
                if (!App.navigationDisabled) {
                    startActivity(new Intent(HomeActivity.this, SplitActivity.class));
                }
            }
        });

        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.navigation_home:

                        // Home hides the speed panel with a slide-out and scrolls home to the top;
                        // it does nothing if the panel is already hidden.
                        if (speedTestActive) {

                            speedTestActive = false;
                            homeScroll.fullScroll(View.FOCUS_UP);
                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_out_right);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Checked again at the end of the animation, so switching back
                                    // to speed during the slide keeps the panel visible.
                                    if (!speedTestActive) {
                                        speedFragmentContainer.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            speedFragmentContainer.startAnimation(animation);

                        }
                        return true;
                    case R.id.navigation_speed:
                        // Speed shows the panel with a slide-in and scrolls its fragment to the
                        // top, if that fragment exists.
                        if (!speedTestActive) {

                            speedTestActive = true;
                            StartSpeedTestFragment startSpeedTestFragment = (StartSpeedTestFragment) getSupportFragmentManager().findFragmentById(R.id.speed_fragment);
                            if (startSpeedTestFragment != null) {
                                startSpeedTestFragment.scrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                            speedFragmentContainer.setVisibility(View.VISIBLE);
                            speedFragmentContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_in_right));
                        }
                        return true;
                    case R.id.navigation_setting:
                        // When navigation is disabled this falls through to return false, so
                        // BottomNavigationView does not select the settings item.
                        if (!App.navigationDisabled) {
                            Log.d("DISABLE_CHECK", "onNavigationItemSelected: ");
                            startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                            return true;
                        }

                        break;
                }
                return false;
            }
        });

        // The launch intent is handled after 1500 ms; later intents reach handleIntent straight
        // away through onNewIntent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleIntent(getIntent());
            }
        }, 1500);

    }

    @Override
    public final void onDestroy() {
        // Drops every pending runnable on this handler, including auto-start, delayed reconnects
        // and retries, so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (configQueue != null) {
            configQueue.stop();
        }
        if (this.nativeAd != null) nativeAd.destroy();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        // Only the handler-service binding is released here; onPause already releases the OpenVPN
        // service binding.
        if (handlerServiceBound) {
            unbindService(this.handlerServiceConnection);
            handlerServiceBound = false;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        handleIntent(paramIntent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        InAppUpdateManager manager = this.updateManager;
        manager.appUpdateManager.a(manager.installStateListener);
        // The flags set here mark the screen as being in the background; onResume sets them back.
        isHomeActive = false;
        App.isShowDialog = true;
        Log.d("INTER_AD", "onPause: isShowDialog " + App.isShowDialog);
        // Pairs with the bindService call in onResume, so each resume and pause binds and unbinds
        // once.
        unbindService(this.vpnServiceConnection);
    }

    @Override
    public final void onResume() {
        super.onResume();
        InAppUpdateManager manager = this.updateManager;
        manager.appUpdateManager.b(manager.installStateListener);
        isHomeActive = true;
        App.isShowDialog = false;
        Log.d("connection button call", "onResume: calling");
        boolean loginStatus = AppUtils.isLoggedIn(getApplicationContext());
        // A login or logout in another screen changes the stored state, and the screen is rebuilt
        // to match it.
        if (isLoggedIn != loginStatus) {
            HomeActivity.this.recreate();
        }
        isLoggedIn = loginStatus;

        try {
            // Each resume queues another config request on the shared queue. It uses a 500000 ms
            // timeout with the default retry count, and ConfigResponseListener handles the reply.
            if (configQueue == null) {
                configQueue = Volley.newRequestQueue(HomeActivity.this);
            }
            RequestQueue queue = configQueue;
            DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(500000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            Request<String> jsonReq = new ConfigRequest(AppUtils.API_URL, new ConfigResponseListener(this), new ConfigErrorListener(), HomeActivity.this);
            jsonReq.setRetryPolicy(mDefaultRetryPolicy);
            queue.add(jsonReq);
        } catch (Exception ignored) {

        }
        ConfigFileNameGenerator nameGenerator = new ConfigFileNameGenerator();
        SharedPreferences sp = getSharedPreferences("connection_data", MODE_PRIVATE);
        sp.getString("file_id", "NA");
        nameGenerator.parseFileName(sp.getString("file", "NA"));
        groupName = sp.getString("group", "NA");
        // Here a missing flag defaults to "ic_launcher", while the server-selection result uses
        // "NA".
        flagUrl = sp.getString("flag", "ic_launcher");
        serverName = sp.getString("name", "NA");
        serverIp = sp.getString("ip", "NA");
        serverId = sp.getString("id", "NULL");

        try {
            if (isLoggedIn) {
                signInButton.setText("Sign Out");
                JSONObject userObj = new JSONObject(AppUtils.getUserData());
                userNameText.setText(userObj.getString("name"));
                expiresText.setText("Expires: Never");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no stored IP, a random server of a random group is chosen from the stored user
        // data. For example, with 3 groups nextInt(3) picks index 0 to 2. An empty groups or
        // servers array makes nextInt throw, the catch swallows it and hasServer keeps its earlier
        // value.
        if (serverIp.isEmpty() || serverIp.equals("NA")) {
            // No server stored yet: pick a random server of a random group
            try {
                JSONObject jsonObject = new JSONObject(AppUtils.getUserData());
                JSONArray groups = jsonObject.getJSONArray("groups");
                int groupIndex = new Random().nextInt(groups.length());
                JSONObject selectedGroup = groups.getJSONObject(groupIndex);
                JSONArray servers = selectedGroup.getJSONArray("servers");
                int serverIndex = new Random().nextInt(servers.length());
                JSONObject selectedServer = servers.getJSONObject(serverIndex);
                serverId = selectedServer.getString("id");
                selectedServer.getString("id");
                serverName = selectedServer.getString("city");
                groupName = selectedGroup.getString("name");
                serverIp = selectedServer.getString("ip");
                flagUrl = selectedGroup.getString("flag");
                nameGenerator = new ConfigFileNameGenerator();
                sp = getSharedPreferences("connection_data", MODE_PRIVATE);
                // The pick is saved in the same "connection_data" keys that later resumes read.
                // The "file" entry comes from ConfigFileNameGenerator for the server id.
                SharedPreferences.Editor e = sp.edit();
                e.putString("id", serverId);
                e.putString("name", serverName);
                e.putString("group", groupName);
                e.putString("flag", flagUrl);
                e.putString("ip", serverIp);
                e.putString("file", nameGenerator.generateFileName(serverId));
                e.apply();
                hasServer = true;
                Glide.with(getApplicationContext()).load(flagUrl).b().j(R.mipmap.ic_launcher).into(flagImage);
                countryText.setText(serverName);

            } catch (Exception e) {

            }
        } else {
            // Any stored IP other than "NA" counts as a chosen server.
            hasServer = true;
        }
        try {
            VpnStatus.b(this);
            VpnStatus.a(this);
            // BIND_AUTO_CREATE creates the OpenVPN service if it is not running; vpnService is
            // filled when the binding connects.
            Intent intent = new Intent(this, OpenVPNService.class);
            intent.setAction("de.blinkt.openvpn.START_SERVICE");
            intent.putExtra("de.blinkt.openvpn.NOTIFICATION_ALWAYS_VISIBLE", false);
            bindService(intent, vpnServiceConnection, Context.BIND_AUTO_CREATE);
            showNotification();
            bottomNav.getMenu().findItem(R.id.navigation_home).setChecked(true);
            Log.d("repeatCalling", "onResume: repeatCalling");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // If starting the flag load throws, the launcher icon is loaded instead.
            Glide.with(this).load(flagUrl).b().j(R.mipmap.ic_launcher).into(flagImage);
        } catch (Exception i) {
            Glide.with(this).load(R.mipmap.ic_launcher).b().into(flagImage);
        }

        if (speedTestActive) {
            bottomNav.setSelectedItemId(R.id.navigation_speed);
        }
        Log.d("GTIME", "Flag: " + flagUrl + " - " + flagImage);
        countryText.setText(serverName);
    }

    @Override
    public final void onStop() {
        VpnStatus.u(this);
        VpnStatus.t(this);
        InAppUpdateManager manager = this.updateManager;
        manager.appUpdateManager.a(manager.installStateListener);
        super.onStop();
    }

    // Used for converting bytes
    public final String[] formatBytes(long bytes, boolean isData) {
        // Thresholds use powers of 1024. isData picks the plain unit over the per-second one.
        double kilobyte = 1024;
        double megabyte = kilobyte * 1024;
        double gigabyte = megabyte * 1024;

        String[] arrStr = {"", ""};
        // Every branch fills both elements, and the number always has two decimals in the default
        // locale. Negative input falls into this first branch.
        if (bytes < kilobyte) {
            arrStr[0] = String.format("%.2f", (double) bytes);
            if (isData) {
                arrStr[1] = " B";
            } else {
                arrStr[1] = " B/s";
            }
        } else if (bytes >= kilobyte && bytes <= megabyte) {
            arrStr[0] = String.format("%.2f", ((double) bytes) / kilobyte);
            if (isData) {
                arrStr[1] = " KB";
            } else {
                arrStr[1] = " KB/s";
            }
        } else if (bytes >= megabyte && bytes < gigabyte) {
            arrStr[0] = String.format("%.2f", ((double) bytes) / megabyte);
            if (isData) {
                arrStr[1] = " MB";
            } else {
                arrStr[1] = " MB/s";
            }
        } else {
            arrStr[0] = String.format("%.2f", ((double) bytes) / gigabyte);
            if (isData) {
                arrStr[1] = " GB";
            } else {
                arrStr[1] = " GB/s";
            }
        }
        return arrStr;
    }

    public final void showTimeWarningNotification(Context context) {

        String NOTIFICATION_CHANNEL_ID = "com.garvira.vpn.proxy";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "com.garvira.vpn.proxy", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Tapping reopens this screen with NotifClick. With SINGLE_TOP and the screen on top, that
        // arrives through onNewIntent and handleIntent.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("NotifClick", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 22345, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0);
        Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).setLargeIcon(bMap)// default icon
                .setSmallIcon(R.drawable.ic_app_icon_new)//set custom notification icon
                .f("Time is running out").e("VPN connection will end soon").setPriority(NotificationCompat.PRIORITY_HIGH).d().setContentIntent(pendingIntent);
        NotificationManager NotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under id 1 again replaces the previous warning rather than adding a new one.
        NotificationManager.notify(1, nb.b());
    }

    public final void startConnection() {
        // Each call runs a new ConnectAction right away on the calling thread; the connect paths
        // in this class all call this method.
        new ConnectAction(this).run();
    }

    // Stops the VPN connection and resets the connection UI
    public final void stopConnection() {
        // Closes the dialog first, so a disconnect confirmed from it leaves nothing open.
        if (disconnectDialog.isShowing()) {
            disconnectDialog.dismiss();
        }
        App.connectionStarted = false;
        App.vpnActive = false;
        // With state 0, updateByteCount stops updating the speed figures; the zeroed text below
        // stays until the next connection.
        App.connectionState = 0;
        OpenVPNService.g0 = true;
        uploadText.setText("0.00");
        downloadText.setText("0.00");
        uploadSuffixText.setText("B");
        downloadSuffixText.setText("B");
        messageText.setText("");
        SharedPreferences.Editor intent;
        intent = PreferenceHelper.getDefaultSharedPreferences(this).edit();
        // Clears the default preferences' lastConnectedProfile entry.
        intent.putString("lastConnectedProfile", null);
        intent.apply();
        IOpenVPNServiceInternal service = this.vpnService;
        // Without a bound service, the service stop, profile removal and timer cancel are all
        // skipped; only the flags, texts and notification are reset.
        if (service != null) {
            try {
                service.U0(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            try {
                this.profileManager = ProfileManager.getInstance(this);
                // Finds the profile saved by startVpn under the same Build.MODEL name and removes
                // it.
                this.vpnProfile = profileManager.getProfileByName(Build.MODEL);
                this.profileManager.removeProfile(this, this.vpnProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.connectionTimer.cancel();
            } catch (Exception ignored) {

            }
        }
        // Reposts the status notification so it matches the stopped state.
        showNotification();
    }

    // Logic to show the connection report screen
    public final void showReport() {
        // The report always follows a full stop of the connection.
        stopConnection();
        connectionReportLayout.setVisibility(View.VISIBLE);
        ratingBar = connectionReportLayout.findViewById(R.id.rating_bar);
        // The rating bar stays hidden while the animation plays; RatingAnimationListener is
        // attached below to handle the animation's events.
        ratingBar.setVisibility(View.GONE);
        LottieAnimationView animationViewRating = connectionReportLayout.findViewById(R.id.animation_views_rating);
        animationViewRating.setVisibility(View.VISIBLE);
        animationViewRating.c();
        // The revoke error is only made visible here, never hidden again by this method.
        if (App.vpnRevoked) {
            (connectionReportLayout.findViewById(R.id.revokeErr)).setVisibility(View.VISIBLE);
        }

        ((TextView) connectionReportLayout.findViewById(R.id.report_city)).setText(serverName);
        TextView reportData = connectionReportLayout.findViewById(R.id.report_data);
        // isData true gives plain units. For example, 2.5 MiB becomes "2.50" and " MB", joined
        // into "2.50 MB" because the suffix carries its own space.
        String[] data = formatBytes(ConnectionStats.totalBytes, true);
        StringBuilder report = new StringBuilder();
        if (data.length > 0) {
            report.append(data[0]);
            for (int i = 1; i < data.length; i++) {
                report.append("").append(data[i]);
            }
        }
        reportData.setText(report.toString());
        // The shown duration is capped at ConnectionStats.sessionLimit.
        if (ConnectionStats.connectedDuration < ConnectionStats.sessionLimit) {
            ((TextView) connectionReportLayout.findViewById(R.id.report_duration)).setText(ConnectionStats.formatDuration(ConnectionStats.connectedDuration));
        } else {
            ((TextView) connectionReportLayout.findViewById(R.id.report_duration)).setText(ConnectionStats.formatDuration(ConnectionStats.sessionLimit));
        }

        ((TextView) connectionReportLayout.findViewById(R.id.group_name)).setText(groupName);
        ((TextView) connectionReportLayout.findViewById(R.id.report_ip)).setText(serverIp);
        ConstraintLayout rateButton = connectionReportLayout.findViewById(R.id.rate_button);
        TextView rateTextView = connectionReportLayout.findViewById(R.id.rateTxt);
        ImageView playImage = connectionReportLayout.findViewById(R.id.playImg);
        Drawable rateBackground = AppCompatResources.getDrawable(this, R.drawable.report_btn_back);
        Drawable rateBackground2 = AppCompatResources.getDrawable(this, R.drawable.btn_selected);
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(rateTextView, rateButton, rateBackground, playImage, rateBackground2));
        // Detaches the listener from the previous report before adding a new one, so repeated
        // reports keep only one listener.
        if (ratingAnimationListener != null) {
            animationViewRating.C.w.removeListener(ratingAnimationListener);
        }
        RatingAnimationListener animatorListener = new RatingAnimationListener(this, animationViewRating);
        ratingAnimationListener = animatorListener;
        animationViewRating.C.w.addListener(animatorListener);

        connectionReportLayout.findViewById(R.id.rate_button).setOnClickListener(new RateButtonListener(this));
        connectionReportLayout.findViewById(R.id.back_btn).setOnClickListener(new ReportBackListener(this));

    }

    public final void fadeView(boolean show, View view) {
        // Acts only when alpha is exactly 0 (show) or 1 (hide), so a call during a running fade
        // does nothing. Hiding leaves the view visible at alpha 0.
        if (show && view.getAlpha() == 0) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1.0f).setDuration(500).setListener(null);
        } else if (!show && view.getAlpha() == 1) {
            view.animate().alpha(0.0f).setDuration(500).setListener(null);
        }
    }

    // Listener for getting connection status
    @Override
    public final void updateState(String status, String msg, int resid, ConnectionStatus level) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogItem[] messages = VpnStatus.getlogbuffer();
                // contains all messages -> not needed here
                String s = "";
                for (LogItem m : messages) {
                    s = s + "\n" + m.getString(getApplicationContext());
                }

                Log.d("ConLVL", level.toString());
                Log.d("VPNState", status);
                // CONNECTED marks the VPN active, sets state 2 and allows the disconnect dialog;
                // ConnectTimer then saves the remaining time and cancels itself.
                if (status.equals("CONNECTED")) {
                    App.vpnActive = true;
                    App.connectionState = 2;
                    showDisconnectDialog = true;
                } else if (status.equals("NOPROCESS")) {
                    App.vpnActive = false;
                    App.connectionState = 0;
                    OpenVPNService.g0 = true;
                } else if (status.equals("AUTH_FAILED")) {
                    App.vpnActive = false;
                    App.connectionState = 0;
                    OpenVPNService.g0 = true;
                    Log.d("autherr", "Authentication error!");
                }
                Log.d("AppConn", "Home - Updated connection status: " + App.connectionState);
            }
        });
    }

    @Override
    public final void setConnectedVPN(String message) {

    }

    @Override
    public final void finish() {
        super.finish();
    }

    public final void dismissSplashDelayed() {
        try {
            // Posts the update check 100 ms later on the main looper, and only if updateManager
            // exists.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (updateManager != null) {
                        updateManager.checkForUpdate();
                    }
                }
            }, 100);
        } catch (Exception ex){

        }

    }
}
