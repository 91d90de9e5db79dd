/*
 * Runs the main screen of a player for audio files bundled under the assets folder moath_path. It
 * builds the song list, plays a row through the shared MediaPlayer held in moath_the_pulic_class,
 * and lets the user mark favourites, set a song as ringtone, notification, alarm or contact tone,
 * or share it. Songs and native ads share one mixed list, ghaan_objects_sList, which the adapter
 * shows; ghaan_lsit_data holds only songs, ghaan_search_sList is the backup for filtering, and
 * ghaan_index_track is the current row. Playing a row clears the old player, opens the asset,
 * starts a polling thread (run) for the seek bar, and sets a completion listener that picks the
 * next row and skips ad rows. Interstitial, banner and native ads depend on a daily ad click count
 * kept in SharedPreferences; once the count reaches the_max_count_click, interstitials are turned
 * off and the banner is hidden.
 */
package com.dalnetro.great_sound.arepo;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kobakei.ratethisapp.RateThisApp;
import com.dalnetro.great_sound.R;
import com.dalnetro.great_sound.awmoadls.DatabaseHelper;
import com.dalnetro.great_sound.awmoadls.moath_dialog_custom_song;
import com.dalnetro.great_sound.awmoadls.moath_smymusic_item_modl;
import com.dalnetro.great_sound.classess.moath_interface;
import com.dalnetro.great_sound.classess.moath_the_pulic_class;
import com.dalnetro.great_sound.weadapter.moath_recyclview_view_adapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.os.Environment.DIRECTORY_DOWNLOADS;

/**
 * Implements moath_interface so the list adapter can call back into playtrack, stoptrack,
 * set_as_rington and the favourite methods. The Runnable is the seek-bar polling loop, which gets
 * a new Thread after each start or resume of playback.
 */
public class root_moath_act extends AppCompatActivity implements moath_interface, Runnable {
    /**
     * Caps the number of native ads requested per load, and is also the divisor in the formula
     * that sizes the request.
     */
    public static final int NUMBER_OF_ADS = 5;
    private AdLoader adLoader;
    private AdView monky_banner_top_main;
    private BottomNavigationView monky_bottomNavigationView;
    EditText monky_edt_search;
    TextView monky_txt_song_name;
    private Button monky_set_as_colok_timer_ton;
    private Button monky_set_as_notify_tone;
    private Button monky_btn_set_as_rington;
    private Button monky_btn_set_all;
    private Button monky_set_for_friend;
    private Button monky_share_file;
    /**
     * Registered for call-state events in onCreate and set to LISTEN_NONE in onDestroy.
     */
    PhoneStateListener kistartphoneStateListener;
    String is_active = "is_active";
    /**
     * Session id of the player last started by main_method_playSong; get_audio_id reports it only
     * while that player is playing.
     */
    int audioSessionId = 0;
    ImageView fab_menu_vertical;
    ImageView fab_share_vertical;
    private View mediamTimeView;
    private View monky_mediamTitleView;
    ImageView mediafab_share;
    private View mFabView;
    private View pane;
    private View mDurationView;
    private View mCoverView;
    int seek_bar_vale = 0;
    /**
     * Row indices toggled by clicks on the RecyclerView view itself, keyed by ghaan_index_track at
     * the time of the click.
     */
    private SparseBooleanArray monky_selectedItems = new SparseBooleanArray();
    private TextView monky_durationView;
    private moath_dialog_custom_song monky_tone_dialog;
    RecyclerView monky_recyclerViewmedia;
    double waf_progress = 0.0;
    ImageView next;
    ImageView btn_rate_appp_great;
    ImageView btn_repeat_great;
    ImageView mediastop_all;
    TextView monky_txttime;
    AdRequest adRequest_fullscreen = null;
    boolean monky_beenPlaying = false;
    int monky_current_post = 0;
    int MULTIPLE_PERMISSIONS = 1;
    int PICK_CONTACT = 2;
    ImageView monky_mediaprevious;
    DatabaseHelper monky_mediadbhelper;
    /**
     * Toggled by btn_repeat. When true, the completion listener leaves ghaan_index_track
     * unchanged, so the same row plays again.
     */
    boolean monky_repeat_on = false;
    String monky_namesong;
    public int monky_mValue;
    /**
     * Decides whether the next main_method_playSong may show the interstitial. Next, previous and
     * playtrack set it. Showing the ad clears it, auto-advance clears it, and reaching the daily
     * click limit clears it.
     */
    boolean monky_show_the_ful_ads;
    moath_recyclview_view_adapter monky_mediaAdapter;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    private List<UnifiedNativeAd> monky_mNativeAds = new ArrayList<>();
    InterstitialAd monky_screen_mInterstitialAd;
    private Handler monky_updateHandler = new Handler();
    private Handler handler = new Handler();
    private boolean monky_autoIncrement = false;
    private boolean monky_AutoDecrement = false;
    SeekBar myprogress;
    /**
     * Set when the interstitial opens. Together with app_stooped, onResume uses it to count a
     * return from the ad as one click.
     */
    boolean aful_opend = false;
    boolean app_resum = false;
    boolean app_stooped = false;
    /**
     * True after a pause, so the next press of the play button resumes the paused player instead
     * of restarting the row.
     */
    boolean monky_ready_to_continue;
    /**
     * Set only after a successful start in main_method_playSong. The call listener restarts
     * playback on idle only once this is true.
     */
    boolean dose_play_firest_time;
    /**
     * Starts true and is set false at the end of onCreate. onResume returns early while it is
     * still true.
     */
    boolean dose_firest_open_app = true;

    /**
     * Row chosen for the tone dialog. onActivityResult and onRequestPermissionsResult read it when
     * the user comes back from a picker or prompt, because those callbacks don't carry the row.
     */
    int pos_to_be_ringtone = 0;

    SlidingPaneLayout.PanelSlideListener panelListener = new SlidingPaneLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
        }

        @Override
        public void onPanelOpened(View panel) {
        }

        @Override
        public void onPanelClosed(View panel) {
        }
    };


    /**
     * Shows a popup anchored on the menu button. The rate item only opens a plain dialog whose
     * title and message are both the app name. The more item tries the market: scheme first and
     * falls back to the web store page when no app handles that scheme.
     */
    private void dose_show_pop_up() {
        PopupMenu popup = new PopupMenu(root_moath_act.this, fab_menu_vertical);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_item, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                if (item.getItemId() == R.id.policy_page) {
                    try {
                        startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_url))));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_url))));
                    }
                }

                if (item.getItemId() == R.id.rate_menu) {
                    aisha_showTitleAndMessageDialog(root_moath_act.this, getString(R.string.app_name), getString(R.string.app_name));

                }

                if (item.getItemId() == R.id.more_menu) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        "market://developer?id=" + getString(R.string.devlper_name))));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/developer?id=" + getString(R.string.devlper_name))));

                    }
                }

                // Returns true for every item, so each click counts as handled even when no branch
                // matched.
                return true;
            }
        });
        popup.show();//showing popup menu

    }

    /**
     * Requests native ads for the current song list. Ads arrive one by one into monky_mNativeAds
     * and are spliced into the shown list once the loader finishes. Clearing the list first drops
     * ads left over from an earlier load. Any exception is ignored.
     */
    private void dose_loadNativeAds() {
        try {
            monky_mNativeAds.clear();
            root_moath_act.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdLoader.Builder builder = new AdLoader.Builder(getBaseContext(), getString(R.string.native_ads));
                    adLoader = builder.forUnifiedNativeAd(
                            new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                    monky_mNativeAds.add(unifiedNativeAd);
                                    // The listener runs once per ad, and isLoading turns false
                                    // only after the last one. So the insertion runs once per
                                    // batch, with every ad of the batch collected.
                                    if (!adLoader.isLoading()) {
                                        dose_insertAdsInMenuItems();
                                    }
                                }
                            }).build();
                    // Requests one ad per five songs plus one, capped at NUMBER_OF_ADS. With 12
                    // songs, 12/5 = 2, which is below 5, so 3 ads are requested. With 30 songs,
                    // 30/5 = 6, so the cap gives 5.
                    adLoader.loadAds(new AdRequest.Builder().build(),
                            moath_the_pulic_class.ghaan_lsit_data.size()/NUMBER_OF_ADS < NUMBER_OF_ADS ? moath_the_pulic_class.ghaan_lsit_data.size()/NUMBER_OF_ADS +1: NUMBER_OF_ADS);
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Splices the loaded ads into ghaan_objects_sList and refreshes the adapter. It returns
     * without change when no ad arrived.
     */
    private void dose_insertAdsInMenuItems() {

        try {
            if (monky_mNativeAds.size() <= 0) {
                return;
            }

            // place one native ad after every 7 rows
            int index = 0;
            for (UnifiedNativeAd ad : monky_mNativeAds) {
                // Positions are counted in the list as it grows. With 20 songs and 3 ads, the ads
                // go to rows 7 (size becomes 21), 14 (size 22) and 21, because 21 < 22. An index
                // past the end is skipped but still logged.
                index = index + 7;
                if (index < moath_the_pulic_class.ghaan_objects_sList.size()) {
                    moath_the_pulic_class.ghaan_objects_sList.add(index, ad);
                }
                Log.e("ads_inserted", "index=" + index + " ");

            }
            monky_mediaAdapter.notifyDataSetChanged();

        } catch (Exception e) {

        }
    }


    /**
     * Tries to show the interstitial. Any exception from the ad calls is ignored, so playback goes
     * on either way.
     */
    public void dose_ads_screen() {
        try {
            monkey_show_full_ads();
        } catch (Exception ex) {


        }
    }

    /**
     * Starts a short thread whose only work is to post the title update back to the main thread.
     */
    public void dose_call_change_song_name() {
        try {
            new Thread(dose_change_song_name).start();
        } catch (Exception exc) {
        }
    }

    /**
     * Views may only be changed on the main thread, so the update is posted there through
     * runOnUiThread whenever this runs on another looper.
     */
    Runnable dose_change_song_name = new Runnable() {
        @Override
        public void run() {


            if (Looper.myLooper() != Looper.getMainLooper()) {
                root_moath_act.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dose_song_text_song_name();
                    }
                });

            } else {
                dose_song_text_song_name();
            }


        }
    };

    void dosehide_anim() {
        outAnimation = new AlphaAnimation(1.0f, 0.0f);
        outAnimation.setDuration(1000);

    }

    /**
     * Shows the cleaned song name and sets the play button to the pause icon. It runs when
     * playback starts.
     */
    private void dose_song_text_song_name() {
        monky_txt_song_name.setText(monky_namesong);
        mediastop_all.setImageResource(R.drawable.unmberpause_icon);
    }

    /**
     * Shows the ad only when three conditions hold: somar_check_ads accepts the unit id, the ad
     * has loaded, and the flag allows it. Showing clears the flag, so one tap of next or previous
     * shows at most one interstitial.
     */
    private void monkey_show_full_ads() {
        if (moath_the_pulic_class.somar_check_ads(monky_screen_mInterstitialAd.getAdUnitId())) {
            if (monky_screen_mInterstitialAd.isLoaded()) {
                if (monky_show_the_ful_ads) {
                    monky_screen_mInterstitialAd.show();
                    aful_opend = true;
                    monky_show_the_ful_ads = false;
                }
            }
        }
    }


    /**
     * Resets the shared click count and ad state and stops the call-state callbacks. These static
     * values outlive the activity, and the next onCreate reloads the count from today's
     * preferences.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            moath_the_pulic_class.ccount_click = 0;
            moath_the_pulic_class.sads_active = true;
            monky_show_the_ful_ads = true;

            TelephonyManager tmgr = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tmgr != null) {
                tmgr.listen(kistartphoneStateListener, PhoneStateListener.LISTEN_NONE);
            }

        } catch (NullPointerException nullexx) {
        } catch (IllegalStateException illegalStateException) {
        }

    }

    void dose_start_anim() {

        inAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAnimation.setDuration(1000);
    }

    /**
     * Wires every control, registers the call listener, and sets up the banner and the
     * interstitial, then builds the list. what_did_chek_is_user_thift runs before the banner field
     * is assigned, so great_load_banner returns at its null check at that point, and
     * set_this_user_thift skips the adapter refresh while the adapter is still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        monky_bottomNavigationView = findViewById(R.id.navigation_song);
        btn_repeat_great = findViewById(R.id.btn_repeat);

        btn_rate_appp_great = findViewById(R.id.btn_rate_appp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
        monky_edt_search = findViewById(R.id.edt_search);

        monky_edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit refilters the shown list by the trimmed text.
                blsam_flter_list(monky_edt_search.getText().toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Loads today's click count into the shared counter before any ad is set up below.
        what_did_chek_is_user_thift();
        fab_menu_vertical = findViewById(R.id.fab_menu_vertical);
        fab_share_vertical = findViewById(R.id.fab_share_vertical);

        btn_rate_appp_great.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });

        // Switches repeat on and off. The background shows the state: a circle drawable when on,
        // transparent when off.
        btn_repeat_great.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monky_repeat_on) {
                    monky_repeat_on = false;
                    btn_repeat_great.setBackgroundResource(R.color.transparent
                    );
                } else {
                    monky_repeat_on = true;
                    btn_repeat_great.setBackgroundResource(
                            R.drawable.unmberircle_notify
                    );
                }
            }
        });
        // Main and favourites both rebuild the full song list first. Favourites are stored as
        // indices into that list, so it must be complete and in asset order before
        // srowag_get_data_favlist reads them.
        monky_bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.main_page) {
                    monky_bottomNavigationView.getMenu().getItem(0).setChecked(true);
                    getting_data_listRaw();
                    srowag_get_data_favlist(false);
                }
                if (item.getItemId() == R.id.favorit_menu) {
                    monky_bottomNavigationView.getMenu().getItem(1).setChecked(true);
                    getting_data_listRaw();
                    srowag_get_data_favlist(true);
                }
                if (item.getItemId() == R.id.more_menu) {
                    monky_bottomNavigationView.getMenu().getItem(2).setChecked(true);

                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        "market://developer?id=" + getString(R.string.devlper_name))));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/developer?id=" + getString(R.string.devlper_name))));
                    }
                }
                if (item.getItemId() == R.id.rate_menu) {
                    monky_bottomNavigationView.getMenu().getItem(3).setChecked(true);
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
                // Returns false, which leaves the shown selection to the setChecked calls above.
                return false;
            }
        });

        fab_menu_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dose_show_pop_up();
            }
        });
        fab_share_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moath_the_pulic_class.ghaan_anim_view(root_moath_act.this).setInterpolator(moath_the_pulic_class.clicks_interpolator);
                view.startAnimation(moath_the_pulic_class.ghaan_anim_view(root_moath_act.this));
                Intent waleed_sharweLsit = new Intent(Intent.ACTION_SEND);
                waleed_sharweLsit.setType("text/plain");
                String shareBody = getString(R.string.app_name);
                shareBody += "  " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                String shareSub = getString(R.string.app_name);
                waleed_sharweLsit.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                waleed_sharweLsit.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(waleed_sharweLsit, "مشاركه عبر"));

            }
        });

        try {
            // Clears the player through stoptrack when a call rings or is active. On idle, it
            // replays the row at ghaan_index_track from the start, but only once something has
            // been played. Setup errors are ignored, and the screen then simply has no call
            // handling.
            kistartphoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        //Incoming call: Pause music
                        stoptrack(moath_the_pulic_class.ghaan_index_track);
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        //Not in call: Play music
                        if (dose_play_firest_time) {
                            main_method_playSong(moath_the_pulic_class.ghaan_index_track);
                        }
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        //A call is dialing, active or on hold
                        stoptrack(moath_the_pulic_class.ghaan_index_track);
                    }
                    super.onCallStateChanged(state, incomingNumber);
                }
            };

            TelephonyManager tmgrt = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tmgrt != null) {
                tmgrt.listen(kistartphoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception ex) {
        }

        // Counts this launch for RateThisApp and may show its dialog.
        dose_show_dialog_rate();

        monky_banner_top_main = findViewById(R.id.on_top_firest);
        monky_mediadbhelper = new DatabaseHelper(this);
        myprogress = findViewById(R.id.myseekBar);
        // Banner clicks and taps that leave the app both add to today's ad click count.
        monky_banner_top_main.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                incrment_shred_thift();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                incrment_shred_thift();
            }
        });
        safora_showBannerAd_real(monky_banner_top_main);


        myprogress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                if (moath_the_pulic_class.ghaan_mediaPlayer_random != null) {
                    try {
                        if (moath_the_pulic_class.ghaan_mediaPlayer_random != null && fromUser) {
                            // The bar counts seconds and the player milliseconds, so progress 75
                            // seeks to 75000 ms. Only drags by the user seek; the setProgress
                            // calls from run arrive with fromUser false and are ignored.
                            moath_the_pulic_class.ghaan_mediaPlayer_random.seekTo(progress * 1000);
                        }

                    } catch (Exception asd) {
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mediastop_all = findViewById(R.id.stop_all);
        monky_mediaprevious = findViewById(R.id.previous);
        next = findViewById(R.id.next);
        // Allows an interstitial for this tap, then picks the next row. It wraps to 0 at the end
        // and skips one ad row.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monky_show_the_ful_ads = true;

                moath_the_pulic_class.ghaan_anim_view(root_moath_act.this).setInterpolator(moath_the_pulic_class.clicks_interpolator);
                view.startAnimation(moath_the_pulic_class.ghaan_anim_view(root_moath_act.this));
                int row_to_play;

                // With 10 rows, the next row after 8 is 9; after 9 it wraps to 0.
                if (moath_the_pulic_class.ghaan_index_track + 1 <= moath_the_pulic_class.ghaan_objects_sList.size() - 1) {

                    row_to_play = moath_the_pulic_class.ghaan_index_track + 1;
                } else {
                    row_to_play = 0;
                }

                // skip a native ad row
                if (moath_the_pulic_class.ghaan_objects_sList.get(row_to_play) instanceof UnifiedNativeAd) {
                    // If the chosen row is an ad, it jumps two ahead of the current row or wraps
                    // to 0. From row 8 with an ad at row 9 in a 10-row list, 10 > 9 gives 0.
                    row_to_play = moath_the_pulic_class.ghaan_index_track + 2 <= moath_the_pulic_class.ghaan_objects_sList.size() - 1 ? moath_the_pulic_class.ghaan_index_track + 2 : 0;

                }

                // The cast needs a song row. ghaan_music_obj is kept in step with the row about to
                // play.
                moath_the_pulic_class.ghaan_music_obj = (moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(row_to_play);

                main_method_playSong(row_to_play);
                // The index is stored after main_method_playSong. That method plays the row it is
                // given, and only its completion listener reads ghaan_index_track later.
                moath_the_pulic_class.ghaan_index_track = row_to_play;
            }
        });

        mediastop_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                moath_the_pulic_class.ghaan_anim_view(root_moath_act.this).setInterpolator(moath_the_pulic_class.clicks_interpolator);
                view.startAnimation(moath_the_pulic_class.ghaan_anim_view(root_moath_act.this));

                // Pausing keeps the position, and the next press goes on from there. Otherwise the
                // current row restarts from the beginning with a new player.
                if (moath_the_pulic_class.ghaan_mediaPlayer_random != null && moath_the_pulic_class.ghaan_mediaPlayer_random.isPlaying()) {
                    moath_the_pulic_class.ghaan_mediaPlayer_random.pause();
                    mediastop_all.setImageResource(R.drawable.unmberplay_icon);
                    monky_ready_to_continue = true;
                } else {
                    try {
                        mediastop_all.setImageResource(R.drawable.unmberpause_icon);
                        if (monky_ready_to_continue && moath_the_pulic_class.ghaan_mediaPlayer_random != null) {
                            monky_ready_to_continue = false;
                            moath_the_pulic_class.ghaan_mediaPlayer_random.start();
                            // The polling loop in run ends once playback pauses, so a new thread
                            // is started on resume to move the bar again.
                            new Thread(root_moath_act.this).start();
                            return;
                        }

                        // Restart path: clear the player and all playing marks, then play the
                        // current row from the start. Errors here are ignored.
                        moath_the_pulic_class.ghaan_clearMediaPlayer();

                        hanan_update_data(0, false);
                        main_method_playSong(moath_the_pulic_class.ghaan_index_track);

                    } catch (Exception ex) {


                    }

                }
            }
        });

        // Allows an interstitial for this tap, then steps back one row and skips an ad row.
        monky_mediaprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monky_show_the_ful_ads = true;
                moath_the_pulic_class.ghaan_anim_view(root_moath_act.this).setInterpolator(moath_the_pulic_class.clicks_interpolator);
                view.startAnimation(moath_the_pulic_class.ghaan_anim_view(root_moath_act.this));

                int row_to_play;
                // Steps back one row and wraps from 0 to the last row. From row 3 the row is 2;
                // from row 0 in a 10-row list it is 9.
                if (moath_the_pulic_class.ghaan_index_track - 1 >= 0) {
                    row_to_play = moath_the_pulic_class.ghaan_index_track;
                } else {
                    row_to_play = moath_the_pulic_class.ghaan_objects_sList.size();
                }
                row_to_play = row_to_play - 1;
                moath_the_pulic_class.ghaan_index_track = row_to_play;
                // An ad row is skipped by one more step back, wrapping to the last row when the
                // step would go below 0.
                if (moath_the_pulic_class.ghaan_objects_sList.get(moath_the_pulic_class.ghaan_index_track) instanceof UnifiedNativeAd) {
                    row_to_play = moath_the_pulic_class.ghaan_index_track - 1 >= 0 ? moath_the_pulic_class.ghaan_index_track - 1 : moath_the_pulic_class.ghaan_objects_sList.size() - 1;

                }
                moath_the_pulic_class.ghaan_index_track = row_to_play;
                moath_the_pulic_class.ghaan_music_obj = (moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(row_to_play);
                main_method_playSong(row_to_play);


            }
        });

        dose_firest_open_app = false;

        monky_screen_mInterstitialAd = new InterstitialAd(this);
        monky_screen_mInterstitialAd.setAdUnitId(getString(R.string.ful_music));


        // The interstitial is loaded only when somar_check_ads accepts its unit id. Closing it
        // loads the next one so it is ready for the following show.
        if (moath_the_pulic_class.somar_check_ads(monky_screen_mInterstitialAd.getAdUnitId())) {
            adRequest_fullscreen = new AdRequest.Builder().build();
            monky_screen_mInterstitialAd.loadAd(adRequest_fullscreen);

            monky_screen_mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    monky_screen_mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    aful_opend = true;

                }
            });


        }


        monky_mediamTitleView = findViewById(R.id.title);
        mediamTimeView = findViewById(R.id.time);
        mDurationView = findViewById(R.id.duration);

        monky_txttime = findViewById(R.id.time);
        monky_durationView = findViewById(R.id.duration);

        // Every later change to ghaan_objects_sList in this activity is followed by
        // notifyDataSetChanged on this adapter.
        monky_mediaAdapter = new moath_recyclview_view_adapter(moath_the_pulic_class.ghaan_objects_sList, getBaseContext(), this);

        monky_txt_song_name = findViewById(R.id.fun_txt_track_name);
        monky_recyclerViewmedia = findViewById(R.id.tracks);
        monky_recyclerViewmedia.setNestedScrollingEnabled(false);
        monky_recyclerViewmedia.setLayoutManager(new LinearLayoutManager(this));
        monky_recyclerViewmedia.setAdapter(monky_mediaAdapter);
        // Toggles the selection mark for the current track index each time the list view itself is
        // clicked, and drops focus from the search box.
        monky_recyclerViewmedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monky_edt_search.clearFocus();

                if (monky_selectedItems.get(moath_the_pulic_class.ghaan_index_track, false)) {
                    monky_selectedItems.delete(moath_the_pulic_class.ghaan_index_track);
                    view.setSelected(false);
                } else {
                    monky_selectedItems.put(moath_the_pulic_class.ghaan_index_track, true);
                    view.setSelected(true);
                }
            }
        });
        // Initial list: all songs, with favourites only flagged and not filtered out.
        getting_data_listRaw();
        srowag_get_data_favlist(false);

    }

    /**
     * Consumes every options item without taking any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


    // builds the song list from the files under assets/moath_path
    public ArrayList<moath_smymusic_item_modl.modual_Music_Item> getting_data_listRaw() {
        dose_start_anim();
        // Cleared first, so ids restart at 0 and match positions in ghaan_lsit_data.
        moath_the_pulic_class.ghaan_lsit_data.clear();
        // An IOException while listing or opening an asset jumps to the catch. ghaan_objects_sList
        // then keeps its previous contents, while ghaan_lsit_data holds only the files read so
        // far.
        try {
            int index = 0;
            String[] files = getAssets().list("moath_path");

            if (files.length > 0) {
                for (String filename : files) {


                    // openFd gives the file's slice of the packaged assets. The offset and length
                    // let the retriever read just that song.
                    AssetFileDescriptor fd = getAssets().openFd("moath_path/" + filename);
                    long start = fd.getStartOffset();
                    long length = fd.getLength();
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                    retriever.setDataSource(fd.getFileDescriptor(), start, length);
                    int millSecond = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    Log.e("media_dur=", millSecond+"");

                    // The retriever and the descriptor are released for each file before the next
                    // one is opened.
                    retriever.release();
                    fd.close();

                    // Each song gets its position as its id, the un_fav drawable, the shared
                    // artist string and its duration in whole seconds; for example, 185400 ms
                    // becomes 185.
                    moath_the_pulic_class.ghaan_lsit_data.add(new moath_smymusic_item_modl.modual_Music_Item(index, R.drawable.un_fav, filename, getString(R.string.artist_name), millSecond / 1000));
                    Log.e("file_name", filename);
                    index++;
                }

                if (moath_the_pulic_class.ghaan_lsit_data.size() > 0) {
                    moath_the_pulic_class.ghaan_objects_sList.clear();
                    // Ads are requested for the new list. They arrive later and are spliced into
                    // ghaan_objects_sList after it is refilled with the songs just below.
                    dose_loadNativeAds();


                }

                moath_the_pulic_class.ghaan_objects_sList.clear();
                // Emptying the search backup makes the next filter copy the fresh list.
                moath_the_pulic_class.ghaan_search_sList.clear();
                moath_the_pulic_class.ghaan_objects_sList.addAll(moath_the_pulic_class.ghaan_lsit_data);


            }

        } catch (final IOException ignored) {
        }

        monky_mediaAdapter.notifyDataSetChanged();

        dosehide_anim();

        return moath_the_pulic_class.ghaan_lsit_data;
    }


    @Override
    public void playtrack(int positionis, boolean show_ful_ads) {
        monky_edt_search.clearFocus();

        this.monky_show_the_ful_ads = show_ful_ads;
        monky_durationView.setText(DateUtils.formatElapsedTime(((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(positionis)).getDuration()));
        main_method_playSong(positionis);
    }

    //Stop
    @Override
    public void stoptrack(int rowi) {
        // With update_ui false, hanan_update_data unmarks every row. The shared player is then
        // cleared.
        hanan_update_data(rowi, false);
        moath_the_pulic_class.ghaan_clearMediaPlayer();
    }

    /**
     * Returns the session id only while a player is playing and the id isn't -1. Every other case
     * returns 100.
     */
    @Override
    public int get_audio_id() {
        if (moath_the_pulic_class.ghaan_mediaPlayer_random != null && moath_the_pulic_class.ghaan_mediaPlayer_random.isPlaying() && audioSessionId != -1) {

            return audioSessionId;
        }
        return 100;
    }

    @Override
    public void incrment_count_ads_clicked() {
        incrment_shred_thift();
    }

    @Override
    public int set_navigation_bar_color(int color) {
        // Only API 23 and later set the colour. The method always returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setNavigationBarColor(color);
        }

        return 0;
    }

    /**
     * Shows a bottom dialog with one button per use of the song at pos. Ringtone, notification,
     * alarm and share each pass exactly one true flag to thamar_call_file_to_rington_mamanger. The
     * friend button goes through the contact picker instead.
     */
    private void great_show_tone_dialog(int pos) {
        monky_tone_dialog = new moath_dialog_custom_song(root_moath_act.this, 0, 0, R.layout.bootom_dialogmedia_random, R.style.Theme_dialog, Gravity.BOTTOM, R.style.pop_anim_style);
        monky_btn_set_as_rington = monky_tone_dialog.findViewById(R.id.btn_set_call);
        monky_set_as_notify_tone = monky_tone_dialog.findViewById(R.id.btn_set_notify);
        monky_set_as_colok_timer_ton = monky_tone_dialog.findViewById(R.id.btn_set_clock);

        monky_btn_set_all = monky_tone_dialog.findViewById(R.id.btn_set_all);


        monky_set_for_friend = monky_tone_dialog.findViewById(R.id.btn_set_for_friend);
        monky_share_file = monky_tone_dialog.findViewById(R.id.btn_share_file);


        monky_btn_set_as_rington.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thamar_call_file_to_rington_mamanger(pos, true, false, false, false);
            }
        });


        monky_set_as_notify_tone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thamar_call_file_to_rington_mamanger(pos, false, true, false, false);
            }
        });

        monky_set_for_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four storage and contacts permissions must be held. If any is missing, a
                // warning opens, and its confirm button requests them; the user then has to tap
                // again.
                boolean has_permissions= checkAndRequestPermissions_morea(false);

                if (!has_permissions) {
                    the_show_dilog_warning("يرجى منح  الصلاحيه", getString(R.string.set_for_friend), true);
                    return;
                }


                moath_the_pulic_class.ghaan_anim_view(root_moath_act.this).setInterpolator(moath_the_pulic_class.clicks_interpolator);
                view.startAnimation(moath_the_pulic_class.ghaan_anim_view(root_moath_act.this));

                // On API 23 and later, the storage permission and WRITE_SETTINGS are checked in
                // turn. A missing one opens its own prompt, and the picker isn't started. The
                // picked contact arrives in onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isStoragePermissionGranted_great()) {

                        if (!Settings.System.canWrite(getBaseContext())) {
                            Intent k = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            k.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                            startActivity(k);

                        } else {

                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, PICK_CONTACT);

                        }

                    }
                } else {
                    Intent pickContactIntent = new Intent(android.content.Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(pickContactIntent, PICK_CONTACT);
                }


            }
        });

        monky_set_as_colok_timer_ton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thamar_call_file_to_rington_mamanger(pos, false, false, true, false);
            }
        });


        monky_share_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thamar_call_file_to_rington_mamanger(pos, false, false, false, true);
            }
        });


        // The set-all button only closes the dialog.
        monky_btn_set_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                monky_tone_dialog.dismiss();
            }
        });
        monky_tone_dialog.show();

    }

    /**
     * Finishes setting a contact tone. It copies the song at pos_to_be_ringtone from the assets
     * into Downloads/SongFileApp/Audio, then writes that file's uri as the picked contact's custom
     * ringtone. Any RESULT_OK that carries a data uri runs this; in this activity only the contact
     * picker is started for a result.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // A result without a uri carries no contact, so nothing is copied.
            if (data.getData() == null) {
                return;
            }
            File folder_destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/SongFileApp/Audio/");
            // have the object build the directory structure, if needed.
            if (!folder_destination.exists()) {
                folder_destination.mkdirs();
            }
            // The file is named after the song title, so picking the same song again overwrites
            // the earlier copy.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/SongFileApp/Audio/", ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(pos_to_be_ringtone)).getTitle());

            // copy the chosen song out of the assets so it can be used as a contact ringtone
            try (InputStream in = getBaseContext().getAssets().open("moath_path/" + ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(pos_to_be_ringtone)).getTitle());
                 OutputStream out = new FileOutputStream(dir)) {
                final int BUFFER_SIZE = 1024;
                byte[] buffer = new byte[BUFFER_SIZE];

                // Copies in 1024-byte chunks until read returns -1. try-with-resources closes both
                // streams on every path, including a failed copy.
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }


            } catch (IOException e) {
                the_show_dilog_warning("err", e.toString(), false);
                return;
            }


            Uri uri = data.getData();

            String contactName = "";

            // Only the first row is used. Its id and lookup key build a lookup uri, which the
            // contacts provider resolves even if the row id changes.
            Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Data.DISPLAY_NAME}, null, null, null);

            cursor.moveToFirst();

            try {
                Uri lookup_uri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));

                if (lookup_uri != null) {
                    String ringtone = Uri.fromFile(dir).toString();

                    ContentValues values = new ContentValues(1);
                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtone);
                    getContentResolver().update(lookup_uri, values, null, null);

                    // The name is read after the update so the success message can include it.
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                }
            } catch (IllegalArgumentException iae) {
                // The provided contactUri is not valid
                the_show_dilog_warning("err", iae.toString(), false);
                return;
            } catch (NullPointerException npe) {
                the_show_dilog_warning("err", npe.toString(), false);
                return;
            } catch (Exception edd) {
                the_show_dilog_warning("err", edd.toString(), false);
                return;
            } finally {
                // Runs on every path, including the early returns in the catches.
                cursor.close();
            }

            // A failed copy or contact update has shown its error and returned. contactName stays
            // empty if the contact has no lookup uri.
            the_show_dilog_success("تم بنجاح", " تم تعيين نغمه مخصصه ل  " + contactName);

        }
    }

    @Override
    public void set_as_rington(int po_tobeset) {
        pos_to_be_ringtone = po_tobeset;
        great_show_tone_dialog(po_tobeset);

    }

    @Override
    public void add_fav_to_db(int possadj) {
        // Deletes any row with the same id first, so adding the same favourite twice leaves one
        // row. The id is joined into the SQL text as a number.
        monky_mediadbhelper = new DatabaseHelper(this);
        monky_mediadbhelper.remove_data("delete from " + monky_mediadbhelper.tbl_setting + " where id=" + ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(possadj)).getId());
        ContentValues contentValues1 = new ContentValues();
        // Stores the song's id, its index in the full ghaan_lsit_data, which aiam_fromJson reads
        // back.
        contentValues1.put("song_name", ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(possadj)).getId());
        contentValues1.put("id", ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(possadj)).getId());
        monky_mediadbhelper.add_new_data(contentValues1, monky_mediadbhelper.tbl_setting);
        the_show_dilog_success(getString(R.string.favorit), getString(R.string.succss_add_to_fafvorit));
    }

    @Override
    public void remove_from_db(int possadj) {

        monky_mediadbhelper = new DatabaseHelper(this);
        // Removes the favourite row for this song's id and confirms with a success dialog.
        monky_mediadbhelper.remove_data("delete from " + monky_mediadbhelper.tbl_setting + " where id=" + ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(possadj)).getId());
        the_show_dilog_success(getString(R.string.favorit), getString(R.string.ok_remove_from_fafvorite));

    }

    /**
     * Reads every favourite row as JSON and hands it to aiam_fromJson. When only_favs is true and
     * no rows are stored, it warns that there are no favourites.
     */
    void srowag_get_data_favlist(boolean only_favs) {
        dose_start_anim();

        monky_mediadbhelper = new DatabaseHelper(getBaseContext());
        String allSpDataAsJson = monky_mediadbhelper.get_json_from_db("select * from " + monky_mediadbhelper.tbl_setting, "jsnnsn");

        // A result of three characters or fewer is treated as no stored favourites.
        if (allSpDataAsJson.trim().length() > 3) {
            Log.e("jsn=", allSpDataAsJson);
            JSONArray jsonArray = null;

            try {
                jsonArray = new JSONArray(allSpDataAsJson);
            } catch (JSONException e) {
                dosehide_anim();
                e.printStackTrace();
            }

            if (jsonArray.length() > 0) {

                // With only_favs true, the list is replaced by the favourites. With false,
                // favourites are only flagged in the full list.
                aiam_fromJson(jsonArray, only_favs);

            }
        } else {
            dosehide_anim();

            if (only_favs)
                the_show_dilog_warning(getString(R.string.favorit), getString(R.string.no_favorite), false);


        }
        dosehide_anim();

    }

    /**
     * Shows a warning dialog. With showpermsion true, its confirm button also requests the missing
     * storage and contacts permissions before closing.
     */
    void the_show_dilog_warning(String title, String msg, boolean showpermsion) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (showpermsion) {
                            checkAndRequestPermissions_morea(showpermsion );
                        }

                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Routes a tone or share request. On API 23 and later, the storage permission comes first;
     * share then goes on directly, while the tone types also need WRITE_SETTINGS and otherwise
     * open its settings screen, after which the user has to tap again. Below API 23 the request
     * goes straight through.
     */
    void thamar_call_file_to_rington_mamanger(int possadj, boolean ringtone, boolean notification, boolean alarm, boolean isshare) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isStoragePermissionGranted_great()) {
                if (isshare) {
                    set_rington_filesa(((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(possadj)).getTitle(), ringtone, notification, alarm, isshare);
                } else if (Settings.System.canWrite(this)) {
                    set_rington_filesa(((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(possadj)).getTitle(), ringtone, notification, alarm, isshare);
                } else {
                    Intent k = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    k.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                    startActivity(k);
                }

            }
        } else {
            set_rington_filesa(((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(possadj)).getTitle(), ringtone, notification, alarm, isshare);
        }
    }

    // plays the list row at the given position from the bundled assets
    public void main_method_playSong(final int index_track) {
        // The display name drops every digit, then the last extension. For example, track12.mp3
        // becomes track.mp3 and then track.
        monky_namesong = ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(index_track)).getTitle().replaceAll("[0-9]", "");
        monky_namesong = monky_namesong.replaceFirst("[.][^.]+$", "");


        dose_call_change_song_name();
        // The interstitial is tried before playback starts, when monky_show_the_ful_ads allows it.
        if (monky_show_the_ful_ads) {
            dose_ads_screen();
        }


        // Marks every row with this title as playing and clears the mark on all others.
        hanan_update_data(index_track, true);


        // monky_current_post is the row opened below. The completion listener works from
        // ghaan_index_track instead.
        monky_current_post = index_track;

        monky_beenPlaying = false;
        // The shared player is cleared first. If that leaves it null, a new MediaPlayer is created
        // before the listener is attached.
        moath_the_pulic_class.ghaan_clearMediaPlayer();

        if (moath_the_pulic_class.ghaan_mediaPlayer_random == null) {
            moath_the_pulic_class.ghaan_mediaPlayer_random = new MediaPlayer();
        }
        //this fire when finish play choose the next track to play
        moath_the_pulic_class.ghaan_mediaPlayer_random.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int row_to_play;
                try {

                    // With repeat on, the index is left unchanged, so the row at ghaan_index_track
                    // plays again.
                    if (!monky_repeat_on) {
                        if (moath_the_pulic_class.ghaan_index_track + 1 <= moath_the_pulic_class.ghaan_objects_sList.size() - 1) {

                            row_to_play = moath_the_pulic_class.ghaan_index_track + 1;
                        } else {
                            row_to_play = 0;
                        }


                        if (moath_the_pulic_class.ghaan_objects_sList.get(row_to_play) instanceof UnifiedNativeAd) {
                            row_to_play = moath_the_pulic_class.ghaan_index_track + 2 <= moath_the_pulic_class.ghaan_objects_sList.size() - 1 ? moath_the_pulic_class.ghaan_index_track + 2 : 0;
                        }
                        moath_the_pulic_class.ghaan_index_track = row_to_play;
                    }

                    moath_the_pulic_class.ghaan_music_obj = (moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(moath_the_pulic_class.ghaan_index_track);
                    // Auto-advance clears the flag, so the next track starts without an
                    // interstitial.
                    monky_show_the_ful_ads = false;
                    main_method_playSong(moath_the_pulic_class.ghaan_index_track);

                } catch (IndexOutOfBoundsException e) {
                    // If the index has run past the list, for example after a filter shrank it,
                    // playback restarts at row 0.
                    moath_the_pulic_class.ghaan_index_track = 0;
                    moath_the_pulic_class.ghaan_music_obj = (moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(moath_the_pulic_class.ghaan_index_track);
                    main_method_playSong(moath_the_pulic_class.ghaan_index_track);
                } catch (Exception ex) {
                }
            }
        });


        try {


            // Opens the asset named by the title of row monky_current_post, which equals
            // index_track here.
            AssetFileDescriptor fd = getAssets().openFd("moath_path/" + ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(monky_current_post)).getTitle());
            long start = fd.getStartOffset();
            long length = fd.getLength();
            try {
                if (moath_the_pulic_class.ghaan_mediaPlayer_random == null) {
                    moath_the_pulic_class.ghaan_mediaPlayer_random = new MediaPlayer();

                }
                // API 21 and later get music attributes; older versions get the music stream type.
                // Either one is set before setDataSource and prepare.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    moath_the_pulic_class.ghaan_mediaPlayer_random.setAudioAttributes(audioAttributes);

                } else {
                    moath_the_pulic_class.ghaan_mediaPlayer_random.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                moath_the_pulic_class.ghaan_mediaPlayer_random.setDataSource(fd.getFileDescriptor(), start, length);

                // prepare blocks the calling thread until the asset is ready, then start begins
                // playback.
                moath_the_pulic_class.ghaan_mediaPlayer_random.prepare();
                moath_the_pulic_class.ghaan_mediaPlayer_random.start();
                audioSessionId = moath_the_pulic_class.ghaan_mediaPlayer_random.getAudioSessionId();
                // Only a successful start allows the call-idle resume.
                dose_play_firest_time = true;
            } catch (Exception e) {


                e.printStackTrace();
            }
            // The descriptor is closed once the player has its data source. A failure in setting
            // up the player only prints the trace, and the polling thread below then returns at
            // once.
            fd.close();

        } catch (IOException ne) {

            ne.printStackTrace();
        }

        // update seekbar progress and timer
        new Thread(this).start();
        monky_beenPlaying = true;


    }

    void the_show_dilog_success(String titlemsg, String msg) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(titlemsg)
                .setContentText(msg)
                .show();
    }

    public void aiam_fromJson(JSONArray jsonArray, boolean only_favs) {
        // Collects the favourite songs in stored order and flags each one in ghaan_lsit_data.
        ArrayList<moath_smymusic_item_modl.modual_Music_Item> ghaan_item = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject secondLevelObject = jsonArray.getJSONObject(i);
                // song_name holds the song id saved by add_fav_to_db and is read back as an index
                // into ghaan_lsit_data. An out-of-range index stops the loop, and the items
                // collected so far are kept.
                moath_the_pulic_class.ghaan_lsit_data.get(secondLevelObject.getInt("song_name")).setFav(true);

                ghaan_item.add(moath_the_pulic_class.ghaan_lsit_data.get(secondLevelObject.getInt("song_name")));
            }
        } catch (IndexOutOfBoundsException indexx) {
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Favourites view: the song list becomes only the favourites, and ads are requested for
        // it. After this, ids no longer match positions, which is why the navigation rebuilds the
        // full list before each read of favourites.
        if (ghaan_item.size() > 0 && only_favs) {

            moath_the_pulic_class.ghaan_lsit_data.clear();
            moath_the_pulic_class.ghaan_lsit_data.addAll(ghaan_item);
            moath_the_pulic_class.ghaan_objects_sList.clear();
            moath_the_pulic_class.ghaan_objects_sList.addAll(moath_the_pulic_class.ghaan_lsit_data);
            dose_loadNativeAds();
            monky_mediaAdapter.notifyDataSetChanged();
        } else if (!only_favs) {
            // Main view: only the fav flags changed, so the adapter is refreshed.
            monky_mediaAdapter.notifyDataSetChanged();
        }
        // Warns when the favourites view is asked for and no stored index matched a song.
        if (ghaan_item.size() == 0 && only_favs) {
            the_show_dilog_warning(getString(R.string.favorit), getString(R.string.no_favorite), false);
        }
    }

    /**
     * Shows a plain dialog with one dismiss button. Both text arguments are used as the strings
     * given, not as resource ids.
     */
    public void aisha_showTitleAndMessageDialog(Context context, String titleResId,
                                                String messageResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResId);
        builder.setMessage(messageResId);

        // Buttons
        builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        // Create the Dialog object
        AlertDialog dialog = builder.create();

        // Show the dialog
        dialog.show();
    }


    /**
     * Builds the key for today's preferences file as day-month-year without zero padding. Calendar
     * months start at 0, hence the +1.
     */
    String timing_get_time_now() {
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        mMonth += 1;
        return mDay + "-" + mMonth + "-" + mYear;
    }

    private void yemen_share_file(String path) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        Uri screenshotUri = Uri.parse(path);

        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        sharingIntent.setType("audio/*");
        if (sharingIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(sharingIntent, "مشاركه الملف"));
        }

    }

    /**
     * Back clears the player and closes every activity of the task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moath_the_pulic_class.ghaan_clearMediaPlayer();
        finishAffinity();

        finish();

    }

    void blsam_flter_list(String text) {

        // The shown list is copied only while the backup is empty: at the first search after the
        // list was rebuilt, so later filters search that copy.
        if (moath_the_pulic_class.ghaan_search_sList.size() == 0)
            moath_the_pulic_class.ghaan_search_sList.addAll(moath_the_pulic_class.ghaan_objects_sList);

        moath_the_pulic_class.ghaan_objects_sList.clear();

        // Empty text restores the backup, ad rows included.
        if (text.equalsIgnoreCase("")) {
            moath_the_pulic_class.ghaan_objects_sList.addAll(moath_the_pulic_class.ghaan_search_sList);
        } else {
            for (Object aj : moath_the_pulic_class.ghaan_search_sList) {
                // native ad rows have no title
                if (!(aj instanceof moath_smymusic_item_modl.modual_Music_Item)) {
                    continue;
                }
                String namem = ((moath_smymusic_item_modl.modual_Music_Item) aj).getTitle();

                // Matching is case-sensitive and by substring. Searching ong keeps Song.mp3 but
                // not SONG.mp3, and ad rows never appear in filtered results.
                if (namem.contains(text)) {

                    moath_the_pulic_class.ghaan_objects_sList.add(aj);
                }
            }
        }
        monky_mediaAdapter.notifyDataSetChanged();

    }

    // count one more ad click for today
    void incrment_shred_thift() {
        // Bumps the shared count and saves it under today's file. commit writes before returning,
        // so the check below reads the new value.
        moath_the_pulic_class.ccount_click++;
        // The preferences file is named after today's date, so a new day starts a new file and the
        // count starts again from 0.
        SharedPreferences pref = getSharedPreferences(timing_get_time_now(), Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = pref.edit();

        edit.putInt("is_thift", moath_the_pulic_class.ccount_click);

        edit.commit();

        what_did_chek_is_user_thift();
    }

    // reload today's ad click count and stop ads once the limit is reached
    void what_did_chek_is_user_thift() {

        // A day without a saved count reads as 0.
        moath_the_pulic_class.ccount_click = getSharedPreferences(timing_get_time_now(), Context.MODE_APPEND).getInt("is_thift", 0);

        // At the limit, the interstitial is turned off and the banner check reruns, which hides
        // the banner.
        if (moath_the_pulic_class.ccount_click >= moath_the_pulic_class.the_max_count_click) {
            monky_show_the_ful_ads = false;
            great_load_banner(monky_banner_top_main);

            set_this_user_thift();
        }
    }

    // store the reached limit for today and hide the ads
    void set_this_user_thift() {
        if (moath_the_pulic_class.ccount_click >= moath_the_pulic_class.the_max_count_click) {
            SharedPreferences pref = getSharedPreferences(timing_get_time_now(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("is_thift", moath_the_pulic_class.ccount_click);
            edit.commit();

            monky_show_the_ful_ads = false;


            if (monky_mediaAdapter != null) {

                monky_mediaAdapter.notifyDataSetChanged();
                if (monky_banner_top_main != null)
                    great_load_banner(monky_banner_top_main);

            }

        }
    }

    /**
     * True for every row that isn't a native ad.
     */
    boolean check_row_is_music(int row_pos) {
        return !(moath_the_pulic_class.ghaan_objects_sList.get(row_pos) instanceof UnifiedNativeAd);


    }
    // mark only the rows with the given track's title as playing
    private void hanan_update_data(int row, boolean update_ui) {
        // Rechecks the click limit first, since this runs on every play and stop.
        what_did_chek_is_user_thift();
        for (int i = 0; i < moath_the_pulic_class.ghaan_objects_sList.size(); i++) {

            if (check_row_is_music(i)) {

                Log.e("i===", "" + i);
                // Matching is by title, ignoring case, so rows sharing a title are marked
                // together. With update_ui false, every row ends up unmarked.
                if (((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(i)).getTitle().equalsIgnoreCase(((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(row)).getTitle())) {
                    if (update_ui) {
                        ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(i)).setSmaplaynow(true);
                    } else {

                        ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(i)).setSmaplaynow(false);
                    }

                } else {
                    ((moath_smymusic_item_modl.modual_Music_Item) moath_the_pulic_class.ghaan_objects_sList.get(i)).setSmaplaynow(false);

                }
            }

        }

        monky_mediaAdapter.notifyDataSetChanged();


    }


    /**
     * Runs on its own thread for each start or resume. It reads the duration once and sets the
     * bar's max and the duration label in seconds, then polls the position once a second. For
     * example, a 185000 ms song gives max 185 and the label 03:05. Most exceptions restart
     * playback at row 0; IllegalStateException restarts the current row.
     */
    @Override
    public void run() {
        final int total;
        try {
            // Returns at once when nothing is playing, so a thread started after a failed start
            // ends here.
            if (moath_the_pulic_class.ghaan_mediaPlayer_random == null || !moath_the_pulic_class.ghaan_mediaPlayer_random.isPlaying())
                return;


            int currentPosition = moath_the_pulic_class.ghaan_mediaPlayer_random.getCurrentPosition();
            total = moath_the_pulic_class.ghaan_mediaPlayer_random.getDuration();

            root_moath_act.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myprogress.setMax(total / 1000);

                    monky_durationView.setText(DateUtils.formatElapsedTime((total / 1000)));
                }
            });


            // Polls once a second until the player stops, is cleared, or reaches its duration. UI
            // updates are posted to the main thread.
            while (moath_the_pulic_class.ghaan_mediaPlayer_random != null && moath_the_pulic_class.ghaan_mediaPlayer_random.isPlaying() && currentPosition < total) {
                try {

                    currentPosition = moath_the_pulic_class.ghaan_mediaPlayer_random.getCurrentPosition();
                    // Copied to an effectively final local so the posted runnable can read it.
                    int finalCurrentPosition = currentPosition;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                myprogress.setProgress(finalCurrentPosition / 1000);
                                monky_txttime.setText(DateUtils.formatElapsedTime((finalCurrentPosition / 1000)));
                                // A position below -10 restarts the current row.
                                if (finalCurrentPosition < -10) {
                                    main_method_playSong(moath_the_pulic_class.ghaan_index_track);

                                }
                            } catch (NullPointerException nul) {
                                Log.e("===", nul.toString());

                                moath_the_pulic_class.ghaan_clearMediaPlayer();


                            } catch (Exception nul) {
                                Log.e("===", nul.toString());
                                moath_the_pulic_class.ghaan_clearMediaPlayer();
                            }

                        }
                    });
                    // Sets the one-second polling interval. The loop condition is checked against
                    // the shared player after each sleep.
                    Thread.sleep(1000);

                } catch (NullPointerException eNull) {
                    moath_the_pulic_class.ghaan_clearMediaPlayer();

                } catch (IndexOutOfBoundsException indeex) {
                    moath_the_pulic_class.ghaan_clearMediaPlayer();

                } catch (Exception exc) {

                    main_method_playSong(0);
                    Log.e("eeeerrror==", exc.getMessage());

                }


            }

        } catch (NullPointerException e) {
            main_method_playSong(0);


        } catch (IllegalStateException e) {
            main_method_playSong(moath_the_pulic_class.ghaan_index_track);

            Log.e("illegal_errror==", e.toString());

        } catch (Exception exc) {
            main_method_playSong(0);
            Log.e("eeeerrrorlast==", exc.toString());
        }

    }

    /**
     * Gives a whole-number value of 100 divided by the song's whole minutes. For example, a 180 s
     * song gives 100 / (180 / 60) = 100 / 3 = 33.
     */
    public int gettingDuration() {

        return 100 / (moath_the_pulic_class.ghaan_music_obj.getDuration() / 60);

    }

    private void safora_showBannerAd_real(AdView monky_bottomadView) {

        great_load_banner(monky_bottomadView);

    }

    /**
     * Loads the banner or hides it. It returns early for a null view or a null unit id. Otherwise
     * it hides the banner when somar_check_ads rejects the unit id, when sads_active is false, or
     * when today's click limit is reached, and loads it only when none of these apply. The last
     * two cases act on monky_banner_top_main whatever view is passed.
     */
    void great_load_banner(AdView monky_bottomadView) {
        if (monky_bottomadView==null){
            return;
        }
        if (monky_bottomadView.getAdUnitId() == null) {
            return;

        }
        if (!moath_the_pulic_class.somar_check_ads(monky_bottomadView.getAdUnitId())) {
            // The view is destroyed and set to GONE, then the adapter is refreshed when it exists.
            monky_bottomadView.destroy();

            monky_bottomadView.setVisibility(View.GONE);
            if (monky_mediaAdapter != null)
                monky_mediaAdapter.notifyDataSetChanged();
            return;
        }


        if (!moath_the_pulic_class.sads_active) {

            monky_banner_top_main.destroy();

            monky_banner_top_main.setVisibility(View.GONE);
            if (monky_mediaAdapter != null) {
                monky_mediaAdapter.notifyDataSetChanged();
            }
            return;
        } else {
            if (moath_the_pulic_class.ccount_click >= moath_the_pulic_class.the_max_count_click) {
                monky_banner_top_main.destroy();

                monky_banner_top_main.setVisibility(View.GONE);
                if (monky_mediaAdapter != null) {

                    monky_mediaAdapter.notifyDataSetChanged();
                }
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();

            if (moath_the_pulic_class.somar_check_ads(monky_bottomadView.getAdUnitId())) {
                monky_bottomadView.loadAd(adRequest);
            }

        }

    }

    /**
     * Reloads the interstitial on each resume. If an interstitial opened and the activity has been
     * stopped since, the return counts as one click and the flags reset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dose_firest_open_app) {
            return;
        }
        if (monky_screen_mInterstitialAd != null && monky_screen_mInterstitialAd.getAdUnitId() != null) {
            monky_screen_mInterstitialAd.loadAd((new AdRequest.Builder()).build());
        }
        app_resum = true;
        // returning from an opened interstitial counts as a click
        if (aful_opend) {
            if (app_stooped) {
                incrment_shred_thift();
                app_resum = false;
                aful_opend = false;
                app_stooped = false;
            }
        }
        what_did_chek_is_user_thift();
        app_stooped = false;


    }

    /**
     * Marks that the activity left the screen. onResume uses this to detect a return from an
     * opened interstitial.
     */
    @Override
    protected void onStop() {
        super.onStop();
        app_stooped = true;
    }

    /**
     * Only the first permission result is read. When it is granted on API 23 or later, the tone
     * dialog reopens for pos_to_be_ringtone if WRITE_SETTINGS is held; otherwise the settings
     * screen opens first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("", "Permission: " + permissions[0] + "was " + grantResults[0]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {
                    great_show_tone_dialog(pos_to_be_ringtone);
                } else {
                    Intent k = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    k.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                    startActivity(k);
                }
            }
        }
    }

    /**
     * Left empty, so the position reported by the adapter is ignored.
     */
    @Override
    public void getpostion(int posobj) {

    }

    /**
     * RateThisApp records this launch on each create and shows its dialog when its thresholds are
     * met. The callback only shows toasts for each answer.
     */
    void dose_show_dialog_rate() {
        RateThisApp.init(new RateThisApp.Config(2, 2));

        // Monitor launch times and interval from installation
        RateThisApp.onCreate(this);
        // If the condition is satisfied, "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this);

        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                Toast.makeText(root_moath_act.this, "Yes event", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoClicked() {
                Toast.makeText(root_moath_act.this, "No event", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelClicked() {
                Toast.makeText(root_moath_act.this, "Cancel event", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is held, or when the API is below 23. Otherwise it
     * returns false at once while the dialog stays open. The dialog's confirm button requests the
     * permission with code 1, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted_great() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("", "Permission is granted");
                return true;
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.allow_app))
                        .setContentText(getString(R.string.request_save_file_to_use_asringtone))
                        .setCancelText("لا")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.dismissWithAnimation();

                            }
                        })
                        .setConfirmText("موافق")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                ActivityCompat.requestPermissions(root_moath_act.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);


                            }
                        })
                        .show();


                Log.e("", "Permission is revoked");


                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.e("", "Permission is granted");
            return true;
        }
    }

    /**
     * Copies the song from the assets into Downloads/SongFileApp/Audio under its title. It then
     * either shares that file, or registers it with MediaStore and makes it the default tone for
     * the chosen type.
     */
    void set_rington_filesa(String title, boolean ringtone, boolean notification, boolean alarm, boolean isshare) {


        File folder = new File(Environment.getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), "/SongFileApp/Audio/");
// have the object build the directory structure, if needed.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File k = new File(Environment.getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS) + "/SongFileApp/Audio/" + title);
        // MediaStore rows for the folder path and the file path are removed before writing, so no
        // row for that path is left when the new one is inserted.
        delete_files(getBaseContext(), folder);
        delete_files(getBaseContext(), k);

        File outputFile = new File(folder, title);

        ContentResolver contentResolver = this.getContentResolver();

        // copy the song out of the assets
        try (InputStream in = getBaseContext().getAssets().open("moath_path/" + title);
             OutputStream out = new FileOutputStream(outputFile)) {
            final int BUFFER_SIZE = 1024;
            byte[] buffer = new byte[BUFFER_SIZE];

            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }


        } catch (IOException e) {
            the_show_dilog_warning("err", e.toString(), false);
            return;
        }

        // Sharing stops here, once the file is copied, and does not register it.
        if (isshare) {

            yemen_share_file(Environment.getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS) + "/SongFileApp/Audio/" + title);
            return;
        }

        ContentValues contentValues = new ContentValues();

        // The row describes the copied file: its path, title, size and the tone lists it belongs
        // to. The MIME type is set to audio/ogg, and it is not flagged as music.
        contentValues.put(MediaStore.MediaColumns.DATA, outputFile.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, title);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
        contentValues.put(MediaStore.MediaColumns.SIZE, outputFile.length());
        contentValues.put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name));
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, ringtone);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, notification);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM, alarm);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());
        Log.e("pathhhhh=", String.valueOf(uri));
        Uri newUri = contentResolver.insert(uri, contentValues);


        // The type defaults to ringtone. Notification overrides it, and alarm overrides both, so
        // notification and alarm both true ends as alarm.
        int type = RingtoneManager.TYPE_RINGTONE;
        String settingrington = Settings.System.RINGTONE;
        if (notification) {

            type = RingtoneManager.TYPE_NOTIFICATION;
            settingrington = Settings.System.NOTIFICATION_SOUND;
        }
        if (alarm) {
            type = RingtoneManager.TYPE_ALARM;
            settingrington = Settings.System.ALARM_ALERT;
        }

        // Sets the default through RingtoneManager, then writes the same uri to the matching
        // system setting. On API 23 and later that needs WRITE_SETTINGS, which is checked before
        // this method is called.
        RingtoneManager.setActualDefaultRingtoneUri(
                this,
               type, newUri
              );
        android.provider.Settings.System.putString(contentResolver,settingrington,newUri.toString());
        the_show_dilog_success("ok", getString(R.string.successful));
    }


    /**
     * Returns false whenever a permission is missing; only with request_missing set are they
     * requested.
     */
    private boolean checkAndRequestPermissions_morea(boolean request_missing) {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int readcontact = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int writecontact = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);

        // Collects each of the four permissions not yet granted. The list is passed as one request
        // when asked.
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (readcontact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }

        if (writecontact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            if (request_missing)
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);

            return false;
        }
        return true;
    }

    /**
     * Removes MediaStore rows whose DATA column equals the file's absolute path; the file on disk
     * is only checked, not deleted. Returns true when no file exists at that path afterwards, so a
     * call for an existing folder returns false.
     */
    public static boolean delete_files(Context context, File file) {
        final String where = MediaStore.MediaColumns.DATA + "=?";
        final String[] selectionArgs = new String[]{
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");

        // Delete the entry for this path from the media database
        contentResolver.delete(filesUri, where, selectionArgs);
        // try once more while the file is still there
        if (file.exists()) {
            Log.e("yes_file_del=", file.getPath());
            contentResolver.delete(filesUri, where, selectionArgs);
        }
        return !file.exists();
    }
}
