/*
 * Runs a network speed test screen: onCreate resets the result rows and calls startSpeedTest,
 * which fetches a server list on an IO coroutine and picks the nearest server whose URL is not in
 * testedServerUrls. The first successful fetch only stores that server and fetches again; the
 * second keeps the closer of the two and builds an UploadTask and a DownloadTask against it, then
 * launches the download on an IO coroutine unless one is already running. The tasks share static
 * cancelled and running flags, so resets from back press or the label click go through those flags
 * and clear the task callbacks. Progress reaches the UI only by posting to mainHandler, which is
 * cleared in onStop and set to null in onDestroy.
 */
package com.garvira.vpn.proxy.feature.speedTest;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import b3.DialogHelper;

import bb.DialogConfig;

import ck.DownloadRunnerJob;
import ck.DownloadTask;
import ck.DownloadTaskScope;
import ck.FetchServersJob;
import ck.ServerFetcher;
import ck.UploadTask;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.garvira.vpn.proxy.R;

import dagger.hilt.android.AndroidEntryPoint;

import de.blinkt.openvpn.core.App;

import f0.ColorUtils;

import g3.GaugeUpdateListener;

import ag.CoroutineBuilders;

import java.util.ArrayList;
import java.util.Objects;

import li.CoroutineDispatchers;
import li.CoroutineScopeFactory;

import ma.ActivitySpeedTestBinding;

import pk.dradenor.speedtest.models.STServer;
import pk.dradenor.speedtest.models.ServersResponse;

import p5.RetryClickListener;

import q0.RemoteConfigFetchListener;

import qb.BaseActivity;
import qb.ExitDialogListener;
import qb.PostProgressRunnable;

import rb.SpeedResultsPresenter;

import u7.RemoteConfigClient;
import u7.RemoteConfigSettings;

import u9.AppConfig;

import a9.FeatureGate;

import ga.AppUtils;

@AndroidEntryPoint
public class SpeedTestAdsActivity extends BaseActivity {
    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_INT = 0;
    public App analytics;
    /**
     * Not read in this class; progress values arrive through postProgress instead.
     */
    public float progress = 0;
    /**
     * Worker count handed to both tasks; onCreate may lower it before any test starts.
     */
    public int threadCount = 7;
    public DownloadTask downloadTask;
    /**
     * Null means no server has been chosen yet, which makes the next successful fetch store a
     * server and fetch again rather than start the test.
     */
    public STServer selectedServer = null;
    /**
     * URLs skipped when choosing a server; every reset path clears it so that all servers are
     * eligible again.
     */
    public final ArrayList<String> testedServerUrls = new ArrayList<>();
    /**
     * startSpeedTest gives up and resets once this exceeds 2.
     */
    public int retryCount = 0;
    public boolean downloadRunning = false;
    public boolean uploadRunning = false;
    public PointerSpeedometer gaugeView;
    public boolean isEnabled = true;
    public AppCompatImageView actionButton;
    public TextView actionText;
    public ValueAnimator animator;
    public long startTime = 0L;
    public ActivitySpeedTestBinding binding;
    /**
     * Starts true and is only set true again on the back-press exit path.
     */
    public boolean isCanceled = true;
    public String adUnitId = "";
    public RemoteConfigClient remoteConfig;
    public UploadTask uploadTask;
    /**
     * Both handlers post to the main looper; onStop drops their pending work and onDestroy sets
     * them to null.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler delayedHandler = new Handler(Looper.getMainLooper());
    public SpeedResultsPresenter speedResults = new SpeedResultsPresenter();

    @Override
    public final void onBackPressed() {
        // When the gate is off the method returns without calling super, so back presses are
        // ignored.
        if (FeatureGate.isEnabled()) {
            // While either test phase is running, a confirmation dialog is shown instead of
            // leaving, and ExitDialogListener gets this activity to act on the answer.
            if (downloadRunning || uploadRunning) {
                String title = getString(R.string.exit_to_speed_test);
                String desc = getString(R.string.speed_test_is_in_progress_nare_you_sure_you_want_to_exit);
                int btnColor = ColorUtils.getColor(this, R.color.parrot);
                DialogConfig tag = new DialogConfig("EXIT_SPEED_TEST", R.drawable.ic_alert, title, desc, btnColor, new ExitDialogListener(this));
                DialogHelper.show(this, "open_disconnect_dialog_tag", tag);
            } else {
                isCanceled = true;

                if (AppConfig.isFoMode) {
                    analytics.logEvent("FO_speed_test_canceled", "FO_speed_test_canceled");
                } else {
                    analytics.logEvent("speed_test_canceled", "speed_test_canceled");
                }
                boolean appCond = App.appFlag;

                testedServerUrls.clear();
                // Puts both result rows back to the "-/-" placeholder before the screen closes.
                speedResults.showMetric(this, binding.incSpeedTest.speedTestResults, R.drawable.ic_download, getString(R.string.download), "-/- " + getString(R.string.mbps), ColorUtils.getColor(this, R.color.download));
                speedResults.showMetric(this,
                        binding.incSpeedTest.uploadLayout, R.drawable.ic_upload, getString(R.string.upload),
                        "-/- " + getString(R.string.mbps),
                        ColorUtils.getColor(this, R.color.upload));
                selectedServer = null;
                retryCount = 0;

                if (downloadTask != null) {
                    // The cancelled flag is static, so this stops any running download; nulling
                    // the callback keeps late results from reaching this activity.
                    DownloadTask.cancelled = true;
                    downloadTask.callback = null;
                    downloadTask = null;
                }

                if (uploadTask != null) {
                    UploadTask.cancelled = true;
                    uploadTask.callback = null;
                    uploadTask = null;
                }
                // Unbinds the result presenter before super finishes the activity.
                speedResults.unbind();
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.prepare(this);
        binding = ActivitySpeedTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ad unit id depends on whether the build is flagged as production.
        if (!AppConfig.isProduction) adUnitId = "ca-app-pub-0000000000000000/0000000000";
        else adUnitId = "R-M-0000000-0";

        binding.incAppBar.titleText.setText(getString(R.string.speed_test));

        AppUtils.prepareWindow(this);
        analytics = new App();

        if (AppConfig.isFoMode) {
            analytics.logEvent("FO_speed_test_shown", "FO_speed_test_shown");
        } else {
            analytics.logEvent("speed_test_shown", "speed_test_shown");
        }
        remoteConfig = RemoteConfigClient.getInstance();
        RemoteConfigSettings.RemoteConfigSettingsBuilder settingsBuilder = new RemoteConfigSettings.RemoteConfigSettingsBuilder();
        // Remote config values are refetched at most once per 3600 units of the fetch interval;
        // the listener receives this activity when fetchAndActivate completes.
        settingsBuilder.setFetchInterval(3600L);
        RemoteConfigSettings configSettings = new RemoteConfigSettings(settingsBuilder);
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigFetchListener(this, 3));

        gaugeView = binding.myGaugeView;
        actionButton = binding.incAppBar.actionButton;
        actionText = binding.tvSpeedName;
        animator = new ValueAnimator();
        // Gauge animations last 300 ms, and GaugeUpdateListener receives each animated value.
        animator.setDuration(300);


        // For connection type 2 the thread count is halved and truncated, so the default 7 becomes
        // (int) 3.5 = 3.
        if (App.connectionType == 2) threadCount = (int) (threadCount * 0.5);


        animator.addUpdateListener(new GaugeUpdateListener(this, 3));

        // When offline, no test is started here, but the retry button and the label still get
        // their click listeners below.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessage(this, getString(R.string.check_internet_connected));
        } else {
            selectedServer = null;

            speedResults.showMetric(this, binding.incSpeedTest.speedTestResults, R.drawable.ic_download, getString(R.string.download), "-/- " + getString(R.string.mbps), ColorUtils.getColor(this, R.color.download));
            speedResults.showMetric(this, binding.incSpeedTest.uploadLayout, R.drawable.ic_upload, getString(R.string.upload), "-/- " + getString(R.string.mbps), ColorUtils.getColor(this, R.color.upload));

            // The speed test starts automatically only when a network is available at creation.
            startSpeedTest();
        }
        actionButton.setOnClickListener(new RetryClickListener(this, 7));

        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppConfig.isFoMode) {
                    analytics.logEvent("FO_Speed_testing_started", "FO_Speed_testing_started");
                } else {
                    analytics.logEvent("Speed_testing_started", "Speed_testing_started");
                }
                if (FeatureGate.isEnabled()) {
                    // Only the idle label starts a new test, so clicks while a test shows another
                    // label do nothing.
                    if (!actionText.getText().equals(getString(R.string.test_network_speed))) return;

                    if (!AppUtils.isNetworkAvailable(SpeedTestAdsActivity.this)) {
                        AppUtils.showMessage(SpeedTestAdsActivity.this, getString(R.string.check_internet_connected));
                        return;
                    }

                    boolean appCond = App.appFlag;
                    testedServerUrls.clear();
                    selectedServer = null;

                    retryCount = 0;
                    // Unlike the back-press path, the old tasks keep their field references here;
                    // only the static cancelled flags and the callbacks are cleared, and
                    // startSpeedTest replaces the fields once the second fetch succeeds.
                    if (downloadTask != null) {
                        DownloadTask.cancelled = true;
                        downloadTask.callback = null;
                    }
                    if (uploadTask != null) {
                        UploadTask.cancelled = true;
                        uploadTask.callback = null;
                    }
                    selectedServer = null;
                    speedResults.showMetric(SpeedTestAdsActivity.this, binding.incSpeedTest.speedTestResults, R.drawable.ic_download, getString(R.string.download), "-/- " + getString(R.string.mbps), ColorUtils.getColor(SpeedTestAdsActivity.this, R.color.download));
                    speedResults.showMetric(SpeedTestAdsActivity.this, binding.incSpeedTest.uploadLayout, R.drawable.ic_upload, getString(R.string.upload), "-/- " + getString(R.string.mbps), ColorUtils.getColor(SpeedTestAdsActivity.this, R.color.upload));
                    startSpeedTest();
                    int i = retryCount;
                }
            }
        });
        speedResults.showMetric(SpeedTestAdsActivity.this, binding.incSpeedTest.uploadLayout, R.drawable.ic_upload,
                getString(R.string.upload), "-/- " + getString(R.string.mbps), ColorUtils.getColor(SpeedTestAdsActivity.this, R.color.upload));

        // Jitter and ping start as "-/- ms" and loss starts as "1%"; upload was already bound just
        // above.
        SpeedResultsPresenter.bindMetric(binding.incSpeedTest.jitterLayout, getString(R.string.jitter), "-/- " + getString(R.string.ms));
        SpeedResultsPresenter.bindMetric(binding.incSpeedTest.pingValueLayout, getString(R.string.ping), "-/- " + getString(R.string.ms));
        SpeedResultsPresenter.bindMetric(binding.incSpeedTest.lossLayout, getString(R.string.loss), "1%");


        // Runs p_2 on a background thread with this activity and a host name, so onCreate does not
        // wait for it.
        new Thread(new p_2(7, this, "www.google.com")).start();


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mainHandler = null;
        delayedHandler = null;
        speedResults.unbind();
        // Stops keeping the screen on once the activity is gone.
        AppUtils.setKeepScreenOn(this, false);
        if (AppConfig.isDebug) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removing all queued runnables here stops progress posts from running while stopped;
        // onDestroy, which comes later, then nulls the handlers.
        mainHandler.removeCallbacksAndMessages(null);
        delayedHandler.removeCallbacksAndMessages(null);
    }

    public final void startSpeedTest() {

        // After three failed attempts (retryCount 3 or more), all selection state is reset and the
        // user is told to try later instead of fetching again.
        if (retryCount > 2) {
            retryCount = 0;
            selectedServer = null;
            testedServerUrls.clear();
            try {
                // Any exception from showing the toast is dropped so the method still returns
                // normally.
                Toast.makeText(this, "There was an issue in running the speed test, please try again later!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            return;
        }

        for (String i : testedServerUrls) {
        }

        ServerFetcher.ServerFetcherBuilder fetcherBuilder = new ServerFetcher.ServerFetcherBuilder();
        ServerFetcher serverFetcher = new ServerFetcher(fetcherBuilder);

        // The callback handles both the server-choosing fetch and the test-starting fetch,
        // depending on whether selectedServer is set.
        ServerFetcher.ServerFetchCallback callback = new ServerFetcher.ServerFetchCallback() {
            @Override
            public void onFailure() {
                try {
                    Toast.makeText(SpeedTestAdsActivity.this, "Could not fetch servers list for speedtest!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(@NonNull ServersResponse serversResponse) {
                // An empty list ends this attempt with a toast and starts no test.
                if (serversResponse.getServers().size() == 0) {
                    try {
                        Toast.makeText(SpeedTestAdsActivity.this, "Could not discover any servers for speed test!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    return;
                }
                // Pick the nearest server that has not been tested yet
                STServer server = null;
                // Keeps the untested server with the smallest distance, and only a strictly
                // smaller distance replaces it. With distances 120, 40 and 40, the first 40 wins,
                // and if its URL was already tested the second 40 is chosen.
                for (STServer candidate : serversResponse.getServers()) {
                    candidate.getName();
                    candidate.getDistance();

                    if (testedServerUrls.contains(candidate.getUrl())) {
                        continue;
                    }

                    if (server != null) {
                        if (candidate.getDistance() < server.getDistance()) {
                            server = candidate;
                        }
                    } else {
                        server = candidate;
                    }

                }
                server.getDistance();
                server.getName();
                server.getUrl();

                // The first fetch only records a server, a second fetch starts the test
                if (selectedServer == null) {
                    selectedServer = server;
                    startSpeedTest();
                } else {
                    // The second fetch can only move the choice closer. For example, a first pick
                    // at distance 50 and a new pick at 30 switch to 30, while a new pick at 70
                    // keeps 50.
                    if (selectedServer.getDistance() > server.getDistance()) {
                        selectedServer = server;
                    }

                    STServer current = selectedServer;

                    // Mutable holders let the callbacks created below write ping results into
                    // values this method also holds, which anonymous and captured references need.
                    IntHolder standardPing = new IntHolder();
                    IntHolder bestPing = new IntHolder();

                    String baseUrl = current.getUrl();

                    // Removes the "upload.php" part from the URL, so ".../speedtest/upload.php"
                    // becomes ".../speedtest/", and the download task uses that base while the
                    // upload task keeps the full URL.
                    baseUrl = baseUrl.replace("upload.php", "");

                    UploadTask.UploadTaskBuilder builder = new UploadTask.UploadTaskBuilder(current.getUrl());
                    builder.callback = new ServerPingCallback(SpeedTestAdsActivity.this, bestPing);
                    builder.threadCount = threadCount;
                    // Both tasks get the same thread count and a timeout of 4.
                    builder.timeout = 4;
                    uploadTask = new UploadTask(builder);

                    DownloadTask.DownloadTaskBuilder taskBuilder = new DownloadTask.DownloadTaskBuilder(baseUrl);
                    taskBuilder.callback = new UploadCallback(SpeedTestAdsActivity.this, baseUrl, standardPing);
                    taskBuilder.threadCount = threadCount;
                    taskBuilder.timeout = 4;
                    downloadTask = new DownloadTask(taskBuilder);

                    // Clears the static cancelled flag that an earlier reset may have set, so the
                    // new download is not seen as cancelled right away.
                    DownloadTask.cancelled = false;

                    // When a download is already running, the new tasks are still stored in the
                    // fields but no second download is launched; only the download is launched
                    // here.
                    if (!DownloadTask.running) {
                        DownloadTaskScope taskScope = new DownloadTaskScope(downloadTask);
                        DownloadRunnerJob downloadTaskRun = new DownloadRunnerJob(downloadTask, null);
                        CoroutineBuilders.launch(CoroutineScopeFactory.create(CoroutineDispatchers.io.plus(taskScope)), null, null, downloadTaskRun, 3);
                    }
                    Objects.toString(selectedServer);

                }

            }
        };

        // The server fetch runs on the IO dispatcher, and its result reaches the callback above;
        // each recursive call to this method starts another fetch.
        CoroutineBuilders.launch(CoroutineScopeFactory.create(CoroutineDispatchers.io), null, null, new FetchServersJob(serverFetcher, callback, null), 3);
    }

    /**
     * Static so worker code can report progress with an activity reference. It posts to the main
     * thread, and once onDestroy has nulled mainHandler the resulting exception is caught and the
     * update dropped.
     */
    public static void postProgress(float p, int v, SpeedTestAdsActivity activity) {
        try {
            activity.mainHandler.post(new PostProgressRunnable(p, v, activity));

        } catch (Exception ignore) {
        }
    }

    /**
     * A mutable int box shared between this activity and the task callbacks.
     */
    public static final class IntHolder {
        public int value;
    }
}
