/*
 * Contract for a favorite page: getters and setters for title, url, image url, colour, badge,
 * order, cookie, top cookie and type, so the pager can work with any implementation.
 */
package io.friendly.model.user;

/**
 * A favorite page shown in the favorites pager.
 */
public interface AbstractFavorite {

    /**
     * DEFAULT is the only constant, so getType has one possible non-null value.
     */
    enum Type {
        DEFAULT
    }

    int getBadge();
    int getColor();
    String getCookie();
    String getImageUrl();
    int getOrder();
    String getTitle();
    String getTopCookie();
    Type getType();
    String getUrl();

    void setBadge(int badge);
    void setColor(int color);
    void setCookie(String cookie);
    void setImageUrl(String imageUrl);
    void setOrder(int order);
    void setTitle(String title);
    void setTopCookie(String topCookie);
    void setUrl(String url);
    void setType(Type type);
}
