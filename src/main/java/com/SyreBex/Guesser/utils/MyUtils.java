package com.SyreBex.Guesser.utils;

import android.text.format.DateUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

    /**
     * Renders a Unix time in seconds: "ago" gives the relative form ("5 minutes ago"), any other
     * format is a SimpleDateFormat pattern.
     */
    public static String timestampToJavaDate(long timestamp, String format) {
        // Seconds to milliseconds, for example 1765200000 becomes 1765200000000.
        long millis = timestamp * 1000;
        if (format.equals("ago")) {
            // Resolution is whole minutes, so a time 300 seconds back reads "5 minutes ago".
            return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A count in its short form: 950, 1.5K, 2M; the decimal is cut, not rounded up.
     */
    public static String formatNumber(long count) {
        // Negative counts also pass through unchanged.
        if (count < 1000) {
            return String.valueOf(count);
        }
        // exp counts groups of three digits. For 1500, log10 is 3.18, and 3.18 / 3 gives 1, so the
        // value is 1500 / 1000 = 1.5 with suffix K.
        int exp = (int) (Math.log10(count) / 3);
        DecimalFormat format = new DecimalFormat("0.#");
        // 1999 shows as 1.9K, not 2K.
        format.setRoundingMode(RoundingMode.DOWN);
        // exp is at least 1 here. Long.MAX_VALUE gives exp 6, the last letter, E.
        return format.format(count / Math.pow(1000, exp)) + "KMGTPE".charAt(exp - 1);
    }

    public static void showSnackbar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }
}
