/*
 * Checks the two extractors: one reads a video link from the data-store JSON of an inlineVideo
 * element, and one reads hd_src from a response string. Both return an empty string, not null or
 * an exception, when the data is missing, malformed or null.
 */
package io.friendly.service.hd;

import static org.junit.Assert.*;

import org.jsoup.Jsoup;
import org.junit.Test;

/** Video links from a page's inline video data and from a response's hd_src. */
public class JsoupVideoLinkExtractorTest {

    /**
     * Builds a page of three inlineVideo divs: the first has no data-store, the second carries the
     * given store, and the third holds an empty JSON object. Each expectation therefore depends
     * only on the second element's store.
     */
    private static String link(String store) {
        return JsoupVideoLinkExtractor.extractVideoLink(Jsoup.parse("<div data-sigil='inlineVideo'>x</div>"
                + "<div data-sigil='inlineVideo' data-store='" + store + "'></div><div data-sigil='inlineVideo' data-store='{}'>"));
    }

    @Test
    public void videoLinkFromTheFirstInlineVideo() {
        assertEquals("v/a.mp4", link("{\"src\":\"v/a.mp4\",\"type\":\"video\"}"));
        assertEquals("", link("{\"type\":\"video\"}"));
        // Truncated JSON gives an empty string rather than an exception.
        assertEquals("", link("{\"src\":"));
        assertEquals("", link(""));
        // A data-store on an element without the inlineVideo sigil is not read.
        assertEquals("", JsoupVideoLinkExtractor.extractVideoLink(Jsoup.parse("<div data-store='{\"src\":\"v\"}'>")));
        assertEquals("", JsoupVideoLinkExtractor.extractVideoLink(null));
    }

    @Test
    public void hdSourceUnescaped() {
        // The escaped slash in hd_src comes back unescaped, and sd_src is ignored.
        assertEquals("v/hd.mp4", JsoupVideoLinkExtractor.extractHdSource(
                "{\"a\":1,\"hd_src\":\"v\\/hd.mp4\",\"sd_src\":\"v\\/sd.mp4\"}"));
        // A JSON null hd_src gives an empty string, not the text "null", even though sd_src is
        // present.
        assertEquals("", JsoupVideoLinkExtractor.extractHdSource("{\"hd_src\":null,\"sd_src\":\"s\"}"));
        assertEquals("", JsoupVideoLinkExtractor.extractHdSource(null));
    }
}
