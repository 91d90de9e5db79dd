package com.dalnetro.great_sound.classess;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalnetro.great_sound.R;
import com.dalnetro.great_sound.awmoadls.moath_smymusic_item_modl;

import java.util.ArrayList;

/**
 * Static shared state: the players, lists and counters live for the whole process and have no
 * synchronisation.
 */
public class moath_the_pulic_class {

    public static moath_smymusic_item_modl.modual_Music_Item ghaan_music_obj = new moath_smymusic_item_modl.modual_Music_Item();
    public static MediaPlayer ghaan_media_player = new MediaPlayer();
    public static ArrayList<moath_smymusic_item_modl.modual_Music_Item> ghaan_lsit_data = new ArrayList<>();
    public static ArrayList<Object> ghaan_objects_sList = new ArrayList<>();
    public static ArrayList<Object> ghaan_search_sList = new ArrayList<>();
    public static int ghaan_index_track = 0;
    public static int abjad_last_selected_index = -1;
    public static int temp_index = 0;

    public static MediaPlayer ghaan_mediaPlayer_random = new MediaPlayer();

    public static boolean sads_active = true;
    public static int ccount_click = 0;

    public static int the_max_count_click = 10;
    private static String ads_id = "YOUR_ADMOB_PUBLISHER_ID";
    private static ArrayList<String> adarr = new ArrayList<>();


    /**
     * Any exception is swallowed, so a player that is null or already released raises nothing.
     * Only a playing player is paused and stopped; reset and release hold in any state, so an
     * idle or stopped player is freed too. After a full run the field is null and must be
     * recreated before reuse.
     */
    public static void ghaan_clearMediaPlayer() {
        try {
            if (ghaan_mediaPlayer_random.isPlaying()) {
                ghaan_mediaPlayer_random.pause();
                ghaan_mediaPlayer_random.stop();
            }
            ghaan_mediaPlayer_random.reset();
            ghaan_mediaPlayer_random.release();
            ghaan_mediaPlayer_random = null;
        } catch (Exception e) {
        }
    }

    public static Animation ghaan_anim_view(Context context) {
        return AnimationUtils.loadAnimation(context, R.animator.milkshake);
    }

    public static moath_bounce_anim clicks_interpolator = new moath_bounce_anim(.2, 10);

    // Accepts only the app's own ad ids or Google's test ad ids, until the click limit is reached
    public static boolean somar_check_ads(String string) {
        // Once the click count reaches the limit (10 by default), every id is refused before
        // either match is tried.
        if (ccount_click >= the_max_count_click) {
            return false;
        } else {
            if (string.contains(ads_id)) {
                return true;
            } else {
                return string.contains("3940256099942544");
            }
        }
    }
}
