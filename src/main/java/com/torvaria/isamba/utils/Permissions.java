/*
 * Permission groups handed to Func.checkPermission, which requests whichever members of a group
 * are still missing together in one request.
 */
package com.torvaria.isamba.utils;

import android.Manifest;

public class Permissions {

    /**
     * Camera capture and gallery pick.
     */
    public static final String[] PHOTOS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};
}
