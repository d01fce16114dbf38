/*
 * Base for typed fragment arguments. A subclass writes its values into a Bundle in build and reads
 * them back in parse, and each key is the name of an Argument constant. The Bundle constructor
 * parses at once, while the no-argument constructor leaves the fields for the caller to fill
 * before buildBundle.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

public abstract class FragmentArgs {

    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    FragmentArgs() {
    }

    FragmentArgs(Bundle args) {
        // parse runs inside this constructor, before the subclass's field initializers, so a
        // subclass field declared with an initial value would overwrite what parse stored.
        final BundleParser parser = new BundleParser(args);
        parse(parser);
    }

    /**
     * Builds a new Bundle on every call.
     */
    public final Bundle buildBundle() {
        final BundleBuilder builder = new BundleBuilder();
        build(builder);
        return builder.getBundle();
    }

    protected abstract void build(BundleBuilder builder);

    protected abstract void parse(BundleParser parser);

    protected static class BundleParser {

        private final Bundle bundle;

        BundleParser(Bundle args) {
            // A null Bundle is replaced by an empty one, so each getter then returns its default
            // value.
            this.bundle = args == null ? new Bundle() : args;
        }

        int getInt(Argument name, int defaultValue) {
            // Keys are enum constant names, e.g. FL_PACKAGE_ID is stored under the key
            // "FL_PACKAGE_ID", so renaming a constant changes its key.
            return bundle.getInt(name.name(), defaultValue);
        }

        long getLong(Argument name, long defaultValue) {
            return bundle.getLong(name.name(), defaultValue);
        }

        String getString(Argument name, String defaultValue) {
            return bundle.getString(name.name(), defaultValue);
        }

        boolean getBoolean(Argument name, boolean defaultValue) {
            return bundle.getBoolean(name.name(), defaultValue);
        }
    }

    protected static class BundleBuilder {
        private final Bundle bundle = new Bundle();

        void putInt(Argument name, int value) {
            bundle.putInt(name.name(), value);
        }

        void putLong(Argument name, long value) {
            bundle.putLong(name.name(), value);
        }

        void putString(Argument name, String value) {
            bundle.putString(name.name(), value);
        }

        void putBoolean(Argument name, boolean value) {
            bundle.putBoolean(name.name(), value);
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    public enum Argument {
        PHONE,
        MODE,
        PROFILE_ID,
        CONTACT_ID,
        GOOGLE_SUBSCR_ACTIVE_FL,
        ERROR_DESCRIPTION_RES_ID,
        INFO_MESSAGE,
        FROM_LOCKED_SCREEN,
        IMAGE_URL,
        CAPTCHA_ID,
        IMAGE_BYTES,
        MSG_TIMESTAMP,
        MSG_TEXT,
        CODE_STATUS,
        ACTION_TIMER_STOP,
        PROFILE_DATA,
        PHOTO_PATH,
        API_ERROR,
        ERROR_COUNT,
        FL_PACKAGE_ID,
        _3DS_ACS_URL,
        _3DS_PA_REQ,
        _3DS_MD,
        _3DS_TERM_URL,

    }
}
