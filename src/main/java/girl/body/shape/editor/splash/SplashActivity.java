/*
 * Runs the launch screen: it asks for storage permission, starts the MoPub SDK and fetches a list
 * of promoted apps, then lets the user pick a photo to edit, rate the app or open the album. The
 * ad setup is chained: the banner and interstitial are created only after SDK initialization
 * finishes, and a loaded banner reveals the main content. Start shows the interstitial when one is
 * ready and opens the image picker once it is dismissed, or otherwise opens the picker at once.
 * The picked image is decoded to fit the screen, stored in a static field, and then the editor is
 * started. The promo list is filled on a worker thread and shown on the main thread through a
 * Handler message.
 */
package girl.body.shape.editor.splash;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import girl.body.shape.editor.R;
import girl.body.shape.editor.main.BitmapUtils;
import girl.body.shape.editor.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static so the chosen bitmap outlives this activity; onActivityResult sets it just before
     * starting MainActivity.
     */
    public static Bitmap selectedBitmap;
    LinearLayout bottomLayout;
    CardView startCard;
    CardView rateCard;
    CardView albumCard;
    LinearLayout loadingLayout;
    LinearLayout contentLayout;
    RecyclerView adsRecycler;
    private MoPubInterstitial interstitialAd;
    private MoPubView bannerAd;
    private RequestQueue requestQueue;
    /**
     * Screen width minus 4 dp, set in onCreate; it is static so it can be read without an
     * instance, and it stays 0 until this activity has been created.
     */
    public static int screenWidth;
    /**
     * Target size for the picked picture: full width less 4 dp and full height less 109 dp, both
     * computed in onCreate before any pick can happen.
     */
    float imageWidth;
    float imageHeight;

    private void requestStoragePermission() {
        // Read and write are requested together because hasStoragePermission needs both of them;
        // request code 7 tags the request.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 7);
    }

    /**
     * Every ad object is created inside this callback, after initialization, so interstitialAd is
     * null until then and the start button must check for that.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            public void onInitializationFinished() {
                SplashActivity.this.loadBanner();
                SplashActivity.this.interstitialAd = new MoPubInterstitial(SplashActivity.this, SplashActivity.this.getString(R.string.mo_interstial));
                SplashActivity.this.interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    }

                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    }

                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                    }

                    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    }

                    // After the ad closes, a new ad is loaded for the next press and the picker
                    // opens with the same request code 9072 as the direct path, so the user sees
                    // the ad before choosing a picture.
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        SplashActivity.this.interstitialAd.load();
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction("android.intent.action.GET_CONTENT");
                        SplashActivity.this.startActivityForResult(Intent.createChooser(intent, SplashActivity.this.getString(R.string.select_picture)), 9072);
                    }
                });
                SplashActivity.this.interstitialAd.load();
            }
        };
    }

    private void loadBanner() {
        // The content layout becomes visible only from onBannerLoaded; the other callbacks leave
        // the loading layout as it is.
        bannerAd = findViewById(R.id.adview);
        bannerAd.setAdUnitId(getString(R.string.mo_re_banner));
        bannerAd.loadAd();
        bannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
    }

    /**
     * Returns true only when both permissions are granted; having just one counts as missing.
     */
    public boolean hasStoragePermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Filled by the worker thread in fetchAds and read on the main thread only after message 1 has
     * been posted.
     */
    ArrayList<AdItem> adItems = new ArrayList<>();
    /**
     * Built as a field initializer on the main thread, so its callback runs on the main looper and
     * may change views. Only message 1 with a non-empty list shows the promo row; messages 2 and 3
     * from parse failures fall through, and the row stays hidden.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && adItems.size() > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                adsRecycler.setAdapter(new AdsAdapter(SplashActivity.this, adItems, new AdsAdapter.AdClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        try {
                            // A malformed link, or having no app that can view it, ends up in the
                            // empty catch, so the tap just does nothing.
                            SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(adItems.get(i).getLink())));
                        } catch (Exception e) {
                        }
                    }
                }));
            }
            return false;
        }
    });

    // Downloads the list of promoted apps; parsing runs on a worker thread and reports back through the handler
    public void fetchAds() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://apps.example/apilist.php", new Response.Listener<String>() {
            public void onResponse(final String response) {
                // The JSON is parsed off the main thread, and the results reach the UI only
                // through the handler.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A response without "apilist" still sends message 1, and the handler
                            // then finds the list empty and shows nothing.
                            if (jsonObject.has("apilist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("apilist");
                                int i = 0;
                                while (i < jsonArray.length()) {
                                    JSONObject entry = jsonArray.getJSONObject(i);
                                    // An entry missing any of the three keys makes getString
                                    // throw; entries parsed before it stay in adItems, but message
                                    // 2 is sent, so none of them are shown.
                                    AdItem item = new AdItem(entry.getString("name"), entry.getString("icn"), entry.getString("path"));
                                    adItems.add(item);
                                    i++;
                                }
                            }
                            handler.sendEmptyMessage(1);
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        } catch (NullPointerException e2) {
                            handler.sendEmptyMessage(3);
                            e2.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            protected Map<String, String> getParams() {
                return new HashMap();
            }
        };
        // The first attempt waits up to 90 seconds, and there is one retry; with multiplier 1.0
        // the retry's timeout grows by 90000 × 1.0 to 180 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
        // The queue is kept in a field so that onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for the picker's request code 9072 is handled, so a cancelled
        // pick does nothing.
        if (resultCode == RESULT_OK && requestCode == 9072) {
            try {
                // The image is decoded and then resized to imageWidth × imageHeight; any exception
                // along the way is caught and shown as a toast, and the editor is not started.
                selectedBitmap = BitmapUtils.decodeBitmap(this, intent.getData(), imageWidth, imageHeight);
                selectedBitmap = BitmapUtils.resizeBitmap(selectedBitmap, (int) imageWidth, (int) imageHeight);
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        loadingLayout = findViewById(R.id.top1);
        contentLayout = findViewById(R.id.top2);
        startCard = findViewById(R.id.linStart);
        rateCard = findViewById(R.id.linRate);
        albumCard = findViewById(R.id.linAlbum);
        bottomLayout = findViewById(R.id.linBottom);
        adsRecycler = findViewById(R.id.recAds);
        adsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        // Asking here does not block; the start button checks again and asks again before it opens
        // the picker.
        if (!hasStoragePermission()) {
            requestStoragePermission();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.imageWidth = displayMetrics.widthPixels;
        // On a 1080-pixel-wide display, for example, imageWidth becomes 1080 minus the pixel size
        // of 4 dp.
        this.imageWidth -= BitmapUtils.dpToPx(this, 4);
        this.imageHeight = displayMetrics.heightPixels - BitmapUtils.dpToPx(this, 109);
        screenWidth = displayMetrics.widthPixels;
        screenWidth -= BitmapUtils.dpToPx(this, 4);
        // Initialization is asynchronous, so the banner and interstitial are set up later in
        // createSdkListener's callback.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getString(R.string.mo_interstial)).build(), createSdkListener());
        fetchAds();
        startCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!hasStoragePermission()) {
                    requestStoragePermission();
                } else if (SplashActivity.this.interstitialAd != null && SplashActivity.this.interstitialAd.isReady()) {
                    SplashActivity.this.interstitialAd.show();
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    SplashActivity.this.startActivityForResult(Intent.createChooser(intent, SplashActivity.this.getString(R.string.select_picture)), 9072);
                }
            }
        });
        this.rateCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The market scheme opens the store app; if no app handles it,
                // ActivityNotFoundException leads to the web store fallback.
                Uri uri = Uri.parse("market://details?id=" + SplashActivity.this.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    SplashActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + SplashActivity.this.getPackageName())));
                }
            }
        });
        this.albumCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, AlbumActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is always set, because fetchAds runs in onCreate; the two ad objects are
        // null-checked because they exist only after SDK initialization has finished.
        this.requestQueue.stop();
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }
}
