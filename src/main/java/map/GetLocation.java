package map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Asks the network and GPS providers for location updates, which go to the given listener.
 * A last known fix, when there is one, is handed to the listener right after construction.
 */
public class GetLocation {

    private static final String TAG = "GetLocation";
    private static final long MIN_TIME = 2000;
    private static final float MIN_DISTANCE = 10;

    private GetLocationListener listener;
    private LocationManager locationManager;

    public GetLocation(GetLocationListener listener, Context context) {
        this.listener = listener;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location lastKnown = null;
        String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String provider : providers) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, listener);
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && (lastKnown == null || last.getTime() > lastKnown.getTime())) {
                        lastKnown = last;
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, "no location from " + provider, e);
            }
        }
        if (lastKnown != null) {
            // Posted: callers read their GetLocation reference in modifyUI, which is only
            // assigned once this constructor has returned.
            final Location seed = lastKnown;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (GetLocation.this.listener.getLocation() == null) {
                        GetLocation.this.listener.onLocationChanged(seed);
                    }
                }
            });
        }
    }

    /**
     * Latitude of the latest fix, or null before the first fix.
     */
    public String getLatityde() {
        Location location = listener.getLocation();
        return location == null ? null : String.valueOf(location.getLatitude());
    }

    /**
     * Longitude of the latest fix, or null before the first fix.
     */
    public String getlongitude() {
        Location location = listener.getLocation();
        return location == null ? null : String.valueOf(location.getLongitude());
    }

    public Location getLocation() {
        return listener.getLocation();
    }

    public void stopLocation() {
        locationManager.removeUpdates(listener);
    }
}
