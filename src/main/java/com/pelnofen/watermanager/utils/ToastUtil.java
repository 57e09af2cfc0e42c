/*
 * Shows short toasts from any thread. Calls made off the main thread are reposted through a
 * main-looper Handler. A single static Toast is reused, with its text replaced on each call, so
 * rapid calls update the message on screen instead of queueing new ones.
 */
package com.pelnofen.watermanager.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 保证Toast能够在所有界面弹出,并快速连续弹出.
 */

public class ToastUtil {
    private static Toast toast;
    private static Handler handler = new Handler(Looper.getMainLooper());


    public static void showToast(final Context context, final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text);
                }
            });
        } else {
            if (toast == null) {
                // Built once from the application context, so the shared Toast does not keep the
                // first caller's activity alive.
                toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            }
            toast.setText(text);
            toast.show();
        }
    }
}
