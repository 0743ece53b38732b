/*
 * Wraps a view's context with the material theme overlay found in its attributes or default style,
 * then applies any platform or library theme attribute from the same set on top. c resolves the
 * overlay id first. Only when that id is nonzero and differs from the theme resource of an
 * existing ContextThemeWrapper does it build a new wrapper and force the theme attribute onto it.
 * In every other case it returns the original context.
 */
package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a {
    /**
     * Index 0 is the platform theme and index 1 is the library theme.
     * obtainAndroidThemeOverlayId() reads them in that order.
     */
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS =
            new int[] {android.R.attr.theme, R.attr.theme};
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR =
            new int[] {R.attr.materialThemeOverlay};

    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attributeSet) {
        int themeId;
        int overlayThemeId;

        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, ANDROID_THEME_OVERLAY_ATTRS);

        themeId = typedArray.getResourceId(0, 0);
        overlayThemeId = typedArray.getResourceId(1, 0);
        typedArray.recycle();

        // The platform android:theme value wins; the library theme is used only when the platform
        // value is 0.
        return themeId != 0 ? themeId : overlayThemeId;
    }

    private static int obtainMaterialThemeOverlayId(
            Context context,
            AttributeSet attributeSet,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attributeSet, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        // This is 0 when none of the attribute set, the default style attribute or the default
        // style resource gives an overlay.
        int overlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return overlayId;
    }

    public static Context c(
            Context context,
            AttributeSet attributeSet,
            int defStyleAttr,
            int defStyleRes) {
        int overlayId =
                obtainMaterialThemeOverlayId(context, attributeSet, defStyleAttr, defStyleRes);
        // Prevents double wrapping: a wrapper that already carries this overlay is returned
        // unchanged.
        boolean shouldWrap =
                !(context instanceof ContextThemeWrapper)
                        || ((ContextThemeWrapper) context).getThemeResId() != overlayId;
        if (overlayId != 0 && shouldWrap) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, overlayId);
            int themeId = obtainAndroidThemeOverlayId(context, attributeSet);

            if (themeId != 0) {
                // Passing force as true lets the view's own theme attribute override values that
                // the overlay set.
                contextThemeWrapper.getTheme().applyStyle(themeId, true);
            }

            return contextThemeWrapper;
        }

        return context;
    }
}
