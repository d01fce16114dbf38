/*
 * Re-fetches the user's own profile when a response header reports a date newer than the last
 * successful refresh, and also serves explicit fetches and avatar uploads. processHeaderValue
 * parses the header, setHeaderDate raises maxHeaderMillis, and checkDoRefresh starts a request
 * only when that maximum exceeds lastRefreshedMillis and httpRequestLock can be taken.
 * ProfileSubscriberWithLock stamps lastRefreshedMillis on success and frees the lock in onFinish,
 * so header-driven requests do not overlap. backup and restore carry the two timestamps through a
 * ProfileRefreshWrapperState under a fixed key.
 */
package ru.quarolor.app.dating.tasks;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import okhttp3.MultipartBody;

import ru.quarolor.app.dating.AppStateComponent;
import ru.quarolor.app.dating.UploadPictureRequest;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.OwnProfile;
import ru.quarolor.funlover.FunLoverClient;

public class ProfileRefreshWrapper implements AppStateComponent<ProfileRefreshWrapperState> {
    private static final String TAG = ProfileRefreshWrapper.class.getSimpleName();

    private final FunLoverClient flClient;
    private final Dating.MainHttpHandler mainHttpHandler;
    /**
     * Largest header date seen so far, in epoch milliseconds; it only grows, except when restore
     * overwrites it.
     */
    private final AtomicLong maxHeaderMillis = new AtomicLong(0);
    private final String headerFormat;
    private final Consumer<OwnProfile> profileConsumer;
    /**
     * Device-clock time of the last profile fetched through the header path; volatile because the
     * subscriber callback writes it and checkDoRefresh reads it on other threads.
     */
    private volatile long lastRefreshedMillis = 0;

    /**
     * True while a header-triggered profile request is in flight; taken by compare-and-set in
     * checkDoRefresh and released in onFinish or when starting the request throws.
     */
    private final AtomicBoolean httpRequestLock = new AtomicBoolean(false);

    public ProfileRefreshWrapper(String headerFormat, FunLoverClient flClient,
                                 Dating.MainHttpHandler mainHttpHandler, Consumer<OwnProfile> profileConsumer) {
        this.headerFormat = headerFormat;
        this.flClient = flClient;
        this.mainHttpHandler = mainHttpHandler;
        this.profileConsumer = profileConsumer;
    }

    /**
     * Empty values are ignored and unparsable ones are only logged. A new SimpleDateFormat is
     * built per call because that class is not thread-safe, and Locale.US keeps English month and
     * day names parsable whatever the device locale is.
     */
    public void processHeaderValue(String headerValueDate) {
        if (Utils.isEmptyString(headerValueDate)) {
            return; // Do nothing if header is empty
        }

        try {
            setHeaderDate(new SimpleDateFormat(headerFormat, Locale.US)
                    .parse(headerValueDate));

        } catch (ParseException ex) {
            Log.e(TAG, "Invalid header value: " + headerValueDate, ex);
        }
    }

    /**
     * The same consumer gets the profile on success and null on error; this path neither takes the
     * lock nor updates lastRefreshedMillis.
     */
    public void requestFresh(Consumer<OwnProfile> onErrorConsumer) {
        profileRequest(new ProfileSubscriber(onErrorConsumer, true));
    }

    /**
     * The response profile goes to profileConsumer; errors do not call it, since triggerOnError is
     * false.
     */
    public void uploadAvatar(UploadPictureRequest request) {
        MultipartBody.Part part = request.getPart();
        flClient.withJwt(jwt -> Dating.httpApi(mainHttpHandler, jwt)
                .imageUpload(part)
                .subscribe(new ProfileSubscriber(profileConsumer, false)));
    }

    private void setHeaderDate(final Date headerDate) {
        if (headerDate == null) {
            return;
        }

        final long headerTimeMillis = headerDate.getTime();

        boolean requestSuccess = false;
        // Compare-and-set loop: if another thread changes the value between get and set, it
        // retries. Example: stored 1000, header 2000, so 2000 is stored and a refresh is checked;
        // a later header of 1500 returns at once.
        while (!requestSuccess) {
            final long currentValue = maxHeaderMillis.get();

            if (headerTimeMillis > currentValue) {
                requestSuccess = maxHeaderMillis.compareAndSet(currentValue, headerTimeMillis);

            } else {
                // Do nothing as the given header date is not greater than currently set one.
                return;
            }
        }

        // Reached only when this call raised the maximum, so repeated equal or older headers never
        // start a request.
        checkDoRefresh();
    }

    private void checkDoRefresh() {
        // The timestamp test runs first so the lock is not taken needlessly. Because
        // lastRefreshedMillis comes from the device clock and headers from the server, clock skew
        // between them decides whether a header counts as newer.
        if ((maxHeaderMillis.get() > lastRefreshedMillis)
                && httpRequestLock.compareAndSet(false, true)) {

            try {
                profileRequest(new ProfileSubscriberWithLock(profileConsumer));

            } catch (Throwable thr) {
                // If the request cannot even be started, the lock must be freed here, or no later
                // header could trigger a refresh.
                Log.e(TAG, "Can not start HTTP-request", thr);
                releaseHttpRequestLock();
            }
        }
    }

    private void releaseHttpRequestLock() {
        // A second release is harmless but is logged with a stack trace to show where it came
        // from.
        if (!httpRequestLock.compareAndSet(true, false)) {
            Log.d(TAG, "httpRequestLock already released.", new Exception("Debug trace"));
        }
    }

    private void profileRequest(ApiSubscriber<OwnProfile> sub) {
        flClient.withJwt(jwt -> Dating.httpApi(mainHttpHandler, jwt)
                .profile()
                .subscribe(sub));
    }

    @Override
    public ProfileRefreshWrapperState backup() {
        return new ProfileRefreshWrapperState(maxHeaderMillis.get(), lastRefreshedMillis);
    }

    @Override
    public void restore(ProfileRefreshWrapperState state) {
        // Overwrites both values as they are; maxHeaderMillis can go down here, unlike in
        // setHeaderDate.
        maxHeaderMillis.set(state.maxHeaderMillis());
        lastRefreshedMillis = state.lastRefreshedMillis();
    }

    @Override
    public Class<ProfileRefreshWrapperState> classOfT() {
        return ProfileRefreshWrapperState.class;
    }

    @Override
    public String key() {
        return "PROFILE_REFRESH_WRAPPER";
    }

    /**
     * Plain subscriber for explicit requests; when triggerOnError is set, the success consumer
     * also receives null on error.
     */
    private static class ProfileSubscriber extends ApiSubscriber<OwnProfile> {
        private final Consumer<OwnProfile> onErrorConsumer;

        ProfileSubscriber(Consumer<OwnProfile> onCompleteConsumer, boolean triggerOnError) {
            super(onCompleteConsumer);
            onErrorConsumer = triggerOnError ? onCompleteConsumer : null;
        }

        @Override
        protected boolean handleError(Throwable thr, ApiError ae) {
            if (onErrorConsumer != null) {
                onErrorConsumer.accept(null);
            }
            // True only for a PROFILE_NOT_FOUND API error; a null ApiError gives false.
            return ae != null && ae.error() == ApiError.Error.PROFILE_NOT_FOUND;
        }
    }

    private class ProfileSubscriberWithLock extends ApiSubscriber<OwnProfile> {

        public ProfileSubscriberWithLock(Consumer<OwnProfile> onCompleteConsumer) {
            super(onCompleteConsumer);
        }

        @Override
        public void onComplete(OwnProfile profile) {
            // Stamped before the profile is passed on, so a header that arrives while the consumer
            // runs is compared against this refresh.
            lastRefreshedMillis = System.currentTimeMillis();
            super.onComplete(profile);
        }

        @Override
        protected boolean handleError(Throwable thr, ApiError ae) {
            return ae != null && ae.error() == ApiError.Error.PROFILE_NOT_FOUND;
        }

        @Override
        protected void onFinish() {
            // Frees the lock whether the request succeeded or failed.
            releaseHttpRequestLock();
        }
    }
}
