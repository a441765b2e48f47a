package com.torvaria.isamba;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.torvaria.isamba";
    public static final String BUILD_TYPE = "release";
    public static final String DOMAIN = "https://203.0.113.10:2001";
    public static final String DOMAIN_PEMBAYARAN = "https://203.0.113.10:100";
    public static final int VERSION_CODE = 7;
    public static final String VERSION_NAME = "1.1";
}
