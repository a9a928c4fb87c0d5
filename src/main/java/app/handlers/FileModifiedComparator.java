/*
 * Sorts files oldest-first by last-modified time, reducing the time difference to -1, 0 or 1.
 */
package app.handlers;

import com.lorretro.Unseen.NoLastSeen.Activities.AudioActivity;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator<File> {
    public FileModifiedComparator(AudioActivity audioActivity) {
    }

    @Override // java.util.Comparator
    public int compare(File file, File file2) {
        long lastModified = file.lastModified() - file2.lastModified();
        if (lastModified > 0) {
            return 1;
        }
        // For times 5000 and 3000 the difference 2000 yields 1, so the first file is placed after
        // the second.
        return lastModified == 0 ? 0 : -1;
    }
}
