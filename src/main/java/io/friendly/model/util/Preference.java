/*
 * Holds one exported preference as key text and value text, both null until set.
 */
package io.friendly.model.util;

/**
 * One key/value entry of the exported user preferences.
 */
public class Preference {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
