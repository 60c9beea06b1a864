package com.dorlevo.medicine.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time strings for the list cache, dates of the drug box, and the cipher of the recycle QR code.
 */
public class CryptoUtils {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /** AES key shared by the QR code maker (RecycleDetailFragment) and its reader. */
    private static final byte[] KEY = "dorlevo-medicine".getBytes(StandardCharsets.UTF_8);

    public static String currentTimeString() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /**
     * Seconds from start to end, both as currentTimeString gives them; 0 when either is unreadable.
     */
    public static long timeBetween(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        try {
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Reads yyyy-MM-dd from the start of the text, so "2016-03-01 00:00:00" works too; null when
     * it is unreadable.
     */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    /** AES of the UTF-8 text, as Base64. */
    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** The text that encrypt turned into the given Base64. */
    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
