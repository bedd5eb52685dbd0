/*
 * Holder for one suggested site whose name, url, drawable and color are set once by the
 * constructor and returned unchanged by the getters.
 */
package io.friendly.model.ui;

/**
 * A site offered as a favorite: name, address, bundled icon and brand colour.
 */
public class Suggestion {

    private String name;
    private String url;
    private int drawable;
    private String color;

    public Suggestion(String name, String url, int drawable, String color) {
        this.name = name;
        this.url = url;
        this.drawable = drawable;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getColor() {
        return color;
    }
}
