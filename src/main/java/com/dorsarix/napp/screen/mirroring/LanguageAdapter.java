/*
 * Lists languages as rows with a name, an icon and an arrow, and switches the app's locale when a
 * name is tapped. The tapped row's position selects a language code through a fixed switch.
 * changeLanguage writes that code as the locale of the activity's Resources configuration, then
 * finishes the language screen and starts MainActivity so the UI is rebuilt. The row count comes
 * from the icon array, so both arrays must list the languages in the same order as the switch
 * cases.
 */
package com.dorsarix.napp.screen.mirroring;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Parallel to languageIcons, indexed by adapter position, so it must hold at least as many
     * entries as the icon array.
     */
    private String[] languageNames;
    private int[] languageIcons;
    SelectLanguageActivity activity;

    public LanguageAdapter(SelectLanguageActivity activity, String[] languageNames, int[] languageIcons) {
        this.languageNames = languageNames;
        this.languageIcons = languageIcons;
        this.activity = activity;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the list_item_more_apps layout, which must contain txt_lang_name, iv_lang_icon
        // and iv_go for the holder's lookups.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_more_apps, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {

        holder.languageName.setText(languageNames[position]);
        holder.languageIcon.setImageResource(languageIcons[position]);
        holder.goIcon.setImageResource(R.drawable.ic__arrow_right);

        // The listener is attached only to the name text, so only taps on the name change the
        // language.
        holder.languageName.setOnClickListener(new View.OnClickListener() {
            // Set once per binding and overwritten by the switch on every click. Any position
            // above 22 falls through with no case and keeps "en".
            String language = "en";

            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. For example, tapping row 6 sets "fr",
                // and changeLanguage builds Locale("fr").
                switch (position) {
                    case 0:
                        language = "ar";
                        break;
                    case 1:
                        language = "hr";
                        break;
                    case 2:
                        language = "cs";
                        break;
                    case 3:
                        language = "nl";
                        break;
                    case 4:
                        language = "en";
                        break;
                    case 5:
                        language = "fil";
                        break;
                    case 6:
                        language = "fr";
                        break;
                    case 7:
                        language = "de";
                        break;
                    case 8:
                        language = "in";
                        break;
                    case 9:
                        language = "it";
                        break;
                    case 10:
                        language = "ko";
                        break;
                    case 11:
                        language = "ms";
                        break;
                    case 12:
                        language = "pl";
                        break;
                    case 13:
                        language = "pt";
                        break;
                    case 14:
                        language = "ru";
                        break;
                    case 15:
                        language = "sr";
                        break;
                    case 16:
                        language = "sk";
                        break;
                    case 17:
                        language = "sl";
                        break;
                    case 18:
                        language = "es";
                        break;
                    case 19:
                        language = "sv";
                        break;
                    case 20:
                        language = "th";
                        break;
                    case 21:
                        language = "tr";
                        break;
                    case 22:
                        language = "vi";
                        break;
                }

                changeLanguage(language);
            }

        });
    }


    private void changeLanguage(String language) {
        Locale locale = new Locale(language);  // Create locale with the selected language
        Resources res = activity.getResources();  // Get Resources for the activity
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;  // Set the new locale
        // Only this activity's Resources object is updated here, which is why the screen is
        // rebuilt by starting MainActivity afterwards.
        res.updateConfiguration(conf, dm);  // Update resources configuration

        // Finish this activity and open MainActivity to apply the language change
        Intent intent = new Intent(activity, MainActivity.class);
        // finish() only schedules teardown, so the startActivity call after it still runs from
        // this activity, and the language screen is dropped from the back stack.
        activity.finish();
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count follows languageIcons. A languageNames array shorter than this makes
        // onBindViewHolder throw ArrayIndexOutOfBoundsException.
        return languageIcons.length;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView languageName;
        public ImageView languageIcon, goIcon;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            languageName = itemView.findViewById(R.id.txt_lang_name);
            languageIcon = itemView.findViewById(R.id.iv_lang_icon);
            goIcon = itemView.findViewById(R.id.iv_go);
        }

    }


}
