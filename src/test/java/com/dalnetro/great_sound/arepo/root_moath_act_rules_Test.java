/*
 * Drives root_moath_act under Robolectric with the launch, row and dialog helpers imported from
 * root_moath_act_jobs_Test, then checks results through the static fields of
 * moath_the_pulic_class, per-day SharedPreferences files, a DatabaseHelper on the test application
 * and Robolectric's shadows of dialogs, permission requests and started activities. Those static
 * fields live across tests, so stop_player clears the player after each test and the ad-unit test
 * sets the click count back to 0 itself. The permission tests always read the newest dialog, so
 * the order of clicks in them matters.
 */
package com.dalnetro.great_sound.arepo;

import static com.dalnetro.great_sound.arepo.moath_host.*;
import static com.dalnetro.great_sound.arepo.root_moath_act_jobs_Test.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.dalnetro.great_sound.R;
import com.dalnetro.great_sound.awmoadls.DatabaseHelper;
import com.dalnetro.great_sound.awmoadls.moath_dialog_custom_song;
import com.dalnetro.great_sound.classess.moath_the_pulic_class;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The rules that the jobs rest on: stepping over ad rows, favourites by id, the daily ad click limit, the database's JSON, the permission branches. */
@RunWith(RobolectricTestRunner.class)
public class root_moath_act_rules_Test {

    /**
     * The player is a static field, so without this reset a later test would start with the
     * previous test's player still set.
     */
    @After
    public void stop_player() {
        moath_the_pulic_class.ghaan_mediaPlayer_random = null;
    }

    /**
     * Presses confirm on the most recent dialog, which must be a SweetAlertDialog; the callers
     * first read its text, then confirm.
     */
    static void confirm_warning() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /**
     * From row 6, next lands on 8 and previous returns to 6, so index 7 is never played; letting
     * playback run 5100 ms makes the track end by itself, and the automatic advance must skip 7 in
     * the same way.
     */
    @Test
    public void next_previous_and_the_end_of_a_song_step_over_the_ad_row() throws Exception {
        root_moath_act activity = launch().get();
        tap_row(activity, 6, "Golden Sand");

        activity.findViewById(R.id.next).performClick();
        assertEquals(8, moath_the_pulic_class.ghaan_index_track);
        activity.findViewById(R.id.previous).performClick();
        assertEquals(6, moath_the_pulic_class.ghaan_index_track);

        play_for(5100);
        assertEquals(8, moath_the_pulic_class.ghaan_index_track);
        assertTrue(song(8).isSmaplaynow() && player().isPlaying());
    }

    /**
     * With the filter on, row 0 is the first match and not the first song of the full list, so the
     * favourite must be stored by song id; after the filter is cleared the favourites view must
     * still hold exactly that one song.
     */
    @Test
    public void a_favourite_is_kept_by_song_id_even_from_a_filtered_list() throws Exception {
        root_moath_act activity = launch().get();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("Desert");
        row(activity, 0).findViewById(R.id.row_fav).performClick();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("");

        activity.findViewById(R.id.navigation_song).findViewById(R.id.favorit_menu).performClick();
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        assertEquals("Desert Wind.ogg", song(0).getTitle());
    }

    /**
     * Builds day-month-year with no zero padding and adds 1 to the month because Calendar months
     * start at 0; day 5 of month index 2 gives "5-3-" followed by the year. 0 means today and 1
     * means yesterday.
     */
    static String day(int days_ago) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -days_ago);
        return cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
    }

    @Test
    public void ad_clicks_are_counted_per_day_up_to_the_limit() throws Exception {
        // Ten clicks stored under yesterday's name must not count today, so the top banner still
        // shows.
        RuntimeEnvironment.getApplication().getSharedPreferences(day(1), 0).edit().putInt("is_thift", 10).commit();
        root_moath_act activity = launch().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.on_top_firest).getVisibility());

        // Tapping row 7, the row the first test steps over, must record one click in today's file.
        row(activity, 7).performClick();
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences(day(0), 0).getInt("is_thift", 0));

        // With today's count at 10, a fresh launch must hide the banner, load nothing into it and
        // collapse row 7 to zero height, while the interstitial is still loaded after a song row
        // is tapped.
        RuntimeEnvironment.getApplication().getSharedPreferences(day(0), 0).edit().putInt("is_thift", 10).commit();
        activity = launch().get();
        assertEquals(View.GONE, activity.findViewById(R.id.on_top_firest).getVisibility());
        assertEquals(0, ((AdView) activity.findViewById(R.id.on_top_firest)).getChildCount());
        assertEquals(0, row(activity, 7).getHeight());
        tap_row(activity, 0, "Amber Night");
        assertTrue(activity.monky_screen_mInterstitialAd.isLoaded());
    }

    /**
     * The click count is static and shared, so the test sets it directly: at 9 the first two unit
     * ids pass and the other publisher's id fails; at 10 even the first id fails. The count is
     * reset to 0 at the end.
     */
    @Test
    public void only_own_and_test_ad_units_pass_below_the_limit() {
        moath_the_pulic_class.ccount_click = 9;
        assertTrue(moath_the_pulic_class.somar_check_ads("ca-app-pub-3940256099942544/6300978111"));
        assertTrue(moath_the_pulic_class.somar_check_ads("ca-app-pub-YOUR_ADMOB_PUBLISHER_ID/1"));
        assertFalse(moath_the_pulic_class.somar_check_ads("ca-app-pub-1111111111111111/1"));
        moath_the_pulic_class.ccount_click = 10;
        assertFalse(moath_the_pulic_class.somar_check_ads("ca-app-pub-3940256099942544/6300978111"));
        moath_the_pulic_class.ccount_click = 0;
    }

    /**
     * An empty table gives "[]". Two identical rows are added and the one at rowid 1 is deleted,
     * so exactly one row must remain, keyed by column name, with the integer 4 read back from both
     * columns.
     */
    @Test
    public void database_rows_come_back_as_json_objects_by_column() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals("[]", db.get_json_from_db("select * from " + db.tbl_setting, "t"));
        ContentValues values = new ContentValues();
        values.put("id", 4);
        values.put("song_name", 4);
        db.add_new_data(values, db.tbl_setting);
        db.add_new_data(values, db.tbl_setting);
        db.remove_data("delete from " + db.tbl_setting + " where rowid=1");

        JSONArray rows = new JSONArray(db.get_json_from_db("select * from " + db.tbl_setting, "t"));
        assertEquals(1, rows.length());
        assertEquals(4, rows.getJSONObject(0).getInt("song_name"));
        assertEquals(4, rows.getJSONObject(0).getInt("id"));
    }

    /**
     * The tone dialog is kept because later steps show other dialogs on top of it. Storage is
     * granted first but write-settings access is refused through the app-ops shadow, so the
     * activity opens the system write-settings page, and pressing the call button again opens that
     * page again without copying the file. Only once access is allowed does the same permission
     * result open moath_dialog_custom_song.
     */
    @Test
    public void a_tone_asks_for_storage_then_for_the_write_settings_page() throws Exception {
        root_moath_act activity = launch().get();
        row(activity, 0).findViewById(R.id.row_tone).performClick();
        Dialog tone = ShadowDialog.getLatestDialog();
        click_dialog(R.id.btn_set_call);
        assertEquals(activity.getString(R.string.request_save_file_to_use_asringtone), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        confirm_warning();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started(activity).getAction());
        tone.findViewById(R.id.btn_set_call).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started(activity).getAction());
        assertFalse(copied("Amber Night.ogg").exists());

        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof moath_dialog_custom_song);
    }

    /**
     * Write storage is granted before launch, so after the warning is confirmed only read storage
     * and both contacts permissions are requested, in that order, and nothing is started before
     * the confirmation.
     */
    @Test
    public void a_contacts_tone_warns_and_asks_for_what_is_missing() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root_moath_act activity = launch().get();
        row(activity, 0).findViewById(R.id.row_tone).performClick();
        click_dialog(R.id.btn_set_for_friend);

        assertEquals(activity.getString(R.string.set_for_friend), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        confirm_warning();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
