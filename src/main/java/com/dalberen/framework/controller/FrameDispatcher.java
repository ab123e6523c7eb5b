package com.dalberen.framework.controller;

import android.os.Handler;
import android.os.Message;

public class FrameDispatcher {

    /**
     * No Looper is passed, so the handler binds to the thread that first loads this class. That is
     * normally the main thread, and every posted runnable runs there.
     */
    private static final Handler handler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {

            Runnable runnable = (Runnable) msg.obj;
            runnable.run();

            // Returning true marks the message as handled, so no further dispatch happens.
            return true;
        }
    });
    
    /**
     * Use this to post runnables that will be executed on the next
     * animation frame.
     */
    public static void postFrame(Runnable nextFrameLogic) {

        // The fixed 16 ms delay is about one frame at 60 fps. It is not synced to the display
        // refresh.
        Message m = new Message();
        m.what = 1000;
        m.obj = nextFrameLogic;
        handler.sendMessageDelayed(m, 16); // 60 fps
    }
}
