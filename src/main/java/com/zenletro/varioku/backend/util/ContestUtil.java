/*
 * Static helpers for contest dates and ids: day (yyyyMMdd) and month (yyyyMM) formats, a length
 * test for daily contests, a check that an id's date is today, and the earliest contest date.
 */
package com.zenletro.varioku.backend.util;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

public class ContestUtil {
    private static final String CONTEST_DATE_FORMAT_STRING = "yyyyMMdd";
    private static final String MONTH_DATE_FORMAT_STRING = "yyyyMM";
    public static final SimpleDateFormat CONTEST_DATE_FORMAT = new SimpleDateFormat(CONTEST_DATE_FORMAT_STRING, Locale.UK);
    public static final SimpleDateFormat MONTH_DATE_FORMAT = new SimpleDateFormat(MONTH_DATE_FORMAT_STRING, Locale.UK);

    public static boolean isDailyContest(String contestId) {
        // Decides by length alone: any nine-character id counts as daily.
        return contestId.length() == 9;
    }

    public static boolean isContestActive(String contestId) {
        try {
            // Drops the final character to leave the yyyyMMdd part, so 201905011 gives 20190501;
            // an empty or null id throws and the catch returns false.
            String contestDate = contestId.substring(0,contestId.length()-1);
            // Today is taken in the Asia/Kolkata zone, so the day changes at that zone's midnight,
            // not the device's.
            String today = Instant.now().atZone(ZoneId.of("Asia/Kolkata")).toLocalDate().format(DateTimeFormatter.ofPattern(CONTEST_DATE_FORMAT_STRING));
            return today.equals(contestDate);
        } catch (Exception e) {
            return false;
        }
    }

    public static Calendar getFirstContestDate() {
        Calendar result = Calendar.getInstance();
        // Month is zero-based, and set leaves the current time of day in place.
        result.set(2019, Calendar.MAY,1);
        return result;
    }


}
