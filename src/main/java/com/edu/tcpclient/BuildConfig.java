package com.edu.tcpclient;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
