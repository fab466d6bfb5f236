/*
 * Parses a contest JSON body through GsonRequest.parseNetworkResponse and checks the instant read
 * from an endTime that has six fraction digits and a literal UTC suffix.
 */
package com.zenletro.varioku.backend.impl;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.zenletro.varioku.model.backend.ContestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Instant;

/** The server's dates, as jobs 7 and 8 read them from its contest data. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    @Test
    public void sixFractionDigitsAreMicroseconds() {
        GsonRequest<ContestData> request = new GsonRequest<>(Request.Method.GET, "http://localhost/",
                ContestData.class, null, null, response -> {}, error -> {});
        String json = "{\"endTime\":\"2019-05-01T10:00:00.250000UTC\"}";
        ContestData data = request.parseNetworkResponse(
                new NetworkResponse(json.getBytes(StandardCharsets.UTF_8))).result;
        // The fraction .250000 is 250000 microseconds, which is 250 ms, so the instant must be
        // 10:00:00.250Z; read as milliseconds, it would land over four minutes later.
        assertEquals(Instant.parse("2019-05-01T10:00:00.250Z"), data.getEndTime().toInstant());
    }
}
