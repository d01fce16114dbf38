package ru.quarolor.app.dating.adapters.entity;

import ru.quarolor.funlover.entity.SimpleEntity;

/**
 * A profile spinner item: a 1-based code and its text.
 */
public class Category implements SimpleEntity {
    /**
     * Nothing here reads id; name() supplies the spinner text.
     */
    private final int id;
    private final String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String name() {
        return name;
    }
}
