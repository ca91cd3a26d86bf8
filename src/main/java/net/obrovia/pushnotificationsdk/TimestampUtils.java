package net.obrovia.pushnotificationsdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimestampUtils {

    private TimestampUtils() {
    }

    /**
     * Always in UTC with a Z suffix, whatever the device's time zone; Locale.US keeps the digits
     * ASCII.
     */
    public static String getISO8601StringForDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }
}
