/*
 * Runs a background fetch of the watch page through AsyncTask and delivers one URL on the UI
 * thread. It reuses HDImageRetrieverTask's fetch and videoLink, so cookies, user agent, timeout
 * and link choice match that task.
 */
package io.friendly.service.hd;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Fetches a video's watch page and hands its HD video link to the listener, else the video URL
 * it was given.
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
        // Starting from "" means a failed fetch or a malformed watch URL
        // (IllegalArgumentException) leaves link empty, and the caller then gets back the videoURL
        // it passed in.
        String link = "";
        try {
            link = HDImageRetrieverTask.videoLink(HDImageRetrieverTask.fetch(watchURL));
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return link.isEmpty() ? videoURL : link;
    }

    @Override
    protected void onPostExecute(String link) {
        // The listener may be null, in which case the result is dropped.
        if (listener != null) {
            listener.onVideoEmbedTaskCompleted(link);
        }
    }
}
