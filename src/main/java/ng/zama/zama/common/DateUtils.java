/*
 * Date helpers that parse server timestamps and format dates for display. timeAgo turns the gap
 * between a date and now into a short English phrase. parseDate reads ISO-like text and feeds
 * formatDayMonthYear, while formatDashedDate formats a Date it is given directly.
 */
package ng.zama.zama.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

  public static String timeAgo(Date date) {
    long then = date.getTime();
    long now = System.currentTimeMillis();
    long diff = now - then;
    // A year here is 360 days (12 months of 30 days). For a gap of 400 days, diffYr is 1 and the
    // 40 days left give diffMonth 1, so the result is "1yr, 1month".
    long diffYr = (int) Math.floor(diff / (12 * 30 * 24 * 60 * 60 * 1000L));
    long remainingYr = diff % (12 * 30 * 24 * 60 * 60 * 1000L);
    long diffMonth = remainingYr / (30 * 24 * 60 * 60 * 1000L);
    long diffWk = (int) Math.floor(diff / (7 * 24 * 60 * 60 * 1000L));
    long diffDy = (int) Math.floor(diff / (24 * 60 * 60 * 1000L));
    long diffHr = (int) Math.floor(diff / (60 * 60 * 1000L));
    long diffMin = (int) Math.floor(diff / (60 * 1000L));
    // Each threshold uses a strict greater-than, so a gap of exactly 7 days falls to the day
    // branch ("7days"). A gap of 10 days gives diffWk 1 and "1week".
    if (diff > (12 * 30 * 24 * 60 * 60 * 1000L)) {
      String timeAgo = diffYr + "yr" + (diffYr > 1 ? "s" : "");
      if (diffMonth > 0) {
        timeAgo += ", " + diffMonth + "month" + (diffMonth > 1 ? "s" : "");
      }
      return timeAgo;
    } else if (diff > (7 * 24 * 60 * 60 * 1000L)) {
      return diffWk + "week" + (diffWk > 1 ? "s" : "");
    } else if (diff > (24 * 60 * 60 * 1000L)) {
      return diffDy + "day" + (diffDy > 1 ? "s" : "");
    } else if (diff > (60 * 60 * 1000L)) {
      return diffHr + "hour" + (diffHr > 1 ? "s" : "");
    } else {
      // Gaps under a minute give "0minute". A date in the future makes diff negative, which also
      // lands here with a negative count.
      return diffMin + "minute" + ((diffMin > 1) ? "s" : "");
    }
  }

  /**
   * null yields the current time and unparseable text yields null. With "T" and "Z" stripped, the
   * text is read in UTC when it ended in "Z", else in the device's default time zone; fractional
   * seconds are tried before the plain form.
   */
  public static Date parseDate(String dateStr) {
    if (dateStr == null) {
      return new Date();
    }
    Calendar cal = Calendar.getInstance();
    boolean isUtc = dateStr.endsWith("Z");
    dateStr = dateStr.replace("T", " ").replace("Z", "");
    SimpleDateFormat with = new SimpleDateFormat("yyyy-MM-dd H:m:s.S", Locale.ENGLISH);
    SimpleDateFormat without = new SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.ENGLISH);
    if (isUtc) {
      with.setTimeZone(TimeZone.getTimeZone("UTC"));
      without.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    try {
      // The "S" field is a millisecond count, so ".5" adds 5 ms rather than half a second. If
      // parsing with fractional seconds fails, the plain pattern is tried next.
      cal.setTime(with.parse(dateStr));
      return cal.getTime();
    } catch (ParseException e) {
      try {
        cal.setTime(without.parse(dateStr));
        return cal.getTime();
      } catch (ParseException e1) {
        e.printStackTrace();
        return null;
      }
    }
  }

  public static String formatDayMonthYear(String dateStr) {
    // Prints a two-digit day, an English three-letter month and a four-digit year. The fields come
    // from the default time zone, because String.format uses it for a Date.
    return String.format(Locale.ENGLISH, "%1$td %1$tb %1$tY", parseDate(dateStr));
  }

  public static String formatDashedDate(Date date) {
    // Zero-padded day and month, separated by dashes, in the default time zone.
    return String.format(Locale.ENGLISH, "%1$td-%1$tm-%1$tY", date);
  }
}
