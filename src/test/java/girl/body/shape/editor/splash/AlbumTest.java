/*
 * Covers AlbumActivity, opened from the home screen's album button, against pictures written into
 * DCIM/Best Body Shape. On this screen top1 holds the grid and top2 the empty view, so each test
 * checks which one is visible. The tests cover listing in two columns, closing with Up, the empty
 * view, and opening a thumbnail on the share screen. They also cover deletion through the
 * confirmation dialog, including the media-index update and the switch to the empty view after the
 * last picture goes.
 */
package girl.body.shape.editor.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import girl.body.shape.editor.AppDriver;
import girl.body.shape.editor.R;
import girl.body.shape.editor.main.ShareActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * The same folder that MainActivity.saveImage writes into.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Best Body Shape");

    private AlbumActivity openAlbum() {
        Activity home = AppDriver.launch();
        home.findViewById(R.id.linAlbum).performClick();
        return AppDriver.start(shadowOf(home).getNextStartedActivity());
    }

    private File picture(String name) throws Exception {
        File file = AppDriver.writePicture(new File(folder, name), 400, 400);
        // Makes sure the picture is not so small that the album would leave it out, as it does
        // with the 100-byte file in a later test.
        assertTrue(file.length() > 1024);
        return file;
    }

    private static RecyclerView grid(Activity album) {
        return album.findViewById(R.id.recAlbum);
    }

    @Test
    public void albumShowsTheSavedPicturesInTwoColumnsAndUpClosesIt() throws Exception {
        picture("a.jpg");
        picture("b.jpg");
        AlbumActivity album = openAlbum();
        assertEquals(View.VISIBLE, album.findViewById(R.id.top1).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.top2).getVisibility());
        // The grid uses two columns and lists one row per picture.
        assertEquals(2, ((GridLayoutManager) grid(album).getLayoutManager()).getSpanCount());
        assertEquals(2, grid(album).getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = grid(album).getChildAt(i).findViewById(R.id.imgLogo);
            // Thumbnails load through Glide on other threads, so each is awaited.
            AppDriver.idleUntil(() -> thumbnail.getDrawable() != null);
        }
        // Tapping the Up item must finish the activity.
        shadowOf(album).clickMenuItem(android.R.id.home);
        assertTrue(album.isFinishing());
    }

    @Test
    public void anAlbumWithoutPicturesOrWithOnlySmallOrOtherFilesShowsTheEmptyView() throws Exception {
        // No folder exists yet here, so the album opens on a missing folder.
        Activity album = openAlbum();
        assertEquals(View.VISIBLE, album.findViewById(R.id.top2).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.top1).getVisibility());

        folder.mkdirs();
        // A 100-byte PNG and a 4096-byte text file: neither may appear.
        Files.write(new File(folder, "small.png").toPath(), new byte[100]);
        Files.write(new File(folder, "notes.txt").toPath(), new byte[4096]);
        // A fresh album is opened so that it reads the files written after the first one opened.
        album = openAlbum();
        assertEquals(View.VISIBLE, album.findViewById(R.id.top2).getVisibility());
    }

    @Test
    public void tappingAThumbnailOpensItOnTheShareScreen() throws Exception {
        File saved = picture("a.jpg");
        Activity album = openAlbum();
        grid(album).getChildAt(0).findViewById(R.id.imgLogo).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(ShareActivityNew.class.getName(), intent.getComponent().getClassName());
        // The share screen gets the picture's file path under the "uri" key.
        assertEquals(saved.getPath(), intent.getStringExtra("uri"));
    }

    /** Taps the delete icon of a thumbnail and gives the dialog that asks the answer. */
    private static void delete(Activity album, int position, int answer) {
        grid(album).getChildAt(position).findViewById(R.id.imgDelete).performClick();
        // The dialog opened by the delete icon is the latest one, and its message must match this
        // text exactly.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(answer).performClick();
        // Idles until the dialog has closed after the button handled the answer.
        AppDriver.idleUntil(() -> !dialog.isShowing());
    }

    @Test
    public void deleteAnsweredYesDeletesThePictureAndLastOfAllShowsTheEmptyView() throws Exception {
        picture("a.jpg");
        picture("b.jpg");
        AlbumActivity album = openAlbum();
        // The path is taken before deleting, because the list changes afterwards.
        String first = album.imagePaths.get(0);
        delete(album, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(first).exists());
        // The deleted path goes to the media scanner so that the index forgets it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(first));
        // The adapter's count drops at once, before any relayout.
        assertEquals(1, grid(album).getAdapter().getItemCount());

        // Waits until the RecyclerView has dropped the deleted row's view, so that position 0 is
        // the remaining picture.
        AppDriver.idleUntil(() -> grid(album).getChildCount() == 1);
        delete(album, 0, DialogInterface.BUTTON_POSITIVE);
        // Both files are gone, and the empty view replaces the grid.
        assertEquals(0, folder.listFiles().length);
        assertEquals(View.VISIBLE, album.findViewById(R.id.top2).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.top1).getVisibility());
    }

    @Test
    public void deleteAnsweredNoLeavesThePicture() throws Exception {
        File saved = picture("a.jpg");
        Activity album = openAlbum();
        delete(album, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(saved.exists());
        // Answering no keeps both the file and its row.
        assertEquals(1, grid(album).getAdapter().getItemCount());
    }
}
