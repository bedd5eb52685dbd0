package io.friendly.finestwebview.helpers;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

/**
 * Helper to reduce the number of getting Typeface of assets
 */
public class TypefaceHelper {

    private final static SimpleArrayMap<String, Typeface> typefaceCache
            = new SimpleArrayMap<>();

    private TypefaceHelper() {
    }

    /**
     * Gets and caches a Typeface while preventing errors
     *
     * @param context to be used
     * @param file    to load
     * @return generated Typeface, null if any errors
     */
    public static Typeface get(Context context, String file) {

        // Lookup and insert happen under one lock, so concurrent callers never load the same font
        // twice.
        synchronized (typefaceCache) {

            if (!typefaceCache.containsKey(file)) {

                try {
                    // file is relative to the assets/fonts folder.
                    Typeface t = Typeface.createFromAsset(
                            context.getAssets(), String.format("fonts/%s", file));

                    typefaceCache.put(file, t);

                    return t;
                } catch (RuntimeException e) {
                    // Failures are not cached, so a later call for the same file tries again.
                    return null;
                }
            } else {
                return typefaceCache.get(file);
            }

        }

    }

}
