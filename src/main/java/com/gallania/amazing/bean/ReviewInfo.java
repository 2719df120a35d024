package com.gallania.amazing.bean;

import android.net.Uri;

/**
 * A replay: where its video is.
 */
public class ReviewInfo {

    /**
     * The review binding passes this to VideoView.setVideoURI whenever its view model changes.
     */
    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
