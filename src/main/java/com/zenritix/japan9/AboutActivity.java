/*
 * Sets up the about screen by giving each link view an AboutClickListener numbered by its place in
 * a fixed id array. A static helper hands a URL to the system. The ids must stay in the same order
 * as the listener's cases.
 */
package com.zenritix.japan9;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AboutClickListener;

/**
 * About screen: the app icon and one link per AboutClickListener case, view n wired to case n.
 */
public class AboutActivity extends AppCompatActivity {

    public Globals globals;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // openUrl's toast reads this field.
        globals = (Globals) getApplication();

        int[] links = {
                R.id.tvAbout00, R.id.tvAbout01, R.id.tvAbout02, R.id.tvAbout03, R.id.tvAbout04,
                R.id.tvAbout05, R.id.tvAbout06, R.id.tvAbout07, R.id.tvAbout08, R.id.tvAbout09,
                R.id.tvAbout10, R.id.tvAbout11, R.id.tvAbout12, R.id.tvAbout13, R.id.tvAbout14,
                R.id.tvAbout15, R.id.tvAbout16, R.id.tvAbout17, R.id.tvAbout18, R.id.tvAbout19,
                R.id.tvAbout20, R.id.tvAbout21, R.id.tvAbout22, R.id.tvAbout23
        };
        // Index n runs from 0 for tvAbout00 to 23 for tvAbout23.
        for (int n = 0; n < links.length; n++) {
            findViewById(links[n]).setOnClickListener(new AboutClickListener(this, n));
        }
    }

    // Opens the URL in whatever app takes it; says so when none does.
    public static void openUrl(AboutActivity activity, String url) {
        try {
            // ACTION_VIEW lets any installed app that handles the URI open it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            activity.globals.showToast(activity.getString(R.string.can_not_open));
        }
    }
}
