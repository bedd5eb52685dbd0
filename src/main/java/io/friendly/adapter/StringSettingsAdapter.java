/*
 * Adapts an array of strings to rows of the row_simple_text layout and colours the row at the
 * chosen index differently. The selected index is fixed when the adapter is built.
 */
package io.friendly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.friendly.R;
import io.friendly.helper.Theme;

/**
 * ArrayAdapter of strings that highlights the currently selected entry in settings
 * with the primary theme colour.
 */
public class StringSettingsAdapter extends ArrayAdapter<String> {

    /**
     * Index of the highlighted row. If it is outside the range of keys, no row gets the highlight.
     */
    private int selectedPosition = 0;

    public StringSettingsAdapter(Context context, String[] keys, int selectedPosition) {
        // The layout id is 0 because getView inflates row_simple_text itself.
        super(context, 0, keys);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String keyText = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_simple_text, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.text1);

        textView.setText(keyText);

        // Both branches set a colour because a recycled view may still carry the highlight from
        // another position.
        if (selectedPosition == position) {
            textView.setTextColor(Theme.getFriendlyPrimaryColor(getContext(), R.color.theme_color_primary));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.rowText));
        }

        return convertView;
    }
}
