/*
 * Speed-test start screen on which a Lottie animation acts as the start button. A tap while
 * SpeedTestState.canStart() is true opens SpeedTestAdsActivity when the network is available, and
 * shows a retry dialog when it is not. The dialog's retry button checks the network again and, if
 * it is up, opens the same activity and closes the dialog. Both launch paths set App.isIntent to
 * false first.
 */
package com.garvira.vpn.proxy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import de.blinkt.openvpn.core.App;

import speedtest.SpeedTestState;

import utils.AppUtils;

public class StartSpeedTestFragment extends Fragment {
    public LottieAnimationView speedAnimation;
    public ScrollView speedScroll;
    public Dialog retryDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_start_speed_test, container, false);
        speedAnimation = view.findViewById(R.id.animationView);
        TextView textView = view.findViewById(R.id.tv_download_speed);
        TextView tv_upload_speed = view.findViewById(R.id.tv_upload_speed);
        speedScroll = view.findViewById(R.id.speedScrollView);
        // The raw speed_start animation is set first, and then c() is called on the view.
        speedAnimation.setAnimation(R.raw.speed_start);
        speedAnimation.c();

        // A single dialog is built on each onCreateView and reused for every failed tap.
        retryDialog = new Dialog(getActivity(), R.style.CustomDialog1);
        retryDialog.setCancelable(true);
        retryDialog.setContentView(R.layout.retry_dialog);
        TextView btnTryAgain = retryDialog.findViewById(R.id.btn_retry_n);
        btnTryAgain.setOnClickListener(v -> {
            // If the network is still down, a toast shows and the dialog stays open so the user
            // can retry.
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("ConBtn", "Connect button clicked");
                // App.isIntent is cleared before launch here just as it is in the animation's tap
                // handler.
                App.isIntent = false;
                Log.d("INTER_AD", "conBtn :isIntent " + App.isIntent);
                Intent intent = new Intent(requireActivity(), SpeedTestAdsActivity.class);
                startActivity(intent);
                retryDialog.dismiss();
            }

        });

        speedAnimation.setOnClickListener(v -> {
            // Taps do nothing while canStart() returns false, so neither the dialog nor the
            // activity opens.
            if (SpeedTestState.canStart()) {
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    retryDialog.show();
                } else {
                    Log.d("ConBtn", "Connect button clicked");
                    App.isIntent = false;
                    Log.d("INTER_AD", "conBtn :isIntent " + App.isIntent);
                    Intent intent = new Intent(requireActivity(), SpeedTestAdsActivity.class);
                    startActivity(intent);
                }
            }

        });


        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onResume() {
        super.onResume();

    }
}
