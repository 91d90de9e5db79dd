/*
 * Prepares and drives the app under Robolectric for the tests. prime_media reads each bundled Ogg
 * asset's length and registers it with the media shadows. launch calls it and resets the shared
 * player state before building the activity, while rows, row and text read the screen. tap_row,
 * play_for and settle advance the main looper, either by idling it or by moving its clock, so that
 * posted work and player progress happen.
 */
package com.dalnetro.great_sound.arepo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetro.great_sound.R;

import com.dalnetro.great_sound.classess.moath_the_pulic_class;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The host's part: Robolectric decodes no audio, so each bundled song's duration is read from its Ogg file and handed to the media shadows. */
final class moath_host {
    private moath_host() {
    }

    static void prime_media() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<DataSource, ShadowMediaPlayer.MediaInfo> infos = new HashMap<>();
        // The app's player gets a file descriptor at an offset; this maps it to the same
        // asset@offset key registered below, so the shadows find each song's info.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String name : context.getAssets().list("moath_path")) {
            try (AssetFileDescriptor fd = context.getAssets().openFd("moath_path/" + name);
                 InputStream in = context.getAssets().open("moath_path/" + name)) {
                int ms = ogg_duration_ms(in.readAllBytes());
                DataSource source = DataSource.toDataSource("asset@" + fd.getStartOffset());
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
                infos.put(source, new ShadowMediaPlayer.MediaInfo(ms, 0));
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(infos::get);
    }

    // the last page's granule position over the sample rate of the Vorbis identification header
    static int ogg_duration_ms(byte[] ogg) {
        int last = 0;
        // The last OggS capture pattern found marks the last page, whose granule position is the
        // final sample count.
        for (int i = 0; i + 4 < ogg.length; i++) {
            if (ogg[i] == 'O' && ogg[i + 1] == 'g' && ogg[i + 2] == 'g' && ogg[i + 3] == 'S') last = i;
        }
        long granule = 0;
        // Bytes 6 to 13 of the page hold the granule position in little endian order, so the loop
        // reads from the high byte down.
        for (int b = 7; b >= 0; b--) granule = (granule << 8) | (ogg[last + 6 + b] & 0xff);
        // The first page's packet starts after its 27 byte header and a segment table whose length
        // is byte 26.
        int header = 27 + (ogg[26] & 0xff);
        long rate = 0;
        // The sample rate sits at bytes 12 to 15 of the identification packet, little endian.
        for (int b = 3; b >= 0; b--) rate = (rate << 8) | (ogg[header + 12 + b] & 0xff);
        // For example, 132300 samples at 44100 Hz give 3000 ms; multiplying before dividing keeps
        // the milliseconds exact up to the truncation.
        return (int) (granule * 1000 / rate);
    }

    static ActivityController<root_moath_act> launch() throws Exception {
        prime_media();
        // The index and player are static, so they carry over from an earlier test unless they are
        // reset here.
        moath_the_pulic_class.ghaan_index_track = 0;
        moath_the_pulic_class.ghaan_clearMediaPlayer();
        ActivityController<root_moath_act> controller = Robolectric.buildActivity(root_moath_act.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static RecyclerView rows(root_moath_act activity) {
        RecyclerView tracks = activity.findViewById(R.id.tracks);
        // An exact 20000 pixel tall size gives the list room to create and bind its rows; row
        // relies on this.
        tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 1080, 20000);
        return tracks;
    }

    static View row(root_moath_act activity, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid out holder, so
        // the position must be one of the list's.
        return rows(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static MediaPlayer player() {
        return moath_the_pulic_class.ghaan_mediaPlayer_random;
    }

    // taps a song row as a user would and waits for the title line to show it
    static void tap_row(root_moath_act activity, int position, String title) throws InterruptedException {
        row(activity, position).performClick();
        settle(() -> text(activity, R.id.fun_txt_track_name).equals(title));
    }

    static void play_for(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // lets the app's worker threads post to the main thread, then runs what they posted
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 40 ms, about 4 seconds; if done never holds, it returns
        // without failing and the caller's assertion reports it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
