package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for Firebase's PendingDynamicLinkData (Firebase is not served here). */
public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
