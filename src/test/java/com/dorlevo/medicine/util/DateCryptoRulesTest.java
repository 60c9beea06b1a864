/*
 * Checks the date and crypto helpers under Robolectric. It covers date parsing and formatting, the
 * span in seconds between two time strings, an encrypt/decrypt round trip of a QR payload, and
 * turning a comma-separated picture list into image URLs.
 */
package com.dorlevo.medicine.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateCryptoRulesTest {

    @Test public void datesAndTimeSpan() {
        Date d = CryptoUtils.parseDate("2016-03-01 08:30:00");
        assertEquals("2016-03-01", CryptoUtils.formatDate(d));
        // Date.equals compares the instant, so the date-only parse must give exactly the same time
        // as the date-time parse above.
        assertEquals(d, DateParser.parse("2016-03-01"));
        assertNull(DateParser.parse("3月1日"));
        assertNull(CryptoUtils.parseDate(null));
        // timeBetween counts seconds: 08:30:00 to 08:31:30 is 60 + 30 = 90.
        assertEquals(90, CryptoUtils.timeBetween("2016-03-01 08:30:00", "2016-03-01 08:31:30"));
        String now = CryptoUtils.currentTimeString();
        assertEquals(0, CryptoUtils.timeBetween(now, now));
    }

    @Test public void qrPayloadComesBack() throws Exception {
        String json = "{\"flag\":\"1\",\"RecycleId\":\"r-9\"}";
        String code = CryptoUtils.encrypt(json);
        assertNotEquals(json, code);
        assertEquals(json, CryptoUtils.decrypt(code));
    }

    @Test public void pictureListBecomesImageUrls() {
        // Each comma-separated path gets the images.example host in front of it, and a null list
        // gives an empty list rather than null.
        assertEquals(Arrays.asList("http://images.example/a.jpg", "http://images.example/b.jpg"),
                DateParser.parseList("/a.jpg,/b.jpg"));
        assertTrue(DateParser.parseList(null).isEmpty());
    }
}
