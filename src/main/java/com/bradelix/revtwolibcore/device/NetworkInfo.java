/*
 * Reports the device's network state: the first non-loopback IPv4 address found on any interface,
 * and whether the active connection is Wi-Fi or mobile data. The address search stops at its first
 * match, and both connection checks look only at ConnectivityManager's active network.
 */
package com.bradelix.revtwolibcore.device;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The type Network info.
 */
public class NetworkInfo {
    /**
     * Gets ip address.
     *
     * @return the ip address
     */

    public String getIpAddress() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                List<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress address : addresses) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress().toUpperCase();
                }
            }
            return "";
        } catch (Exception ex) {
            // Any failure, such as a SocketException from the enumeration, is printed and then
            // reported as an empty string, the same as finding no match.
            ex.printStackTrace();
            return "";
        }
    }

    public boolean isConnectedToWifi(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public boolean isConnectedToCellNetwork(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Only the active network is tested, so with both radios up this is true only while mobile
        // data is the active connection.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }
}
