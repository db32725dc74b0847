// Stand-in for the MoPub ad SDK (no registry serves it): no ads are fetched; the SDK reports
// itself ready on the main thread.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }
}
