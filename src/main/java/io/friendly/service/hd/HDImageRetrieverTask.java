/*
 * Loads a page with the current user's cookies on a worker thread and pulls out two links. The
 * image link is the result of doInBackground. The video link is kept in a field that onPostExecute
 * reads on the UI thread, so both reach the listener together. fetch and videoLink are
 * package-visible so the embed task can share them.
 */
package io.friendly.service.hd;

import android.os.AsyncTask;

import com.thefinestartist.Base;

import io.friendly.preference.UserGlobalPreference;
import io.friendly.preference.UserPreference;
import io.friendly.service.notification.NotificationWorker;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Fetches a post's page and hands its HD picture link to the listener, with the page's video link
 * ("" when either is missing or the page can't be had).
 */
public class HDImageRetrieverTask extends AsyncTask<Void, Void, String> {

    public interface OnImageTaskCompleted {
        void onImageTaskCompleted(String imageURL, String videoURL);
    }

    private String url;
    private OnImageTaskCompleted listener;
    /**
     * Written on the worker thread and read in onPostExecute. It stays "" when the fetch fails,
     * because the exception is raised before videoLink runs.
     */
    private String videoURL = "";

    public HDImageRetrieverTask(String url, OnImageTaskCompleted listener) {
        this.url = url;
        this.listener = listener;
    }

    static Document fetch(String url) throws IOException {
        // Sends the current user's cookie header and a Firefox user agent, and uses the timeout
        // shared with NotificationWorker. Network failures surface as IOException to the caller.
        return Jsoup.connect(url).header("Cookie", UserPreference.getCurrentUserCookies(Base.getContext()))
                .userAgent(UserGlobalPreference.USER_AGENT_FIREFOX).timeout(NotificationWorker.JSOUP_TIMEOUT).get();
    }

    /**
     * The HD source in the page's data wins over the inline video element's source.
     */
    static String videoLink(Document document) {
        String hd = JsoupVideoLinkExtractor.extractHdSource(document.html());
        return hd.isEmpty() ? JsoupVideoLinkExtractor.extractVideoLink(document) : hd;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            Document document = fetch(url);
            videoURL = videoLink(document);
            // abs:content resolves a relative og:image value against the page URL. Elements.attr
            // returns the first matching element's value, or "" when there is none.
            String image = document.select("meta[property=og:image]").attr("abs:content");
            // Without an og:image, the first img that has a src attribute is used, also made
            // absolute; this gives "" when the page has no image.
            return image.isEmpty() ? document.select("img[src]").attr("abs:src") : image;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // "" tells the listener no image was found; videoURL is also still "" on this path.
            return "";
        }
    }

    @Override
    protected void onPostExecute(String imageURL) {
        if (listener != null) {
            listener.onImageTaskCompleted(imageURL, videoURL);
        }
    }
}
