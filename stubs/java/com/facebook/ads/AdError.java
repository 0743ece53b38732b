/*
 * Stand-in for the ad service's SDK, which is not rebuilt here (see README): only what the app
 * calls. Ads load at once and carry nothing; see Ad.
 */
package com.facebook.ads;

/** The stand-in never fails, so no error is ever made. */
public class AdError {
}
