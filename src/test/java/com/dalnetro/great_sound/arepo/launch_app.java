/*
 * Starts the app's main screen in Robolectric and prints a text picture of it: the screen title,
 * the banner's text or none, the now playing line with time and duration, then one line per laid
 * out list row.
 */
package com.dalnetro.great_sound.arepo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetro.great_sound.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: opens root_moath_act in Robolectric, as Android starts the launcher activity, and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class launch_app {
    @Test
    public void start() throws Exception {
        root_moath_act activity = moath_host.launch().get();
        // rows measures and lays out the list so that its rows exist as child views before they
        // are read.
        RecyclerView tracks = moath_host.rows(activity);
        AdView banner = activity.findViewById(R.id.on_top_firest);
        StringBuilder screen = new StringBuilder("== " + moath_host.text(activity, R.id.title) + " ==\n");
        screen.append("banner: ").append(banner.getChildCount() > 0 ? ((TextView) banner.getChildAt(0)).getText() : "none").append('\n');
        screen.append("title line: [").append(moath_host.text(activity, R.id.fun_txt_track_name)).append("] ")
                .append(moath_host.text(activity, R.id.time)).append(" / ").append(moath_host.text(activity, R.id.duration)).append('\n');
        for (int i = 0; i < tracks.getChildCount(); i++) {
            View row = tracks.getChildAt(i);
            // An ad row's root is a TextView, so any TextView child is printed as an ad; song rows
            // print title, artist and duration.
            if (row instanceof TextView) {
                screen.append("  [ad] ").append(((TextView) row).getText()).append('\n');
            } else {
                screen.append("  ").append(((TextView) row.findViewById(R.id.row_title)).getText()).append(" | ")
                        .append(((TextView) row.findViewById(R.id.row_artist)).getText()).append(" | ")
                        .append(((TextView) row.findViewById(R.id.row_duration)).getText()).append('\n');
            }
        }
        System.out.print(screen);
    }
}
