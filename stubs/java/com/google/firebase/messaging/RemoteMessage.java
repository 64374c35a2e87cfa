package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase's RemoteMessage (Firebase is not served here): a data message. */
public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            data.put(key, bundle.getString(key));
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
