package com.syravel.chat.people;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's geocoder for the tests: every Geocoder the app makes names the place set here
 * (Robolectric's own shadow answers only the instance a test set up, never the app's).
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {
    static String city = "Berlin";
    static String countryCode = "DE";

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.US);
        address.setLocality(city);
        address.setAdminArea(city);
        address.setCountryCode(countryCode);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
