/*
 * Shows a single-column scrolling list of languages, each with a flag. The list is built from two
 * fixed arrays handed to LanguageAdapter, and the back icon returns through onBackPressed.
 */
package com.dorsarix.napp.screen.mirroring;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SelectLanguageActivity extends Activity {

    //items to display in recyclerView
    String languageNames[] = {"Arabic", "Croatian", "Czech", "Dutch", "English", "Filipino", "French",
            "German", "Indonesian", "Italian", "Korean", "Malay", "Polish", "Portuguese", "Russian", "Serbian",
            "Slovak", "Slovenian", "Spanish", "Swedish", "Thai", "Turkish", "Vietnamese"};

    /**
     * Parallel to languageNames: both arrays hold 23 entries and match by index, e.g. index 4 is
     * "English" with english_icon. Adding or reordering a language therefore needs the same change
     * in both arrays.
     */
    int flagIcons[] = {R.drawable.united_arab, R.drawable.croatia, R.drawable.czech_republic, R.drawable.netherland,
            R.drawable.english_icon, R.drawable.philippines, R.drawable.french_icon, R.drawable.germany, R.drawable.indonesia,
            R.drawable.italy, R.drawable.south_korea, R.drawable.malay, R.drawable.polland, R.drawable.portuguese_icon,
            R.drawable.russia, R.drawable.serbia, R.drawable.slovakia, R.drawable.slovenia, R.drawable.spanish_icon,
            R.drawable.swedan, R.drawable.thailand, R.drawable.turkey, R.drawable.vietnam};


    private LanguageAdapter languageAdapter;
    RecyclerView languageList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);


        // rv_language_list must exist in activity_select_language, which setContentView has just
        // inflated; otherwise languageList is null and the setup below throws.
        languageList = findViewById(R.id.rv_language_list);

        //adapter
        languageAdapter = new LanguageAdapter(this, languageNames, flagIcons);

        //set grid view
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // A span count of 1 gives one column, so the grid lays items out as a plain vertical list.
        languageList.setLayoutManager(gridLayoutManager);
        languageList.setItemAnimator(new DefaultItemAnimator());
        languageList.setAdapter(languageAdapter);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



    }

}
