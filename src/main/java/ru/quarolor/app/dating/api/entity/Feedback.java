package ru.quarolor.app.dating.api.entity;

/**
 * The user's message to the service's support (help screen); the field name is the wire name.
 */
public class Feedback {
    /**
     * This field is never read in Java; it exists to be serialized.
     */
    private String text;

    public Feedback(String text) {
        this.text = text;
    }
}
