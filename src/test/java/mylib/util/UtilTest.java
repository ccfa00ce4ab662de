/*
 * Checks StorageHelper's directory tree under external storage, object saving and loading by key
 * with a type check, and the fallback once storage is removed. It also checks PrefsStore's
 * defaults for missing keys and the login phone field's clear button.
 */
package mylib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.belravia.app.client.R;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import server.AppTestRunner;

/** Preferences and object storage (J20), clear button for text fields (J26). */
@RunWith(AppTestRunner.class)
public class UtilTest {
    @Test
    public void storageTreeObjectsAndPreferences() {
        // initStorage reads the storage state, so the state must be set before it is called.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageHelper.initStorage();
        assertTrue(StorageHelper.getDirPath(StorageDir.home).endsWith("/Belravia/"));
        for (StorageDir dir : new StorageDir[] {StorageDir.pic, StorageDir.file, StorageDir.log, StorageDir.tmp,
                StorageDir.snd, StorageDir.download}) {
            assertTrue(new File(StorageHelper.getDirPath(dir)).isDirectory());
            // Every directory except pic gets a .nomedia marker, which keeps the media scanner out
            // of it.
            assertEquals(dir != StorageDir.pic, new File(StorageHelper.getDirPath(dir), ".nomedia").exists());
        }
        List<String> list = new ArrayList<>(List.of("a", "b"));
        StorageHelper.saveObject("list", list);
        assertEquals(list, StorageHelper.loadObject("list", ArrayList.class));
        // Asking for the wrong class gives null instead of throwing.
        assertEquals(null, StorageHelper.loadObject("list", String.class));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        StorageHelper.initStorage();
        // With storage removed, directory paths fall back to "/".
        assertEquals("/", StorageHelper.getDirPath(StorageDir.download));

        PrefsStore prefs = PrefsStore.getInstance();
        prefs.removeKey("flag");
        // A missing flag reads true; only clearFlag stores false.
        assertTrue(prefs.getBoolean("flag"));
        prefs.clearFlag("flag");
        assertFalse(prefs.getBoolean("flag"));
        prefs.removeKey("n");
        // A missing int reads -1.
        assertEquals(-1, prefs.getInt("n"));
    }

    @Test
    public void theLoginPhoneFieldsClearButtonShowsWhileItHasTextAndEmptiesIt() {
        MainActivity activity = AppTester.launch();
        // These two clicks open the screen that holds the phone field.
        AppTester.click(activity, "我");
        AppTester.click(activity, "登录");
        EditText field = activity.findViewById(R.id.phoneInput);
        View clear = activity.findViewById(R.id.clearButton3);
        // The button is hidden while the field is empty, shown once it has text, and hidden again
        // after clearing it.
        assertEquals(View.INVISIBLE, clear.getVisibility());
        field.setText("138");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }
}
