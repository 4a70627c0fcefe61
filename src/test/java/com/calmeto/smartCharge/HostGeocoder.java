package com.calmeto.smartCharge;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The host's geocoding service: every Geocoder answers "addr <lat>" (ShadowGeocoder answers per instance only). */
@Implements(Geocoder.class)
public class HostGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, "addr " + lat);
        return Collections.singletonList(a);
    }
}
