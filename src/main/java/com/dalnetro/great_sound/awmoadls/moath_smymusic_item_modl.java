/*
 * Holds one song's display data plus two flags that the list toggles: whether the song is a
 * favourite and whether it is the one now playing.
 */
package com.dalnetro.great_sound.awmoadls;

public class moath_smymusic_item_modl {

    /**
     * One song row: the id is the song's index in the full list, the image a drawable id and the
     * duration in seconds.
     */
    public static class modual_Music_Item {
        int id, image, duration;
        String title, artist;
        /**
         * Both flags start false; the adapter draws the star from fav and swaps the song image for
         * a pause icon while smaplaynow is true.
         */
        boolean fav, smaplaynow;

        /**
         * Leaves the numbers at 0 and title and artist null.
         */
        public modual_Music_Item() {
        }

        public modual_Music_Item(int id, int image, String title, String artist, int duration) {
            this.id = id;
            this.image = image;
            this.title = title;
            this.artist = artist;
            this.duration = duration;
        }

        public int getId() {
            return id;
        }

        public int getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public int getDuration() {
            return duration;
        }

        public boolean isFav() {
            return fav;
        }

        public void setFav(boolean fav) {
            this.fav = fav;
        }

        public boolean isSmaplaynow() {
            return smaplaynow;
        }

        public void setSmaplaynow(boolean smaplaynow) {
            this.smaplaynow = smaplaynow;
        }
    }
}
