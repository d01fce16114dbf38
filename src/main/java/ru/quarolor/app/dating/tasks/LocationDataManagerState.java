/*
 * Immutable snapshot that LocationDataManager.backup creates and restore reads back: the
 * permission-request gate, the settings-dialog gate, and the last known server location setting.
 */
package ru.quarolor.app.dating.tasks;

import ru.quarolor.app.dating.api.entity.LocationUsage;

public class LocationDataManagerState {

    private final boolean canRequestPermission;
    private final boolean canRequestLbsSettings;
    /**
     * Null when the snapshot was taken before any server setting arrived.
     */
    private final LocationUsage currentLbsSetting;

    public LocationDataManagerState(boolean canRequestPermission, boolean canRequestLbsSettings, LocationUsage currentLbsSetting) {
        this.canRequestPermission = canRequestPermission;
        this.canRequestLbsSettings = canRequestLbsSettings;
        this.currentLbsSetting = currentLbsSetting;
    }

    public boolean canRequestPermission() {
        return canRequestPermission;
    }

    public boolean canRequestLbsSettings() {
        return canRequestLbsSettings;
    }

    public LocationUsage currentLbsSetting() {
        return currentLbsSetting;
    }
}
