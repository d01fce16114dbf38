/*
 * Wraps Sentry error reporting for the app. Static helpers start the client, tag the current user
 * and record breadcrumbs. Instances turn a Trouble type and a Throwable into an ERROR event and
 * send it. Reporting is switched off only when the build is both a debug build and a developer
 * build. initSentryClient installs a hook that sets the environment name and gives untyped events
 * the CRASH tag. Subclasses may change the event through build or suppress it through filtered.
 */
package ru.quarolor.app.dating.tasks;

import android.content.Context;
import android.util.Log;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.Message;

import ru.quarolor.app.dating.MainApplication;
import ru.quarolor.funlover.Trouble;

public class DatingSentryEvent {

    private static final String TAG_DATING_EVENT_TYPE = "DATING_EVENT_TYPE";
    private static final String TAG_DATING_USER_ID = "DATING_USER_ID";

    private final Trouble troubleType;
    private final Throwable throwable;

    /**
     * Logged at error level so the breadcrumb text shows up in logcat even when lower levels are
     * hidden.
     */
    public static void addBreadcrumb(String message) {
        if (sentryEnabled()) {
            Breadcrumb breadcrumb = new Breadcrumb(message);
            breadcrumb.setLevel(SentryLevel.INFO);
            Sentry.addBreadcrumb(breadcrumb);
            Log.e(DatingSentryEvent.class.getSimpleName(), "Breadcrumb recorded: " + breadcrumb.getMessage());
        }
    }

    /**
     * Both flags must be true to disable reporting. A debug build that is not a developer build
     * still reports.
     */
    private static boolean sentryEnabled() {
        return !(MainApplication.debugBuild() && MainApplication.developerBuild());
    }

    /**
     * A test build takes precedence over a developer build. null means no environment is set on
     * events.
     */
    private static String sentryEnvironment() {
        if (MainApplication.testBuild()) {
            return "test";
        }
        if (MainApplication.developerBuild()) {
            return "develop";
        }
        return null;
    }

    public static void initSentryClient(Context context) {
        if (sentryEnabled()) {
            String environment = sentryEnvironment();
            // The environment is computed once here and captured by the hook, so it cannot change
            // for the rest of the process.
            SentryAndroid.init(context, (SentryAndroidOptions options) -> {
                options.setDsn("https://SENTRY_PUBLIC_KEY@sentry.example/2?stacktrace.app.packages=ru.quarolor");
                options.setBeforeSend((event, hint) -> {
                    // Events without a type tag are marked CRASH. Events produced by build already
                    // carry their Trouble name and keep it.
                    if (Utils.isEmptyString(event.getTag(TAG_DATING_EVENT_TYPE))) {
                        event.setTag(TAG_DATING_EVENT_TYPE, Trouble.CRASH.name());
                    }
                    if (environment != null) {
                        event.setEnvironment(environment);
                    }
                    return event;
                });
            });
        }
    }

    /**
     * Any negative id, such as -1, clears the user tag. Zero and positive ids are set as their
     * decimal text.
     */
    public static void setDatingUserId(int userId) {
        if (userId < 0) {
            Sentry.removeTag(TAG_DATING_USER_ID);
        } else {
            Sentry.setTag(TAG_DATING_USER_ID, String.valueOf(userId));
        }
    }

    protected static DatingApiError error(String message, Throwable throwable) {
        return new DatingApiError(message, throwable);
    }

    public DatingSentryEvent(Trouble troubleType, Throwable throwable) {
        this.troubleType = troubleType;
        this.throwable = throwable;
    }

    /**
     * The message comes from throwable.getMessage(), so throwable must be non-null. Subclasses can
     * override this to add more tags.
     */
    protected SentryEvent build() {
        SentryEvent event = new SentryEvent(throwable);
        Message message = new Message();
        message.setMessage(throwable.getMessage());
        event.setMessage(message);
        event.setLevel(SentryLevel.ERROR);
        event.setTag(TAG_DATING_EVENT_TYPE, troubleType.name());
        return event;
    }

    /**
     * Returns true only when an event was handed to Sentry. It returns false when reporting is
     * off, when filtered says so, or when build or captureEvent throws; the throw is logged and
     * swallowed.
     */
    public final boolean capture() {
        if (sentryEnabled() && !filtered()) {
            try {
                Sentry.captureEvent(build());
                return true;
            } catch (Throwable th) {
                Log.e(getClass().getSimpleName(), "Can not send to Sentry (" + throwable.getMessage() + ").", th);
            }
        }
        return false;
    }

    /**
     * Hook for subclasses; returning true makes capture skip sending.
     */
    protected boolean filtered() {
        return false;
    }

    /**
     * The constructor is private, so outside code can only create these through the static error
     * helper.
     */
    protected static class DatingApiError extends Exception {
        private DatingApiError(String message, Throwable throwable) {
            super(message, throwable);
        }
    }
}
