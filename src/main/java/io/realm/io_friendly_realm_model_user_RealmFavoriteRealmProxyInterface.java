/*
 * Declares the getter and setter pairs for a favorite's url, title, image URL and integer order,
 * which the matching proxy implements.
 */
package io.realm;

public interface io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
}
