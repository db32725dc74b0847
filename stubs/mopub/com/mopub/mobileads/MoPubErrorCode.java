// Stand-in for the MoPub ad SDK (no registry serves it): the stand-in's ads never fail.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
