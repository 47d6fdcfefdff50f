/* Stand-in for the ad service, which can't be had here: only what MainActivity calls. */
package com.millennialmedia.android;

import android.content.Context;
import android.widget.Toast;

public class MMInterstitial implements MMAd {
    private final Context context;
    private RequestListener listener;

    public MMInterstitial(Context context) {
        this.context = context;
    }

    public void setMMRequest(MMRequest request) {
    }

    /**
     * The id is dropped here, while the real class keeps it for fetch.
     */
    public void setApid(String apid) {
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    /** Completes at once: there is no ad server to ask. */
    public void fetch() {
        if (listener != null) {
            listener.requestCompleted(this);
        }
    }

    /** A placeholder in place of the advert. */
    public void display() {
        Toast.makeText(context, "Advert", Toast.LENGTH_SHORT).show();
    }
}
