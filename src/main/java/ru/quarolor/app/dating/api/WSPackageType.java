package ru.quarolor.app.dating.api;

/**
 * Numeric package type codes. Server-to-client codes here are 128 or above, client-to-server codes
 * are below 128.
 */
public class WSPackageType {

    //-------------- Сообщения ОТ сервера:

    // Сообщение-ответ на отправку сообщения NEW_MSG
    public static final int NEW_MSG_RESP = 144;
    // Push пришедшего сообщения
    public static final int PUSH_MSG = 17;
    // Сообщение-ответ на отправку подтверждения получения Push сообщения
    public static final int PUSH_MSG_RESP = 145;
    // Сообщение-ответ на запрос истории сообщений GET_MSG_HISTORY
    public static final int GET_MSG_HISTORY_RESP = 176;
    // Ответ на авторизацию
    public static final int AUTH_RESP = 129;

    //-------------- Сообщения К серверу:

    // Авторизация в Вебсокете
    public static final int AUTH = 1;
    // Отправка сообщения
    public static final int NEW_MSG = 16;
    // Подтверждение получения Push сообщения PUSH_MSG
    public static final int SET_MSG_DELIVERED = 32;
    // Подтверждение прочтения Push сообщения PUSH_MSG
    public static final int SET_MSG_READ = 33;
    // Запрос истории сообщений
    public static final int GET_MSG_HISTORY = 48;

    /**
     * Client-to-server codes with no description in this file.
     */
    public static final int HIDE_CONTACT = 50;
    public static final int CLEAR_HISTORY = 49;

    public static final int CLOSE = 2;
    /**
     * Server-to-client code alongside the other responses.
     */
    public static final int NEG_RESP = 128;

}
