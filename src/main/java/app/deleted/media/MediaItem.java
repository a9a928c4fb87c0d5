/*
 * Carries one list entry: either a media file with its title and date, or a text-only entry.
 */
package app.deleted.media;

import java.io.File;

public class MediaItem {

    public String title;
    public String text;
    public String date;
    public File file;
    public boolean isVideo;

    public MediaItem(File file, String title, String date) {
        this.file = file;
        this.title = title;
        this.date = date;
        // An item counts as a video only when the file name ends in lowercase .mp4.
        this.isVideo = file.getName().endsWith(".mp4");
    }

    public MediaItem(String text) {
        this.text = text;
    }

}
