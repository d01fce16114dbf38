/*
 * Receives each web socket text frame on the socket's thread and reposts it as a Message to a
 * Handler on the looper from Utils.getLooper, where it is parsed and dispatched. The handler first
 * reads pkg_type and any API error from a generic AnswerSocket and lets the activity try to handle
 * the error. For most package types it then parses the frame again into that type's class. Results
 * go to the current MainActivity and, for chat packets, to its top fragment when that fragment is
 * a chat screen. The activity is held in a static weak reference, so every handler sees the
 * activity of the most recently constructed processor.
 */
package ru.quarolor.app.dating.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.AnswerSocket;
import ru.quarolor.app.dating.api.entity.ChatMessage;
import ru.quarolor.app.dating.api.entity.ChatMessageSocket;
import ru.quarolor.app.dating.api.entity.GetMsgHistoryRespSocket;
import ru.quarolor.app.dating.api.entity.NewMsgPushRespSocket;
import ru.quarolor.app.dating.api.entity.NewMsgRespSocket;
import ru.quarolor.app.dating.api.entity.PushMsgSocket;
import ru.quarolor.app.dating.api.entity.SetMsgReadSocket;
import ru.quarolor.app.dating.fragments.BaseFragment;
import ru.quarolor.app.dating.fragments.ChatFragment;
import ru.quarolor.app.dating.fragments.FragmentType;
import ru.quarolor.app.dating.tasks.Utils;

public class WebSocketApiMessageProcessor implements WebSocketTextConsumer {

    private static final String MESSAGE_KEY = "message_src";
    private static final String TAG = WebSocketApiMessageProcessor.class.getSimpleName();
    /**
     * Static and replaced by each constructor call; it is weak, so this reference alone does not
     * keep the activity from being collected.
     */
    private static WeakReference<MainActivity> wrActivity;

    private final Handler handler = new MessageHandler();

    public WebSocketApiMessageProcessor(final MainActivity activity) {
        wrActivity = new WeakReference<>(activity);
    }

    @Override
    public void onTextMessage(final WebSocket ws, final String text) {
        // Любое сообщение передаем в UI-поток
        try {
            Bundle data = new Bundle();
            // The raw text travels in the Bundle under MESSAGE_KEY, and handleMessage reads it
            // back with the same key.
            data.putSerializable(MESSAGE_KEY, text);
            Message msg = handler.obtainMessage();
            msg.setData(data);
            // sendMessage returns false when the handler's looper is exiting; the text is then
            // lost and only logged.
            if (!handler.sendMessage(msg)) {
                Log.e(TAG, "Can not send message to handler: " + text);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Can not handle message: " + text, ex);
        }
    }

    private static class MessageHandler extends Handler {

        public MessageHandler() {
            super(Utils.getLooper());
        }

        @Override
        public void handleMessage(final Message msg) {

            // Activity and top fragment are looked up when the message is handled, not when it
            // arrived, so the packet goes to whatever screen is on top at that moment.
            final MainActivity activity = wrActivity == null ? null : wrActivity.get();
            final String src = (String) msg.getData().getSerializable(MESSAGE_KEY);
            final BaseFragment fragment = activity == null ? null : activity.getTopFragment();
            final FragmentType fragmentType = fragment == null ? null : fragment.fragmentType();

            try {
                // Парсим сообщение для понимания, о каком пакете идет речь
                AnswerSocket as = Dating.gson.fromJson(src, AnswerSocket.class);

                // Проверяем, что это не сообщение об ошибке...
                ApiError err = ApiError.fromSocketMessage(as);
                // An error the activity does not consume shows a toast and still falls through to
                // the switch below; with no activity there is no toast, but processing still
                // continues.
                if (err != null && err.error() != ApiError.Error.OK) {
                    Log.e(TAG, as.toString());

                    if (activity == null) {
                        Log.e(TAG, "No activity to handle error: " + err.error() + ", message: " + src);

                    } else if (activity.handleApiErrorFromSocket(err)) {
                        // Else-If: Общий обработчик ошибок обработал ошибку
                        return;
                    }

                    // Если дошли досюда - общий обработчик ошибок не справился.
                    if (activity != null) {
                        activity.runToast(R.string.error_something_wrong);
                    }
                    Log.e(TAG, "Error ignored: " + err.error() + ", message: " + src);

                    // Else: Обработка пакета продолжается.
                }

                switch (as.getPkg_type()) {
                    case WSPackageType.AUTH_RESP: {
                        Log.e(TAG, as.toString());
                        return;
                    }

                    case WSPackageType.SET_MSG_READ: {
                        // Подтверждение прочтения сообщения. Ничего не делаем.
                        SetMsgReadSocket smrs = Dating.gson.fromJson(src, SetMsgReadSocket.class);
                        Log.e(TAG, smrs.toString());
                        return;
                    }

                    case WSPackageType.GET_MSG_HISTORY_RESP: {
                        GetMsgHistoryRespSocket gmhrs = Dating.gson.fromJson(src, GetMsgHistoryRespSocket.class);
                        Log.e(TAG, gmhrs.toString());

                        // History is delivered only while the chat screen is on top, and the cast
                        // relies on CHAT fragments being ChatFragment instances. A null or empty
                        // list is not passed on.
                        if (fragmentType == FragmentType.CHAT) {
                            ArrayList<ChatMessageSocket> history = gmhrs.getMsg_list();
                            if (history != null && !history.isEmpty()) {
                                ArrayList<ChatMessage> chatHistory = new ArrayList<>();
                                for (ChatMessageSocket source : history) {
                                    chatHistory.add(new ChatMessage(source));
                                }
                                ((ChatFragment) fragment).onHistoryReceived(chatHistory);
                            }
                        }
                        return;
                    }

                    case WSPackageType.NEW_MSG_RESP: {
                        NewMsgRespSocket nmrs = Dating.gson.fromJson(src, NewMsgRespSocket.class);
                        Log.e(TAG, nmrs.toString());
                        if (activity != null) {
                            // FL points from the reply go to the activity even when no chat is
                            // open.
                            activity.consumeFLPointsCounter(nmrs.flPoints());
                        }

                        if (fragmentType == FragmentType.CHAT) {
                            ((ChatFragment) fragment).updateNewMessage(nmrs);
                        }
                        return;
                    }

                    case WSPackageType.PUSH_MSG: {
                        // PUSH о пришедшем сообщении! Отсылаем WSim ответ, если требуется, и прочую обработку.
                        PushMsgSocket pmsg = Dating.gson.fromJson(src, PushMsgSocket.class);
                        Log.e(TAG, pmsg.toString());

                        // The acknowledgement carries the push's own seq_id; with no activity it
                        // is skipped and only logged.
                        if (pmsg.isShould_respond()) {
                            if (activity == null) {
                                Log.e(TAG, "No activity to send PUSH_MSG_RESP, seq_id: " + pmsg.getSeq_id());
                            } else {
                                activity.sendWSPackage(new NewMsgPushRespSocket(pmsg.getSeq_id()));
                            }
                        }

                        // А затем - сообщить о новом сообщении.
                        if (activity != null) {
                            // The new message is registered with the activity whatever screen is
                            // on top.
                            activity.registerNewMessage(pmsg);
                        }
                        return;
                    }

                    default: {
                        Log.e(TAG, as.toString());
                    }
                }

            } catch (Exception e) {
                // Any parse or dispatch failure is logged with the raw text and the message is
                // dropped, so one bad packet does not stop later ones.
                Log.e(TAG, "Error handle message: " + src, e);
            }
        }
    }
}
