/*
 * Holds one notification's text, image, read flag, link and timestamp as set through its setters.
 * A relative link is turned into an absolute mobile Facebook URL when it is read.
 */
package io.friendly.model.notification;

public class NotificationFacebook {

    private String description;
    private String imageUrl;
    private Boolean isRead;
    private String link;
    private String timestamp;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public Boolean getIsRead() {
        return isRead;
    }

    public String getLink() {
        if (link.startsWith("http"))
            return link;
        else
            return "https://mobile.facebook.com" + link;
    }

    public String getTimestamp() {
        return timestamp;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }



    public void setLink(String link) {
        this.link = link;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
