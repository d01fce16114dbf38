/*
 * Two user groups with numeric ids 1 and 2, each reporting which services are allowed: the first
 * allows app, site and SMS, the second only the app. byId maps an id back to its constant.
 */
package ru.quarolor.app.dating.api.entity;

public enum DatingUserGroup {
    FUNLOVER_TELE2(1) {
        @Override
        public boolean appServiceAllowed() {
            return true;
        }

        @Override
        public boolean siteServiceAllowed() {
            return true;
        }

        @Override
        public boolean smsServiceAllowed() {
            return true;
        }
    },
    FUNLOVER_OTHER_RF(2) {
        @Override
        public boolean appServiceAllowed() {
            return true;
        }

        @Override
        public boolean siteServiceAllowed() {
            return false;
        }

        @Override
        public boolean smsServiceAllowed() {
            return false;
        }
    };

    /**
     * The stable numeric key used by byId; it is independent of ordinal(), so reordering the
     * constants keeps the ids.
     */
    private int id;

    DatingUserGroup(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Linear search over values(). An unknown id such as 3 throws IllegalArgumentException rather
     * than returning null, so callers must handle the exception.
     */
    public static DatingUserGroup byId(int i) {
        for(DatingUserGroup e : DatingUserGroup.values()) {
            if(e.id() == i) {
                return e;
            }
        }
        throw new IllegalArgumentException("Incorrect DatingUserGroup int value: " + i);
    }

    /**
     * Each constant overrides all three of these methods, so adding a constant requires defining
     * them for it.
     */
    public abstract boolean appServiceAllowed();
    public abstract boolean siteServiceAllowed();
    public abstract boolean smsServiceAllowed();
}
