// Stand-in for the MoPub ad SDK (no registry serves it).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
