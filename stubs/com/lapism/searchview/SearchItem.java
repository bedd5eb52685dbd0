// Stand-in for the search view library's suggestion item: a parcelable text (four more strings kept).
package com.lapism.searchview;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchItem implements Parcelable {
    private final String[] fields;

    public SearchItem(String text, String b, String c, String d, String e) {
        fields = new String[]{text, b, c, d, e};
    }

    public String getText() {
        return fields[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(fields);
    }

    public static final Creator<SearchItem> CREATOR = new Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel in) {
            String[] f = in.createStringArray();
            return new SearchItem(f[0], f[1], f[2], f[3], f[4]);
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };
}
