/*
 * Immutable pair of the ProfileRefreshWrapper timestamps, in epoch milliseconds: created by its
 * backup and read back by restore.
 */
package ru.quarolor.app.dating.tasks;

public class ProfileRefreshWrapperState {
    private final long maxHeaderMillis;
    private final long lastRefreshedMillis;

    public ProfileRefreshWrapperState(long maxHeaderMillis, long lastRefreshedMillis) {
        this.maxHeaderMillis = maxHeaderMillis;
        this.lastRefreshedMillis = lastRefreshedMillis;
    }

    public long maxHeaderMillis() {
        return maxHeaderMillis;
    }

    public long lastRefreshedMillis() {
        return lastRefreshedMillis;
    }
}
