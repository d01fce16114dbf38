/*
 * Base for JWT-carrying messages: needJwt is true, so WebSocketCoordinator fills jwt through
 * setJwt before sending.
 */
package ru.quarolor.app.dating.api;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Базовый класс входящего/исходящего сообщения в веб-сокет.
 */
public abstract class WSMessage extends WSPackage {

    /**
     * Shared by all subclasses, so seq ids start at 1 and grow with each new message.
     */
    private static final AtomicInteger sequencer = new AtomicInteger(0);

    protected String jwt;


    public WSMessage(final int pkg_type) {
        super(pkg_type, sequencer.incrementAndGet());
    }

    @Override
    public void setJwt(final String jwt) {
        this.jwt = jwt;
    }

    @Override
    public boolean needJwt() {
        return true;
    }
}
