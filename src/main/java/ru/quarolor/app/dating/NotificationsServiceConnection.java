/*
 * Links an activity to NotificationsService and runs service actions through that link. An action
 * asked for while unbound is queued and triggers one bind; onServiceConnected runs the queue, then
 * keeps the binding only if bind was called and unbind has not followed since. bindRequested and
 * keepBound together decide when release actually unbinds.
 */
package ru.quarolor.app.dating;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The activity's link to NotificationsService: bound between onStart and onStop. An action asked
 * for while unbound (a message arriving in the background) binds for it and runs once connected.
 * Used on the main thread.
 */
public class NotificationsServiceConnection implements ServiceConnection {
    private final Context context;
    /**
     * Waiting actions, run in the order they were queued; they are dropped without running when
     * bindService returns false.
     */
    private final List<Function1<NotificationsService, Unit>> pending = new ArrayList<>();
    private NotificationsService service;
    /**
     * True from a successful bindService until release, so repeated requests never bind twice.
     */
    private boolean bindRequested = false;
    private boolean keepBound = false;

    public NotificationsServiceConnection(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    public void bind() {
        keepBound = true;
        requestBind();
    }

    public void unbind() {
        keepBound = false;
        // With actions still queued the binding stays open; onServiceConnected runs them and then
        // releases, because keepBound is now false.
        if (pending.isEmpty()) {
            release();
        }
    }

    public void doAction(Function1<NotificationsService, Unit> action) {
        if (service != null) {
            action.invoke(service);
        } else {
            pending.add(action);
            requestBind();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // service is set before the loop, so an action that calls doAction runs at once instead of
        // adding to the list while it is being iterated.
        service = ((NotificationsService.LocalBinder) binder).service();
        for (Function1<NotificationsService, Unit> action : pending) {
            action.invoke(service);
        }
        pending.clear();
        if (!keepBound) {
            release();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // bindRequested stays true here, so new actions queue until the system reconnects rather
        // than starting a second bind.
        service = null;
    }

    private void requestBind() {
        if (!bindRequested) {
            bindRequested = context.bindService(new Intent(context, NotificationsService.class), this,
                    Context.BIND_AUTO_CREATE);
            if (!bindRequested) {
                pending.clear();
            }
        }
    }

    private void release() {
        if (bindRequested) {
            context.unbindService(this);
            bindRequested = false;
        }
        service = null;
    }
}
