/*
 * Holds WebSocketCoordinator's queued packages and enabled flag; backup creates it and restore
 * reads it back.
 */
package ru.quarolor.app.dating.api;

import java.util.List;

public class WebSocketCoordinatorState {
    private final List<WSPackage> waitingPackages;
    private final boolean enabled;

    public WebSocketCoordinatorState(
            final List<WSPackage> waitingPackages,
            final boolean enabled)
    {
        // Stores the given list reference without copying it.
        this.waitingPackages = waitingPackages;
        this.enabled = enabled;
    }

    public List<WSPackage> waitingPackages() {
        return waitingPackages;
    }

    public boolean enabled() {
        return enabled;
    }
}
