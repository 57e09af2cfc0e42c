/*
 * Shows a maintenance notice built from the launching intent's "content" and "time" extras, then
 * polls the system-parameter endpoint. The screen finishes itself once a successful response
 * carries a code other than "8000". Back closes every activity through ActivityUtils and ends the
 * process. The timer is created in onCreate and cancelled in onDestroy.
 */
package com.pelnofen.watermanager.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.base.BaseActivity;
import com.pelnofen.watermanager.utils.ActivityUtils;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.utils.MyCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MaintainActivity extends BaseActivity {
    private Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain);
        initView();
        initTimer();
    }

    private void initView() {
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        String time = intent.getStringExtra("time");
        TextView content_tv = findViewById(R.id.content);
        TextView time_tv = findViewById(R.id.time);
        // The content is prefixed with eight spaces as a first-line indent.
        content_tv.setText("        " + content);
        time_tv.setText(time);
    }

    private void initTimer() {
        timer = new Timer();
        // First run after 30000 ms, then every 10000 ms. The task runs on the Timer's own thread
        // and only starts the request.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getProjectData();
            }
        }, 30000, 10000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops polling; without it the task would keep firing after the screen is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    public void getProjectData() {
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-system-param");
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                Log.e("MSG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        // The body is parsed again and "code" is read as a nested object holding
                        // its own "code" string. If either key is missing, the JSONException is
                        // caught and the screen stays open.
                        if (!new JSONObject(result).getJSONObject("code").getString("code").equals("8000")) {
                            MaintainActivity.this.finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, every tracked activity is finished and System.exit(0)
        // ends the process.
        ActivityUtils.getInstance().finishAllActivity();
        System.exit(0);
    }
}
