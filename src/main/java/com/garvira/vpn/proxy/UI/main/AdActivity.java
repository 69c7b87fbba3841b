/*
 * Shows a native-ad screen. On creation it logs a formatted version message, asks AdConsentManager
 * for consent, and initializes MobileAds once if ads may be requested. The refresh button calls
 * loadNativeAd, which disables the button, builds a loader with NativeAdLoadedListener and
 * AdLoadListener, applies start-muted video options from the checkbox, and starts loading.
 * onDestroy calls a() on any stored nativeAd.
 */
package com.garvira.vpn.proxy.UI.main;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdLoadListener;
import ads.AdsInitListener;
import ads.NativeAdLoadedListener;

import com.google.android.gms.ads.MobileAds;
import com.garvira.vpn.proxy.AdConsentManager;
import com.garvira.vpn.proxy.R;

import g5.p;

import java.util.concurrent.atomic.AtomicBoolean;

import k5.d_2;
import k5.e_2;
import k5.q_2;
import k5.s_2;

import r5.q3_2;
import r5.s2_2;

import t6.p10;
import t6.pl;

import y5.b_2;

public class AdActivity extends AppCompatActivity {

  // Refresh button is used to load more ads.
  public Button refreshButton;

  // Checkbox that specifies whether the video should start muted or not.
  public CheckBox startMutedCheckBox;

  // Displays the status of the video asset if present.
  public TextView videoStatusView;

  public static final int UNSET = 0;

  // The native ad to be shown.
  public b_2 nativeAd;

  public AdConsentManager adHelper;

  /**
   * Guards MobileAds.initialize so it runs at most once for this activity instance.
   */
  public final AtomicBoolean sdkInitialized = new AtomicBoolean(false);

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ad);

    refreshButton = findViewById(R.id.btn_refresh);
    startMutedCheckBox = findViewById(R.id.cb_start_muted);
    videoStatusView = findViewById(R.id.tv_video_status);

    // Build the SDK version info from the version string
    StringBuilder versionMessage = new StringBuilder().append("Google Mobile Ads SDK Version: ");
    s2_2.c();
    // TextUtils.split takes a regex, hence the escaped dot. Exactly three numeric parts give their
    // integers; any other part count or a non-numeric part falls back to 0, 0, 0.
    String[] versionParts = TextUtils.split("22.4.0", "\\.");
    q_2 versionInfo;
    if (versionParts.length != 3) {
      versionInfo = new q_2(0, 0, 0);
    } else {
      try {
        versionInfo = new q_2(Integer.parseInt(versionParts[0]), Integer.parseInt(versionParts[1]), Integer.parseInt(versionParts[2]));
      } catch (NumberFormatException e) {
        versionInfo = new q_2(0, 0, 0);
      }
    }
    Log.d("AdActivity", versionMessage.append(versionInfo).toString());
    adHelper = new AdConsentManager(this);
    adHelper.requestConsent(new p(this));
    // If canRequestAds is false, the && short-circuits and the flag stays false, so nothing is
    // initialized here.
    if (adHelper.canRequestAds() && !sdkInitialized.getAndSet(true)) {
      MobileAds.initialize(this, new AdsInitListener(this));
    }
    refreshButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Consent is checked on every tap; when ads cannot be requested, the tap does nothing.
        if(adHelper.canRequestAds()) {
          loadNativeAd(AdActivity.this);
        }
      }
    });
  }

  @Override
  public final void onDestroy() {
    // nativeAd stays null until something assigns it, hence the check.
    if (nativeAd != null) {
      nativeAd.a();
    }
    super.onDestroy();
  }

  public static void loadNativeAd(AdActivity activity){
    // Disable the refresh button until the ad finishes loading.
    activity.refreshButton.setEnabled(false);

    d_2.a_2 adLoaderBuilder =
            new d_2.a_2(activity, "ca-app-pub-3940256099942544/2247696110");

    adLoaderBuilder.b(new NativeAdLoadedListener(activity));

    s_2.a_2 videoOptionsBuilder = new s_2.a_2();
    // The checkbox is read only when a load starts, so toggling it affects the next load, not the
    // ad already shown.
    videoOptionsBuilder.a = activity.startMutedCheckBox.isChecked();
    s_2 videoOptions = new s_2(videoOptionsBuilder);

    // Native ad options carrying the start-muted video setting
    try {
      // If setting these options throws RemoteException, it is logged and the load goes on without
      // them.
      adLoaderBuilder.b.V1(new pl(4, false, -1, false, 1, new q3_2(videoOptions), false, 0, 0, false));
    } catch (RemoteException e) {
      p10.h("Failed to specify native ad options", e);
    }

    adLoaderBuilder.c(new AdLoadListener(activity));
    d_2 adLoader = adLoaderBuilder.a();

    e_2.a_2 adRequestBuilder = new e_2.a_2();
    // The request comes from a builder with nothing set on it.
    adLoader.a(new e_2(adRequestBuilder));

    // Clears the status text right after the load call returns, before any result is shown.
    activity.videoStatusView.setText("");
  }

}
