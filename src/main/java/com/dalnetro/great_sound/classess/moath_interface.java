/*
 * Declares the callbacks an implementer supplies, taking track positions or ids; only the audio id
 * getter and color setter return values.
 */
package com.dalnetro.great_sound.classess;

public interface moath_interface {
    int set_navigation_bar_color(int color);

    void playtrack(int pos, boolean show_ful_ads);

    void stoptrack(int pos);

    void getpostion(int pos);

    int get_audio_id();
    void add_fav_to_db(int id);
    void remove_from_db(int id);
    void set_as_rington(int id);
    void incrment_count_ads_clicked();
}
