// Stand-in for the finestartist utils' clipboard helper: puts plain text on the system clipboard.
package com.thefinestartist.utils.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.thefinestartist.Base;

public class ClipboardManagerUtil {

    public static void setText(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) Base.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
