/*
 * Listens for VpnStatus state changes and copies them into App.w, App.x and OpenVPNService.g0,
 * then reacts only when App.x differs from the value recorded at the previous change. On such a
 * change it cancels notification 45 when App.x is 2, posts a ConnectedTask when App.x goes from 1
 * to 2, and drops any connection timer when App.x becomes 0. The listener is added in
 * onStartCommand and onBind and removed in onDestroy.
 */
package com.garvira.vpn.proxy.Util;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import nb.ConnectedTask;

import nb.ReconnectedTask;

import ub.StateDetails;

public class VpnHandlerService extends Service implements VpnStatus.StateListener {

    /**
     * Holds the App.x value from the last change, so a repeated state that leaves App.x the same
     * is only logged.
     */
    public int lastState=0;
    public CountDownTimer connectionTimer;
    public Handler handler;

    public final LocalBinder binder = new LocalBinder();

    public final class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("VHSDD","Handler service bind");
        VpnStatus.addStateListener(this);
        return binder;
    }

    @Override
    public void onDestroy() {
        Log.d("VHSDD","Handler service destroy");
        VpnStatus.removeStateListener(this);
        super.onDestroy();
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, StateDetails level) {


        // States other than these three leave App.w, App.x and g0 as they are, so the comparison
        // below still sees changes to App.x made elsewhere.
        if(state.equals("CONNECTED")) {
            App.w = true;
            App.x = 2;
        }
        else if(state.equals("NOPROCESS")) {
            App.w=false;
            App.x=0;
            OpenVPNService.g0=true;
        }
        else if(state.equals("AUTH_FAILED")) {
            App.w=false;
            App.x=0;
            OpenVPNService.g0=true;
            Log.d("autherr","Authentication error!");
        }
        if(lastState != App.x) {
            Log.d("VPnstate","Prev: "+lastState+" New "+App.x);
            int pv = lastState;
            int nv = App.x;

            if(App.x==2) {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(45);
            }


            // For example, App.x going from 1 to 2 posts a ConnectedTask, but going from 0
            // straight to 2 posts nothing. Posting needs handler, which only onStartCommand
            // creates.
            if(pv==1 && nv==2) {
                handler.post(new ConnectedTask(this));
                System.currentTimeMillis();
            }

            if(pv==2 && nv==2) {
                handler.post(new ReconnectedTask(this));
                System.currentTimeMillis();
            }

            if(nv==0) {
                if (connectionTimer != null) {
                    connectionTimer.cancel();
                    connectionTimer = null;
                }
            }

            lastState=App.x;
        }
        Log.d("AppConn","Updated connection status: "+App.x);
    }

    @Override
    public void setConnectedVPN(String uuid) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("VHSDD","Handler service startCommand");
        VpnStatus.addStateListener(this);
        // A Service runs onStartCommand on the main thread, so this Handler is bound to the main
        // looper and the tasks posted in updateState run there.
        handler = new Handler();
        return super.onStartCommand(intent, flags, startId);
    }
}
