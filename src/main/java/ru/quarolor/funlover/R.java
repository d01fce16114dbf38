package ru.quarolor.funlover;

public final class R {
    private R() {
    }
}
