package io.friendly.finestwebview.helpers;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility class to process url strings
 */
public class UrlParser {

    private UrlParser() {
    }

    /**
     * Gets host from a String URL safely
     *
     * @param url URL to parse
     * @return host for the given URL, or the input itself if it is malformed
     */
    public static String getHost(String url) {
        try {
            URL uri = new URL(url);
            return uri.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Malformed input is returned unchanged, so callers cannot tell a host from a bad URL.
        return url;
    }

}
