/*
 * Starts the login screen after the device finishes booting. Before launching it, the receiver
 * records a "flag" value of "yes" in the private "set" preferences, so that code reading that file
 * can tell a boot-time launch happened.
 */
package com.pelnofen.watermanager.Receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelnofen.watermanager.views.LoginActivity;

public class BootBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only broadcasts whose action equals this string cause any work in onReceive.
     */
    static final String ACTION = "android.intent.action.BOOT_COMPLETED";

    @SuppressLint("ApplySharedPref")
    @Override
    public void onReceive(Context context, Intent i) {
        //检测当前是否为系统启动的广播

        Log.d("TAG","我的自启动" + i.getAction());

        if (i.getAction().equals(ACTION)) {
            // 开机启动自己定义的Activity

            SharedPreferences sharedPreferences = context.getSharedPreferences("set", Context.MODE_PRIVATE);
            // commit writes synchronously, so the flag is already stored when LoginActivity starts
            // reading preferences.
            SharedPreferences.Editor editor2 = sharedPreferences.edit();
            editor2.putString("flag", "yes");
            editor2.commit();

            Intent intent = new Intent(context, LoginActivity.class);
            // A receiver's Context is not an Activity, so the launch needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
