/*
 * Covers three app-wide reactions. The first is what happens when the server rejects a saved
 * token: `staleUser` stores a user whose token is "stale", and `answer401` makes a request the
 * server answers with HTTP 401. The app then either logs in again with the stored password or logs
 * out to the login page. The other tests check that the activity tab's web page reloads with the
 * current token, and that destroying the activity deletes old cache files.
 */
package com.belravia.app.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import java.io.File;
import mylib.util.StorageDir;
import mylib.util.StorageHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import server.AppTestRunner;
import server.BackendServer;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    @Test
    public void aRejectedTokenLogsInAgainWithTheStoredPassword() throws Exception {
        MainActivity activity = AppTester.launch();
        // A stored password is what lets the app log in again silently.
        staleUser(BackendServer.SAMPLE_PASSWORD);
        answer401();
        String welcome = activity.getString(R.string.login_success);
        // The login-success toast shows the automatic re-login has finished.
        AppTester.await(() -> welcome.contentEquals(activity.toastText.getText()));
        assertTrue(UserBean.get().valid());
        // The stale token has been replaced by the one from the new login.
        assertNotEquals("stale", UserBean.get().token);
        assertTrue(activity.pageContainer.getCurrentPage() instanceof MainTabsPage);
    }

    @Test
    public void aRejectedTokenWithoutStoredPasswordLogsOutToTheLoginPage() throws Exception {
        MainActivity activity = AppTester.launch();
        // With no stored password there is nothing to log in with, so the app must log out.
        staleUser(null);
        answer401();
        AppTester.await(() -> activity.pageContainer.getCurrentPage() instanceof LoginPage);
        assertFalse(UserBean.get().valid());
    }

    @Test
    public void theActivityTabReloadsWithTheTokenOfTheNewLoginState() throws Exception {
        MainActivity activity = AppTester.launch();
        MainTabsPage tabs = (MainTabsPage) activity.pageContainer.getCurrentPage();
        ApiClient.loginByPassword(BackendServer.SAMPLE_PHONE, BackendServer.SAMPLE_PASSWORD, new ApiResponse());
        String token = UserBean.get().token;
        // After login the web tab reloads with "&token=<token>" in its URL; after logout no
        // "token=" remains at all.
        AppTester.await(() -> shadowOf(tabs.huoDongPage.webView).getLastLoadedUrl().contains("&token=" + token));
        UserBean.logout();
        AppTester.await(() -> !shadowOf(tabs.huoDongPage.webView).getLastLoadedUrl().contains("token="));
    }

    @Test
    public void closingTheAppDeletesCacheFilesOlderThanThirtyDays() throws Exception {
        // Mounted external storage makes `StorageHelper` resolve real directories for the cache
        // folders.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Guards against the directory resolving to "/", where the test would otherwise create its
        // files.
        assertNotEquals("/", StorageHelper.getDirPath(StorageDir.tmp));
        File old = new File(StorageHelper.getDirPath(StorageDir.tmp), "old.png");
        File recent = new File(StorageHelper.getDirPath(StorageDir.download), "recent.apk");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // 31L keeps the product in long: 31*24*3600*1000 is 2,678,400,000, beyond the int maximum
        // of 2,147,483,647. The two ages, 31 and 29 days, fall either side of the thirty-day
        // cutoff.
        old.setLastModified(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        recent.setLastModified(System.currentTimeMillis() - 29L * 24 * 3600 * 1000);
        // The cleanup runs when the activity is torn down, and the deletion is awaited rather than
        // checked at once.
        controller.pause().stop().destroy();
        AppTester.await(() -> !old.exists());
        // The 29-day-old file in the download folder is kept.
        assertTrue(recent.exists());
    }

    private static void staleUser(String password) throws Exception {
        // The user is built from JSON with only a phone, a token and a nickname, so its token is
        // one the server will not accept.
        UserBean user = UserBean.parse(new JSONObject().put("phoneNumber", BackendServer.SAMPLE_PHONE)
                .put("token", "stale").put("nickname", "测试用户"));
        // The password is set after parsing and before `save`, so the stored user either has it
        // or, for null, has none.
        user.pass = password;
        user.save();
    }

    /** A request with the stale token, which the server answers with HTTP 401. */
    private static void answer401() {
        try {
            // This call is expected to throw on the 401; returning normally means the server
            // accepted the token, so the method fails.
            ApiClient.getCoupons(new ApiResponse());
        } catch (Exception e) {
            return;
        }
        throw new AssertionError("no 401");
    }
}
