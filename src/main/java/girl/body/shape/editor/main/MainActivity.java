/*
 * Shows the picture that SplashActivity left in its static selectedBitmap on a WarpView, and wires
 * the screen's controls to the view: the mode radio group, reset, the grid toggle and save. Saving
 * renders the warp, writes it as a PNG under DCIM, has the media scanner index it and opens
 * ShareActivityNew with the file's path.
 */
package girl.body.shape.editor.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import girl.body.shape.editor.R;
import girl.body.shape.editor.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {
    WarpView warpView;

    // Renders the warped picture at its own size into the album folder and opens the share screen
    public void saveImage() {
        // Runs before getWarpBitmap is read, so the file holds the warped result; the editor test
        // checks that a saved picture differs from the picked one.
        warpView.drawWarp(new Canvas(), true);
        // File drops the child's leading slash, so this is DCIM/Best Body Shape, the folder that
        // the album lists and the tests compare against.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Best Body Shape");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            warpView.getWarpBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            // On a failed write, neither the scan nor the share screen follows.
            return;
        }
        // Registers the new file with the media index so that galleries list it.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        Intent intent = new Intent(this, ShareActivityNew.class);
        // The "uri" extra carries a plain file path; ShareActivityNew reads the same key.
        intent.putExtra("uri", file.getPath());
        startActivity(intent);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_layout);
        warpView = findViewById(R.id.warpView);
        warpView.setWarpBitmap(SplashActivity.selectedBitmap);
        ((RadioGroup) findViewById(R.id.radioMode)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // the buttons stand in mode order: pull, push, smear, relax
                warpView.setMode(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                warpView.reset();
            }
        });
        findViewById(R.id.btnGrid).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Flipping the flag alone would not redraw, so invalidate follows.
                warpView.showGrid = !warpView.showGrid;
                warpView.invalidate();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveImage();
            }
        });
    }
}
