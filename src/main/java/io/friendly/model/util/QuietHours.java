/*
 * Holds one hour label and its selected flag, both fixed by the constructor.
 */
package io.friendly.model.util;

/**
 * One hour of the quiet hours list and whether it is selected.
 */
public class QuietHours {

    private String hour;
    private boolean selected;

    public QuietHours(String hour, boolean selected) {
        this.hour = hour;
        this.selected = selected;
    }

    public String getHour() {
        return hour;
    }

    public boolean isSelected() {
        return selected;
    }
}
