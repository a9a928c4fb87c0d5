package app.chat.ui;

import java.text.SimpleDateFormat;

/** InstagramSortTask's order: newest first, as ArchiveDateComparator. */
public class ThreadDateComparator extends ArchiveDateComparator {
    public ThreadDateComparator(SimpleDateFormat format) {
        super(format);
    }
}
