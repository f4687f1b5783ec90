/*
 * Pins the default time zone to Asia/Shanghai around each test, so the DateTimeUtils formatters,
 * the Chinese duration text and the calendar-day arithmetic give fixed results for one timestamp
 * half an hour before midnight. The @After hook puts back the zone saved in @Before, because
 * TimeZone.setDefault changes it for the whole JVM and later tests would otherwise run in it.
 */
package com.zalravia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

    /** 2024-03-01 23:30:00 in Beijing time (UTC+8), in seconds. */
    private static final long MARCH_1_2330 = 1709307000L;

    private TimeZone saved;

    @Before
    public void beijingTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatters_readThirteenDigitsAsMillisAndAnythingElseAsSeconds() {
        assertEquals("2024-03-01 23:30:00", DateTimeUtils.formatDateTimeSeconds(String.valueOf(MARCH_1_2330)));
        // Multiplying by 1000 gives a 13-digit value, which the formatter reads as milliseconds,
        // so this line and the one above print the same moment.
        assertEquals("2024-03-01 23:30:00", DateTimeUtils.formatDateTimeSeconds(String.valueOf(MARCH_1_2330 * 1000)));
        assertEquals("2024.03.01 23:30", DateTimeUtils.formatDateMinute(String.valueOf(MARCH_1_2330)));
        assertEquals("2024-03-01", DateTimeUtils.formatDateOnly(String.valueOf(MARCH_1_2330)));
    }

    @Test
    public void durationsInChinese_dropZeroParts_andCapHoursAt99() {
        assertEquals("59秒", DateTimeUtils.formatDurationCn(59));
        // 125 s is 2 min 5 s; once a larger part is present, the minutes and seconds are padded to
        // two digits.
        assertEquals("02分05秒", DateTimeUtils.formatDurationCn(125));
        // 3600 s is exactly one hour: the minute and second numbers are dropped, but their unit
        // characters remain in the text.
        assertEquals("01小时分秒", DateTimeUtils.formatDurationCn(3600));
        // 111 hours are capped to 99, and the seconds left are counted from the capped hour
        assertEquals("99小时06分43240秒", DateTimeUtils.formatDurationCn(400000));
    }

    @Test
    public void dayArithmetic_goesByCalendarDate_notBy24Hours() {
        long nextMorning = MARCH_1_2330 + 3600; // 2024-03-02 00:30
        assertFalse(DateTimeUtils.getInstance().isSameDay(MARCH_1_2330, nextMorning));
        assertTrue(DateTimeUtils.getInstance().isFirstDayAfter(MARCH_1_2330, nextMorning));
        // countDaysBetween counts calendar dates crossed, so going from 23:30 to 00:30 gives 1
        // although only 3600 s passed.
        assertEquals(1, DateTimeUtils.countDaysBetween(MARCH_1_2330, nextMorning));
        // whole 24-hour days, truncated
        assertEquals(0, DateTimeUtils.getInstance().getDaysBetween(MARCH_1_2330, nextMorning));
        // addDaysSeconds adds whole multiples of 86400 s, here 3 × 86400 = 259200.
        assertEquals(MARCH_1_2330 + 3 * 86400L, DateTimeUtils.getInstance().addDaysSeconds(MARCH_1_2330, 3));
        // 2024-03-01 is a Friday (Calendar.FRIDAY = 6)
        assertEquals(6, DateTimeUtils.getInstance().getDayOfWeekFromTimestamp((int) MARCH_1_2330));
    }
}
