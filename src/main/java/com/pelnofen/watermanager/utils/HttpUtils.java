/*
 * Shows a full-screen loading dialog with a frame animation, or an error dialog with given text,
 * and sends POST or GET requests through xUtils. Both dialogs share mDialog, so a loading dialog
 * replaces whatever is showing, while an error dialog is skipped when any dialog is already up.
 * The request methods turn the parameter map into JSON, add the login token header when DataCache
 * marks the session online, and pass the given MyCallback to xUtils. An exception raised while
 * building or sending a request is printed and not rethrown, so the callback then never runs.
 */
package com.pelnofen.watermanager.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.cache.DataCache;

import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HttpUtils {
    // 动画
    private static AnimationDrawable animation;
    private static ImageOptions imageOptions;
    private static ImageView image_loading;
    /**
     * One dialog slot shared by the loading and error dialogs; each new dialog overwrites the
     * reference to the previous one, and a new loading dialog first closes the one it replaces.
     */
    public static AlertDialog mDialog;
    public static String BaseUrl = "https://api.example/server-route";

    /**
     * 页面加载封装事件
     */

    public static void showDialog(Context context) {
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setUseMemCache(true).setIgnoreGif(false).setCircular(false)
                .setSquare(true).build();
        // mDialog is about to be overwritten, so a dialog still showing is closed first; otherwise
        // it would stay on screen with no reference left to dismiss it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(context,
                R.style.edit_AlertDialog_style).create();
        mDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        // show() runs before setContentView and setLayout because AlertDialog installs its own
        // layout when shown; setting the view afterwards makes the custom full-screen layout
        // replace it.
        mDialog.show();
        mDialog.setContentView(view);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        image_loading = view.findViewById(R.id.image_loading);
        // The ImageView in dialog_loading must hold an AnimationDrawable, or this cast throws
        // ClassCastException.
        animation = (AnimationDrawable) image_loading.getDrawable();
        animation.start();
    }

    public static void showErrorDialog(Context context, String text) {
        // If a loading or error dialog is already showing, this error is not displayed and its
        // text is dropped.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new AlertDialog.Builder(context,
                    R.style.edit_AlertDialog_style).create();
            mDialog.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_nodata, null);
            ((TextView) view.findViewById(R.id.ll_dialog_error_title)).setText(text);
            mDialog.show();
            mDialog.setContentView(view);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            // Back and DPAD center both close the dialog; returning false lets the key event
            // continue to other handlers.
            view.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            mDialog.dismiss();
                            break;
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            mDialog.dismiss();
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 发送POST请求
     *
     * @param map
     * @param link
     * @param callback
     */
    public static void postRequest(Map<String, String> map, String link, MyCallback callback) {
        try {
            // The link is appended to BaseUrl as it is, so "/login" gives BaseUrl + "/login".
            RequestParams params = new RequestParams(BaseUrl + link);
            // The whole map is sent as one JSON string in a single body parameter, not as one
            // parameter per entry.
            params.addBodyParameter("", JSON.toJSONString(map));
            // When online, cache_logininfo must be non-null; otherwise getToken throws, the catch
            // prints it, and the request is never sent.
            if (DataCache.cache_online) {
                params.setHeader("Authentication", DataCache.cache_logininfo.getToken());
            }
            x.http().post(params, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送GET请求
     *
     * @param map
     * @param link
     * @param callback
     */
    public static void getRequest(Map<String, String> map, String link, MyCallback callback) {
        try {
            RequestParams params = new RequestParams(BaseUrl + link);
            // Same as the POST path, except that the JSON string travels as a query-string
            // parameter.
            params.addQueryStringParameter("", JSON.toJSONString(map));
            if (DataCache.cache_online) {
                params.setHeader("Authentication", DataCache.cache_logininfo.getToken());
            }
            x.http().get(params, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送GET请求
     *
     * @param params
     * @param callback
     */
    public static void getRequest(RequestParams params, MyCallback callback) {
        // These params are used as given: no BaseUrl prefix and no JSON conversion, only the token
        // header.
        try {
            if (DataCache.cache_online) {
                params.setHeader("Authentication", DataCache.cache_logininfo.getToken());
            }
            x.http().get(params, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
