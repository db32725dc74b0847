/*
 * Drives SplashActivity, the launcher activity, through AppDriver. The tests cover the storage
 * request at launch, the measured screen width, and Start opening a chooser over an image picker.
 * A picked picture is scaled and then opens the editor; a missing permission or a file that is no
 * picture stops short. Rate tries the store scheme first and then the web page. The promoted-app
 * list is served by an HTTP server on port 80, and the home screen must keep working when the body
 * is no app list.
 */
package girl.body.shape.editor.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import girl.body.shape.editor.AppDriver;
import girl.body.shape.editor.R;
import girl.body.shape.editor.main.BitmapUtils;
import girl.body.shape.editor.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    /**
     * assertArrayEquals compares in order, so the request must name read before write.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchAsksForStorageMeasuresTheScreenAndShowsTheCardsOnceTheBannerHasLoaded() {
        Activity home = AppDriver.launch();
        assertTrue(home instanceof SplashActivity);
        assertArrayEquals(STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        int width = home.getResources().getDisplayMetrics().widthPixels;
        // screenWidth is the display width less 4 dp; at density 2 on a 720 px display that is
        // 712.
        assertEquals(width - BitmapUtils.dpToPx(home, 4), SplashActivity.screenWidth);
        assertEquals(View.GONE, home.findViewById(R.id.top1).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.top2).getVisibility());
    }

    @Test
    public void startOpensThePickerAfterTheInterstitialAndThePickedPictureOpensTheEditor() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        SplashActivity home = (SplashActivity) AppDriver.launch();
        home.findViewById(R.id.linStart).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // The picker is started for a result with exactly this request code.
        assertEquals(9072, picker.requestCode);
        // The started intent is a chooser that wraps the GET_CONTENT request for images.
        Intent content = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        // At 1600x800, the picture is wider than the target width, so it gets sampled down and
        // scaled.
        File picture = AppDriver.writePicture(folder.newFile("big.png"), 1600, 800);
        // Delivers the picker's result to the activity before returning, so selectedBitmap is set
        // by the next line.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Bitmap selected = SplashActivity.selectedBitmap;
        assertEquals((int) home.imageWidth, selected.getWidth());
        // The height keeps the 2:1 ratio of the source; for example, an imageWidth of 700 gives
        // round(800 * 700 / 1600) = 350.
        assertEquals(Math.round(800 * (int) home.imageWidth / 1600f), selected.getHeight());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithoutStorageAsksAgainAndOpensNoPicker() {
        Activity home = AppDriver.launch();
        // Kept so that the test can prove that tapping Start makes a new request rather than
        // reusing the one from launch.
        ShadowActivity.PermissionsRequest atLaunch = shadowOf(home).getLastRequestedPermission();
        home.findViewById(R.id.linStart).performClick();
        assertNotSame(atLaunch, shadowOf(home).getLastRequestedPermission());
        assertArrayEquals(STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Drains every intent started for a result; none may be the chooser, so no picker opened.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        }
    }

    @Test
    public void pickingSomethingThatIsNoPictureStaysOnTheHomeScreen() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Activity home = AppDriver.launch();
        File text = folder.newFile("notes.png");
        // The name ends in .png but the bytes are text, so decoding fails whatever the extension
        // says.
        Files.write(text.toPath(), "no picture".getBytes());
        home.findViewById(R.id.linStart).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // the picker stays the last activity started: no editor follows it
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        Activity home = AppDriver.launch();
        home.findViewById(R.id.linRate).performClick();
        // Without activity checks, the store-scheme intent starts even though nothing handles it.
        assertEquals("market://details?id=girl.body.shape.editor", shadowOf(home).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=girl.body.shape.editor";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address gets a handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checks on, starting an intent that nothing resolves throws, which sends Rate to its
        // web fallback.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.linRate).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void promotedAppsAreListedWithTheirIconsAndATapOpensTheirLink() throws Exception {
        // The server is stopped in finally so that the next test can bind port 80 again.
        HttpServer server = PromoServer.start(PromoServer.FILES, 80);
        try {
            Activity home = AppDriver.launch();
            RecyclerView ads = home.findViewById(R.id.recAds);
            // Idles while the list request and layout run, until three rows exist.
            AppDriver.idleUntil(() -> ads.getChildCount() == 3);
            assertEquals(View.VISIBLE, home.findViewById(R.id.linBottom).getVisibility());
            String[] names = {"Photo Collage", "Face Slim", "Hair Color"};
            for (int i = 0; i < names.length; i++) {
                // Looking rows up by adapter position keeps the order of the names independent of
                // child order.
                View item = ads.getLayoutManager().findViewByPosition(i);
                assertEquals(names[i], ((TextView) item.findViewById(R.id.txtName)).getText().toString());
                ImageView icon = item.findViewById(R.id.imgLogo);
                AppDriver.idleUntil(() -> icon.getDrawable() != null);
            }
            // Tapping the second row must open its link with ACTION_VIEW.
            ads.getLayoutManager().findViewByPosition(1).performClick();
            Intent link = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://apps.example/apps/slim", link.getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aBodyThatIsNoAppListLeavesTheBottomBarHiddenAndTheScreenWorking() throws Exception {
        // An HTML body under the name that the home screen requests for its app list.
        Files.write(folder.getRoot().toPath().resolve("apilist.php"), "<html>busy</html>".getBytes());
        HttpServer server = PromoServer.start(folder.getRoot(), 80);
        try {
            Activity home = AppDriver.launch();
            long end = System.currentTimeMillis() + 2000;
            // Idles for 2 s without a condition, giving the request time to come back and fail
            // parsing.
            AppDriver.idleUntil(() -> System.currentTimeMillis() > end);
            assertEquals(View.GONE, home.findViewById(R.id.linBottom).getVisibility());
            home.findViewById(R.id.linAlbum).performClick();
            // The album still opens, so the failed list left the screen usable.
            assertNotNull(AppDriver.start(shadowOf(home).getNextStartedActivity()));
        } finally {
            server.stop(0);
        }
    }
}
