/*
 * Holds one message entry: the sender's id and name, text, image, read flag and timestamp, all in
 * private fields with getters and setters. The link is not stored but built from the user id each
 * time it is read.
 */
package io.friendly.model.notification;

import android.content.Context;

public class MessageFacebook {

    private String description;
    private String imageUrl;
    private Boolean isRead;
    private String timestamp;
    private String title;
    private String userId;
    private String userName;

    public String getDescription() {
        return description;
    }

    public String getImageUrl(){
        // A null image URL reads back as an empty string, while the other getters return null when
        // their field was never set.
        return imageUrl == null ? "" : imageUrl;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    /**
     * The context is not used. The link is the messages read page with the user id appended, so
     * user id 42 gives the URL ending in ?fbid=42.
     */
    public String getLink(Context context) {
        return "https://mobile.facebook.com/messages/read/?fbid=" + getUserId();
    }

    public String getTimestamp() {
        return timestamp;
    }


    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    /**
     * The given link is not kept, and getLink keeps deriving the link from the user id.
     */
    public void setLink(String link) {

    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
