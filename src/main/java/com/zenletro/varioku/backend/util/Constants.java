package com.zenletro.varioku.backend.util;

public class Constants {
    /**
     * Six fraction digits, the microseconds, then a zone, for example 2019-05-01T10:00:00.000000UTC;
     * read with java.time, as SimpleDateFormat would count those digits as milliseconds.
     */
    public static final String GSON_RESPONSE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSz";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final long TIME_FOR_UNFINISHED_CONTEST = 999999;
}
