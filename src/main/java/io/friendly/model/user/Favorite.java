/*
 * Implements AbstractFavorite as a mutable record of a favorite entry: URL, title, image URL, two
 * cookies, order, badge, color, index and a Type. Four constructors fill different subsets of
 * these fields and leave the rest at Java defaults, and setters replace any field afterward.
 */
package io.friendly.model.user;

public class Favorite implements AbstractFavorite {
    private String url, imageUrl, title, cookie, topCookie;
    /**
     * No constructor sets color or index, so both start at 0.
     */
    private int order, badge, color, index;
    private AbstractFavorite.Type type;

    /**
     * Minimal form with an empty image URL and the DEFAULT type. Order stays 0 and both cookies
     * stay null.
     */
    public Favorite(String url, String title) {
        this.url = url;
        this.title = title;
        this.imageUrl = "";
        this.type = Type.DEFAULT;
        this.badge = 0;
    }

    /**
     * Same as the two-argument form but with an image URL and an explicit order. Both cookies stay
     * null.
     */
    public Favorite(String url, String title, String imageUrl, int order){
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
        this.order = order;
        this.type = Type.DEFAULT;
        this.badge = 0;
    }

    /**
     * The only constructor that sets both cookies. Badge is not assigned here but still starts at
     * 0 as an int field default.
     */
    public Favorite(String url, String title, String imageUrl, int order, String cookie, String topCookie){
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
        this.order = order;
        this.cookie = cookie;
        this.topCookie = topCookie;
        this.type = Type.DEFAULT;
    }

    /**
     * Builds an entry identified by its type alone, with empty URL, title and image URL. Both
     * cookies stay null and badge starts at 0.
     */
    public Favorite(Type type, int order) {
        this.url = "";
        this.title  = "";
        this.imageUrl = "";
        this.order = order;
        this.type = type;
    }

    @Override
    public int getBadge() {
        return badge;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String getCookie() {
        return cookie;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getOrder(){
        return order;
    }

    @Override
    public String getTitle(){
        return title;
    }

    @Override
    public String getTopCookie() {
        return topCookie;
    }

    @Override
    public AbstractFavorite.Type getType(){
        return type;
    }

    @Override
    public String getUrl(){
        return url;
    }

    @Override
    public void setBadge(int badge) {
        this.badge = badge;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setOrder(int order){
        this.order = order;
    }

    @Override
    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public void setTopCookie(String topCookie) {
        this.topCookie = topCookie;
    }

    @Override
    public void setUrl(String url){
        this.url = url;
    }

    @Override
    public void setType(Type type){
        this.type = type;
    }
}
