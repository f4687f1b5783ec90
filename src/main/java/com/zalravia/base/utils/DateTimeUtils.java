/*
 * Converts between epoch times, calendar dates and display strings, and keeps an estimate of
 * server time. Most formatters pass epoch seconds to formatWithPattern, which builds a new
 * SimpleDateFormat with Locale.CHINA and the device's default time zone. The parsers turn
 * patterned strings back into milliseconds or seconds, and the day checks compare those results
 * with the device clock or with getServerTimeSeconds. startServerTimeSync puts a
 * ServerTimeSyncTask on the shared Timer every 60 seconds until the config repository returns a
 * server time. That result is stored in fields and preferences and then extended with the boot
 * clock. Any method that reads server time therefore depends on whether a sync has succeeded, in
 * this process or earlier in the same boot.
 */
package com.zalravia.base.utils;

import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.zalravia.common.account.AccountManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The single instance, reached through getInstance, holds the server-time sync state. The static
 * helpers here also go through getInstance whenever they need an instance method.
 */
public class DateTimeUtils {

    private static final int millisPerSecond = 1000;
    private static final int millisPerMinute = millisPerSecond * 60;
    private static final int millisPerHour = millisPerMinute * 60;
    /**
     * 86,400,000. getTodayStartSeconds and isSameWeek divide by it, so both work in milliseconds.
     */
    private static final int millisPerDay = millisPerHour * 24;
    /**
     * SystemClock.elapsedRealtime in whole seconds, captured when a server time arrives; paired
     * with serverTimeBase.
     */
    private long localElapsedBase;
    /**
     * Server time in seconds as returned by metaTime. The first tier of getServerTimeSeconds adds
     * boot-clock seconds elapsed since localElapsedBase to it.
     */
    private long serverTimeBase;
    /**
     * Set by a successful sync and cleared by restartServerTimeSync. While true,
     * getServerTimeSeconds uses the in-memory pair and startServerTimeSync does nothing.
     */
    private boolean timeSynced = false;
    /**
     * Created lazily by getTimer. clearTimer only drops this reference, so the next getTimer call
     * starts a new Timer.
     */
    private Timer syncTimer;
    private int verifyState;
    private int pollCount = 0;

    /**
     * Moves the default-zone calendar forward one day and zeroes the time fields, giving the
     * coming local midnight. formatDateTimeSecondsStd takes seconds, hence the division by 1000;
     * the result reads as "yyyy-MM-dd 00:00:00".
     */
    public String getTomorrowMidnightString() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return DateTimeUtils.getInstance().formatDateTimeSecondsStd(calendar.getTimeInMillis() / 1000);
    }

    /**
     * Whole minutes from time1 to time2, truncated, must reach 1440. Example: 86,399 s apart gives
     * 1439 minutes and false, while 86,400 s gives true. A time2 earlier than time1 yields a
     * negative count and false.
     */
    public boolean isWithinOneDay(long time1Sec, long time2Sec) {
        long delay = (toMillis(time2Sec) - toMillis(time1Sec)) / 60000L;
        return delay >= 1440;
    }

    /**
     * Order matters: true only when time2 is at least 300 s after time1. Example: 299 s gives
     * 299,000 / 60,000 = 4 whole minutes, so false.
     */
    public boolean isAtLeastFiveMinutesApart(long time1Sec, long time2Sec) {
        long start = toMillis(time1Sec);
        long end = toMillis(time2Sec);
        long delay = (end - start) / 60000;
        return delay >= 5;
    }

    /**
     * Same rule with a 60-minute threshold: time2 must be at least 3600 s after time1, and a
     * reversed pair gives false.
     */
    public boolean isAtLeastSixtyMinutesApart(long time1Sec, long time2Sec) {
        long start = toMillis(time1Sec);
        long end = toMillis(time2Sec);
        return (end - start) / 60000 >= 60;
    }

    /**
     * Ignores the device time zone. millis % millisPerDay cuts back to 00:00 UTC of the current
     * UTC day, and subtracting eight hours moves that to 16:00 UTC of the day before. Example: at
     * 19:00 UTC and at 03:00 UTC the result is 16:00 UTC of the previous UTC day, expressed in
     * seconds.
     */
    public long getTodayStartSeconds() {
        Date now = new Date();
        long millis = now.getTime();
        long offsetRemainder = millis % millisPerDay;
        long todayStartMillis = millis - offsetRemainder;
        long beijingOffset = 8 * millisPerHour;
        todayStartMillis -= beijingOffset;
        long todayStartSeconds = todayStartMillis / 1000;
        return todayStartSeconds;
    }

    /**
     * Returns Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, in the default zone. It
     * returns 0 only if reparsing the formatted string fails.
     */
    public int getDayOfWeekFromTimestamp(int time) {
        int week = 0;
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // Widening to long before multiplying by 1000 keeps seconds beyond about 2.1 million from
        // overflowing int.
        long timestamp = time;
        String date2 = formatter2.format(new Date(timestamp * 1000));
        try {
            Date date3 = formatter2.parse(date2);

            Calendar c = Calendar.getInstance();
            c.setTime(date3);

            week = c.get(Calendar.DAY_OF_WEEK);

        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        return week;
    }

    /**
     * Both values go through formatDateTimeSeconds and back through a parser, so the comparison is
     * made at whole-second resolution. It is true only when time2 is strictly later.
     * formatDateTimeSeconds reads inputs that are not 13 characters long with Integer.parseInt, so
     * a value outside int range throws, and the catch turns that into false.
     */
    public boolean isTimeAfterSeconds(long time1Sec, long time2Sec) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date1;
        Date date2;
        try {
            String time2Format = formatDateTimeSeconds(String.valueOf(time2Sec));
            date1 = formatter.parse(formatDateTimeSeconds(String.valueOf(time1Sec)));
            date2 = formatter.parse(time2Format);
            long diff = date2.getTime() - date1.getTime();
            return diff > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * One SimpleDateFormat per thread, because SimpleDateFormat keeps mutable state while parsing
     * and formatting. It stays empty until getDateFormatCn first runs on that thread.
     */
    private static ThreadLocal<SimpleDateFormat> threadDateFormat = new ThreadLocal<>();

    /**
     * Per-thread "yyyy-MM-dd" formatter in the default locale. getHoursUntilIfToday uses it to
     * compare calendar dates as strings.
     */
    private static final ThreadLocal<SimpleDateFormat> dayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Returns the same formatter each time on a given thread, so a caller must not change its
     * pattern, time zone or leniency. Every day check on that thread shares it.
     * DateFormat.parse(String) stops after the pattern, so full "yyyy-MM-dd HH:mm:ss" strings also
     * parse, with the time part ignored.
     */
    public static SimpleDateFormat getDateFormatCn() {
        if (threadDateFormat.get() == null) {
            threadDateFormat.set(new SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINA));
        }
        return threadDateFormat.get();
    }

    /**
     * True only when the parsed date is in the same calendar year as the device's current date and
     * its day of year is exactly two less. A date two days back that falls in the previous year
     * therefore gives false. Bad text throws ParseException to the caller.
     */
    public boolean isTwoDaysAgo(String time1Sec) throws ParseException {
        boolean isTwoDaysAgo = false;
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(time1Sec));
        String yearDifference = String.valueOf(cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR));
        String dayDifference = String.valueOf(cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR));
        if (yearDifference.equals("0")) {
            if (dayDifference.equals("-2")) {
                isTwoDaysAgo = true;
            }
        }
        return isTwoDaysAgo;
    }


    /**
     * Returns only the leftover seconds after whole days, hours and minutes of d2 minus d1, as a
     * string. Example: a gap of 1 h 2 min 5 s is diff 3,725,000. That gives minutes 62, minutes2
     * 60 and minutes20 2, so seconds20 = 3725 − 3600 − 120 = 5, and the result is "5". An
     * unparseable input returns "".
     */
    public static String formatTimeDifference(String date1, String date2) {
        String value = "";
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = myFmt2.parse(date1);
            Date d2 = myFmt2.parse(date2);
            long diff = d2.getTime() - d1.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60);
            long hours24 = (24 * days);
            long minutes = diff / (1000 * 60);
            long minutes60 = 60 * hours24;
            long minutes2 = (60 * (hours - hours24));
            long minutes20 = minutes - minutes60 - minutes2;
            long seconds = diff / 1000;
            // seconds left over after whole days, hours and minutes
            long seconds20 = seconds - 60 * minutes60 - 60 * minutes2 - 60 * minutes20;
            value = seconds20 + "";
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return value;
    }

    /**
     * True when d2 is at least 30 minutes after d1, because any whole day or whole leftover hour
     * already counts. Example: 29 min 59 s gives minutesRemainder 29 and false, and 1 h 5 min
     * gives hoursRemainder 1 and true. A negative gap makes every part negative and yields false.
     * A parse failure returns true.
     */
    public static boolean isDifferenceAtLeastThirtyMinutes(String date1, String date2) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = myFmt2.parse(date1);
            Date d2 = myFmt2.parse(date2);
            long diff = d2.getTime() - d1.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60);
            long hours24 = (24 * days);
            long hoursRemainder = hours - hours24;
            long minutesRemainder = diff / (1000 * 60) - 60 * hours24 - 60 * hoursRemainder;
            if (days >= 1) {
                return true;
            } else if (hoursRemainder >= 1) {
                return true;
            } else if (minutesRemainder >= 30) {
                return true;
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Compares the parsed date with the device's current date in the default zone; true only when
     * year and day of year both match. Only the leading "yyyy-MM-dd" is read.
     */
    public boolean isToday(String date1) throws ParseException {
        boolean isToday = false;
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(date1));
        String yearDifference = String.valueOf(cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR));
        String dayDifference = String.valueOf(cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR));
        if (yearDifference.equals("0")) {
            if (dayDifference.equals("0")) {
                isToday = true;
            }
        }
        return isToday;
    }

    /**
     * date1 is "yyyyMMdd". It is turned into seconds, reformatted as "yyyy-MM-dd", and tested as
     * today, then yesterday, then two days ago, stopping at the first match. parseDateToMillis
     * returns the current time on bad input, so an unparseable date1 makes the result true through
     * isToday.
     */
    public boolean isWithinRecentDays(String date1) {
        boolean isSpecialDay;
        try {
            isSpecialDay = isToday(DateTimeUtils.getInstance().formatDateYmd(parseDateToMillis(date1, "yyyyMMdd") / 1000))
                    || isYesterday(DateTimeUtils.getInstance().formatDateYmd(parseDateToMillis(date1, "yyyyMMdd") / 1000))
                    || isTwoDaysAgo(DateTimeUtils.getInstance().formatDateYmd(parseDateToMillis(date1, "yyyyMMdd") / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return isSpecialDay;
    }

    /**
     * Same test as isToday on a Date that is already parsed; the body itself never throws
     * ParseException.
     */
    public boolean isDateToday(Date date1) throws ParseException {
        boolean isToday = false;
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        String yearDifference = String.valueOf(cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR));
        String dayDifference = String.valueOf(cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR));
        if (yearDifference.equals("0")) {
            if (dayDifference.equals("0")) {
                isToday = true;
            }
        }
        return isToday;
    }

    private DateTimeUtils() {
    }

    /**
     * The JVM initialises this holder class only when getInstance first reads it, so the instance
     * is created lazily and only once.
     */
    private static class InstanceHolder {
        public static final DateTimeUtils instance = new DateTimeUtils();
    }

    public static DateTimeUtils getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Values below 10^12 are treated as seconds. A time in the future, or not positive, falls
     * through to "刚刚" ("just now"), and so does any exception.
     */
    public static String formatRelativeTime(long time) {
        long timeMillis;
        // accepts both second and millisecond timestamps
        if (time < 1000000000000L) {
            timeMillis = 1000L * time;
        } else {
            timeMillis = time;
        }
        long timeSeconds = timeMillis / 1000L;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (timeMillis <= currentTimeMillis && timeMillis > 0L) {
                long diff = currentTimeMillis - timeMillis;
                // Thresholds in milliseconds: under 1 min gives "刚刚", under 2 min "1分钟前", and
                // under 59 min "N分钟前" with N from 2 to 58. Under 90 min gives "1小时前".
                if (diff < 60000L) {
                    return "刚刚";
                }
                if (diff < 120000L) {
                    return "1分钟前";
                }
                if (diff < 3540000L) {
                    return diff / 60000L + "分钟前";
                }
                if (diff < 5400000L) {
                    return "1小时前";
                }
                // The calendar-yesterday check comes before the 24-hour check. A time 3 hours ago
                // that falls before local midnight therefore shows "昨天" rather than "3小时前".
                if (getInstance().isYesterday(getInstance().formatDateYmd(timeSeconds))) {
                    return "昨天";
                }
                // Whole hours, so 150 minutes ago reads "2小时前". Older times show month and day
                // when in the current year, otherwise the full Chinese date.
                if (diff < 86400000L) {
                    return diff / 3600000L + "小时前";
                }
                if (getInstance().isThisYear(getInstance().formatDateTimeSecondsStd(timeSeconds))) {
                    return getInstance().formatMonthDayCnShort(timeSeconds);
                }
                return getInstance().formatDateChinese(timeSeconds);
            }
            return "刚刚";
        } catch (Exception e) {
            e.printStackTrace();
            return "刚刚";
        }
    }

    /**
     * Cuts the first ten characters of the millisecond string. This equals dividing by 1000 only
     * when the string has 13 digits, and a string shorter than ten characters throws. Any
     * exception, including a parse failure, gives null.
     */
    public static String toTimestampSecondsString(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String value;
        try {
            value = String.valueOf(format.parse(time).getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * time is a numeric string in seconds, or in milliseconds when 13 characters long. The result
     * is the whole hours from now until that time, truncated toward zero and negative when it has
     * passed, but only when it falls on today's date. Otherwise, or on any exception, the result
     * is -1. Example: 3 h 30 min later the same day gives 3.
     */
    public static int getHoursUntilIfToday(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(formatDateTimeStr(time));
            if (date == null) {
                return -1;
            }
            Calendar now = Calendar.getInstance();
            if (dayFormat.get().format(now.getTime()).equals(dayFormat.get().format(date))) {
                return (int) ((date.getTime() - now.getTimeInMillis()) / 3600000L);
            }
            // Second chance: compares day indexes counted in UTC (epoch ms / 86,400,000). In a
            // non-UTC zone these can match even when the local dates differ.
            long dateDays = date.getTime() / 86400000L;
            if ((int) (now.getTimeInMillis() / 86400000L - dateDays) == 0) {
                return (int) ((date.getTime() - now.getTimeInMillis()) / 3600000L);
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * True when the server's calendar day, in the default zone, is later than the day of
     * timeSeconds. Example: a server time of 00:10 and a target of 23:50 the evening before gives
     * true. Both days are cut to midnight before comparing, so times on the same day give false.
     */
    public boolean isServerDayAfter(long timeSeconds) {
        boolean isAfter = false;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date target;
        Date server;
        try {
            long serverTimeSeconds = getServerTimeSeconds();
            String serverTimeStr = formatDateOnly(String.valueOf(serverTimeSeconds));
            String targetTimeStr = formatDateOnly(String.valueOf(timeSeconds));
            target = dateFormat.parse(targetTimeStr);
            server = dateFormat.parse(serverTimeStr);
            long serverTime = server.getTime();
            long targetTime = target.getTime();
            isAfter = serverTime > targetTime;
            return isAfter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Formatting runs before the try. An exception from formatDateOnly, such as a value outside
     * int range, therefore reaches the caller instead of yielding false.
     */
    public boolean isSameDayAsServer(long timeSeconds) {
        boolean isServerSameDay = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // Server time comes from the three-tier getServerTimeSeconds, so before any sync this is
        // the device clock.
        long serverTimeSeconds = getServerTimeSeconds();
        String serverTimeStr = formatDateOnly(String.valueOf(serverTimeSeconds));
        String targetTimeStr = formatDateOnly(String.valueOf(timeSeconds));
        try {
            Calendar pre = Calendar.getInstance();
            pre.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(serverTimeStr));
            Calendar cal = Calendar.getInstance();
            cal.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(targetTimeStr));
            String yearDifference = String.valueOf(cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR));
            String dayDifference = String.valueOf(cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR));
            if (yearDifference.equals("0")) {
                if (dayDifference.equals("0")) {
                    isServerSameDay = true;
                }
            }
            return isServerSameDay;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same day test as isSameDayAsServer, for two given epoch-second values in the default zone.
     */
    public boolean isSameDay(long time1Sec, long timeSeconds1) {
        boolean isServerSameDay = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        String serverTimeStr = formatDateOnly(String.valueOf(time1Sec));
        String targetTimeStr = formatDateOnly(String.valueOf(timeSeconds1));
        try {
            Calendar pre = Calendar.getInstance();
            pre.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(serverTimeStr));
            Calendar cal = Calendar.getInstance();
            cal.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(targetTimeStr));
            String yearDifference = String.valueOf(cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR));
            String dayDifference = String.valueOf(cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR));
            if (yearDifference.equals("0")) {
                if (dayDifference.equals("0")) {
                    isServerSameDay = true;
                }
            }
            return isServerSameDay;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Despite the local names, the result is true when the calendar day of the second argument,
     * timeSeconds, is later than that of the first argument, timeSeconds1.
     */
    public boolean isFirstDayAfter(long timeSeconds1, long timeSeconds) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date target;
        Date server;
        try {
            String serverTimeStr = formatDateOnly(String.valueOf(timeSeconds));
            String targetTimeStr = formatDateOnly(String.valueOf(timeSeconds1));
            server = dateFormat.parse(targetTimeStr);
            target = dateFormat.parse(serverTimeStr);
            long serverTime = target.getTime();
            long targetTime = server.getTime();
            return serverTime > targetTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Parses both with the shared per-thread formatter. True when year and day of year match; any
     * trailing time text is ignored.
     */
    public boolean isSameDate(String date1, String date2) throws ParseException {
        Calendar pre = Calendar.getInstance();
        pre.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(date2));
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(date1));
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0;
    }


    /**
     * Both arguments are epoch seconds. A gap of more than 86,400 s returns whole days, truncated:
     * 90,000 s gives 1, and 3 days 5 h gives 3. Otherwise the result is 0 when time is on the
     * device's current date and 1 when it is not. isToday runs first either way, and its
     * ParseException gives 0.
     */
    public long getDaysBetweenExcludingToday(long time, long today) {
        boolean isToday = false;
        try {
            isToday = isToday(formatDateTimeSecondsStd(time));
            if ((time - today) > 24 * 60 * 60)
                return (time - today) / (24 * 60 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        if (isToday)
            return 0;
        return 1;
    }

    /**
     * Parses in Locale.CHINA and returns seconds; 0 on failure. The int cast wraps once the
     * seconds exceed 2,147,483,647.
     */
    public int parseToSeconds(String dateStr, String dateType) {
        long time;
        SimpleDateFormat format = new SimpleDateFormat(dateType, Locale.CHINA);
        try {
            time = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) (time / 1000);
    }

    /**
     * time is in seconds. Only yesterday ("昨天") and two days ago ("前天") get their own labels;
     * every other day, past or future, and any failure return "今天".
     */
    public String getRelativeDayLabel(long time) {
        String value;
        try {
            if (isYesterday(DateTimeUtils.getInstance().formatDateYmd(time))) {
                value = "昨天";
            } else if (isTwoDaysAgo(DateTimeUtils.getInstance().formatDateYmd(time))) {
                value = "前天";
            } else {
                value = "今天";
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "今天";
    }

    /**
     * Takes seconds but returns milliseconds. Example: day 1, hour 8, minute 0, second 0 gives
     * 08:00:00.000 of the next local day. Calendar is lenient, so hour 24 rolls over to the
     * following day.
     */
    public long getTimestampAtTime(long timestamp, int day, int hour, int minute, int second) {
        long time = 0;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(timestamp * 1000);
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        time = calendar.getTimeInMillis();
        return time;
    }

    /**
     * True only when the date's day of year is one less than today's in the same year. On the
     * first day of a year, the last day of the previous year therefore does not match.
     */
    public boolean isYesterday(String date1) throws ParseException {
        boolean isYesterday = false;
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(date1));
        String yearDifference = String.valueOf(cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR));
        String dayDifference = String.valueOf(cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR));
        if (yearDifference.equals("0")) {
            if (dayDifference.equals("-1")) {
                isYesterday = true;
            }
        }
        return isYesterday;
    }

    /**
     * Seconds below 60 give "SS秒", below 3600 "MM分SS秒", and above that hours, minutes and seconds.
     * Example: 3725 gives minute 62, hour 1, minute 2, totalSecond 3720 and second 5, so
     * "01小时02分05秒". padTwoDigits turns any zero part into "", but the unit text stays.
     */
    public static String formatDurationCn(int second) {
        int minute = second / 60;
        String durationStr;
        if (second < 60) {
            durationStr = padTwoDigits(second) + "秒";
        } else {
            if (minute < 60) {
                int minuteSeconds = minute * 60;
                second = second - minuteSeconds;
                durationStr = padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒";
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    hour = 99;
                }
                minute = minute % 60;
                int totalSecond = hour * 60 * 60 + minute * 60;
                second = second - totalSecond;
                durationStr = padTwoDigits(hour) + "小时" + padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒";
            }
        }
        return durationStr;
    }

    /**
     * Same breakdown as formatDurationCn, with "时" as the hour unit.
     */
    public static String formatDurationCnHours(int second) {
        int minute = second / 60;
        String durationStr;
        if (second < 60) {
            durationStr = padTwoDigits(second) + "秒";
        } else {
            if (minute < 60) {
                int minuteSeconds = minute * 60;
                second = second - minuteSeconds;
                durationStr = padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒";
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    hour = 99;
                }
                minute = minute % 60;
                int totalSecond = hour * 60 * 60 + minute * 60;
                second = second - totalSecond;
                durationStr = padTwoDigits(hour) + "时" + padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒";
            }
        }
        return durationStr;
    }


    /**
     * Pads 0 to 9 to two digits, but any value below 1, zero included, comes back as an empty
     * string. Example: 7 gives "07", 12 gives "12", and 0 gives "".
     */
    private static String padTwoDigits(int num) {
        final String strNum;
        if (num >= 0 && num < 10) {
            strNum = "0" + num;
        } else {
            strNum = num + "";
        }

        if (Integer.parseInt(strNum) < 1) {
            return "";
        } else {
            return strNum;
        }
    }

    /**
     * The thin formatters below all take epoch seconds, because formatWithPattern multiplies by
     * 1000.
     */
    public String formatDateChinese(long timeSeconds) {
        return formatWithPattern(timeSeconds, "yyyy年MM月dd日");
    }

    public String formatDateYmd(long timeSeconds) {
        return formatWithPattern(timeSeconds, "yyyy-MM-dd");
    }

    public String formatDateDash(long timeSeconds) {
        return formatWithPattern(timeSeconds, "yyyy-MM-dd");
    }

    /**
     * Despite the parameter name, the value is treated as seconds, like every formatWithPattern
     * caller.
     */
    public String formatDateChineseMinute(long timeMillisSeconds) {
        return formatWithPattern(timeMillisSeconds, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * Both values are cut to local midnight through formatDateOnly and a parse. The result is the
     * whole-day difference, time2's day minus time's day. Example: three calendar days later gives
     * 3, and reversed gives −3.
     */
    public static int countDaysBetween(long time, long time2) {
        Calendar cal = null;
        Calendar cal2 = null;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String timeStr = formatDateOnly(String.valueOf(time));
            String timeStr2 = formatDateOnly(String.valueOf(time2));
            Date date = dateFormat.parse(timeStr);
            Date date2 = dateFormat.parse(timeStr2);
            cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            cal2.set(Calendar.HOUR_OF_DAY, 0);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }

    /**
     * A 13-character string is read as milliseconds; anything else goes through Integer.parseInt
     * as seconds. Text that is not numeric, or a seconds value outside int range, throws
     * NumberFormatException to the caller. The formatter uses the default locale.
     */
    public static String formatDateTimeSeconds(String timeMillisSeconds) {
        String myFmt2 = "yyyy-MM-dd HH:mm:ss";
        String dateFormatter = null;
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat(myFmt2);
        if (timeMillisSeconds.length() == 13) {
            dateFormatter = dateFormat2.format(new Date(Long.parseLong(timeMillisSeconds)));
        } else {
            dateFormatter = dateFormat2.format(new Date(Integer.parseInt(timeMillisSeconds) * 1000L));
        }
        return dateFormatter;
    }

    /**
     * Same seconds-or-milliseconds rule as formatDateTimeSeconds, producing "yyyy-MM-dd" in
     * Locale.CHINA. The day comparisons above rely on it.
     */
    public static String formatDateOnly(String timeMillisSeconds) {
        String myFmt2 = "yyyy-MM-dd";
        String dateFormatter = null;
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat(myFmt2, Locale.CHINA);

        if (timeMillisSeconds.length() == 13) {
            dateFormatter = dateFormat2.format(new Date(Long.parseLong(timeMillisSeconds)));
        } else {
            dateFormatter = dateFormat2.format(new Date(Integer.parseInt(timeMillisSeconds) * 1000L));
        }
        return dateFormatter;
    }

    /**
     * Same input rule, producing "yyyy.MM.dd HH:mm".
     */
    public static String formatDateMinute(String timeMillisSeconds) {
        String myFmt2 = "yyyy.MM.dd HH:mm";
        String dateFormatter = null;
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat(myFmt2);
        if (timeMillisSeconds.length() == 13) {
            dateFormatter = dateFormat2.format(new Date(Long.parseLong(timeMillisSeconds)));
        } else {
            dateFormatter = dateFormat2.format(new Date(Integer.parseInt(timeMillisSeconds) * 1000L));
        }
        return dateFormatter;
    }

    /**
     * The long is turned into a string only to apply the 13-digit millisecond rule; a seconds
     * value above int range throws.
     */
    public static String formatTimeOfDay(long time) {
        String dateFormatter;
        String tranTime = String.valueOf(time);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
        if (tranTime.length() == 13) {
            dateFormatter = dateFormat2.format(new Date(Long.parseLong(tranTime)));
        } else {
            dateFormatter = dateFormat2.format(new Date(Integer.parseInt(tranTime) * 1000L));
        }
        return dateFormatter;
    }

    /**
     * Same input rule and pattern as formatDateTimeSeconds.
     */
    public static String formatDateTimeStr(String timeMillisSeconds) {
        String myFmt2 = "yyyy-MM-dd HH:mm:ss";
        String dateFormatter = null;
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat(myFmt2);

        if (timeMillisSeconds.length() == 13) {
            dateFormatter = dateFormat2.format(new Date(Long.parseLong(timeMillisSeconds)));
        } else {
            dateFormatter = dateFormat2.format(new Date(Integer.parseInt(timeMillisSeconds) * 1000L));
        }
        return dateFormatter;

    }


    /**
     * Midnight at the start of the first day of the current year, in the default zone, in
     * milliseconds.
     */
    public long getYearStartMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_YEAR, 1);
        return cal.getTimeInMillis();
    }


    /**
     * The last millisecond of the current year. getActualMaximum gives 365 or 366, so leap years
     * are covered.
     */
    public long getYearEndMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
        return cal.getTimeInMillis();
    }

    /**
     * Same 13-digit input rule, producing month, day and time with Chinese unit text.
     */
    public static String formatMonthDayTime(long time) {
        String dateFormatter = null;
        final String tranTime = String.valueOf(time);
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        if (tranTime.length() == 13) {
            dateFormatter = dateFormat2.format(new Date(Long.parseLong(tranTime)));
        } else {
            dateFormatter = dateFormat2.format(new Date(Integer.parseInt(tranTime) * 1000L));
        }
        return dateFormatter;
    }

    /**
     * Only the year of the parsed date is compared with the device's current year.
     */
    public boolean isThisYear(String date1) throws ParseException {
        boolean isThisYear = false;
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeUtils.getInstance().getDateFormatCn().parse(date1));
        String yearDifference = String.valueOf(cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR));
        if (yearDifference.equals("0")) {
            isThisYear = true;
        }
        return isThisYear;
    }

    /**
     * Plain comparison with the device clock's year; nothing here parses.
     */
    public boolean isCurrentYear(int year) throws ParseException {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        return year == pre.get(Calendar.YEAR);
    }

    /**
     * Input in milliseconds. Labels are returned only when the default locale's week starts on
     * Sunday; where the week starts on Monday the result is null.
     */
    public String getChineseWeekdayName(long millis) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(millis);
        calendar.setTime(date);

        // 判断时间（星期几）的开始时间是星期天
        boolean isFirstSunday = (calendar.getFirstDayOfWeek() == Calendar.SUNDAY);

        // 获取时间（星期几）
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (isFirstSunday) {
            if (weekDay == Calendar.MONDAY) {
                return "周一";
            }
            if (weekDay == Calendar.TUESDAY) {
                return "周二";
            }
            if (weekDay == Calendar.WEDNESDAY) {
                return "周三";
            }
            if (weekDay == Calendar.THURSDAY) {
                return "周四";
            }
            if (weekDay == Calendar.FRIDAY) {
                return "周五";
            }
            if (weekDay == Calendar.SATURDAY) {
                return "周六";
            }
            if (weekDay == Calendar.SUNDAY) {
                return "周日";
            }
        }
        return null;
    }

    public String getChineseWeekdayShort(long millis) {
        String weekStr;

        // 获取时间（星期几）
        Date date = new Date(millis);
        // EEEE gives the full weekday name in the default locale. The replace only changes names
        // that contain "星期", and other locales' names pass through unchanged.
        SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
        weekStr = dateFm.format(date);
        weekStr = weekStr.replace("星期", "周");

        return weekStr;
    }

    /**
     * Seconds only, read with Integer.parseInt. Text that is not numeric, or a value beyond int
     * range, throws NumberFormatException, which this catch does not cover. The result is a "星期X"
     * label.
     */
    public String getChineseWeekdayFromSeconds(String timeSeconds) {
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        long timestamp = Long.valueOf(timeSeconds);
        String date2 = formatter2.format(new Date(Integer.parseInt(timeSeconds) * 1000L));
        int week = 0;
        try {
            Date date3 = formatter2.parse(date2);

            Calendar c = Calendar.getInstance();
            c.setTime(date3);
            week = c.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        // week stays 0 only if reparsing fails, and then the result is null.
        String value = null;
        if (week == 1)
            value = "星期日";
        else if (week == 2)
            value = "星期一";
        else if (week == 3)
            value = "星期二";
        else if (week == 4)
            value = "星期三";
        else if (week == 5)
            value = "星期四";
        else if (week == 6)
            value = "星期五";
        else if (week == 7)
            value = "星期六";

        return value;
    }

    /**
     * Parses "yyyy.MM.dd". Unparseable text leaves week at 0, so the result is null.
     */
    public String getChineseWeekdayFromDotDate(String time) {
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy.MM.dd");
        String date2 = time;
        int week = 0;
        try {
            Date date3 = formatter2.parse(date2);
            Calendar c = Calendar.getInstance();
            c.setTime(date3);
            week = c.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        String value = null;
        if (week == 1)
            value = "周日";
        else if (week == 2)
            value = "周一";
        else if (week == 3)
            value = "周二";
        else if (week == 4)
            value = "周三";
        else if (week == 5)
            value = "周四";
        else if (week == 6)
            value = "周五";
        else if (week == 7)
            value = "周六";

        return value;
    }

    /**
     * On a parse failure, date keeps its initial value, so the result is the current time rather
     * than 0. isWithinRecentDays depends on this.
     */
    public static long parseDateToMillis(String dataTime, String timeType) {
        long millis = 0;
        Date date = new Date();
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat(timeType);
        try {
            date = dateFormat2.parse(dataTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        millis = date.getTime();
        return millis;
    }

    /**
     * Seconds since the epoch, or 0 when parsing fails.
     */
    public long parseDateTimeToEpochSeconds(String time) {
        long millis = 0;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date = dateFormat.parse(time);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis / 1000;

    }

    /**
     * Local midnight of the date in seconds, or 0 when parsing fails.
     */
    public long parseDateOnlyToEpochSeconds(String time) {
        long millis = 0;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date date = dateFormat.parse(time);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis / 1000;
    }

    /**
     * Total hours, not wrapped at a day, plus leftover minutes, unpadded. Example: 26 h 5 min
     * gives "26小时5分". A parse failure returns "".
     */
    public String formatDurationHoursMinutes(String beginTimes, String endTimes) {
        String value = "";
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = myFmt2.parse(beginTimes);
            Date d2 = myFmt2.parse(endTimes);
            long diff = d2.getTime() - d1.getTime();
            long hours = diff / 3600000;
            value = hours + "小时" + ((diff / (1000 * 60)) - 60 * hours) + "分";
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return value;
    }

    /**
     * Every threshold is strictly greater-than, so exactly 86,400 gives "24小时", 3600 gives "60分钟"
     * and 60 gives "60秒". Example: 90,000 gives 1 day and 3600 s remaining, so "1天1小时". All parts
     * are truncated.
     */
    public String formatDurationCnMinute(int second) {
        String durationStr = null;
        if (second > 60 * 60 * 24) {
            durationStr = second / (60 * 60 * 24) + "天" + (long) (second % (60 * 60 * 24) / (3600)) + "小时";
        } else if (second > 60 * 60) {
            durationStr = second / (60 * 60) + "小时";
        } else if (second > 60) {
            durationStr = second / 60 + "分钟";
        } else {
            durationStr = second + "秒";
        }

        return durationStr;
    }

    /**
     * Same tiers as formatDurationCnMinute, with "分" as the minute unit.
     */
    public String formatDurationCnShort(int second) {
        String durationStr = null;
        if (second > 60 * 60 * 24) {
            durationStr = second / (60 * 60 * 24) + "天" + (long) (second % (60 * 60 * 24) / (3600)) + "小时";
        } else if (second > 60 * 60) {
            durationStr = second / (60 * 60) + "小时";
        } else if (second > 60) {
            durationStr = second / 60 + "分";
        } else {
            durationStr = second + "秒";
        }

        return durationStr;
    }

    /**
     * Returns "" for 3600 seconds or less. Above that it gives hours and minutes, and above one
     * day it gives days and hours. Example: 5400 gives "1时30分".
     */
    public String formatDurationDayHourCn(int second) {
        String durationStr = null;
        if (second > 60 * 60 * 24) {
            durationStr = second / (60 * 60 * 24) + "天" + (long) (second % (60 * 60 * 24) / (3600)) + "时";
        } else if (second > 60 * 60) {
            durationStr = second / (60 * 60) + "时" + (long) (second % (60 * 60) / (60)) + "分";
        } else {
            durationStr = "";
        }

        return durationStr;
    }

    /**
     * Example: 125 gives "2分5秒"; exactly 60 gives "60秒" because the test is strictly greater-than.
     */
    public String formatSecondsShort(int time) {
        String durationStr = null;
        if (time > 60) {
            int minutes = time / 60;
            int seconds = time % 60;
            durationStr = minutes + "分" + seconds + "秒";
        } else {
            durationStr = time + "秒";
        }
        return durationStr;
    }

    /**
     * Takes milliseconds and wraps minutes at 60, so hours are dropped. Example: 3,725,000 ms is
     * 3725 s, minute 62 % 60 = 2, second 5, so "02:05".
     */
    public String formatMinutesSeconds(int millisecond) {
        String value = "";
        int minute = 0;
        int second = 0;
        second = millisecond / 1000;
        minute = second / 60;
        minute = minute % 60;
        if (minute == 0) {
            value += "00";
        } else {
            String minu = minute + "";
            if (minu.length() == 1) {
                value += "0" + minute;
            } else {
                value += minute;
            }
        }
        value += ":";
        second = second % 60;
        if (second == 0) {
            value += "00";
        } else {
            String se = second + "";
            if (se.length() == 1) {
                value += "0" + second;
            } else {
                value += second;
            }
        }

        return value;
    }

    public String formatMinutesSecondsPadded(long millisecond) {
        // Rounds to the nearest whole second before splitting, and minutes are not wrapped.
        // Example: 3,725,600 ms rounds to 3726 s, giving "62:06". 59,500 ms rounds to 60 s, giving
        // "01:00".
        long minutes = Math.round(millisecond / 1000.0) / 60;
        long seconds = Math.round(millisecond / 1000.0) % 60;

        String value = "";
        if (minutes < 10) {
            value += "0";
        }
        value += (minutes) + ":";
        if (seconds < 10) {
            value += ("0");
        }
        value += (seconds);

        return value;
    }

    public int getPollCount() {
        return pollCount;
    }

    public void resetPollCount(int pollCount) {
        this.pollCount = 0;
    }

    /**
     * Seconds in, two-digit hour of the default zone out; same output as formatHour.
     */
    public String formatHourOnly(long time) {
        return formatWithPattern(time, "HH");
    }

    /**
     * Unlike formatWithPattern, this takes milliseconds and uses the device's default locale.
     */
    public static String formatMillisWithPattern(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * Seconds as int. The 1000L factor keeps the product in long range.
     */
    public String formatTimestampWithPattern(int time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000L));
    }

    /**
     * Milliseconds as a decimal string; text that is not numeric throws NumberFormatException.
     */
    public String formatMillisStringWithPattern(String millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long timeMillis = Long.valueOf(millis);
        return format.format(new Date(timeMillis));
    }

    /**
     * The 24L factor keeps the offset in long arithmetic, so large day counts do not overflow int.
     */
    public String getDateStringOffsetDays(int daysOffset) {
        // offset in milliseconds
        long offset = daysOffset * 24L * 60L * 60L * 1000L;
        // Evaluation runs left to right, so the two longs are added before the empty string turns
        // the sum into text.
        String time = System.currentTimeMillis() + offset + "";
        String date = formatMillisStringWithPattern(time, "yyyy-MM-dd");
        return date;
    }

    public String formatDotDate(long time) {
        return formatWithPattern(time, "yyyy.MM.dd");
    }

    /**
     * The SMS verification state; the account cancellation page resets it to -1 when the verify
     * page returns.
     */
    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    /**
     * Three-tier fallback for the current time in seconds. A live sync measured against the
     * monotonic boot clock comes first. Next comes the persisted server/elapsed pair, where a
     * stored zero means "never saved", if it was saved since this boot. Last comes the device wall
     * clock. Tiers one and two ignore user changes to the device clock.
     */
    public long getServerTimeSeconds() {
        if (timeSynced) {
            return serverTimeBase + (SystemClock.elapsedRealtime() / 1000) - localElapsedBase;
        } else if (getStoredServerTime() != 0 && getStoredElapsedTime() != 0
                && PreferenceUtils2.getInstance().getInt("PREFERENCE_LAST_BOOT_COUNT", -1) == getBootCount()) {
            return getStoredServerTime() + (SystemClock.elapsedRealtime() / 1000) - getStoredElapsedTime();
        } else {
            // Third tier: the device wall clock, so changes to the device clock show through here.
            return System.currentTimeMillis() / 1000;
        }
    }

    public boolean isBeforeServerTime(long time) {
        // Strictly earlier than the current server-time estimate, both in seconds.
        return time < getServerTimeSeconds();
    }


    public long subtractHalfYear(long dateSeconds) {
        // 182 × 86,400 = 15,724,800 seconds, computed in int, which holds it.
        return dateSeconds - 182 * 24 * 60 * 60;
    }

    public long addDaysSeconds(long dateSeconds, int days) {
        // The long factors keep days × 86,400 from overflowing int. For example 30,000 days is
        // 2,592,000,000 seconds, beyond int range.
        return dateSeconds + days * 24L * 60L * 60L;
    }

    public long subtractDaysSeconds(long dateSeconds, int days) {
        return dateSeconds - days * 24L * 60L * 60L;
    }

    /**
     * Choices 0 and -1 return 0. Choices 1, 2, 3 and 4 step back 1, 7, 30 or 90 days from server
     * time, and any other choice keeps server time. The chosen moment is then cut to local
     * midnight through a format and a parse and returned in seconds. Example: choice 2 at 15:00
     * returns 00:00 of the date seven days earlier. A failed parse makes parseDateOnlyToMillis
     * return 0, so the result would be 0.
     */
    public static long getRangeStartSeconds(int dateRangeSelected) {
        long weekStartDate = -1;
        long seventhDay = DateTimeUtils.getInstance().getServerTimeSeconds();
        switch (dateRangeSelected) {
            case 0:
                weekStartDate = 0;
                break;
            case 1:
                seventhDay = DateTimeUtils.getInstance().subtractDaysSeconds(seventhDay, 1);
                break;
            case 2:
                seventhDay = DateTimeUtils.getInstance().subtractDaysSeconds(seventhDay, 7);
                break;
            case 3:
                seventhDay = DateTimeUtils.getInstance().subtractDaysSeconds(seventhDay, 30);
                break;
            case 4:
                seventhDay = DateTimeUtils.getInstance().subtractDaysSeconds(seventhDay, 90);
                break;
            case -1:
                weekStartDate = 0;
                break;
            default:
                break;
        }
        if (weekStartDate != 0) {
            String seventhDayStr = DateTimeUtils.getInstance().formatDateYmd(seventhDay);
            long millis = DateTimeUtils.getInstance().parseDateOnlyToMillis(seventhDayStr);
            weekStartDate = millis / 1000;
        }
        return weekStartDate;
    }

    /**
     * The hour part left after whole days of Time2 minus Time1. Example: 50 h 30 min gives days 2
     * and hours 50, so 2. Returns 0 on parse failure.
     */
    public int hoursRemainderBetween(String Time1, String Time2) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = myFmt2.parse(Time1);
            Date d2 = myFmt2.parse(Time2);
            long diff = d2.getTime() - d1.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60);
            long hoursRemainder = hours - (24 * days);
            return (int) hoursRemainder;
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    /**
     * The minute part left after whole hours of Time2 minus Time1. Example: 2 h 45 min gives 45.
     * Returns 0 on parse failure.
     */
    public int getMinutesRemainderBetween(String Time1, String Time2) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = myFmt2.parse(Time1);
            Date d2 = myFmt2.parse(Time2);
            long diff = d2.getTime() - d1.getTime();
            long hours = diff / (1000 * 60 * 60);
            long minutes = diff / (1000 * 60);
            long minutesRemainder = minutes - (60 * hours);
            return (int) minutesRemainder;
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    /**
     * The second-resolution strings are read with a minute pattern; parse(String) ignores the
     * trailing ":ss", so seconds drop out. Whole days are truncated toward zero, so 1 day 23 h
     * gives 1. Returns 0 on failure.
     */
    public int getDaysBetween(long time1, long time2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long days;
        try {
            String timeStr1 = formatDateTimeSecondsStd(time1);
            String timeStr2 = formatDateTimeSecondsStd(time2);
            Date date1 = format.parse(timeStr1);
            days = (format.parse(timeStr2).getTime() - date1.getTime()) / 86400000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) days;
    }

    /**
     * Time1 minus Time2 in whole hours, so a later Time1 gives a positive count. Example: 10:00:00
     * against 07:30:00 on one day gives 2. An unparseable string counts as epoch 0.
     */
    public long getHoursBetween(String Time1, String Time2) {
        long d2 = parseDateTimeOrZero(Time2);
        long d1 = parseDateTimeOrZero(Time1);

        long diff = d1 - d2;
        long hours = diff / (1000 * 60 * 60);
        return hours;
    }

    /**
     * Arguments are passed in swapped order, so this is the minute part of minuteTime1 minus
     * minuteTime2, using the "yyyy-MM-dd HH:mm" pattern.
     */
    public long getMinutesBetweenReversed(String minuteTime1, String minuteTime2) {
        long time = 0;
        time = getMinutesRemainderBetween(minuteTime2, minuteTime1);
        return time;
    }

    /**
     * Milliseconds, or 0 when the text does not parse.
     */
    private long parseDateTimeOrZero(String Time1) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = myFmt2.parse(Time1);
            return d1.getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return 0;
    }


    /**
     * Local midnight in milliseconds; 0 when parsing fails.
     */
    public long parseDateOnlyToMillis(String dateTime) {
        long millis;
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            millis = dateFormat2.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            millis = 0;
        }
        return millis;
    }

    /**
     * Milliseconds at minute resolution; 0 when parsing fails.
     */
    public long parseDateMinuteToMillis(String dateTime) {
        long millis;
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            millis = dateFormat2.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            millis = 0;
        }
        return millis;
    }

    /**
     * On a parse failure this returns the current time, not 0, like parseDateToMillis.
     */
    public long parseDateTimeStrToMillis(String dateTime) {
        long millis = 0;
        Date date = new Date();
        final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = dateFormat2.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        millis = date.getTime();
        return millis;
    }

    /**
     * Both arguments are milliseconds; the years are compared in the default zone.
     */
    public boolean isSameYear(long timeMillis1, long timeMillis2) {
        boolean isThisYear = false;
        Calendar pre = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        pre.setTimeInMillis(timeMillis1);
        cal.setTimeInMillis(timeMillis2);
        try {
            if (pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isThisYear;
    }

    /**
     * Both values are used as milliseconds, both in setTimeInMillis and in the division by
     * millisPerDay. Sunday is remapped from 1 to 8, so a week runs Monday (2) to Sunday (8).
     * Example: Monday 10:00 and the following Sunday 09:00 give 2 and 8, with a gap of 6 whole
     * days, under 7, so true. Monday and the Tuesday eight days later give 2 and 3, with 8 days,
     * so false.
     */
    public boolean isSameWeek(long timeSeconds1, long timeSeconds2) {
        boolean isServerSameDay = false;
        Calendar pre = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        pre.setTimeInMillis(timeSeconds1);
        cal.setTimeInMillis(timeSeconds2);
        int targetWeek = pre.get(Calendar.DAY_OF_WEEK);
        int currentWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (targetWeek == 1) {
            targetWeek = 8;
        }
        if (currentWeek == 1) {
            currentWeek = 8;
        }
        // Matching weekday indexes count as the same week only when fewer than 6 whole days apart.
        // A second value with an earlier weekday index falls through to false.
        if (currentWeek == targetWeek) {
            long currentDay = (timeSeconds2 - timeSeconds1) / millisPerDay;
            if (currentDay >= 6) {
                return false;
            }
            return true;
        } else if (currentWeek > targetWeek) {
            long currentDay = (timeSeconds2 - timeSeconds1) / millisPerDay;
            if (currentDay >= 7) {
                return false;
            }
            return true;
        }
        return isServerSameDay;
    }

    /**
     * Seconds in; the day of year in the default zone.
     */
    public int getDayOfYear(long time) {
        Calendar pre = Calendar.getInstance();
        pre.setTimeInMillis(toMillis(time));
        return pre.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Seconds in. The catch returns a fixed year if Calendar.get throws.
     */
    public int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toMillis(time));
        try {
            return calendar.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
            return 2020;
        }
    }

    /**
     * Hours 19 to 23 and 0 to 7 count as night, using the default zone. time is in seconds, and a
     * failed hour parse counts as hour 0, which is night.
     */
    public boolean isNightTime(long time) {
        int hour;
        try {
            hour = Integer.valueOf(formatHour(time));
        } catch (Exception e) {
            e.printStackTrace();
            hour = 0;
        }
        return hour >= 19 || hour <= 7;
    }

    /**
     * Boot-clock seconds saved at the last successful sync; 0 when nothing has been saved.
     */
    private long getStoredElapsedTime() {
        return PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_ELAPSED_REAL_TIME", 0);
    }

    /**
     * Server seconds saved at the last successful sync; 0 when nothing has been saved.
     */
    private long getStoredServerTime() {
        return PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_SERVER_TIME", 0);
    }

    /** The device's boot count, which tells the elapsed-time values of one boot from another's. */
    private int getBootCount() {
        // Settings.Global.BOOT_COUNT, or 0 when the setting is absent. The context comes from
        // AccountManager.
        return Settings.Global.getInt(AccountManager.getInstance().getContext().getContentResolver(), Settings.Global.BOOT_COUNT, 0);
    }

    /**
     * Once synced, this does nothing. Otherwise the task runs at once and then every 60 s on the
     * shared Timer. Each call that gets past the check adds another task to that Timer.
     */
    public void startServerTimeSync() {
        if (timeSynced) {
            return;
        }
        getTimer().schedule(new ServerTimeSyncTask(), 0, 60 * 1000);
    }

    public void restartServerTimeSync() {
        // Clearing the flag sends getServerTimeSeconds to the stored pair or the device clock
        // until a new sync succeeds.
        timeSynced = false;
        startServerTimeSync();
    }

    /**
     * A Timer's thread keeps running its scheduled tasks unless the Timer is cancelled, and this
     * method does not cancel it.
     */
    public void clearTimer() {
        syncTimer = null;
    }

    public Timer getTimer() {
        if (syncTimer == null) {
            syncTimer = new Timer();
        }
        return syncTimer;
    }

    /**
     * Runs on the Timer's background thread. It reads and writes the outer instance's sync fields
     * directly.
     */
    private class ServerTimeSyncTask extends TimerTask {

        @Override
        public void run() {
            // Cancelling stops this task's repeats, so nothing retries while offline until
            // startServerTimeSync is called again.
            if (!NetworkUtils.isNetworkConnected()) {
                cancel();
                return;

            }
            // An earlier tick's request already succeeded, so further requests are not needed.
            if (timeSynced) {
                cancel();
                return;
            }
            // One request per tick while unsynced. A failed request only means the next tick, 60 s
            // later, asks again.
            Injection.provideConfigRepository().metaTime(new YQICourseCallback<Long>() {
                @Override
                public void onSuccess(Long data) {
                    timeSynced = true;
                    localElapsedBase = SystemClock.elapsedRealtime() / 1000;
                    // data is used as seconds, since getServerTimeSeconds adds boot-clock seconds
                    // to it.
                    serverTimeBase = data;
                    // Persisting the pair along with the boot count lets the second tier of
                    // getServerTimeSeconds reuse it after a process restart, as long as the device
                    // has not rebooted.
                    PreferenceUtils2.getInstance().putLong("PREFERENCE_LAST_SERVER_TIME", serverTimeBase);
                    PreferenceUtils2.getInstance().putLong("PREFERENCE_LAST_ELAPSED_REAL_TIME", localElapsedBase);
                    PreferenceUtils2.getInstance().putInt("PREFERENCE_LAST_BOOT_COUNT", getBootCount());
                }

                @Override
                public void onFailure(RequestError error) {
                }
            });
        }
    }

    /**
     * Lesson start and end times are seconds, converted to milliseconds and compared with server
     * time. The result is the first lesson from the front whose inclusive range contains now, or
     * -1 if none does.
     */
    public int findCurrentLessonIndex(ArrayList<YQLesson> lessons) {
        long currentTime = DateTimeUtils.getInstance().toMillis(DateTimeUtils.getInstance().getServerTimeSeconds());
        int currentIndex = -1;
        long minDiff = 0;
        for (int i = 0; i < lessons.size(); i++) {
            long startTime = DateTimeUtils.getInstance().toMillis(
                    lessons.get(i).getStartTime());
            long endTime = DateTimeUtils.getInstance().toMillis(
                    lessons.get(i).getEndTime());
            long diffStart = currentTime - startTime;
            long diffEnd = currentTime - endTime;
            if (diffStart >= 0 && diffEnd <= 0) {
                currentIndex = i;
                break;
            } else {
                long minDiffTime = Math.min(Math.abs(diffStart), Math.abs(diffEnd));
                if (minDiff == 0 || minDiff > minDiffTime) {
                    minDiff = minDiffTime;
                }
            }
        }
        return currentIndex;
    }

    /**
     * Same containment test as findCurrentLessonIndex, scanning from the end. When ranges overlap,
     * the last matching lesson wins.
     */
    public int findCurrentLessonIndexReverse(ArrayList<YQLesson> lessons) {
        long currentTime = DateTimeUtils.getInstance().toMillis(DateTimeUtils.getInstance().getServerTimeSeconds());
        int currentIndex = -1;
        long minDiff = 0;
        for (int i = lessons.size() - 1; i >= 0; i--) {
            long startTime = DateTimeUtils.getInstance().toMillis(
                    lessons.get(i).getStartTime());
            long endTime = DateTimeUtils.getInstance().toMillis(
                    lessons.get(i).getEndTime());
            long diffStart = currentTime - startTime;
            long diffEnd = currentTime - endTime;
            if (diffStart >= 0 && diffEnd <= 0) {
                currentIndex = i;
                break;
            } else {
                long minDiffTime = Math.min(Math.abs(diffStart), Math.abs(diffEnd));
                if (minDiff == 0 || minDiff > minDiffTime) {
                    minDiff = minDiffTime;
                }
            }
        }
        return currentIndex;
    }

    public long toMillis(long timeSeconds) {
        return timeSeconds * 1000;
    }

    /**
     * Math.round rounds half up: 1500 ms gives 2, and 1499 ms gives 1.
     */
    public long toSecondsRounded(long timeMillis) {
        double seconds = timeMillis / 1000.0;
        return Math.round(seconds);
    }

    /**
     * Compact "yyyyMMddHHmmss" text to seconds; 0 on failure.
     */
    public int parseYmdHmsToSeconds(String dateTime) {
        return DateTimeUtils.getInstance().parseToSeconds(dateTime,
                "yyyyMMddHHmmss");
    }

    /**
     * Works in UTC: whole days and hours are removed, leaving the seconds into the current UTC
     * hour, and the result is 3600 minus that, between 1 and 3600. Example: 7325 s gives hours 2
     * and a remainder of 125, so 3475.
     */
    public long getSecondsUntilNextHour(long nowServerSeconds) {
        long currentSeconds = nowServerSeconds;

        long days = currentSeconds / (60 * 60 * 24);
        currentSeconds = currentSeconds - days * 60 * 60 * 24;
        long hours = currentSeconds / (60 * 60);
        currentSeconds = currentSeconds - (hours * 60 * 60);
        long minutes = currentSeconds / 60;
        long seconds = 60 * 60 - currentSeconds;
        return seconds;
    }

    /**
     * Formats as "yyyy-MM-dd" and parses back with "yy-MM-dd". SimpleDateFormat takes a year with
     * more than two digits literally, so the year survives. The lenient calendar carries day
     * overflow: day 30 + 5 in a 31-day month becomes the 4th of the next month. Returns that day's
     * local midnight in milliseconds.
     */
    public long addDaysToDateMillis(long timeSeconds, int days) {
        String dateStr = formatDateYmd(timeSeconds);
        Calendar calendar = Calendar.getInstance();
        Date date;
        try {
            date = new SimpleDateFormat("yy-MM-dd", Locale.CHINA).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + days);
        return calendar.getTime().getTime();
    }

    /**
     * Returns, as "yyyyMMdd", the Monday of the Monday-to-Sunday week containing the date; on a
     * parse failure it returns the date itself.
     */
    public String getWeekStartDate(long timeseconds) {
        String dateStr = formatCompactDate(timeseconds);

        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyyMMdd",
                Locale.CHINA);
        Date date;
        try {
            date = dateFmt.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Sunday is first moved back to Saturday so that it belongs to the Monday six days
            // earlier, not the next one.
            if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // With Monday (2) as first day, offset = 2 − dayOfWeek. Example: Thursday (5) gives
            // −3, which lands on Monday.
            int offset = calendar.getFirstDayOfWeek() - dayOfWeek;

            calendar.add(Calendar.DATE, offset);
            String value = dateFmt.format(calendar.getTime());
            return value;
        } catch (ParseException e) {
            e.printStackTrace();
            return formatCompactDate(timeseconds);
        }
    }

    /**
     * Compares with server time in seconds: a time already passed gives "已过期". A gap of 1 to 3
     * whole days gives "N天后". For a gap under a day, whole hours give "N小时后": 5 h 10 min gives
     * "5小时后". Any leftover minutes give "不足1小时": 40 min gives that, and so does 30 s. Equal times
     * give "".
     */
    public String formatCountdownUntil(long timeSeconds) {
        long currentSeconds = getServerTimeSeconds();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = formatDateTimeSecondsStd(timeSeconds);
        String currentStr = formatDateTimeSecondsStd(currentSeconds);

        if (currentSeconds > timeSeconds) {
            return "已过期";
        } else {
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = format.parse(timeStr);
                d2 = format.parse(currentStr);

                long diff = d1.getTime() - d2.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                if (days >= 1 && days <= 3) {
                    return days + "天后";
                }
                long hours = diff / (1000 * 60 * 60);
                long hours24 = (24 * days);
                long hoursRemainder = hours - (24 * days);
                if (hoursRemainder >= 1 && hoursRemainder < 24) {
                    return hoursRemainder + "小时后";
                }
                long minutes = diff / (1000 * 60);
                long minutes60 = 60 * hours24;
                long minutes60Remainder = 60 * hoursRemainder;
                long minutesRemainder = minutes - minutes60 - minutes60Remainder;
                if (minutesRemainder > 0 && minutesRemainder < 60) {
                    return "不足1小时";
                }
                long seconds = diff / 1000;
                long seconds60 = 60 * minutes60;
                long seconds60Remainder = 60 * minutes60Remainder;
                long minutes60Seconds60Remainder = 60 * minutesRemainder;
                long seconds20 = seconds - seconds60 - seconds60Remainder - minutes60Seconds60Remainder;
                if (seconds20 > 0 && seconds20 < 60) {
                    return "不足1小时";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Parses and reformats in the same pattern, so lenient parsing rolls over out-of-range fields:
     * hour 25 becomes 01 on the next day. Single-digit fields gain leading zeros, and text after
     * the seconds is dropped. A parse failure returns "".
     */
    public String normalizeDateTime(String timeString) {
        String value = "";
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        Date tmpDate;
        try {
            tmpDate = format.parse(timeString);

            if (tmpDate != null) {
                date = format.format(tmpDate);

                value = date;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    public String formatYearMinute(long time) {

        return formatWithPattern(time, "yyyy-MM-dd HH:mm");
    }

    public String formatSlashMonthDay(long time) {
        return formatWithPattern(time, "MM/dd");
    }

    /**
     * Takes a Date, not seconds. Locale.ENGLISH only affects symbols; this digit-only pattern
     * gives "MM-dd HH:mm".
     */
    public String formatDateEnglish(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm",Locale.ENGLISH);
        return formatter.format(date);
    }

    public String formatDateTimeSecondsStd(long time) {
        return formatWithPattern(time, "yyyy-MM-dd HH:mm:ss");
    }

    public String formatCompactDate(long time) {
        return formatWithPattern(time, "yyyyMMdd");
    }

    public String formatDotDateTimeMinute(long time) {
        return formatWithPattern(time, "yyyy.MM.dd HH:mm");
    }

    /**
     * The pattern has two spaces between the date and the time.
     */
    public String formatDateTimeMinuteSpaced(long time) {
        return formatWithPattern(time, "yyyy-MM-dd  HH:mm");
    }

    public String formatSlashDateTimeMinute(long time) {
        return formatWithPattern(time, "yyyy/MM/dd HH:mm");
    }


    public String formatMonthDayHm(long time) {
        return formatWithPattern(time, "MM月dd日 HH:mm");
    }

    public String formatMonthDayHour(long time) {
        return formatWithPattern(time, "MM月dd日HH时");
    }

    /**
     * M and d are not padded, while the hour is two digits.
     */
    public String formatMonthDayHourCn(long time) {
        return formatWithPattern(time, "M月d日 HH时");
    }

    public String formatMonthDayHourMinuteCn(long time) {
        return formatWithPattern(time, "MM月dd日 HH:mm");
    }

    public String formatMonthDayHourSecondCn(long time) {
        return formatWithPattern(time, "MM月dd日 HH:mm:ss");
    }

    /**
     * Takes milliseconds, and hours are not wrapped at a day. Example: 3,725,000 ms gives
     * "1:02:05", and 65,000 ms gives "01:05". From Android N on, the Formatter uses the
     * display-category default locale.
     */
    public String formatDurationHms(long timeMillis) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault(Locale.Category.DISPLAY));

        } else {
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        }
        final long totalSeconds = timeMillis / 1000;

        final long seconds = totalSeconds % 60;
        final long minutes = (totalSeconds / 60) % 60;
        final long hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Only 0 < millis < 86,400,000 is formatted, using the same layout as formatDurationHms;
     * anything else, including 0, returns "00:00".
     */
    public static String formatDurationClock(long millis) {
        String result = "00:00";
        if (millis > 0 && millis < 86400000) {
            long second = millis / 1000;

            long s = second % 60;
            long m = (second / 60) % 60;
            long h = second / 3600;

            StringBuilder mFormatBuilder = new StringBuilder();
            Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            if (h > 0) {
                result = mFormatter.format("%d:%02d:%02d", h, m, s).toString();
            } else {
                result = mFormatter.format("%02d:%02d", m, s).toString();
            }
        }
        return result;
    }

    /**
     * Month number without padding, for example "3".
     */
    public String formatMonth(long time) {
        return formatWithPattern(time, "M");
    }

    public String formatMonthDayTimeSeconds(long time) {
        return formatWithPattern(time, "MM月dd日 HH:mm:ss");
    }

    public String formatMonthSlashDay(long time) {
        return formatWithPattern(time, "MM/dd");
    }

    public String formatMonthDayCn(long time) {
        return formatWithPattern(time, "MM月dd日");
    }

    public String formatMonthDayCnShort(long time) {
        return formatWithPattern(time, "MM月dd日");
    }

    /**
     * Fixes the zone at GMT+00:00, so the device zone is ignored. Example: 3725 s gives "010205".
     */
    public String formatTimeUtc(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        String date = sdf.format(new Date(time * 1000));
        return date;
    }

    public String formatTimeHms(long time) {
        return formatWithPattern(time, "HH:mm:ss");
    }

    public String formatHour(long time) {
        return formatWithPattern(time, "HH");
    }

    public String formatHourMinute(long time) {
        return formatWithPattern(time, "HH:mm");
    }

    public String formatMinute(long time) {
        return formatWithPattern(time, "mm");
    }

    public String formatHourMinuteOnly(long time) {
        return formatWithPattern(time, "HH:mm");
    }

    public String formatMinuteSecond(long time) {
        return formatWithPattern(time, "mm:ss");
    }

    public String formatSecondsOnly(long time) {
        return formatWithPattern(time, "ss");
    }

    public String formatDayOfMonth(long time) {
        return formatWithPattern(time, "d");
    }

    public String formatMonthDotDay(long time) {
        return formatWithPattern(time, "MM.dd");
    }

    public String formatMonthDotDayShort(long time) {
        return formatWithPattern(time, "MM.dd");
    }

    public String formatMonthDotDayHourMinute(long time) {
        return formatWithPattern(time, "MM.dd HH:mm");
    }

    public String formatMonthDayHourMinute(long time) {
        return formatWithPattern(time, "MM-dd HH:mm");
    }

    public String formatYear(long time) {
        return formatWithPattern(time, "yyyy");
    }

    public String formatWithPattern(long timeSeconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeSeconds * 1000));
    }


    /** The weekday name of Calendar's day of week (1 Sunday ... 7 Saturday); empty for any other value. */
    public String getWeekName(int dayOfWeek) {
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return dayOfWeek >= 1 && dayOfWeek <= 7 ? names[dayOfWeek - 1] : "";
    }

    /** The weekday name of the date, as getWeekName gives it. */
    public String getWeekTxt(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as a Date; null when it does not parse. */
    public Date parseDate(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }
}
