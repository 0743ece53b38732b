/*
 * Runs on the main thread and puts the loader's accumulated text, trimmed and parsed as HTML, into
 * the loader's TextView.
 */
package com.dorsarix.napp.screen.mirroring;

import android.text.Html;

class PrivacyTextSetter implements Runnable {

    final PrivacyLoader loader;

    PrivacyTextSetter(PrivacyLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.textView.setText(Html.fromHtml(loader.builder.toString().trim()));
    }
}
