/*
 * Holds the most recent Location delivered to it and asks the ModifyLocationListener to update on
 * each delivery. GetLocation registers this object with the providers and reads the stored
 * location back through getLocation.
 */
package map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

/**
 * Keeps the latest location fix and tells the ModifyLocationListener about each new one.
 */
public class GetLocationListener implements LocationListener {

    private static final String TAG = "GetLocationListener";

    private ModifyLocationListener modifyLocationListener;
    private Location location;

    public GetLocationListener(Context context, ModifyLocationListener modifyLocationListener) {
        this.modifyLocationListener = modifyLocationListener;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored before modifyUI is called, so the callback can read the new position through
        // getLocation.
        this.location = location;
        // modifyUI may throw any Exception. It is logged here so a failing update does not
        // propagate into the location callback.
        try {
            modifyLocationListener.modifyUI();
        } catch (Exception e) {
            Log.e(TAG, "modifyUI failed", e);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
