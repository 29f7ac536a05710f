/*
 * Turns connectivity broadcasts into one of two callbacks, available or unavailable, on a listener
 * supplied from outside. A CONNECTIVITY_ACTION broadcast is judged by the NetworkInfo carried in
 * its extras, while any other action triggers a fresh query of the mobile and Wi-Fi networks.
 * onReceive calls the listener without a null check, so setNetErrorListener must be called before
 * the receiver is registered.
 */
package com.dalriren.vrmeet.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetBroadCastReciver extends BroadcastReceiver {

    OnNetError netErrorListener;
    OnHeadUp headUpListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
            //如果相等的话就说明网络状态发生了变化
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Every state other than CONNECTED, including CONNECTING, is reported as unavailable.
            if(NetworkInfo.State.CONNECTED != networkInfo.getState()){
                netErrorListener.onNetUnavailable();
            }else{
                netErrorListener.onNetAvailable();
            }
        }else{
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Either network being connected is enough; e.g. with mobile data off and Wi-Fi
            // connected the check yields onNetAvailable. A network type the device lacks returns
            // null and counts as not connected.
            NetworkInfo dataNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //设备不支持该网络类型时返回null
            if((dataNetworkInfo == null || !dataNetworkInfo.isConnected())
                    && (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected())){
                netErrorListener.onNetUnavailable();
            }else{
                netErrorListener.onNetAvailable();
            }
        }
    }

    public interface OnNetError{
        void onNetUnavailable();
        void onNetError(String errorMsg);
        void onNetAvailable();
    }
    public interface OnHeadUp{
        void onHeadUp(String headUp);
    }

    public void setNetErrorListener(OnNetError netErrorListener) {
        this.netErrorListener = netErrorListener;
    }
    public void setHeadUpListener(OnHeadUp headUpListener) {
        this.headUpListener = headUpListener;
    }
}
