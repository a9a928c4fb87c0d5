package app.chat.ui;

import java.text.SimpleDateFormat;

/** MessengerSortTask's order: newest first, as ArchiveDateComparator. */
public class ListDateComparator extends ArchiveDateComparator {
    public ListDateComparator(SimpleDateFormat format) {
        super(format);
    }
}
