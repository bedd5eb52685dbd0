package io.friendly.service.hd;

import android.os.AsyncTask;

/**
 * Fetches a post's page and hands its HD picture link to the listener.
 */
public class HDImageRetrieverTask extends AsyncTask<Void, Void, String> {

    public interface OnImageTaskCompleted {
        void onImageTaskCompleted(String imageURL, String videoURL);
    }

    private String url;
    private OnImageTaskCompleted listener;

    public HDImageRetrieverTask(String url, OnImageTaskCompleted listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return "";
    }
}
