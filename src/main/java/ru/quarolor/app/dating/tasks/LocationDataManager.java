/*
 * Decides whether the app may use the device location, then gathers fixes from the fused location
 * provider. refresh reads the user's privacy setting from the server. Unless it is FORBIDDEN, the
 * manager checks the fine-location permission and asks for it at most once. It then checks Play
 * Services and the system location settings, reads the last known location and subscribes to
 * periodic updates. Every fix passes through storeLocationData, which keeps only the best one
 * until takeData takes it. A denied or unavailable permission is written back to the server as
 * FORBIDDEN. A one-shot listener hears each setting change. backup and restore carry the two
 * request gates and the setting across activity recreation.
 */
package ru.quarolor.app.dating.tasks;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import ru.quarolor.app.dating.AppStateComponent;
import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.LocationUsage;
import ru.quarolor.app.dating.api.entity.PrivacySettings;

public class LocationDataManager implements AppStateComponent<LocationDataManagerState> {

    /**
     * Updates are wanted every 20 s, but may arrive as often as every 10 s when other apps request
     * location.
     */
    private static final int LOCATION_UPDATE_INTERVAL_MILLIS = 20000;
    private static final int LOCATION_FASTEST_UPDATE_INTERVAL_MILLIS = 10000;
    private static final int LOCATION_UPDATE_PRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

    public static final String TAG = LocationDataManager.class.getSimpleName();
    /**
     * The only permission requested and checked before any location call.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final MainActivity activity;
    private final FusedLocationProviderClient fusedLocationClient;

    private String statusDescription;
    /**
     * One-shot gate: after the first permission request, later flows without the permission go
     * straight to FORBIDDEN. askUserToEnableLocation and restore can reopen it.
     */
    private final AtomicBoolean canRequestPermission = new AtomicBoolean(true);
    /**
     * One-shot gate for the system location-settings resolution dialog, reopened the same way as
     * canRequestPermission.
     */
    private final AtomicBoolean canRequestLbsSettings = new AtomicBoolean(true);
    /**
     * Best fix seen since the last takeData; null when nothing new has arrived.
     */
    private final AtomicReference<Location> storedData = new AtomicReference<>(null);
    /**
     * The callback currently registered with the fused client, kept so it can be removed before a
     * replacement is registered or when the manager is released.
     */
    private final AtomicReference<LocationCallback> subscribedLocationCallback = new AtomicReference<>(null);
    private LocationUsage currentLbsSetting;
    /**
     * Called at most once per registration; callSettingUpdateListener clears it before calling it.
     */
    private final AtomicReference<Consumer<LocationUsage>> settingUpdateListener = new AtomicReference<>(null);

    public LocationDataManager(MainActivity activity) {
        this.activity = activity;
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        this.statusDescription = "initialized";
    }

    /**
     * Runs with a valid JWT; a successful response feeds onServerSettingsReceived. The handleError
     * override answers true only for a PROFILE_NOT_FOUND error, and false for every other error,
     * including errors without an ApiError.
     */
    public void refresh() {
        activity.processWithValidJWT(jwt ->
                Dating.httpApi(activity, jwt)
                        .privacySettings()
                        .subscribe(new ApiSubscriber<PrivacySettings>(this::onServerSettingsReceived) {

                            @Override
                            protected boolean handleError(Throwable err, ApiError apiError) {
                                return apiError != null && apiError.error() == ApiError.Error.PROFILE_NOT_FOUND;
                            }
                        }));
    }

    public Location takeData() {
        // The atomic swap hands each stored fix to at most one caller and clears it. A second call
        // with no new fix in between returns null.
        return storedData.getAndSet(null);
    }

    public void askUserToEnableLocation() {
        // After a FORBIDDEN setting, both gates are reopened and the flow is replayed as if the
        // server had sent UNDEFINED, so the permission is checked or requested again. The listener
        // then fires later, from setServerSetting.
        if (currentLbsSetting == LocationUsage.FORBIDDEN) {
            canRequestPermission.set(true);
            canRequestLbsSettings.set(true);
            onServerSettingsReceived(new PrivacySettings(LocationUsage.UNDEFINED));
        } else {
            // The setting is not FORBIDDEN, so nothing needs to change; the listener is just told
            // the current value.
            callSettingUpdateListener();
        }
    }

    public LocationUsage currentLbsSetting() {
        return currentLbsSetting;
    }

    public String statusDescription() {
        return statusDescription;
    }

    private void onServerSettingsReceived(PrivacySettings settings) {
        this.currentLbsSetting = settings.lbsRequests();
        if (currentLbsSetting == LocationUsage.FORBIDDEN) {
            statusDescription = "forbidden from server";
        } else {
            if (activity.hasPermissions(PERMISSIONS)) {
                permissionsGranted();
            } else {
                // compareAndSet lets only the first caller launch the system permission dialog.
                // The answer comes back through onRequestPermissionsResult.
                if (canRequestPermission.compareAndSet(true, false)) {
                    statusDescription = "permission requested";
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, StartActivityRequestCode.LBS_PERMISSIONS);
                } else {
                    // The permission was already asked for once, so the missing permission is
                    // treated as a refusal.
                    insufficientPermissions();
                }
            }
        }
    }

    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // The first entry that is not granted ends the method as insufficient; the remaining
        // results are not checked.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "Permission not granted: " + permissions[i]);
                insufficientPermissions();
                return;
            }
        }

        permissionsGranted();
    }

    private void insufficientPermissions() {
        statusDescription = "insufficient permission";
        // Stores FORBIDDEN locally and on the server. askUserToEnableLocation can start the flow
        // again later.
        setServerSetting(LocationUsage.FORBIDDEN);
    }

    private void setServerSetting(LocationUsage lbsSetting) {
        // The local value and the listener are updated before the server call, so the listener
        // sees the new value even if the request later fails.
        currentLbsSetting = lbsSetting;
        callSettingUpdateListener();

        activity.processWithValidJWT(jwt ->
                Dating.httpApi(activity, jwt)
                        .privacySettings(new PrivacySettings(lbsSetting))
                        .subscribe(new ApiSubscriber<PrivacySettings>(pss -> {
                            // The search is reset only after the server has accepted ALLOWED, not
                            // after FORBIDDEN.
                            if (lbsSetting == LocationUsage.ALLOWED) {
                                activity.resetSearch();
                            }
                        })));
    }

    public void setSettingUpdateListener(Consumer<LocationUsage> settingUpdateListener) {
        Consumer<LocationUsage> previous = this.settingUpdateListener.getAndSet(settingUpdateListener);
        // Replacing a non-null listener with another non-null one is allowed but logged. Passing
        // null clears the listener quietly.
        if (previous != null && settingUpdateListener != null) {
            Log.e(TAG, "WARNING! New SettingUpdateListener set, but previous not cleared!");
        }
    }

    private void callSettingUpdateListener() {
        // getAndSet(null) makes the listener one-shot: it is taken out before it runs, so the
        // value it receives is never delivered twice.
        Consumer<LocationUsage> previous = this.settingUpdateListener.getAndSet(null);
        if (previous != null) {
            previous.accept(currentLbsSetting);
        }
    }

    /**
     * The settings check and the update subscription both use this request, so the settings that
     * were checked match what is later requested.
     */
    private LocationRequest createSettingsRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(LOCATION_UPDATE_INTERVAL_MILLIS);
        locationRequest.setFastestInterval(LOCATION_FASTEST_UPDATE_INTERVAL_MILLIS);
        locationRequest.setPriority(LOCATION_UPDATE_PRIORITY);
        return locationRequest;
    }

    private void permissionsGranted() {
        statusDescription = "permission granted";
        // Reaching here with UNDEFINED, for example after askUserToEnableLocation, reports ALLOWED
        // to the server. An existing ALLOWED value is not sent again.
        if (currentLbsSetting != LocationUsage.ALLOWED) {
            setServerSetting(LocationUsage.ALLOWED);
        }

        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
        int availability = gaa.isGooglePlayServicesAvailable(activity.getApplicationContext());
        // Without Play Services the user sees the system error notification, and no location
        // settings check or subscription happens.
        if (availability != ConnectionResult.SUCCESS) {
            statusDescription = "Google Play Services not available! Code: " + availability;
            Log.e(TAG, statusDescription);
            gaa.showErrorNotification(activity, availability);
            return;
        }

        LocationSettingsRequest.Builder lsBuilder = new LocationSettingsRequest.Builder();
        lsBuilder.addLocationRequest(createSettingsRequest());
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        // Listeners are tied to the activity, so they are dropped if the activity stops before the
        // check completes.
        settingsClient.checkLocationSettings(lsBuilder.build())
                .addOnSuccessListener(activity, this::onLocationSettingsSuccess)
                .addOnFailureListener(activity, this::onLocationSettingsFailure);
    }

    private void onLocationSettingsSuccess(LocationSettingsResponse response) {
        LocationSettingsStates states = response.getLocationSettingsStates();
        statusDescription = "LocationSettings SUCCESS: " + lssLog(states);
        Log.e(TAG, statusDescription);
        // The device settings meet the request, so reading locations can start.
        getLastLocation();
    }

    private void onLocationSettingsFailure(Exception e) {
        statusDescription = "LocationSettings FAIL";
        Log.e(TAG, statusDescription, e);

        // Only resolvable failures can open the system dialog, and only once while the gate is
        // open. Its result returns to the activity under LBS_SETTINGS. Other failures are only
        // logged.
        if (e instanceof ResolvableApiException) {
            if (canRequestLbsSettings.compareAndSet(true, false)) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(activity, StartActivityRequestCode.LBS_SETTINGS);
                } catch (IntentSender.SendIntentException ignore) {
                }
            }
        }
    }

    private void getLastLocation() {
        try {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(activity, (Location location) -> {
                        if (location == null) {
                            statusDescription = "FUSED: getLastLocation returns null";
                            Log.e(TAG, statusDescription);
                        } else {
                            storeLocationData(location);
                        }

                        subscribeForLocationUpdates();
                    });
        } catch (SecurityException e) {
            statusDescription = "FUSED: getLastLocation error: " + e.getMessage();
            Log.e(TAG, statusDescription, e);
        }
    }

    /**
     * Возвращает true, если location2 лучше location1 или location1 равен null.
     */
    private boolean secondLocationBetter(Location location1, Location location2) {
        if (location1 == null) {
            return true;
        }
        // A fix that reports accuracy always beats one that does not, whichever is newer.
        // location2 must be non-null.
        if (location1.hasAccuracy() != location2.hasAccuracy()) {
            return location2.hasAccuracy();
        }
        // A smaller accuracy radius wins: 30 m versus 12 m prefers the second. Without accuracy
        // the later timestamp wins. A tie keeps the first.
        return location1.hasAccuracy()
                ? location1.getAccuracy() > location2.getAccuracy()
                : location1.getTime() < location2.getTime();
    }

    private void replaceLocationCallback(LocationCallback locationCallback) {
        LocationCallback prevCallback;
        // Retries if another thread swaps the callback between the read and the compareAndSet.
        // Each pass removes whatever callback is current, so old subscriptions do not pile up.
        do {
            prevCallback = subscribedLocationCallback.get();
            if (prevCallback != null) {
                fusedLocationClient.removeLocationUpdates(prevCallback);
            }
        } while (!subscribedLocationCallback.compareAndSet(prevCallback, locationCallback));
    }

    /**
     * Stops the location updates; the activity calls it when it is destroyed.
     */
    public void release() {
        // With null, the current callback is removed and nothing is registered in its place.
        replaceLocationCallback(null);
    }

    private void subscribeForLocationUpdates() {
        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result or empty list only updates the status text; the stored fix is left
                // unchanged.
                if (locationResult == null) {
                    statusDescription = "FUSED: onLocationResult called with null";
                    Log.e(TAG, statusDescription);
                } else {
                    if (locationResult.getLocations().isEmpty()) {
                        statusDescription = "FUSED: onLocationResult called with empty locations list";
                        Log.e(TAG, statusDescription);
                    } else if (locationResult.getLocations().size() == 1) {
                        storeLocationData(locationResult.getLocations().get(0));
                    } else {
                        Log.e(TAG, "FUSED: onLocationResult called with " + locationResult.getLocations().size() + " locations, best is used");
                        // Batched results are reduced pairwise. For accuracies 25 m, 8 m and 15 m,
                        // the loop keeps 8 m.
                        Location bestLocation = locationResult.getLocations().get(0);
                        for (int i = 1; i < locationResult.getLocations().size(); i++) {
                            if (secondLocationBetter(bestLocation, locationResult.getLocations().get(i))) {
                                bestLocation = locationResult.getLocations().get(i);
                            }
                        }

                        storeLocationData(bestLocation);
                    }
                }
            }
        };
        try {
            // Callbacks run on the main thread. The old callback is removed only after the new
            // registration succeeds, so a SecurityException leaves the previous subscription in
            // place.
            fusedLocationClient.requestLocationUpdates(createSettingsRequest(), locationCallback, Looper.getMainLooper());
            replaceLocationCallback(locationCallback);
        } catch (SecurityException e) {
            statusDescription = "FUSED: requestLocationUpdates error: " + e.getMessage();
            Log.e(TAG, statusDescription, e);
        }
    }

    private void storeLocationData(Location location) {
        Location prevLocation;
        do {
            prevLocation = storedData.get();
            // A fix no better than the stored one is dropped. For example, if 10 m is stored, a
            // newer 25 m fix is ignored until takeData clears the slot.
            if (!secondLocationBetter(prevLocation, location)) {
                statusDescription = "Data ignored: " + logLocation(location);
                Log.e(TAG, statusDescription);
                return;
            }
        } while (!storedData.compareAndSet(prevLocation, location));

        statusDescription = "Data stored: " + logLocation(location);
        Log.e(TAG, statusDescription);
    }

    private String logLocation(Location location) {
        // A new formatter is created on every call; the timestamp uses the device's default locale
        // and time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        return format.format(new Date(location.getTime())) + " " + location.toString();
    }

    private String lssLog(LocationSettingsStates lss) {
        return lssPair("BLE", lss.isBlePresent(), lss.isBleUsable()) +
                ", " + lssPair("GPS", lss.isGpsPresent(), lss.isGpsUsable()) +
                ", " + lssPair("Loc", lss.isLocationPresent(), lss.isLocationUsable()) +
                ", " + lssPair("NetLoc", lss.isNetworkLocationPresent(), lss.isNetworkLocationUsable());
    }

    private String lssPair(String name, boolean isPresent, boolean isUsable) {
        // For example, GPS present but switched off prints as "GPS: PRESENT/-".
        return name + ": " + (isPresent ? "PRESENT" : "-") + "/" + (isUsable ? "USABLE" : "-");
    }

    @Override
    public LocationDataManagerState backup() {
        // Only the two gates and the setting are saved. The stored fix, the callback and the
        // status text are lost on recreation. The setting may be null if no setting has arrived
        // yet.
        return new LocationDataManagerState(canRequestPermission.get(), canRequestLbsSettings.get(), currentLbsSetting);
    }

    @Override
    public void restore(LocationDataManagerState state) {
        // Restoring does not restart the permission or location flow; refresh has to be called for
        // that.
        canRequestPermission.set(state.canRequestPermission());
        canRequestLbsSettings.set(state.canRequestLbsSettings());
        this.currentLbsSetting = state.currentLbsSetting();
        this.statusDescription = "state restored";
    }

    @Override
    public Class<LocationDataManagerState> classOfT() {
        return LocationDataManagerState.class;
    }

    @Override
    public String key() {
        // Key under which this component's state is saved; changing it makes previously saved
        // state unreachable.
        return "LOCATION_DATA_MANAGER";
    }
}
