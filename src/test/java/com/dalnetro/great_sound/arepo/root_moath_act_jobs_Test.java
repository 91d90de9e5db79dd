/*
 * Checks the main screen's jobs end to end under Robolectric. Each test launches root_moath_act
 * through moath_host, acts on views, dialogs, shadows and the shared state in
 * moath_the_pulic_class, and asserts what the app shows, stores or starts. Song durations come
 * from the bundled Ogg files, so timings such as 3 and 4 seconds are those of the assets.
 * host_provider answers the media store and contacts calls of the tone and share tests, and the
 * static player is cleared after each test.
 */
package com.dalnetro.great_sound.arepo;

import static com.dalnetro.great_sound.arepo.moath_host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.dalnetro.great_sound.R;
import com.dalnetro.great_sound.awmoadls.DatabaseHelper;
import com.dalnetro.great_sound.awmoadls.moath_smymusic_item_modl;
import com.dalnetro.great_sound.classess.moath_the_pulic_class;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.view.WindowManagerGlobal;

import java.io.File;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** One test a job of NOTES.md, through root_moath_act as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class root_moath_act_jobs_Test {

    @After
    public void stop_player() {
        // The player is static and outlives the activity, so clearing it keeps one test's player
        // out of the next.
        moath_the_pulic_class.ghaan_mediaPlayer_random = null;
    }

    static int icon(ImageView view) {
        // Compares icons by the resource id the drawable was made from, as set through
        // setImageResource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static moath_smymusic_item_modl.modual_Music_Item song(int row) {
        // Reads the shared list that the adapter shows, so after a search or in the favourites
        // view, row 0 is the first match.
        return (moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(row);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void click_dialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static File copied(String title) {
        // This is where the tone and share jobs copy the song file before using it.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SongFileApp/Audio/" + title);
    }

    static Intent started(root_moath_act activity) {
        // Each call takes the next started intent off the queue, so each click is matched with its
        // own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start_lists_the_bundled_songs_and_flags_favourites() throws Exception {
        ContentValues favourite = new ContentValues();
        favourite.put("id", 2);
        favourite.put("song_name", 2);
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The favourite is stored before launch so that the start reads it; both columns hold the
        // song's index 2.
        db.add_new_data(favourite, db.tbl_setting);

        root_moath_act activity = launch().get();

        assertEquals(10, rows(activity).getAdapter().getItemCount());
        View first = row(activity, 0);
        assertEquals("Amber Night.ogg", ((android.widget.TextView) first.findViewById(R.id.row_title)).getText().toString());
        // The first asset lasts 3 seconds, as read from its Ogg header, so it shows as 00:03.
        assertEquals("00:03", ((android.widget.TextView) first.findViewById(R.id.row_duration)).getText().toString());
        assertTrue(song(2).isFav());
        assertEquals(android.R.drawable.btn_star_big_on, icon(row(activity, 2).findViewById(R.id.row_fav)));
        // Also checks the start's side jobs: one banner child, one counted launch for the rate
        // prompt, and a call state listener registered.
        assertEquals(1, ((AdView) activity.findViewById(R.id.on_top_firest)).getChildCount());
        assertEquals(1, activity.getSharedPreferences("RateThisApp", 0).getInt("rta_launch_times", 0));
        assertNotNull(shadowOf(activity.getSystemService(TelephonyManager.class)).getListener());
    }

    @Test
    public void tapping_a_row_plays_it() throws Exception {
        root_moath_act activity = launch().get();
        // a player that never played: a device refuses to pause it, yet it must be released
        MediaPlayer idle = new MediaPlayer() {
            @Override public void pause() { throw new IllegalStateException(); }
        };
        // The idle player is put in place before the tap, so playing the new row has to release
        // it.
        moath_the_pulic_class.ghaan_mediaPlayer_random = idle;
        tap_row(activity, 1, "Blue Harbor");

        // END is the state after release, even though pause threw.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
        assertEquals("Blue Harbor", text(activity, R.id.fun_txt_track_name));
        assertEquals(R.drawable.unmberpause_icon, icon(activity.findViewById(R.id.stop_all)));
        assertEquals(R.drawable.unmberpause_icon, icon(row(activity, 1).findViewById(R.id.row_img)));
        assertTrue(song(1).isSmaplaynow() && player().isPlaying());
        // The seek bar's max is set asynchronously, so settle waits for it; 4 is the song's length
        // in seconds.
        settle(() -> ((SeekBar) activity.findViewById(R.id.myseekBar)).getMax() == 4);
        assertEquals("00:04", text(activity, R.id.duration));
    }

    @Test
    public void pause_then_go_on_from_where_it_paused() throws Exception {
        root_moath_act activity = launch().get();
        tap_row(activity, 4, "Evening Rain");
        // Two seconds of playback move the shadow player's position to about 2000 ms.
        play_for(2000);
        View stop_all = activity.findViewById(R.id.stop_all);

        stop_all.performClick();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.unmberplay_icon, icon((ImageView) stop_all));

        stop_all.performClick();
        assertTrue(player().isPlaying());
        // Resuming goes on from the paused position instead of restarting at 0.
        assertTrue(player().getCurrentPosition() >= 2000);
        assertEquals(R.drawable.unmberpause_icon, icon((ImageView) stop_all));
    }

    @Test
    public void next_and_previous_wrap_around() throws Exception {
        root_moath_act activity = launch().get();
        tap_row(activity, 0, "Amber Night");

        // Previous from the first of 10 songs wraps to index 9, and next from there wraps back to
        // 0.
        activity.findViewById(R.id.previous).performClick();
        settle(() -> text(activity, R.id.fun_txt_track_name).equals("Iris Garden"));
        assertEquals(9, moath_the_pulic_class.ghaan_index_track);

        activity.findViewById(R.id.next).performClick();
        settle(() -> text(activity, R.id.fun_txt_track_name).equals("Amber Night"));
        assertEquals(0, moath_the_pulic_class.ghaan_index_track);
    }

    @Test
    public void the_end_of_a_song_plays_the_next_or_repeats() throws Exception {
        root_moath_act activity = launch().get();
        tap_row(activity, 0, "Amber Night");

        // Amber Night lasts 3 seconds, so 3100 ms passes its end and the completion moves on to
        // the next song.
        play_for(3100);
        settle(() -> text(activity, R.id.fun_txt_track_name).equals("Blue Harbor"));
        assertEquals("Blue Harbor", text(activity, R.id.fun_txt_track_name));

        activity.findViewById(R.id.btn_repeat).performClick();
        // With repeat on, 4100 ms passes the end of the 4 second Blue Harbor; the index stays 1
        // and the position restarts below 1000 ms.
        play_for(4100);
        assertEquals(1, moath_the_pulic_class.ghaan_index_track);
        assertTrue(player().isPlaying() && player().getCurrentPosition() < 1000);
    }

    @Test
    public void dragging_the_seek_bar_seeks_and_the_bar_follows() throws Exception {
        root_moath_act activity = launch().get();
        tap_row(activity, 4, "Evening Rain");
        SeekBar bar = activity.findViewById(R.id.myseekBar);

        // The listener is called as a user drag would call it; progress 3 means 3 seconds and
        // seeks to 3000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3, true);
        // Idling for 0 ms runs the posted seek without moving the clock.
        play_for(0);
        assertEquals(3000, player().getCurrentPosition());

        play_for(1000);
        // One more second of playback moves the bar to 4, shown as 00:04.
        settle(() -> bar.getProgress() == 4);
        assertEquals(4, bar.getProgress());
        assertEquals("00:04", text(activity, R.id.time));
    }

    @Test
    public void search_by_title_and_empty_text_brings_all_back() throws Exception {
        root_moath_act activity = launch().get();
        EditText search = activity.findViewById(R.id.edt_search);

        search.setText("Desert");
        // Setting the text triggers the search, which filters by title; Desert matches one song.
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        assertEquals("Desert Wind.ogg", song(0).getTitle());

        search.setText("");
        assertEquals(10, rows(activity).getAdapter().getItemCount());

        View bar = activity.findViewById(R.id.navigation_song);
        // In the favourites view the search matches only favourites; going back to the main page
        // restores the full list for searching.
        row(activity, 1).findViewById(R.id.row_fav).performClick();
        bar.findViewById(R.id.favorit_menu).performClick();
        search.setText("Harbor");
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        assertEquals("Blue Harbor2.ogg", song(0).getTitle());
        search.setText("");
        bar.findViewById(R.id.main_page).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        search.setText("Amber");
        assertEquals("Amber Night.ogg", song(0).getTitle());
        search.setText("");
        assertEquals(10, rows(activity).getAdapter().getItemCount());
    }

    @Test
    public void favourites_add_show_remove_and_warn_when_empty() throws Exception {
        root_moath_act activity = launch().get();
        View bar = activity.findViewById(R.id.navigation_song);

        row(activity, 1).findViewById(R.id.row_fav).performClick();
        assertEquals(android.R.drawable.btn_star_big_on, icon(row(activity, 1).findViewById(R.id.row_fav)));
        // Tapping favourites twice must not add the favourite twice, so the list stays at one row
        // each time.
        for (int tap = 0; tap < 2; tap++) {
            bar.findViewById(R.id.favorit_menu).performClick();
            assertEquals(1, rows(activity).getAdapter().getItemCount());
            assertEquals("Blue Harbor2.ogg", song(0).getTitle());
        }
        // With a favourite present, no empty warning is shown.
        assertNotEquals(activity.getString(R.string.no_favorite), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        // In the favourites view, row 0 is the only favourite, so its star removes it and leaves
        // the table empty: get_json_from_db gives [].
        row(activity, 0).findViewById(R.id.row_fav).performClick();
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals("[]", db.get_json_from_db("select * from " + db.tbl_setting, "t"));
        bar.findViewById(R.id.main_page).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10, rows(activity).getAdapter().getItemCount());

        bar.findViewById(R.id.favorit_menu).performClick();
        // With none left, opening favourites shows the no favourite warning.
        assertEquals(activity.getString(R.string.no_favorite), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void tone_dialog_sets_the_default_ringtone() throws Exception {
        // Copying the song file needs write access to external storage.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host_providers();
        root_moath_act activity = launch().get();

        row(activity, 2).findViewById(R.id.row_tone).performClick();
        click_dialog(R.id.btn_set_clock);

        // Set as alarm copies the song to Downloads, inserts it into the media store as an alarm
        // tone with the app name as artist, and points the alarm setting at the inserted row,
        // which is id 1 from host_provider.
        assertTrue(copied("Cedar Road.ogg").length() > 0);
        assertEquals(copied("Cedar Road.ogg").getAbsolutePath(), host_provider.inserted.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(host_provider.inserted.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertEquals(activity.getString(R.string.app_name), host_provider.inserted.getAsString(MediaStore.Audio.AudioColumns.ARTIST));
        assertTrue(Settings.System.getString(activity.getContentResolver(), Settings.System.ALARM_ALERT).endsWith("/audio/media/1"));
        assertEquals(activity.getString(R.string.successful), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    // the device's media store and contacts app, as providers for the tone jobs
    public static class host_provider extends ContentProvider {
        /**
         * These are static because each authority gets its own instance, and the test reads the
         * last insert and update from either one.
         */
        static ContentValues inserted, updated;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A contact path ending in 8 gives no row, as for a deleted contact; any other path
            // gives id 7 and a name.
            if (!uri.getPath().endsWith("/8")) cursor.addRow(new Object[]{7L, "lookup7", "Salem"});
            return cursor;
        }
        /**
         * Reports the MIME type of the last insert, or null before any insert.
         */
        @Override public String getType(Uri uri) { return inserted == null ? null : inserted.getAsString(MediaStore.MediaColumns.MIME_TYPE); }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // Every insert gets id 1, which is why the alarm setting ends in /audio/media/1.
            return ContentUris.withAppendedId(uri, 1);
        }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updated = values;
            return 1;
        }
    }

    static void host_providers() {
        Robolectric.buildContentProvider(host_provider.class).create(MediaStore.AUTHORITY);
        Robolectric.buildContentProvider(host_provider.class).create(ContactsContract.AUTHORITY);
    }

    @Test
    public void set_a_song_as_a_contacts_ringtone() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        host_providers();
        root_moath_act activity = launch().get();

        row(activity, 3).findViewById(R.id.row_tone).performClick();
        click_dialog(R.id.btn_set_for_friend);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result returns contact 7, for which host_provider gives a row.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));

        // The contact's custom ringtone is the file Uri of the copied song, and the success
        // message ends with the contact's name.
        assertEquals(Uri.fromFile(copied("Desert Wind.ogg")).toString(), host_provider.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().endsWith("Salem"));

        // contact 8 was deleted meanwhile: its error is the last word, not a success
        activity.onActivityResult(0, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/8")));
        assertEquals(SweetAlertDialog.WARNING_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType());
    }

    @Test
    public void share_the_song_file_after_copying_it() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = target.activityInfo.name = "com.example.share";
        target.activityInfo.applicationInfo = new ApplicationInfo();
        // Registers an app for audio ACTION_SEND so that the share has a target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("audio/*"), target);
        host_providers();
        root_moath_act activity = launch().get();

        row(activity, 5).findViewById(R.id.row_tone).performClick();
        click_dialog(R.id.btn_share_file);

        // The started intent is a chooser; the share itself is its EXTRA_INTENT.
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream points at the copied file, and the copy is not empty.
        assertEquals(copied("Falcon Song.ogg").getAbsolutePath(), stream.getPath());
        assertTrue(copied("Falcon Song.ogg").length() > 0);
    }

    @Test
    public void share_the_app_with_its_store_link() throws Exception {
        root_moath_act activity = launch().get();
        activity.findViewById(R.id.fab_share_vertical).performClick();

        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with the address of the app's store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.dalnetro.great_sound"));
    }

    @Test
    public void menu_bar_and_rate_button_open_their_links() throws Exception {
        root_moath_act activity = launch().get();
        // Menu item 0 opens the policy page and item 1 opens an AlertDialog.
        popup_item(activity, 0);
        assertEquals(activity.getString(R.string.policy_url), started(activity).getDataString());
        popup_item(activity, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        View bar = activity.findViewById(R.id.navigation_song);
        bar.findViewById(R.id.more_menu).performClick();
        // More opens the developer's market page; rate and the rate button open the app's store
        // page.
        assertEquals("market://developer?id=dalnetro", started(activity).getDataString());
        bar.findViewById(R.id.rate_menu).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.dalnetro.great_sound", started(activity).getDataString());
        activity.findViewById(R.id.btn_rate_appp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.dalnetro.great_sound", started(activity).getDataString());
    }

    static void popup_item(root_moath_act activity, int position) {
        activity.findViewById(R.id.fab_menu_vertical).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The popup is its own window, and the last window view is the newest one.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Clicks the item through the list, as a tap would.
        find_list(windows.get(windows.size() - 1)).performItemClick(null, position, 0);
    }

    static ListView find_list(View view) {
        // Searches depth first and returns the first ListView found, or null if the tree holds
        // none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find_list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void rate_prompt_after_two_days_and_two_launches() throws Exception {
        launch();
        // No prompt appears on the first launch.
        assertNull(ShadowDialog.getLatestDialog());

        // Moves the install date 3 days back, which is 259200000 ms, so the second launch passes
        // both the two day and the two launch thresholds.
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", 0).edit()
                .putLong("rta_install_date", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).commit();
        launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void ads_stop_at_ten_clicks_a_day() throws Exception {
        root_moath_act activity = launch().get();
        AdView banner = activity.findViewById(R.id.on_top_firest);
        tap_row(activity, 0, "Amber Night");
        assertFalse(activity.monky_screen_mInterstitialAd.isLoaded());

        // Ten banner clicks reach the daily limit.
        for (int i = 0; i < 10; i++) banner.getChildAt(0).performClick();

        // Clicks are counted under is_thift, in preferences whose name is the result of
        // timing_get_time_now.
        assertEquals(10, activity.getSharedPreferences(activity.timing_get_time_now(), 0).getInt("is_thift", 0));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, row(activity, 7).getHeight());
        activity.monky_screen_mInterstitialAd.loadAd(null);
        // With the limit reached, next leaves the loaded interstitial unused, so it stays loaded.
        activity.findViewById(R.id.next).performClick();
        assertTrue(activity.monky_screen_mInterstitialAd.isLoaded());
    }

    @Test
    public void a_call_pauses_and_its_end_brings_playback_back() throws Exception {
        grant(Manifest.permission.READ_PHONE_STATE);
        root_moath_act activity = launch().get();
        tap_row(activity, 2, "Cedar Road");

        // Ringing clears the player and the playing flag; going back to idle plays the same song
        // again.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(player());
        assertFalse(song(2).isSmaplaynow());

        shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player().isPlaying() && song(2).isSmaplaynow());
    }

    @Test
    public void back_stops_playback_and_closes() throws Exception {
        root_moath_act activity = launch().get();
        tap_row(activity, 0, "Amber Night");

        // Back releases the shared player before the activity finishes.
        activity.onBackPressed();
        assertNull(player());
        assertTrue(activity.isFinishing());
    }
}
