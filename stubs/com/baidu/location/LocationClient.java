// Stand-in for the map SDK's location client: takes fixes from Android's LocationManager (GPS
// provider when the option opens GPS, else network), looks up the address with Geocoder and
// hands each fix to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        try {
            // With scanSpan at its default of 0, this stub asks Android for continuous updates
            // with no minimum interval, whereas the SDK treats a span under 1000 ms as a request
            // for a single fix.
            manager().requestLocationUpdates(provider(), option.scanSpan, 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            // no location permission: no fixes
        }
    }

    public void stop() {
        manager().removeUpdates(updates);
    }

    /** Hands the provider's last known fix, if any, to the listeners. */
    public void requestLocation() {
        try {
            final Location last = manager().getLastKnownLocation(provider());
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(last);
                    }
                });
            }
        } catch (SecurityException e) {
            // no location permission: no fixes
        }
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private String provider() {
        return option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    private void deliver(Location location) {
        // Coordinates go out as Android gives them (WGS-84), whereas the SDK converts them to the
        // coordinate type set in the option, which this stub only stores.
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(),
                location.getAccuracy(), address(location));
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }

    private String address(Location location) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address a = found.get(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i));
            }
            return sb.length() > 0 ? sb.toString() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
