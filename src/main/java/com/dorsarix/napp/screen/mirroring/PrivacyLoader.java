/*
 * Reads the bundled privacy.txt asset on a background thread into a StringBuilder shared with the
 * dialog code. It then posts a PrivacyTextSetter to the main looper, so the TextView is only
 * touched on the UI thread.
 */
package com.dorsarix.napp.screen.mirroring;

import android.os.Handler;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class PrivacyLoader implements Runnable {

    final MainActivity activity;
    final StringBuilder builder;
    final TextView textView;

    PrivacyLoader(MainActivity activity, StringBuilder builder, TextView textView) {
        this.activity = activity;
        this.builder = builder;
        this.textView = textView;
    }

    @Override
    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("privacy.txt")));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    // readLine strips line terminators, so lines are joined with nothing between
                    // them before the text is parsed as HTML.
                    builder.append(line);
                } else {
                    reader.close();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is posted even after an IOException, so the view gets whatever was read before the
        // failure, possibly nothing.
        new Handler(activity.getMainLooper()).post(new PrivacyTextSetter(this));
    }
}
