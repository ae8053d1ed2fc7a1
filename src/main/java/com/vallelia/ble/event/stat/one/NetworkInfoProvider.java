/*
 * Finds the phone's own IPv4 address by walking every network interface and its addresses, with
 * one shared instance and no cached state. Each call scans again.
 */
package com.vallelia.ble.event.stat.one;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's own IPv4 address, used as the source of reported event logs; empty when there is
 * none.
 */
public class NetworkInfoProvider {

    private static final NetworkInfoProvider instance = new NetworkInfoProvider();

    public static NetworkInfoProvider getInstance() {
        return instance;
    }

    public String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Keeps only addresses whose raw form is 4 bytes, so IPv6 and loopback entries
                    // are skipped. The first match in enumeration order wins, so a phone with
                    // several active interfaces reports whichever is listed first.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while listing interfaces or addresses gives the same empty result as
            // finding no match.
            return "";
        }
        return "";
    }
}
