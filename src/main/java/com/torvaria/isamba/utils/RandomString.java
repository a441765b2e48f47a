/*
 * Builds each string by drawing every character on its own from the 62 letters and digits in
 * CHARS, using a shared SecureRandom. The length is fixed when the object is made; 0 yields an
 * empty string, and a negative length makes the StringBuilder constructor throw.
 */
package com.torvaria.isamba.utils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Random alphanumeric text of a fixed length, used for receipt numbers.
 */
public class RandomString {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new SecureRandom();

    private final int length;

    public RandomString(int length) {
        this.length = length;
    }

    public String nextString() {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
