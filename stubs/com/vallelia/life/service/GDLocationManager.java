package com.vallelia.life.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.vallelia.common.IdoApp;
import com.vallelia.life.module.sport.bean.LocationMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the map SDK's locator, which no registry serves: positions come from the phone's
 * own LocationManager (when the app may use the location), the country from its Geocoder. Each
 * listener gets positions from startLocation until stopLocation.
 */
public class GDLocationManager {

    public interface LocationStringListener {
        void onReceiveLocation(LocationMessage locationMessage);
    }

    private static final GDLocationManager INSTANCE = new GDLocationManager();

    private final Map<LocationStringListener, LocationListener> mListeners = new HashMap<>();

    public static GDLocationManager getInstance() {
        return INSTANCE;
    }

    public void startLocation(LocationStringListener listener) {
        Context context = IdoApp.getAppContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mListeners.containsKey(listener)
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return;
        }
        LocationListener updates = location -> listener.onReceiveLocation(toMessage(context, location));
        mListeners.put(listener, updates);
        manager.requestLocationUpdates(provider, 2000L, 0f, updates, Looper.getMainLooper());
    }

    public void stopLocation(LocationStringListener listener) {
        LocationListener updates = mListeners.remove(listener);
        if (updates != null) {
            LocationManager manager = (LocationManager) IdoApp.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            manager.removeUpdates(updates);
        }
    }

    private static LocationMessage toMessage(Context context, Location location) {
        LocationMessage message = new LocationMessage();
        message.latitude = location.getLatitude();
        message.longitude = location.getLongitude();
        message.country = "";
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(message.latitude, message.longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getCountryName() != null) {
                message.country = addresses.get(0).getCountryName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }
}
