package com.belravia.app.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import server.AppTestRunner;

@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsTheAppFromItsManifestIntoTheMainTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TheApp);
        MainActivity activity = AppTester.launch();
        assertEquals("Belravia", activity.getString(R.string.app_name));
        assertTrue(activity.pageContainer.getCurrentPage() instanceof MainTabsPage);
    }
}
