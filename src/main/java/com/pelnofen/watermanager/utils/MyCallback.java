package com.pelnofen.watermanager.utils;

import android.content.Context;
import android.util.Log;

import org.xutils.common.Callback;

/**
 * Base callback for the app's xUtils requests; the body arrives as a String. Screens override
 * onSuccess and onError and do their own UI work there (dialogs, toasts), so the base only logs
 * failures. The constructor touches no UI: some screens build it on timer threads.
 */
public class MyCallback implements Callback.CommonCallback<String> {
    private static final String TAG = "MyCallback";

    /**
     * @param context the calling screen (may be null); the base keeps no reference to it
     */
    public MyCallback(Context context) {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e(TAG, "request failed" + (isOnCallback ? " in onSuccess" : ""), ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
