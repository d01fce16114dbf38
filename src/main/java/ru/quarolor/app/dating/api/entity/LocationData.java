package ru.quarolor.app.dating.api.entity;

import android.location.Location;

import java.util.Locale;

/**
 * A location fix in the form of the Dating-Location-Data header.
 */
public class LocationData {
    private final Location location;

    public LocationData(Location location) {
        this.location = location;
    }

    /**
     * "lat=55.755800&lon=37.617300&acc=20.0&time=1700000000000": degrees, accuracy in metres, fix
     * time in epoch ms.
     */
    public String asParamsString() {
        // Locale.US keeps '.' as the decimal separator. A locale such as ru would write commas
        // into the header.
        return String.format(Locale.US, "lat=%.6f&lon=%.6f&acc=%.1f&time=%d",
                location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime());
    }
}
