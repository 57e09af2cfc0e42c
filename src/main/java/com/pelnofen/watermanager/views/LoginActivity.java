package com.pelnofen.watermanager.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.base.BaseActivity;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.databinding.ActivityLoginBinding;
import com.pelnofen.watermanager.model.LoginInfo;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.utils.MyCallback;
import com.pelnofen.watermanager.utils.ToastUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.xutils.common.util.MD5;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLoginBinding binding;
    /**
     * Mirrors whether the submit button holds focus; onKeyDown only logs in while this is true.
     */
    private boolean hasFocus = false;
    /**
     * Set when a login request starts and cleared in onSuccess or onError, so repeated triggers
     * cannot send overlapping requests.
     */
    private boolean isLoading = false;
    private SharedPreferences sharedPreferences;
    public AlertDialog mDialog;
    /**
     * Time of the last key- or retry-triggered login. A trigger passes only if more than
     * timeInterval ms have elapsed: after a login at t=10000, Enter at t=14000 is ignored and
     * Enter at t=15001 is accepted.
     */
    private long mLastClickTime;
    private long timeInterval = 5000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setOnClickListener(this);

        // Reads the default display's density and publishes it through the static DataCache field.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density  = dm.density;
        Log.d("TAG","我的像素密度：" + dm.density);
        DataCache.cache_density = density;
        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        // The focus listeners swap backgrounds, using ll_f1 while a view is focused and ll_f2
        // otherwise.
        binding.edtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.llName.setBackgroundResource(R.drawable.ll_f1);
                }else {
                    binding.llName.setBackgroundResource(R.drawable.ll_f2);
                }
            }
        });
        binding.edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.llPwd.setBackgroundResource(R.drawable.ll_f1);
                }else {
                    binding.llPwd.setBackgroundResource(R.drawable.ll_f2);
                }
            }
        });
        binding.btnCommit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.btnCommit.setBackgroundResource(R.drawable.btn_blue);
                }else {
                    binding.btnCommit.setBackgroundResource(R.drawable.btn_gray);
                }
                // The parameter shadows the field, so the outer instance is named explicitly to
                // record the button's focus.
                LoginActivity.this.hasFocus = hasFocus;
            }
        });

        String name = sharedPreferences.getString("userName", "");
        String pwd = sharedPreferences.getString("password", "");
        // Refills only when both saved values are non-empty. The focus request is posted with a
        // 500 ms delay instead of running immediately in onCreate.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            binding.edtName.setText(name);
            binding.edtPwd.setText(pwd);
            binding.edtName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Making the button focusable in touch mode lets requestFocus succeed even
                    // after touch input; its focus listener then sets hasFocus, so a single Enter
                    // logs in.
                    binding.btnCommit.setFocusableInTouchMode(true);
                    binding.btnCommit.requestFocus();
                }
            }, 500);
        }
        // Both the update check and the system-parameter request run on every creation of this
        // activity.
        UpdateBuilder.create().check();
        getSystemParam();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // All three must hold: both fields non-empty (verifyData toasts otherwise), the button
            // focused, and no request running.
            if (verifyData() && hasFocus && !isLoading) {
                long curClickTime = System.currentTimeMillis();
                if ((curClickTime - mLastClickTime) > timeInterval) {
                    login();
                    mLastClickTime = curClickTime;
                }
            }
        }
        // The key is always passed on, so default handling still runs even when a login starts.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks loading and shows the shared HttpUtils progress dialog, then sends a GET request with
     * the account and a hashed password as query parameters.
     */
    public void login() {
        isLoading = true;
        HttpUtils.showDialog(this);
        RequestParams params = new RequestParams(HttpUtils.BaseUrl+ "/authentication-server/wechat/customer/login/login");
        params.addQueryStringParameter("account", binding.edtName.getText().toString());
        // MD5 is applied to the typed password with a fixed suffix appended, so the server
        // receives the digest rather than the typed text.
        params.addQueryStringParameter("password", MD5.md5(binding.edtPwd.getText().toString() + "`1qazx"));
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On success the typed password, not the digest, is saved to preferences and
                    // DataCache so the next launch can refill the field. fastjson maps the "data"
                    // object onto LoginInfo.
                    if (jsonObject.getBoolean("success")) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("userName", binding.edtName.getText().toString());
                        editor.putString("password", binding.edtPwd.getText().toString());
                        editor.commit();
                        DataCache.cache_online = true;
                        DataCache.cache_logininfo = JSON.parseObject(jsonObject.getString("data"), LoginInfo.class);
                        DataCache.account = binding.edtName.getText().toString();
                        DataCache.password = binding.edtPwd.getText().toString();
                        Intent intent = new Intent(LoginActivity.this, ChoiceProjectActivity.class);
                        startActivity(intent);
                    } else {
                        // When "success" is false, the server's "message" is shown as a toast.
                        ToastUtil.showToast(LoginActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    HttpUtils.mDialog.dismiss();
                    e.printStackTrace();
                }
                // Runs after both branches and after a parse failure, so the dialog closes and
                // login can be tried again.
                HttpUtils.mDialog.dismiss();
                isLoading = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                HttpUtils.mDialog.dismiss();
                isLoading = false;
                // A 404 HttpException shows the maintenance text and other HTTP codes show a
                // generic server error. Connection or host-lookup failures open the full-screen
                // network dialog; any other throwable gets no dialog from this method.
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(LoginActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(LoginActivity.this, "服务器异常");
                    }
                }else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    showErrorDialog(LoginActivity.this);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Builds a full-screen network-error dialog. Its content view is set after show() because
     * AlertDialog installs its own layout when first shown, and setting the view later replaces
     * that layout.
     */
    public void showErrorDialog(final Context mContext) {
        mDialog = new AlertDialog.Builder(mContext, R.style.edit_AlertDialog_style).create();
        mDialog.setCanceledOnTouchOutside(false);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_neterror, null);
        mDialog.show();
        mDialog.setContentView(v);
        mDialog.getWindow().setGravity(Gravity.CENTER);

        // MATCH_PARENT in both directions makes the dialog cover the whole screen.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView textView = v.findViewById(R.id.txt_tryagain);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curClickTime = System.currentTimeMillis();
                // Retry obeys the same 5000 ms throttle and isLoading check as the Enter key. It
                // shares mLastClickTime, so a retry right after a key-triggered login is ignored.
                if ((curClickTime - mLastClickTime) > timeInterval && !isLoading) {
                    mDialog.dismiss();
                    login();
                    mLastClickTime = curClickTime;
                }
            }
        });

        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        mDialog.dismiss();
                        break;
                    // Soft-left is matched but does nothing.
                    case KeyEvent.KEYCODE_SOFT_LEFT:

                        break;
                    // D-pad center retries with only the isLoading check and no time throttle.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        if (!isLoading) {
                            mDialog.dismiss();
                            login();
                        }
                        break;
                }
                // Returning false lets the key continue to other handlers.
                return false;
            }
        });
    }

    /**
     * The password is checked only when the account is non-empty, so at most one toast appears; an
     * empty account returns false with the account message.
     */
    public boolean verifyData() {
        boolean ok = true;
        if (TextUtils.isEmpty(binding.edtName.getText().toString())) {
            ok = false;
            Toast.makeText(LoginActivity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
        }else {
            if (TextUtils.isEmpty(binding.edtPwd.getText().toString())) {
                ok = false;
                Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
            }
        }
        return ok;
    }

    /**
     * Returns false for null or empty input. Otherwise the whole string must be 11 digits: '1',
     * then a digit from 3 to 9, then nine more. "13912345678" passes and "12912345678" fails on
     * its second digit.
     */
    public static boolean isMobileNO(String mobile) {
        if(TextUtils.isEmpty(mobile)) {
            return false;
        }else {
            String subMob = "[1][3456789]\\d{9}";
            return mobile.matches(subMob);
        }
    }

    @Override
    public void onClick(View v) {
        // The delete control clears the password and then hides itself.
        if (v == binding.llDel) {
            binding.edtPwd.setText("");
            binding.llDel.setVisibility(View.GONE);
        }else if (v == binding.btnCommit) {
            // A click checks the fields and isLoading but neither focus nor the 5000 ms throttle.
            if (verifyData() && !isLoading) {
                login();
            }
        }
    }

    public void getSystemParam() {
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-system-param");
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("MSG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String copyrightInfo = data.getString("copyrightInfo");
                        DataCache.cache_system_info = copyrightInfo;
                        binding.systemInfo.setText(copyrightInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The progress dialog is a static on HttpUtils, so it is closed when this screen stops;
        // the null check covers the case where it was never created.
        if (HttpUtils.mDialog != null) {
            HttpUtils.mDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the system page for this app's details in a new task. API 9 and later use
     * APPLICATION_DETAILS_SETTINGS with a package URI; older versions target the settings app's
     * InstalledAppDetails component with a package extra.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }
}
