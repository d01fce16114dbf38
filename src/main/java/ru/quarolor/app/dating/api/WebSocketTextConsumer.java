/*
 * Receives each text frame that WebSocketCoordinator gets from the socket.
 */
package ru.quarolor.app.dating.api;

import com.neovisionaries.ws.client.WebSocket;

public interface WebSocketTextConsumer {
    void onTextMessage(final WebSocket websocket, final String text);
}
