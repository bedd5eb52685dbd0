/*
 * Pulls video source URLs from Facebook page content. One method regex-matches the HD source in
 * raw response text, and the other reads the src field from the JSON data-store attribute of the
 * first inline video element. Both return an empty string when nothing is found.
 */
package io.friendly.service.hd;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;

public class JsoupVideoLinkExtractor {

    static String extractHdSource(final String response){
        if(response == null)
            return "";

        return findHdSource(response).replace("\\", "");
    }

    private static String findHdSource(final String response){
        // The lazy group stops at the first "sd_src" key, so it captures only the HD value that
        // comes right before it.
        Pattern p = Pattern.compile("\"hd_src\":\"(.*?)\",\"sd_src\":");
        Matcher m = p.matcher(response);
        if (m.find()) {
            return m.group(1);
        }

        return "";
    }

    public static String extractVideoLink(final Document document) {
        if (document == null) {
            return "";
        }

        final Node elem = document.select("[data-sigil=inlineVideo][data-store]").first();
        if (elem == null){
            return "";
        }

        String dataStore = elem.attr("data-store");
        if (dataStore == null || dataStore.isEmpty()){
            return "";
        }

        JsonNode source;
        try {
            source = new ObjectMapper().readTree(dataStore).path("src");
            // path returns a missing node rather than null when src is absent, and asText on that
            // node gives an empty string.
            return source != null ? source.asText() : "";
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

}
