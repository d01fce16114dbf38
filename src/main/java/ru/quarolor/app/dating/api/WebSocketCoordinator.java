/*
 * Keeps one authenticated web socket to the dating server and a queue of packages waiting for it.
 * sendMessage sends at once only when authState is OK; otherwise it queues the package and starts
 * connecting on a new thread. The state moves NO → CONNECTING (connect thread started) → SENT
 * (auth sent from onConnected) → OK, after which the queue is drained in order, and resetSocket
 * puts it back to NO. A connection is wanted only while the client is authorized and enabled is
 * set. The queue and the enabled flag are saved and restored through backup and restore.
 */
package ru.quarolor.app.dating.api;

import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.quarolor.app.dating.AppStateComponent;
import ru.quarolor.app.dating.api.entity.AuthSocket;
import ru.quarolor.funlover.FunLoverClient;

public class WebSocketCoordinator extends WebSocketAdapter implements AppStateComponent<WebSocketCoordinatorState> {

    private static final String TAG = WebSocketCoordinator.class.getSimpleName();
    private static final String DATING_WEBSOCKET_URL = ServerSetting.url("wss://dating-app.example/app_ws");
    private static final int CONNECT_TIMEOUT = 5_000;
    // '0' to cancel ping sending
    private static final int PING_INTERVAL = 10_000;

    private enum AuthState {NO, CONNECTING, SENT, OK, FAIL};

    private final FunLoverClient flClient;
    private final WebSocketTextConsumer textConsumer;
    /**
     * Guarded by synchronizing on the list itself, since it is filled both from callers and from
     * socket callbacks.
     */
    private final List<WSPackage> waitingPackages = new ArrayList<>();
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    private WebSocket socket;
    private volatile AuthState authState;


    public WebSocketCoordinator(
            final FunLoverClient flClient,
            final WebSocketTextConsumer textConsumer)
    {
        this.flClient = flClient;
        this.textConsumer = textConsumer;
        resetSocket();
    }

    @Override
    public WebSocketCoordinatorState backup() {
        // The state object keeps this same list, not a copy, so later changes to the queue show in
        // it.
        return new WebSocketCoordinatorState(waitingPackages, enabled.get());
    }

    @Override
    public void restore(final WebSocketCoordinatorState state) {
        // Restored packages are appended after any already queued, and setEnabled may start a
        // connection right away.
        waitingPackages.addAll(state.waitingPackages());
        setEnabled(state.enabled());
    }

    @Override
    public Class<WebSocketCoordinatorState> classOfT() {
        return WebSocketCoordinatorState.class;
    }

    public void sendMessage(final WSPackage pkg) {
        // Connected but not yet authorized counts as not connected: a package sent while
        // CONNECTING or SENT is queued and goes out when onAuthResp drains the queue.
        if (socketConnected()) {
            if (pkg.needJwt()) {
                setJwtAndSendMessage(pkg);
            } else {
                sendPackage(pkg);
            }
        } else {
            synchronized (waitingPackages) {
                waitingPackages.add(pkg);
            }
            connectSocket();
        }
    }

    public void onJwtChanged() {
        if (checkConnected()) {
            // Если уже онлайн - авторизуемся с новым JWT
            setJwtAndSendMessage(new AuthSocket());
        }
    }

    public void setEnabled(final boolean enabled) {
        // Changes only when the value actually flips, so repeated calls with the same value do not
        // re-check the connection.
        if (this.enabled.compareAndSet(!enabled, enabled)) {
            checkConnected();
        }
    }

    /**
     * Проверить, должен ли быть сокет подключен (enabled & otherCriterias)
     * @return true, если подключен
     */
    private boolean checkConnected() {
        // Returns true only when already OK; when a connection is merely started here it returns
        // false, so onJwtChanged skips re-auth and the new connection sends its own AuthSocket.
        final boolean mustBeConnected =
                flClient.getData().getAuth().isAuthorized()
                        && enabled.get()
                ;

        if (mustBeConnected) {
            if (socketConnected()) {
                return true;
            } else {
                connectSocket();
            }
        } else if (authState != AuthState.NO) {
            disconnectSocket();
        }

        return false;
    }

    public synchronized void disconnectSocket() {
        if (socket != null) {
            try {
                socket.disconnect();

            } catch (Throwable e) {
                // Disconnect errors are only logged; the fields are reset regardless.
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        resetSocket();
    }

    private void resetSocket() {
        authState = AuthState.NO;
        socket = null;
    }

    private boolean socketConnected() {
        return socket != null && authState == AuthState.OK;
    }

    /**
     * The token is fetched through flClient.withJwt at send time and set on the package just
     * before it is serialized.
     */
    private void setJwtAndSendMessage(final WSPackage pkg) {
        flClient.withJwt(jwt -> {

            pkg.setJwt(jwt);
            sendPackage(pkg);
        });
    }

    private void sendPackage(final WSPackage pkg) {
        final String body = Dating.gson.toJson(pkg);

        try {
            // Тело пакета не пишем в лог, т.к. оно может содержать JWT
            Log.e(TAG, "Sending package (seq_id=" + pkg.seq_id + ")");
            // If the socket was reset in the meantime this throws as well, and the catch puts the
            // package back into the queue.
            socket.sendText(body);

        } catch (Throwable err) {
            Log.e(TAG, "Socket ERROR! Package not sent (seq_id=" + pkg.seq_id + ") " + Log.getStackTraceString(err));
            // Queued again: it goes with the queue after the next auth.
            synchronized (waitingPackages) {
                waitingPackages.add(pkg);
            }
        }
    }

    private synchronized void connectSocket() {
        // A connect thread that has not yet created its socket is still connecting
        if (socket == null && authState != AuthState.CONNECTING) {
            authState = AuthState.NO;
        }

        if (authState == AuthState.FAIL) {
            disconnectSocket();
        }

        if (authState == AuthState.NO) {
            // Without a valid JWT no connection is tried, and queued packages stay until a later
            // call connects.
            if (flClient.getData().getAuth().getValidJwt() == null) {
                Log.e(TAG, "JWT empty. Connect process cancelled");
            } else {
                // Set before the thread starts, so concurrent callers, which also lock this
                // object, see CONNECTING and start no second thread.
                authState = AuthState.CONNECTING;

                new Thread(() -> {
                    try {
                        WebSocketFactory factory = new WebSocketFactory();
                        // Connecting may take up to 5,000 ms; pings go out every 10,000 ms.
                        factory.setConnectionTimeout(CONNECT_TIMEOUT);

                        WebSocket ws = factory.createSocket(DATING_WEBSOCKET_URL);
                        ws.addListener(this);
                        ws.setPingInterval(PING_INTERVAL);
                        synchronized (this) {
                            // Disconnected meanwhile, or another connect thread got there first
                            if (authState != AuthState.CONNECTING || socket != null) return;
                            socket = ws;
                        }
                        // connect() runs outside the lock, so other threads calling
                        // disconnectSocket or the locked callbacks are not blocked during the
                        // handshake.
                        ws.connect();
                        synchronized (this) {
                            // A disconnect during connect() could not close it
                            if (socket != ws) ws.disconnect();
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                        // A failed connect puts the state back to NO and clears the socket, so a
                        // later sendMessage or checkConnected can try again.
                        resetSocket();
                    }
                }).start();
            }
        }
    }

    private void sendAuth() {
        AuthState oldState;

        synchronized (this) {
            oldState = authState;
            // Checking and moving to SENT under the lock lets only one caller send the auth
            // package per connection.
            if (authState == AuthState.CONNECTING) {
                authState = AuthState.SENT;
            }
        }

        if (oldState == AuthState.CONNECTING) {
            setJwtAndSendMessage(new AuthSocket());
            // Auth counts as accepted right after sending, without waiting for the AUTH_RESP
            // packet, which the message processor only logs.
            onAuthResp();

        } else {
            Log.e(TAG, "Auth not sent cause state=" + oldState.name());
        }
    }

    // TODO: Реализовать валидный ответ на авторизацию по пришедшему пакету
    private void onAuthResp() {
        synchronized (this) {
            AuthState oldState;

            synchronized (this) {
                oldState = authState;
                if (authState == AuthState.SENT) {
                    authState = AuthState.OK;
                }
            }

            if (oldState == AuthState.SENT) {
                List<WSPackage> copy;
                // Отправляем все пакеты из очереди...
                synchronized (waitingPackages) {
                    // The queue is copied and cleared under its lock and sent from the copy,
                    // because a failed sendPackage adds back into waitingPackages while this loop
                    // runs; such packages wait for the next auth.
                    copy = new ArrayList<>(waitingPackages);
                    waitingPackages.clear();
                }
                for (WSPackage pkg : copy) {
                    if (pkg.needJwt()) {
                        setJwtAndSendMessage(pkg);
                    } else {
                        sendPackage(pkg);
                    }
                }

            } else {
                Log.e(TAG, "Auth resp ignored cause state=" + oldState.name());
            }
        }
    }

    @Override
    public void onConnected(final WebSocket websocket, final Map<String, List<String>> headers) throws Exception {
        super.onConnected(websocket, headers);
        // Сейчас отправляем логин...
        sendAuth();
    }

    @Override
    public void onTextMessage(final WebSocket websocket, final String text) {
        // Every text frame is passed on unchanged; parsing happens in the consumer.
        textConsumer.onTextMessage(websocket, text);
    }

    @Override
    public void onError(final WebSocket websocket, final WebSocketException cause) {
    }

    @Override
    public void onDisconnected(final WebSocket websocket, final WebSocketFrame serverCloseFrame, final WebSocketFrame clientCloseFrame, final boolean closedByServer) {
        // Сброс не помешает:
        resetSocket();
        if (closedByServer) {
            // Если они нас так послали - переподключаемся
            connectSocket();
        }
    }

    @Override
    public void onUnexpectedError(final WebSocket websocket, final WebSocketException cause) {
        // Any unexpected socket error forces a new connect, which starts only if a valid JWT is
        // present.
        resetSocket();
        // Пере-подключаемся
        connectSocket();
    }

    @Override
    public String key() {
        return "WEB_SOCKET_COORDINATOR";
    }
}
