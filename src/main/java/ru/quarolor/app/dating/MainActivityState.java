/*
 * Immutable holder of the main screen's state: own profile, time of last feedback in milliseconds,
 * online flag, path of a newly chosen photo, whether a permission may be requested, unread chat
 * count and a lock info message. All values are set once in the constructor and read back through
 * same-named accessors. Nothing is checked, so the object and string fields may hold null.
 */
package ru.quarolor.app.dating;

import ru.quarolor.app.dating.api.entity.OwnProfile;

public class MainActivityState {
	private final OwnProfile ownProfile;
	private final long lastFeedbackMillis;
	private final boolean isOnline;
	private final String newSelectedPhotoPath;
	private final boolean canRequestPermission;
	private final int unreadChatsCounter;
	private final String lockInfoMessage;

	public MainActivityState(OwnProfile ownProfile, long lastFeedbackMillis, boolean isOnline, String newSelectedPhotoPath, boolean canRequestPermission, int unreadChatsCounter, String lockInfoMessage) {
		this.ownProfile = ownProfile;
		this.lastFeedbackMillis = lastFeedbackMillis;
		this.isOnline = isOnline;
		this.newSelectedPhotoPath = newSelectedPhotoPath;
		this.canRequestPermission = canRequestPermission;
		this.unreadChatsCounter = unreadChatsCounter;
		this.lockInfoMessage = lockInfoMessage;
	}

	public OwnProfile ownProfile() {
		return ownProfile;
	}

	public long lastFeedbackMillis() {
		return lastFeedbackMillis;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public String newSelectedPhotoPath() {
		return newSelectedPhotoPath;
	}

	public boolean canRequestPermission() {
		return canRequestPermission;
	}

	public int unreadChatsCounter() {
		return unreadChatsCounter;
	}

	public String lockInfoMessage() {
		return lockInfoMessage;
	}
}
