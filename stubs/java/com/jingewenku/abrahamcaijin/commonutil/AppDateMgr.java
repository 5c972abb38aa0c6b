/*
 * Stand-in for the date helper of the "commonutil" utility library (not served by any registry):
 * only the member the app calls. Compares two date texts ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd").
 */
package com.jingewenku.abrahamcaijin.commonutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppDateMgr {
    private AppDateMgr() {
    }

    /**
     * Whether {@code reference} lies before {@code date} (a VIP end date and the server's time: the
     * VIP still runs). False when either text is not a date.
     */
    public static boolean dateIsBefore(String date, String reference) {
        Date end = parse(date);
        Date now = parse(reference);
        return end != null && now != null && now.before(end);
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
