package com.talvebex.da.csj;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-looper handler that holds its IHandler weakly, so a pending message does not keep the
 * owner alive. Messages arriving after the owner is gone are dropped.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        public void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> mRef;

    public WeakHandler(IHandler handler) {
        // Bound to the main looper, so handleMsg runs on the UI thread whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        mRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = mRef.get();
        // Null once the owner has been collected; the message is then dropped.
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
