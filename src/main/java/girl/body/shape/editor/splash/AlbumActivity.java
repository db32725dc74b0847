/*
 * Shows the images saved in the app's DCIM subfolder as a two-column grid, with a banner ad, or
 * shows an empty-state layout when there are none. The path list is built once in onCreate, and
 * the same ArrayList object is handed to AlbumAdapter, so confirmDelete can remove from it and
 * then notify the adapter to redraw. Tapping an image opens the share screen with its path, and
 * tapping its delete icon first asks for confirmation. The layouts top1 and top2 are switched
 * together so that only one of them is visible.
 */
package girl.body.shape.editor.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import girl.body.shape.editor.R;
import girl.body.shape.editor.main.ShareActivityNew;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends AppCompatActivity {
    RecyclerView photoList;
    AlbumAdapter albumAdapter;
    ArrayList<String> imagePaths;
    LinearLayout contentLayout;
    LinearLayout emptyLayout;
    MoPubView bannerAd;

    /**
     * Deletes only after the user confirms, and only if the file still exists; if the file has
     * already gone, pressing Yes changes nothing.
     */
    public void confirmDelete(final String path) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure to delete ?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (new File(path).exists()) {
                    // The path is removed from the list the adapter shares before the adapter is
                    // notified, so getItemCount matches what is drawn; with 3 paths, deleting one
                    // leaves 2 cells.
                    imagePaths.remove(path);
                    new File(path).delete();
                    // Tells the media scanner about the path that is now gone so gallery indexes
                    // can drop it; no completion callback is needed.
                    MediaScannerConnection.scanFile(AlbumActivity.this, new String[]{
                            path}, null, null);
                    // Deleting the last image hides the grid and shows the empty-state layout in
                    // its place.
                    if (imagePaths.size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    albumAdapter.notifyDataSetChanged();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * The listener only prints markers and never changes the layout, so the screen looks the same
     * whether or not the banner loads.
     */
    public void loadBannerAd() {
        bannerAd = findViewById(R.id.adview);
        bannerAd.setAdUnitId(getString(R.string.mo_banner));
        bannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                System.out.println("B==2");
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                System.out.println("B==3");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                System.out.println("B==4");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                System.out.println("B==5");
            }
        });
        bannerAd.loadAd();
    }

    // Collects saved images larger than 1 KB from the app's DCIM folder
    public ArrayList<String> getImagePaths() {
        ArrayList<String> arrayList = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // gives an empty list instead of an exception.
        File[] listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Best Body Shape").listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    System.out.println("File " + listFiles[i].getName());
                    // The size test is strict, so a file of exactly 1024 bytes is left out;
                    // subdirectories are only logged and are not searched.
                    if ((listFiles[i].getName().contains(".jpg") || listFiles[i].getName().contains(".jpeg") || listFiles[i].getName().contains(".png") || listFiles[i].getName().contains(".gif")) && listFiles[i].length() > 1024) {
                        arrayList.add(listFiles[i].getPath());
                    }
                } else if (listFiles[i].isDirectory()) {
                    System.out.println("Directory " + listFiles[i].getName());
                }
            }
        }
        return arrayList;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.album_layout);
        // The up arrow this turns on is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        photoList = findViewById(R.id.recAlbum);
        photoList.setLayoutManager(new GridLayoutManager(this, 2));
        contentLayout = findViewById(R.id.top1);
        emptyLayout = findViewById(R.id.top2);
        // The folder is read only here, so images saved while this screen is open show up only
        // when it is created again.
        imagePaths = getImagePaths();
        loadBannerAd();
        if (imagePaths.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // The adapter is created only when at least one image exists; with an empty folder no
            // adapter is set and the empty layout stays shown.
            albumAdapter = new AlbumAdapter(this, imagePaths, new AlbumAdapter.AlbumActionListener() {
                @Override
                public void onImageClick(int i) {
                    // CLEAR_TOP reuses a share screen that is already in the back stack by
                    // clearing the activities above it, instead of stacking another one; the file
                    // path is sent as a string under the extra "uri".
                    Intent intent = new Intent(AlbumActivity.this, ShareActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("uri", imagePaths.get(i));
                    AlbumActivity.this.startActivity(intent);
                }

                @Override
                public void onDeleteClick(int i) {
                    // The path is passed on, not the index, so the dialog acts on the file whose
                    // delete icon was tapped.
                    AlbumActivity.this.confirmDelete(imagePaths.get(i));
                }
            });
            photoList.setAdapter(albumAdapter);
            return;
        }
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home arrow is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
        // bannerAd is always assigned, because loadBannerAd runs in every onCreate, so it needs no
        // null check here.
        this.bannerAd.destroy();
    }
}
