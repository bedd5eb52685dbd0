/*
 * Holds a single mutable static count, 0 until it is assigned.
 */
package io.friendly.preference;

/**
 * Pacing of banner ads: how many banners a day at most, set by the remote configuration.
 */
public class Pacer {

    public static long BANNER_PACER_DAY_LIMIT = 0;
}
