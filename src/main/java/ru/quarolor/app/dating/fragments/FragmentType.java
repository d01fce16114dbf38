/*
 * Lists the screen kinds, each with three fixed flags given in the order mainLayer, withActionBar,
 * closeAppOnBackPress and read through same-named getters.
 */
package ru.quarolor.app.dating.fragments;

public enum FragmentType {
    SPLASH(true, false, true),
    START(true, false, true),
    AUTH_CODE(true, false, false),
    PWD_AUTH(false, false, false),
    PASSWORD_CREATE(false, false, false),
    SCREEN_LOCKED(false, false, true),
    NUMBER(true, false, true),
    AUTH_ERROR(true, false, true),
    AUTH_CAPTCHA(true, false, false),
    SERVER_OFFLINE(true, false, true),
    REGISTRATION(false, false, true),
    REGISTRATION_INFO(false, false, false),
    VERSION_ERROR(true, false, true),
    BLOCKED(true, false, true),
    /**
     * FORM is the only type with all three flags set.
     */
    FORM(true, true, true),
    CHATS(true, true, false),
    SETTINGS(true, true, false),
    HELP(true, true, false),
    HELP_BLOCKED(false, true, false),
    AGREEMENT(false, true, false),
    EDIT_PROFILE(false, true, false),
    CHAT(false, true, false),
    FULL_FORM(false, true, false),
    BLOCK(false, true, false),
    COMPLAINT(false, true, false),
    SETTINGS_SMS(false, true, false),
    SETTINGS_SUBSCRIPTIONS(false, true, false),
    BLACK_LIST(false, true, false),
    SETTINGS_PRIVACY(false, true, false),
    SETTINGS_SECURITY(false, true, false),
    SETTINGS_SCREEN_LOCK(false, true, false),
    FL_POINTS(false, true, false),
    FL_POINTS_PACKAGE(false, true, false),
    FL_POINTS_PACKAGE_PAY(false, true, false),
    PASSWORD_CHANGE(false, true, false),
    PASSWORD_BIO_ENABLE(false, true, false),
    /**
     * SHOW_IMAGE, like PWD_AUTH, PASSWORD_CREATE and REGISTRATION_INFO, has all three flags
     * cleared.
     */
    SHOW_IMAGE(false, false, false),
    THREE_DS(false, true, false);

    private final boolean mainLayer;

    private final boolean withActionBar;

    private final boolean closeAppOnBackPress;

    /**
     * Each constant's three arguments are matched to fields by position, so swapping two values in
     * a constant swaps those flags.
     */
    FragmentType(boolean mainLayer, boolean withActionBar, boolean closeAppOnBackPress) {
        this.mainLayer = mainLayer;
        this.withActionBar = withActionBar;
        this.closeAppOnBackPress = closeAppOnBackPress;
    }

    public boolean mainLayer() {
        return mainLayer;
    }

    public boolean withActionBar() {
        return withActionBar;
    }

    public boolean closeAppOnBackPress () { return closeAppOnBackPress; }
}
