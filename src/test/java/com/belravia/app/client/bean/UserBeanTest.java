/*
 * Checks that saving a UserBean stores it through StorageHelper and copies its phone, nickname and
 * id into the feedback agent's contact map. It also checks that logout clears the user, the stored
 * object and the default payment type, and puts a fixed name into the contact.
 */
package com.belravia.app.client.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belravia.app.client.TheApp;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.util.ApiBase;
import com.umeng.fb.FeedbackAgent;
import java.util.Map;
import mylib.util.StorageHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import server.AppTestRunner;

@RunWith(AppTestRunner.class)
public class UserBeanTest {

    @Test
    public void aSavedUserIsStoredWithItsContactAndLogoutClearsIt() throws Exception {
        UserBean user = UserBean.parse(new JSONObject("{phoneNumber:'13912345678',token:'t1',nickname:'张三',id:7}"));
        user.pass = "secret";
        user.save();
        // The stored copy holds the password reversed, so "secret" is saved as "terces".
        assertEquals("terces", ((UserBean) StorageHelper.loadObject("UserBean", UserBean.class)).pass);
        // Clearing the cached instance forces get() to load from storage, and that load gives the
        // password back as it was set.
        UserBean.sInst = null;
        assertEquals("secret", UserBean.get().pass);
        assertEquals("t1", UserBean.get().token);
        // The contact is updated asynchronously, so the test polls. The numeric id 7 arrives as
        // the string "7".
        AppTester.await(() -> "13912345678".equals(contact().get("mobile")));
        assertEquals("张三", contact().get("name"));
        assertEquals("7", contact().get("id"));

        ApiBase.getInstance().putInt("sKeyDefPayType", 1);
        UserBean.logout();
        assertFalse(UserBean.get().valid());
        assertNull(UserBean.get().pass);
        assertNull(StorageHelper.loadObject("UserBean", UserBean.class));
        // Logout resets the stored default payment type to -1.
        assertEquals(-1, ApiBase.getInstance().getInt("sKeyDefPayType"));
        // After logout the contact name becomes this fixed text.
        AppTester.await(() -> "未登录".equals(contact().get("name")));
    }

    private static Map<String, String> contact() {
        // Returns an empty map while the agent has no user info yet, so the polling callers keep
        // waiting instead of hitting a null.
        return new FeedbackAgent(TheApp.app).getUserInfo() == null ? Map.of()
                : new FeedbackAgent(TheApp.app).getUserInfo().getContact();
    }
}
