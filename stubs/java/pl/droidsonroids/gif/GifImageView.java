/*
 * Stand-in for android-gif-drawable's GifImageView: the served one needs Android-only native code,
 * which Robolectric lacks (see README). A plain ImageView, so the first frame shows as a still.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
