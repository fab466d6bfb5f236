package com.zenletro.varioku.backend.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers of the backend calls.
 */
public class Utilities {

    /**
     * Reads and writes dates in the wire format, Constants.GSON_RESPONSE_DATE_FORMAT, written in
     * UTC. java.time reads its six "S" as the fraction of the second, in microseconds.
     */
    public static final TypeAdapter<Date> WIRE_DATE_ADAPTER = new TypeAdapter<Date>() {
        // DateTimeFormatter is immutable, so this one instance serves every call. The UTC zone is
        // used to format an Instant, and to parse text that gives no zone of its own.
        private final DateTimeFormatter format = DateTimeFormatter
                .ofPattern(Constants.GSON_RESPONSE_DATE_FORMAT, Locale.UK).withZone(ZoneId.of("UTC"));

        // Because of nullSafe below, a null Date is written as JSON null and JSON null reads back
        // as null. So write and read never receive null.
        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            out.value(format.format(date.toInstant()));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            try {
                // Text that does not match the pattern throws DateTimeParseException, which is
                // rethrown below.
                return Date.from(ZonedDateTime.parse(in.nextString(), format).toInstant());
            } catch (DateTimeParseException e) {
                // A parse error, as Gson's own date adapter reports it.
                throw new JsonSyntaxException(e);
            }
        }
    }.nullSafe();

    /**
     * Serialises request bodies; dates use the same wire format as the responses.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, WIRE_DATE_ADAPTER)
            .create();

    /**
     * True when the device has an active, connected network.
     */
    public static boolean hasNetworkConnectivity(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, and the method then returns false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
