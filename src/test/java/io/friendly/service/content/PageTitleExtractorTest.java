/*
 * Checks that title extraction returns the title text for a page that has one, and an empty string
 * for a page without a title or for a null document.
 */
package io.friendly.service.content;

import static org.junit.Assert.*;

import org.jsoup.Jsoup;
import org.junit.Test;

/** The page title. */
public class PageTitleExtractorTest {

    @Test
    public void titleOrEmpty() {
        // The expected title keeps its entity escaped as &amp; rather than decoded to a bare
        // ampersand.
        assertEquals("News &amp; more", PageTitleExtractor.extractTitle(
                Jsoup.parse("<html><head><title>News &amp; more</title></head><body>x</body></html>")));
        assertEquals("", PageTitleExtractor.extractTitle(Jsoup.parse("<p>no title</p>")));
        assertEquals("", PageTitleExtractor.extractTitle(null));
    }
}
