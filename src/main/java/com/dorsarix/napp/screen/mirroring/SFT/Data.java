package com.dorsarix.napp.screen.mirroring.SFT;

/**
 * Holds the backend base URL, which is read once when the class loads.
 */
public class Data {
    static {
        // The library must load before baseUrl is initialised, because baseApi is native.
        System.loadLibrary("sft");
    }

    // Base URL of the backend, supplied by the native library
    public static final String baseUrl = baseApi();
    public static native String baseApi();

}
