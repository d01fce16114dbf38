/*
 * Holds fixed, named lists of fragment types for membership checks. Some lists contain null, so a
 * check for an absent type can succeed.
 */
package ru.quarolor.app.dating.fragments;

import static ru.quarolor.app.dating.fragments.FragmentType.*;

import java.util.Arrays;
import java.util.List;

public class FragmentTypeGroup {
    /**
     * Lists from Arrays.asList are fixed-size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public final static List<FragmentType> OK_FOR_NOT_AUTHORISED = Arrays.asList(SPLASH, START, NUMBER, AUTH_CAPTCHA, AUTH_CODE, AUTH_ERROR, PWD_AUTH, VERSION_ERROR, AGREEMENT);
    public final static List<FragmentType> OK_FOR_NOT_REGISTERED = Arrays.asList(REGISTRATION, REGISTRATION_INFO, BLOCKED, HELP_BLOCKED);
    /**
     * BLOCKED and HELP_BLOCKED also appear in OK_FOR_NOT_REGISTERED.
     */
    public final static List<FragmentType> OK_FOR_LOCKED = Arrays.asList(BLOCKED, HELP_BLOCKED);
    /**
     * The leading null makes contains(null) return true for this list, unlike the three lists
     * above.
     */
    public final static List<FragmentType> SHOW_PROFILE_PROBLEM = Arrays.asList(null, SPLASH, START, AUTH_CODE, AUTH_ERROR, PWD_AUTH, SERVER_OFFLINE);

    /**
     * Also starts with null, so a null type counts as a member here too.
     */
    public final static List<FragmentType> HIDE_WHEN_ALL_OK = Arrays.asList(null, SPLASH, SERVER_OFFLINE, BLOCKED, HELP_BLOCKED,
                                                                            PASSWORD_CREATE, PWD_AUTH,
                                                                            START, NUMBER, AUTH_CODE, AUTH_ERROR,
                                                                            VERSION_ERROR, REGISTRATION, REGISTRATION_INFO);
    /**
     * Фрагменты, транзакция которых выполняется без задержки
     */
    public final static List<FragmentType> IMMEDIATE_TRANSACTION = Arrays.asList(SCREEN_LOCKED);

    private FragmentTypeGroup(FragmentType... fragmentTypes) {
        list = Arrays.asList(fragmentTypes);
    }

    /**
     * Each instance wraps the types passed to the private constructor.
     */
    private final List<FragmentType> list;

    public boolean contains(FragmentType fragmentType) {
        return list.contains(fragmentType);
    }
}
