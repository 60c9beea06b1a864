package com.dorlevo.medicine.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateParser {

    /** yyyy-MM-dd as a Date; null when the text is not a date. */
    public static Date parse(String text) {
        return CryptoUtils.parseDate(text);
    }

    /**
     * The comma list of picture paths, e.g. "/a.jpg,/b.jpg", as full URLs on the image host; an
     * empty list for null or empty text.
     */
    public static List<String> parseList(String paths) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(paths)) {
            for (String path : paths.split(",")) {
                urls.add("http://images.example" + path);
            }
        }
        return urls;
    }
}
