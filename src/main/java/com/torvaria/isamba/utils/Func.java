/*
 * Collects independent static helpers used across the app: a connectivity check, parsing Retrofit
 * error bodies with Gson, a seven-digit random number, date text, Base64 of a JPEG-compressed
 * bitmap, runtime permission requests, a date picker and number text. The three money helpers all
 * go through the private format method, which fixes Indonesian separators, while formatNumber uses
 * US symbols. RANDOM is the only state the helpers share.
 */
package com.torvaria.isamba.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.main.base.BaseResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Static helpers shared by the screens and the network layer.
 */
public class Func {

    /**
     * A single instance shared by every getRandomNumber call, so no new generator is created per
     * call.
     */
    private static final Random RANDOM = new Random();

    /**
     * Uses the application context from App, and gives true only when an active network exists and
     * reports itself connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads the error body's status and message; null when there is nothing to parse.
     */
    public static BaseResponse getResponseError(Response<?> response) {
        try {
            // A null errorBody() or text that is not matching JSON throws inside the try and ends
            // up as null.
            return new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always seven digits, so three joined values give at least 20 characters.
     */
    public static long getRandomNumber() {
        // nextInt(9000000) gives 0 to 8999999, so the result runs from 1000000 to 9999999.
        return 1000000L + RANDOM.nextInt(9000000);
    }

    public static String getCurrentDate(String pattern) {
        // Locale.US keeps digits and month names the same whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; NO_WRAP gives a single line with no newline characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * True when all are granted; otherwise asks for the missing ones and answers false.
     */
    public static boolean checkPermission(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Asks only for the missing permissions, with request code 1, which the activity's
        // permission-result callback receives; the answer comes later, not in this return value.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        return false;
    }

    /**
     * "150000" -> "150.000,00"; the screens turn it back by dropping "." and reading "," as ".".
     */
    public static String currency(String amount) {
        return format(Double.parseDouble(amount), "#,##0.00");
    }

    public static String currencyNoDecimal(String amount) {
        // For example, "150000.6" becomes "150.001", because the pattern allows no fraction digits
        // and the value is rounded.
        return format(Double.parseDouble(amount), "#,##0");
    }

    /**
     * For example, (1500.5, true) gives "1.500,50".
     */
    public static String formatPrice(double amount, boolean showFraction) {
        return format(amount, showFraction ? "#,##0.00" : "#,##0");
    }

    /**
     * 2.5 -> "2.5", 5.0 -> "5".
     */
    public static String formatNumber(double value) {
        // Keeps at most two fraction digits and always uses "." as the decimal point, because the
        // symbols are US.
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * "yyyy-MM-dd[...]" -> "dd-MM-yyyy"; text that is no such date comes back unchanged.
     */
    public static String formatdateymdtodmyMinus(String date) {
        try {
            // parse(String) reads only the leading date and ignores any text after it, and the
            // default parser is lenient, so an out-of-range month rolls over into the next year
            // instead of failing.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    public static int getScreenWidth() {
        // System resources describe the whole display, not the size of any one window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String[] parsingString(String separator, String text) {
        // Pattern.quote makes the separator literal, so "." or "|" splits on that character;
        // String.split drops trailing empty pieces.
        return text.split(Pattern.quote(separator));
    }

    public static void showDatePicker(AppCompatActivity activity, DatePickerDialog.OnDateSetListener listener) {
        // The picker opens on the current date.
        DatePickerDialog.newInstance(listener, Calendar.getInstance())
                .show(activity.getSupportFragmentManager(), "DatePickerDialog");
    }

    /**
     * Indonesian grouping: "." between thousands, "," before the fraction.
     */
    private static String format(double amount, String pattern) {
        // The locale only provides the starting symbols; both separators are then set explicitly,
        // so the output does not depend on that locale's data.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("in", "ID"));
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat(pattern, symbols).format(amount);
    }
}
