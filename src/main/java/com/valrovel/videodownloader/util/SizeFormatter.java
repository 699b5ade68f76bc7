/*
 * Picks the largest unit the byte count reaches and prints the value in it with one decimal, using
 * Locale.US so the decimal mark is always a period.
 */
package com.valrovel.videodownloader.util;

import java.util.Locale;

/**
 * Formats a byte count for display, e.g. 1536 gives "1.5 KB".
 */
public class SizeFormatter {

    /**
     * @param si true counts in steps of 1000 (kB, MB, ...), false in steps of 1024 (KB, MB, ...)
     */
    public static String format(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is how many whole units fit. Worked: 1500000 with si gives a log ratio of 2.06, so
        // exp is 2, the prefix is M and the result is "1.5 MB". Counts below one unit, negative
        // ones included, have already returned as plain bytes.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        char prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1);
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
