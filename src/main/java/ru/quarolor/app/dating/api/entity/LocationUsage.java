/*
 * Maps the one-letter location permission codes to enum values and back through getCode.
 */
package ru.quarolor.app.dating.api.entity;

public enum LocationUsage {
    ALLOWED("Y"),
    FORBIDDEN("N"),
    UNDEFINED("U");

    private String code;

    LocationUsage(String code) {
        this.code = code;
    }

    /**
     * Matching ignores case. A null or unknown code returns UNDEFINED instead of failing.
     */
    public static LocationUsage parse(String code) {
        for(LocationUsage lu : values()) {
            if(lu.code.equalsIgnoreCase(code)) {
                return lu;
            }
        }
        return UNDEFINED;
    }

    public String getCode(){
        return code;
    }
}
