/*
 * Drives LoginActivity against the test server. A good login stores the credentials in the "user"
 * preferences, sets DataCache online with a token and starts ChoiceProjectActivity. A wrong
 * password, an empty field or an unreachable server each leave the screen without starting another
 * activity.
 */
package com.pelnofen.watermanager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.views.ChoiceProjectActivity;
import com.pelnofen.watermanager.views.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Confirms that the manifest's launcher activity is LoginActivity before building it, so every
     * test starts from the real entry point.
     */
    private LoginActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    private static String text(LoginActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills both fields and clicks commit; results that depend on the network are then awaited
     * with waitFor.
     */
    private static void login(LoginActivity a, String name, String pwd) {
        ((android.widget.EditText) a.findViewById(R.id.edt_name)).setText(name);
        ((android.widget.EditText) a.findViewById(R.id.edt_pwd)).setText(pwd);
        a.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void loginSavesUserAndTokenAndStartsChoiceThenNextStartFillsFields() {
        LoginActivity a = launch();
        // The footer text is not there at once, so the test waits for it before logging in.
        waitFor(() -> text(a, R.id.system_info).equals("Copyright@2019 Pelnofen Water Technology"));
        login(a, "13800138000", "123456");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChoiceProjectActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences user = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals("13800138000", user.getString("userName", null));
        assertEquals("123456", user.getString("password", null));
        assertTrue(DataCache.cache_online);
        assertFalse(DataCache.cache_logininfo.getToken().isEmpty());
        // later requests carry the token: once the server forgets it, they are refused
        server.expireTokens();
        // Setting up the started screen makes it send a request with the stored token, which now
        // fails.
        Robolectric.buildActivity(ChoiceProjectActivity.class, next).setup();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh launch reads the saved preferences back into the two fields.
        LoginActivity again = launch();
        assertEquals("13800138000", text(again, R.id.edt_name));
        assertEquals("123456", text(again, R.id.edt_pwd));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity a = launch();
        login(a, "13800138000", "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(DataCache.cache_online);
    }

    @Test
    public void emptyAccountOrPasswordSendsNothing() {
        LoginActivity a = launch();
        login(a, "", "123456");
        // Each empty field is reported by a toast straight after the click, and HttpUtils.mDialog
        // staying null shows that no request was begun.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        login(a, "13800138000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(HttpUtils.mDialog);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void serverUnreachableShowsNetworkErrorDialog() {
        LoginActivity a = launch();
        // With the server stopped, the request fails. The activity's own dialog, which holds a
        // try-again view, then shows, while HttpUtils's dialog is not showing.
        server.stop();
        login(a, "13800138000", "123456");
        waitFor(() -> a.mDialog != null && a.mDialog.isShowing());
        assertNotNull(a.mDialog.findViewById(R.id.txt_tryagain));
        assertFalse(HttpUtils.mDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
