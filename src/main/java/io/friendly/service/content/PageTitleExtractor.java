/*
 * Reads the title from the head of a jsoup document. It returns an empty string for a null
 * document or for any failure, such as a missing title element.
 */
package io.friendly.service.content;

import org.jsoup.nodes.Document;

class PageTitleExtractor {
	static String extractTitle(Document document){
		if (document == null) {
			return "";
		}
		return parseTitle(document);
	}

	private static String parseTitle(Document document) {
		try {
			return document.select("html head title").first().html();
		}catch (Exception e){
			e.printStackTrace();
			return "";
		}
	}
}
