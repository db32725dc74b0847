/*
 * Builds the launcher activity through AppDriver and idles the main looper until the bottom bar is
 * visible and every attached row's icon has a drawable. It then walks the view tree for visible
 * text and draws the decor view into an ARGB bitmap that it writes as a PNG.
 */
package girl.body.shape.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import promo.PromoServer;

/**
 * The start (not a test; run it with mvn test -Dtest=StartApp): launches the app as Android's
 * launcher does, with the promoted-apps stand-in serving, lets the home screen settle, prints
 * the texts that it shows and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server started here is stopped in the finally block, even when a wait times out, so
        // that port 80 is free again.
        HttpServer server = PromoServer.start(PromoServer.FILES, 80);
        try {
            Activity home = AppDriver.launch();
            final View bottom = home.findViewById(R.id.linBottom);
            final RecyclerView ads = home.findViewById(R.id.recAds);
            // Both the visible bar and at least one bound row are needed; icons load later on
            // Glide's threads and are awaited below.
            AppDriver.idleUntil(() -> bottom.getVisibility() == View.VISIBLE && ads.getChildCount() > 0);
            // Only rows that the RecyclerView has laid out as children are checked.
            for (int i = 0; i < ads.getChildCount(); i++) {
                ImageView icon = ads.getChildAt(i).findViewById(R.id.imgLogo);
                AppDriver.idleUntil(() -> icon.getDrawable() != null);
            }
            View root = home.getWindow().getDecorView();
            System.out.println("Home screen of " + home.getTitle() + ":");
            printTexts(root);
            // The decor view has its size from the activity's setup; a zero width or height would
            // make createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: " + file.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a whole hidden subtree
        // is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
