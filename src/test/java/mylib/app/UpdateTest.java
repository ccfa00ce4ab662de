/*
 * Drives the update flow end to end. A version check against the test server posts notification
 * 123456, whose content intent opens UpdateActivity's dialog. Confirming the dialog downloads the
 * package while notification 111222333 shows progress, then hands the file to the installer as an
 * ACTION_VIEW intent. openUpdateDialog and installIntent read Robolectric's shadow records of
 * dialogs and started activities. External storage is mounted and initialised before each test
 * because the download is written there, and the server's version is restored afterwards because
 * other tests depend on it.
 */
package mylib.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import com.belravia.app.client.AppConfig;
import com.belravia.app.client.activity.AppTester;
import java.io.File;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import mylib.util.StorageDir;
import mylib.util.StorageHelper;
import mylib.util.VersionInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.AppTestRunner;

/** Update check (J10) and the dialog, download and install that follow (J11), against the replacement server. */
@RunWith(AppTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageHelper.initStorage();
    }

    @After
    public void restoreVersion() {
        AppTestRunner.server().setVersion(0, 1, "新版本修复了已知问题，建议更新。");
    }

    /**
     * Returns the most recent AlertDialog, which is the one UpdateActivity shows during setup.
     */
    private AlertDialog openUpdateDialog(Intent intent) {
        Robolectric.buildActivity(UpdateActivity.class, intent).setup();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private Intent installIntent() {
        // Each call consumes started-activity intents up to and including the first ACTION_VIEW
        // one, so intents skipped here are gone for later calls. It returns null once the queue
        // runs out.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void aNewerVersionIsNotifiedAndItsPackageDownloadedAndHandedToTheInstaller() throws Exception {
        AppTestRunner.server().setVersion(0, 2, "更快更稳");
        AppTester.launch();
        AppTester.await(() -> shadowOf(nm).getNotification(123456) != null);
        Notification note = shadowOf(nm).getNotification(123456);
        // The title is the app name followed by a fixed suffix, and the text is the message the
        // server was given.
        assertEquals(((AndroidApp) app).getAppName() + "有新版本", shadowOf(note).getContentTitle().toString());
        assertEquals("更快更稳", shadowOf(note).getContentText().toString());

        // The notification's PendingIntent carries the UpdateActivity intent with the version
        // info, so opening it reproduces a tap on the notification.
        AlertDialog dialog = openUpdateDialog(shadowOf(note.contentIntent).getSavedIntent());
        assertEquals("更快更稳", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        AppTester.await(() -> (install[0] = installIntent()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        byte[] served;
        // The expected bytes are fetched from the server separately and compared with the file
        // that the installer intent points at.
        try (InputStream in = new URL(AppTestRunner.server().baseUrl() + "/download/app.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        // downloadThread is cleared when the download ends. By then the update notification is
        // gone and the progress one reads 100%.
        AppTester.await(() -> UpdateActivity.downloadThread == null);
        assertNull(shadowOf(nm).getNotification(123456));
        assertEquals("100%", shadowOf(shadowOf(nm).getNotification(111222333)).getContentText().toString());
    }

    @Test
    public void aPackageOfUnknownLengthReachesTheInstallerOnlyWhenWhole() throws Exception {
        CountDownLatch rest = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // Without a total size, the downloader can only finish at end of stream.
            exchange.sendResponseHeaders(200, 0); // chunked, no content length
            exchange.getResponseBody().write("first ".getBytes());
            exchange.getResponseBody().flush();
            try {
                // The handler blocks after the first chunk until the test releases it, which holds
                // the download part-way.
                rest.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            exchange.getResponseBody().write("second".getBytes());
            exchange.close();
        });
        http.start();
        VersionInfo info = new VersionInfo();
        info.apkUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/a.apk";
        info.message = "m";
        openUpdateDialog(new Intent(app, UpdateActivity.class).putExtra("VersionInfo", info))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            // The progress notification shows that the download has started, yet no install intent
            // exists while the second chunk is withheld.
            AppTester.await(() -> shadowOf(nm).getNotification(111222333) != null);
            assertNull(installIntent());
        } finally {
            // Released in finally so the server thread is not left blocked if the assertion fails.
            rest.countDown();
        }
        Intent[] install = new Intent[1];
        AppTester.await(() -> (install[0] = installIntent()) != null);
        // The installed file holds both chunks joined: "first second".
        assertEquals("first second", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath())));
        // The server is stopped only after the download thread ends, so it is not cut off
        // mid-response.
        AppTester.await(() -> UpdateActivity.downloadThread == null);
        http.stop(0);
    }

    @Test
    public void aFailedDownloadDeletesTheFileAndToasts() throws Exception {
        VersionInfo info = new VersionInfo();
        // The server has no such file, so the download fails.
        info.apkUrl = AppTestRunner.server().baseUrl() + "/download/missing.apk";
        info.message = "m";
        AlertDialog dialog = openUpdateDialog(new Intent(app, UpdateActivity.class).putExtra("VersionInfo", info));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast text is the app name followed by a fixed failure suffix.
        String failed = ((AndroidApp) app).getAppName() + "更新失败，请稍后再试";
        AppTester.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The partial newapk.apk in the download directory is removed, and no progress
        // notification remains.
        assertFalse(new File(StorageHelper.getDirPath(StorageDir.download) + "/newapk.apk").exists());
        assertNull(shadowOf(nm).getNotification(111222333));
    }

    @Test
    public void noPromptWhenCurrentAPromptBelowTheMinimumAndNoDialogWithoutInfo() {
        // With the default setting no update is reported. drain waits for queued tasks before
        // checking that nothing was posted.
        VersionInfo.checkUpdate(AppConfig.updateUrl);
        EventAndTaskTest.drain();
        assertNull(shadowOf(nm).getNotification(123456));

        // Raising the first setting to 2 produces the notification even though the second stays at
        // 1.
        AppTestRunner.server().setVersion(2, 1, "must");
        VersionInfo.checkUpdate(AppConfig.updateUrl);
        AppTester.await(() -> shadowOf(nm).getNotification(123456) != null);

        // Without a VersionInfo extra, UpdateActivity finishes at once and shows no dialog.
        assertTrue(Robolectric.buildActivity(UpdateActivity.class).setup().get().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
