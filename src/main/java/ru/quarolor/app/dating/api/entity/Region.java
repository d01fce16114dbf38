package ru.quarolor.app.dating.api.entity;

/**
 * Region found by the phone number; the field name is the wire name.
 */
public class Region {
    /**
     * Stays 0 until it is filled from the server's answer.
     */
    private int id;

    public int id() {
        return id;
    }
}
