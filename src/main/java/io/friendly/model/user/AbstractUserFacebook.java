/*
 * Contract for a store of Facebook users that can add, remove, list and count them. It also holds
 * the nested UserFacebook contract that each stored user follows, covering ids, cookie, name,
 * picture URL, preferences and a current flag.
 */
package io.friendly.model.user;

import java.util.List;

/**
 * Interface to manage users and to hold user information.
 */
public interface AbstractUserFacebook {
    void addUser(UserFacebook user);
    void removeUser(UserFacebook user);
    List<UserFacebook> getAllUsers();
    int getUserCount();

    interface UserFacebook {
        boolean isCurrent();
        String getUserId();
        String getFacebookCookie();
        String getName();
        String getUrlPicture();
        String getPreferences();
        String getFacebookId();

        void setId(String id);
        void setFacebookId(String facebookId);
        void setName(String name);
        void setPreferences(String preferences);
        void setFacebookCookie(String cookie);
        void setURLPicture(String picture);
        void setCurrent(boolean current);
    }
}
