/*
 * Integer request codes for activity starts and permission requests; each value differs, so their
 * results can be told apart.
 */
package ru.quarolor.app.dating.tasks;

public interface StartActivityRequestCode {
    int NEW_PHOTO_SELECT = 11;
    int P2P_IMAGE_SELECT = 20;
    int MANDATORY_PERMISSIONS = 100;
    int LBS_PERMISSIONS = 110;
    int NOTIFICATIONS_PERMISSIONS = 120;
    int PHONE_PERMISSIONS = 130;
    int LBS_SETTINGS = 112;
}
