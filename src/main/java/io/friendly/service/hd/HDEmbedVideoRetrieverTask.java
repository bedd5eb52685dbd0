package io.friendly.service.hd;

import android.os.AsyncTask;

/**
 * Fetches a video's page and hands its HD video link to the listener.
 */
public class HDEmbedVideoRetrieverTask extends AsyncTask<Void, Void, String> {

    public interface OnVideoEmbedTaskCompleted {
        void onVideoEmbedTaskCompleted(String videoURL);
    }

    private String videoURL;
    private String watchURL;
    private OnVideoEmbedTaskCompleted listener;

    public HDEmbedVideoRetrieverTask(String videoURL, String watchURL, OnVideoEmbedTaskCompleted listener) {
        this.videoURL = videoURL;
        this.watchURL = watchURL;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return "";
    }
}
