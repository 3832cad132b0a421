/*
 * Drives the update check, APK download and API calls under Robolectric against a MockWebServer on
 * the port from R.string.server_url, so the app's own Retrofit client reaches it unchanged.
 * Replies are queued in the order the app asks for them: a version JSON naming an apkUrl on this
 * server, then the APK bytes. Work posted to the main looper, such as dialogs, appears only after
 * idle(). await polls with idle for work that comes from the download thread.
 */
package com.rw.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Looper;

import com.rw.bclight.R;
import com.rw.light.core.net.ApiService;
import com.rw.light.core.net.AppManager;
import com.rw.light.core.net.RetrofitClient;
import com.rw.light.utils.PreferenceUtils;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Launch, update check, APK download and server calls, against a MockWebServer on R.string.server_url. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * A plain Activity hosts the dialogs in tests that call AppManager directly.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        // Only the port is taken from server_url, so requests built from that URL land on this
        // server.
        server.start(HttpUrl.get(app.getString(R.string.server_url)).port());
        // the check's request runs on the test's thread, so its reply waits on the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        // Restoring the real io scheduler keeps the trampoline override from leaking into the next
        // test.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    private void serveVersion(String versionName) {
        // apkUrl points back at this server, so the download is answered by whatever response is
        // queued next.
        server.enqueue(new MockResponse().setBody("{\"versionName\": \"" + versionName + "\", \"apkUrl\": \"" + server.url("/mBox.apk") + "\"}"));
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Polls every 10 ms for up to 5 s and runs main-looper tasks each round, because the
        // download thread posts its progress there.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Serves the APK; what landed in mBox.apk once the progress dialog shows 100. */
    private String download() throws Exception {
        server.enqueue(new MockResponse().setBody("apk bytes"));
        // The test takes a bar at 100 to mean the whole body has been written; "apk bytes" is 9 of
        // 9 bytes.
        await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog progress && progress.getProgress() == 100);
        return new String(Files.readAllBytes(new File(app.getCacheDir(), "mBox.apk").toPath()));
    }

    @Test
    public void launchOpensDatabaseAndOffersNewVersion() throws Exception {
        serveVersion("2.0.0");
        // App's onCreate ran when the test application was created, so db.sqlite is already open
        // here.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(app.getDatabasePath("db.sqlite").exists());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.new_version_message, "2.0.0"), shadowOf(dialog).getMessage());
        // Confirming starts the download; its reply is queued inside download().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("apk bytes", download());
    }

    @Test
    public void selfCheckStaysQuietOnSameOrIgnoredVersion() {
        // A server version of 1.0.0 must not count as newer than the installed one, so no dialog
        // may appear.
        serveVersion("1.0.0");
        AppManager.loadAppVersion(activity, true);
        idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        serveVersion("2.0.0");
        AppManager.loadAppVersion(activity, true);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Declining stores the offered version under versionName, and the third check compares
        // against it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("2.0.0", PreferenceUtils.getString("versionName"));

        serveVersion("2.0.0");
        AppManager.loadAppVersion(activity, true);
        idle();
        // Still one dialog, because the third check found 2.0.0 already declined and showed
        // nothing new.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void manualCheckDownloadsNewVersionOrSaysLatest() throws Exception {
        serveVersion("2.0.0");
        // With false there is no prompt; the download starts straight away, so the progress bar is
        // the only dialog shown.
        AppManager.loadAppVersion(activity, false);
        assertEquals("apk bytes", download());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        serveVersion("1.0.0");
        AppManager.loadAppVersion(activity, false);
        idle();
        // A manual check with nothing newer reports it in a dialog instead of staying quiet.
        assertEquals(app.getString(R.string.new_version_latest_version), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void downloadErrorClosesProgressDialog() throws Exception {
        // A 404 makes getInputStream throw on the download thread; the test then waits for the
        // error path to close the progress dialog.
        server.enqueue(new MockResponse().setResponseCode(404));
        AppManager.downloading(activity, server.url("/mBox.apk").toString());
        await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog progress && !progress.isShowing());
    }

    @Test
    public void serverCalls() throws Exception {
        // Each call queues its reply first, then checks both the parsed result and the recorded
        // request: the GET path with its query, and the form bodies of the POSTs.
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        server.enqueue(new MockResponse().setBody("banners"));
        assertEquals("banners", api.demoGet().blockingFirst().string());
        assertEquals("/action/apiv2/banner?catalog=1", server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody("posted"));
        assertEquals("posted", api.demoPost("2").blockingFirst().string());
        assertEquals("catalog=2", server.takeRequest().getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{\"token\": \"t1\"}"));
        // The login reply's token is looked up by key.
        assertEquals("t1", api.login("admin", "secret").blockingFirst().get("token"));
        RecordedRequest login = server.takeRequest();
        assertEquals("/login", login.getPath());
        assertEquals("username=admin&password=secret", login.getBody().readUtf8());
    }
}
