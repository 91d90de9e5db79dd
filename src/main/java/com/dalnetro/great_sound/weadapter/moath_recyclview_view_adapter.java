/*
 * Binds a mixed list of songs and native ads to a RecyclerView, picking the row layout by each
 * item's class. Song rows show title, artist, duration, a play state icon and a favourite star.
 * Taps on the row, the star and the tone icon go to the moath_interface listener with the adapter
 * position, and a tap on an ad row only counts an ad click. Ad rows collapse to zero height while
 * ads are off. The list is held by reference, not copied, so changes the caller makes show at the
 * next bind.
 */
package com.dalnetro.great_sound.weadapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetro.great_sound.R;
import com.dalnetro.great_sound.awmoadls.moath_smymusic_item_modl;
import com.dalnetro.great_sound.classess.moath_interface;
import com.dalnetro.great_sound.classess.moath_the_pulic_class;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

/**
 * Song rows and native ad rows of the list. Taps go back to the screen through moath_interface.
 */
public class moath_recyclview_view_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ROW_MUSIC = 0;
    private static final int ROW_ADS = 1;
    /**
     * Each item must be a UnifiedNativeAd or a modual_Music_Item: anything else is treated as a
     * song and cast to one.
     */
    ArrayList<Object> smsar_items;
    Context smsar_context;
    moath_interface smsar_listener;

    public moath_recyclview_view_adapter(ArrayList<Object> items, Context context, moath_interface listener) {
        this.smsar_items = items;
        this.smsar_context = context;
        this.smsar_listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's class decides the row kind.
        return smsar_items.get(position) instanceof UnifiedNativeAd ? ROW_ADS : ROW_MUSIC;
    }

    @Override
    public int getItemCount() {
        return smsar_items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(smsar_context);
        if (viewType == ROW_ADS) {
            return new ads_holder(inflater.inflate(R.layout.moath_row_native_ads, parent, false));
        }
        return new music_holder(inflater.inflate(R.layout.moath_row_song, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ads_holder) {
            // an ad row takes no room while ads are off or the day's click limit is reached
            boolean ads_on = moath_the_pulic_class.sads_active && moath_the_pulic_class.somar_check_ads(smsar_context.getString(R.string.native_ads));
            // Setting both height and visibility makes the hidden row take no space in the list;
            // when ads come back on, the next bind restores WRAP_CONTENT.
            holder.itemView.getLayoutParams().height = ads_on ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            holder.itemView.setVisibility(ads_on ? View.VISIBLE : View.GONE);
            ((ads_holder) holder).txt_headline.setText(((UnifiedNativeAd) smsar_items.get(position)).getHeadline());
            return;
        }
        moath_smymusic_item_modl.modual_Music_Item item = (moath_smymusic_item_modl.modual_Music_Item) smsar_items.get(position);
        music_holder row = (music_holder) holder;
        row.txt_title.setText(item.getTitle());
        row.txt_artist.setText(item.getArtist());
        // Duration is in seconds, so 3 shows as 00:03 and 245 as 04:05.
        row.txt_duration.setText(DateUtils.formatElapsedTime(item.getDuration()));
        // The pause icon replaces the song image only on the playing row; rebinding after
        // smaplaynow changes brings the image back.
        row.img_song.setImageResource(item.isSmaplaynow() ? R.drawable.unmberpause_icon : item.getImage());
        row.img_fav.setImageResource(item.isFav() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    class ads_holder extends RecyclerView.ViewHolder {
        TextView txt_headline;

        ads_holder(View view) {
            super(view);
            txt_headline = view.findViewById(R.id.row_ads_headline);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad tap only reports the click; the ad row's visibility changes at its
                    // next bind.
                    smsar_listener.incrment_count_ads_clicked();
                }
            });
        }
    }

    class music_holder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_artist, txt_duration;
        ImageView img_song, img_fav, img_tone;

        music_holder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.row_title);
            txt_artist = view.findViewById(R.id.row_artist);
            txt_duration = view.findViewById(R.id.row_duration);
            img_song = view.findViewById(R.id.row_img);
            img_fav = view.findViewById(R.id.row_fav);
            img_tone = view.findViewById(R.id.row_tone);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so it stays right after
                    // rows move; it counts ad rows too, since they share the list.
                    int position = getAdapterPosition();
                    moath_smymusic_item_modl.modual_Music_Item item = (moath_smymusic_item_modl.modual_Music_Item) smsar_items.get(position);
                    // Tapping the playing row stops it instead of restarting it.
                    if (item.isSmaplaynow()) {
                        smsar_listener.stoptrack(position);
                        return;
                    }
                    // The shared index and song are set before playtrack is called, so they
                    // already name the tapped song when the listener runs.
                    moath_the_pulic_class.ghaan_index_track = position;
                    moath_the_pulic_class.ghaan_music_obj = item;
                    smsar_listener.playtrack(position, true);
                }
            });
            img_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    moath_smymusic_item_modl.modual_Music_Item item = (moath_smymusic_item_modl.modual_Music_Item) smsar_items.get(position);
                    // The database call follows the state before the toggle: a favourite is
                    // removed, any other song is added.
                    if (item.isFav()) {
                        smsar_listener.remove_from_db(position);
                    } else {
                        smsar_listener.add_fav_to_db(position);
                    }
                    // The flag flips after the database call, and the row is rebound so the star
                    // icon matches.
                    item.setFav(!item.isFav());
                    notifyItemChanged(position);
                }
            });
            img_tone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smsar_listener.set_as_rington(getAdapterPosition());
                }
            });
        }
    }
}
