/*
 * Robolectric tests that pass a plain Activity and hand-built attribute sets, with
 * materialThemeOverlay and optionally android:theme, to a.c. They check the context that comes
 * back: its theme resource, whether isLightTheme resolves true, and whether it is the very object
 * passed in.
 */
package com.google.android.material.theme.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static boolean isLightTheme(Context context) {
        // Reads the flag through the context's theme; when the theme does not set it, getBoolean
        // falls back to false.
        TypedArray values = context.obtainStyledAttributes(new int[] {R.attr.isLightTheme});
        boolean light = values.getBoolean(0, false);
        values.recycle();
        return light;
    }

    @Test
    public void wrapsInTheOverlayWithTheViewsOwnThemeOnTop() {
        AttributeSet overlayOnly = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark").build();
        Context dark = a.c(activity, overlayOnly, 0, 0);
        // The cast throws unless the returned context is an appcompat ContextThemeWrapper.
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) dark).getThemeResId());
        assertEquals(false, isLightTheme(dark));

        AttributeSet withViewTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light").build();
        Context lightOnTop = a.c(activity, withViewTheme, 0, 0);
        assertNotSame(activity, lightOnTop);
        // With a Dark overlay and a Light view theme, light must come out, so the view's own theme
        // has to be applied over the overlay.
        assertEquals(true, isLightTheme(lightOnTop));
    }

    @Test
    public void returnsTheContextAsItIsWithoutOverlayOrWhenItHasIt() {
        // With no attributes, the activity itself is expected back, not a wrapper.
        assertSame(activity, a.c(activity, Robolectric.buildAttributeSet().build(), 0, 0));

        ContextThemeWrapper alreadyDark = new ContextThemeWrapper(activity, R.style.ThemeOverlay_AppCompat_Dark);
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark").build();
        // A context that already carries the Dark overlay is expected back unchanged rather than
        // wrapped a second time.
        assertSame(alreadyDark, a.c(alreadyDark, overlay, 0, 0));
    }
}
