/*
 * Opens the editor through the home screen's Start and image picker with a 600x400 picture whose
 * left half is red and right half blue. Each test then taps buttons, drags over the WarpView or
 * renders it. The mode tests read the view's private meshPoints array by reflection and compare
 * vertex positions before and after a drag. Touches are given in view coordinates and mesh
 * positions are compared in picture coordinates; the two line up at the centre because the picture
 * is drawn centred. The last two tests follow a save through to the file on disk and into the
 * share chooser.
 */
package girl.body.shape.editor.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RadioGroup;

import girl.body.shape.editor.AppDriver;
import girl.body.shape.editor.R;
import girl.body.shape.editor.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity editor;
    private WarpView warp;

    /** Picks a picture through the home screen's Start and draws the editor once, as a frame. */
    private void openEditor() throws Exception {
        // Without both grants, Start asks for permission again and opens no picker, as
        // HomeScreenTest shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity home = AppDriver.launch();
        editor = (MainActivity) AppDriver.pickPicture(home, AppDriver.writePicture(folder.newFile("picked.png"), 600, 400));
        warp = editor.findViewById(R.id.warpView);
        render();
    }

    private Bitmap render() {
        // The view's width and height come from the layout done by the activity's setup; a zero
        // size would make createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(warp.getWidth(), warp.getHeight(), Bitmap.Config.ARGB_8888);
        warp.draw(new Canvas(frame));
        return frame;
    }

    private float[] points(String name) throws Exception {
        Field field = WarpView.class.getDeclaredField(name);
        field.setAccessible(true);
        // The copy keeps the snapshot fixed while later touches change the view's own array.
        return ((float[]) field.get(warp)).clone();
    }

    private void chooseMode(int mode) {
        RadioGroup modes = editor.findViewById(R.id.radioMode);
        // Clicking a radio button checks it, and MainActivity's listener turns the child index
        // into the mode: 0 pull, 1 push, 2 smear, 3 relax.
        modes.getChildAt(mode).performClick();
    }

    /** Drags a finger over the view, from the first point through the others (x, y pairs). */
    private void drag(float... xy) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last is UP and any between are MOVE; for example, three
            // pairs give DOWN, MOVE, UP, and two give DOWN, UP. Event times step by i so that they
            // rise.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            warp.dispatchTouchEvent(MotionEvent.obtain(now, now + i, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Distances of the vertices from (x, y) in picture coordinates. */
    private static float[] distances(float[] mesh, float x, float y) {
        // The mesh stores x, y pairs, so there is one distance per vertex.
        float[] distances = new float[mesh.length / 2];
        for (int i = 0; i < distances.length; i++) {
            distances[i] = (float) Math.hypot(mesh[2 * i] - x, mesh[2 * i + 1] - y);
        }
        return distances;
    }

    @Test
    public void theEditorShowsAllOfThePickedPicture() throws Exception {
        openEditor();
        Bitmap frame = render();
        int y = warp.getHeight() / 2;
        // The quarter and three-quarter points of the middle row fall in the red and blue halves
        // as long as the picture spans more than half the view's width.
        assertEquals(Color.RED, frame.getPixel(warp.getWidth() / 4, y));
        assertEquals(Color.BLUE, frame.getPixel(warp.getWidth() * 3 / 4, y));
        // the picture shows whole, in its own proportions, between black margins
        int left = frame.getWidth(), top = frame.getHeight(), right = 0, bottom = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (y = 0; y < frame.getHeight(); y++) {
                // Grows the bounding box of every pixel that is not margin black.
                if (frame.getPixel(x, y) != Color.BLACK) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        Bitmap picked = SplashActivity.selectedBitmap;
        // A 600x400 pick gives 1.5; the 0.02 tolerance absorbs a pixel of rounding at the
        // picture's edges.
        assertEquals((float) picked.getWidth() / picked.getHeight(), (right - left + 1f) / (bottom - top + 1), 0.02f);
    }

    /**
     * Sums how far each vertex lies from its place in the original grid; an untouched mesh gives
     * 0.
     */
    private static float displacement(float[] mesh, float[] original) {
        float sum = 0;
        for (int i = 0; i < mesh.length; i += 2) {
            sum += Math.hypot(mesh[i] - original[i], mesh[i + 1] - original[i + 1]);
        }
        return sum;
    }

    /** Drags in a mode at the centre and compares each vertex's distance to it, before and after. */
    private void dragAtTheCentre(int mode, int sign) throws Exception {
        float cx = warp.getWidth() / 2f, cy = warp.getHeight() / 2f;
        // the picture is centred, so the view's centre is the picture's centre
        float px = SplashActivity.selectedBitmap.getWidth() / 2f, py = SplashActivity.selectedBitmap.getHeight() / 2f;
        float[] before = distances(points("meshPoints"), px, py);
        chooseMode(mode);
        // All three points coincide, so any change comes from pressing at the centre and not from
        // movement.
        drag(cx, cy, cx, cy, cx, cy);
        float[] after = distances(points("meshPoints"), px, py);
        int moved = 0;
        for (int i = 0; i < before.length; i++) {
            // With sign -1 (pull), no vertex may get farther from the centre; with +1 (push), none
            // may get closer. An unmoved vertex passes either way.
            assertTrue(Math.signum(after[i] - before[i]) * sign >= 0);
            moved += Math.abs(after[i] - before[i]) > 0.01f ? 1 : 0;
        }
        // More than 10 vertices must move by over 0.01, so an effect on only a few vertices fails.
        assertTrue(moved > 10);
    }

    @Test
    public void pullDrawsTheMeshToTheFingerRelaxTakesItBackAndResetRestoresIt() throws Exception {
        openEditor();
        float[] grid = points("meshPoints");
        dragAtTheCentre(0, -1);
        assertTrue(warp.animating);
        float pulled = displacement(points("meshPoints"), grid);

        // Relax at the same spot must lower the total displacement, though not necessarily to
        // zero.
        chooseMode(3);
        float cx = warp.getWidth() / 2f, cy = warp.getHeight() / 2f;
        drag(cx, cy, cx, cy);
        assertTrue(displacement(points("meshPoints"), grid) < pulled);

        dragAtTheCentre(0, -1);
        editor.findViewById(R.id.btnReset).performClick();
        // A delta of 0 demands that every coordinate is back exactly on the grid.
        assertArrayEquals(grid, points("meshPoints"), 0);
    }

    @Test
    public void pushDrivesTheMeshAwayFromTheFinger() throws Exception {
        openEditor();
        dragAtTheCentre(1, 1);
    }

    @Test
    public void smearMovesTheMeshAlongTheMotion() throws Exception {
        openEditor();
        float[] grid = points("meshPoints");
        float cx = warp.getWidth() / 2f, cy = warp.getHeight() / 2f;
        chooseMode(2);
        // Five points 10 px apart from left to right give DOWN, three MOVEs and UP along a
        // horizontal line.
        drag(cx - 20, cy, cx - 10, cy, cx, cy, cx + 10, cy, cx + 20, cy);
        float[] smeared = points("meshPoints");
        int moved = 0;
        for (int i = 0; i < grid.length; i += 2) {
            // Horizontal motion may only push x coordinates to the right and must leave every y
            // exactly as it was.
            assertTrue(smeared[i] >= grid[i]);
            assertEquals(grid[i + 1], smeared[i + 1], 0);
            moved += smeared[i] > grid[i] + 0.01f ? 1 : 0;
        }
        assertTrue(moved > 10);
    }

    @Test
    public void gridShowsTheMeshAsLinesBetweenNeighbouringVertices() throws Exception {
        openEditor();
        editor.findViewById(R.id.btnGrid).performClick();
        assertTrue(warp.showGrid);
        float[] grid = points("meshPoints");
        int row = 0;
        // Vertices are stored row by row from y 0, so the first index with a non-zero y is the row
        // length; for example, 11 vertices at y 0 give row 11.
        while (grid[2 * row + 1] == 0) {
            row++;
        }
        // The gap between the first two vertices is the column spacing, and the first vertex of
        // the second row gives the row spacing.
        float dx = grid[2] - grid[0], dy = grid[2 * row + 1];
        final List<float[]> lines = new ArrayList<>();
        // Records every drawLine call instead of drawing it.
        Canvas recorder = new Canvas(Bitmap.createBitmap(warp.getWidth(), warp.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2, android.graphics.Paint paint) {
                lines.add(new float[]{x1, y1, x2, y2});
            }
        };
        warp.drawWarp(recorder, false);
        assertFalse(lines.isEmpty());
        for (float[] line : lines) {
            // On an untouched mesh, each line must be a single step across (same y, dx apart) or
            // down (same x, dy apart), so no diagonals or longer lines pass.
            boolean across = line[1] == line[3] && Math.abs(line[2] - line[0] - dx) < 0.01f;
            boolean down = line[0] == line[2] && Math.abs(line[3] - line[1] - dy) < 0.01f;
            assertTrue(across || down);
        }
        editor.findViewById(R.id.btnGrid).performClick();
        assertFalse(warp.showGrid);
    }

    @Test
    public void saveWritesTheWarpedPictureToTheAlbumFolderAndOpensTheShareScreen() throws Exception {
        openEditor();
        Bitmap picked = SplashActivity.selectedBitmap;
        float cx = warp.getWidth() / 2f, cy = warp.getHeight() / 2f;
        chooseMode(2);
        // The smear before saving makes the saved picture differ from the picked one.
        drag(cx - 20, cy, cx - 10, cy, cx, cy, cx + 10, cy, cx + 20, cy);
        editor.findViewById(R.id.btnSave).performClick();

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivityNew.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("uri"));
        // Written without the slash that saveImage uses, and still the same folder.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Best Body Shape");
        assertEquals(album, saved.getParentFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The file has the picked bitmap's size, not the view's.
        assertEquals(picked.getWidth(), image.getWidth());
        assertEquals(picked.getHeight(), image.getHeight());
        // The corner pixels one in from the edges stay red on the left and blue on the right,
        // since the smear acts at the centre.
        assertEquals(Color.RED, image.getPixel(1, 1));
        assertEquals(Color.BLUE, image.getPixel(image.getWidth() - 2, 1));
        // The copy gives both sides the same ARGB_8888 config before sameAs compares their pixels.
        assertFalse(image.sameAs(picked.copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void shareSendsThePictureThroughAChooser() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // as on a device, DCIM lies in the external storage (Robolectric puts them apart)
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        // The picture is placed in the folder that saveImage writes to, as a saved picture would
        // be.
        File picture = AppDriver.writePicture(new File(dcim, "Best Body Shape/IMG_1.png"), 300, 200);
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ShareActivityNew.class).putExtra("uri", picture.getPath()));
        ImageView shown = screen.findViewById(R.id.imgShare);
        // Glide decodes off the main thread, so the looper runs until the drawable arrives.
        AppDriver.idleUntil(() -> shown.getDrawable() != null);

        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
            // Reading the content URI must give the file's exact bytes, which proves that it
            // resolves to that file.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }
}
