package app.chat.ui;

import app.data.user.dao.ChatMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders chat rows newest first by their datetime, read with the format the list passes in. A
 * missing or unreadable datetime counts as the oldest time, so the order stays consistent.
 */
public class ArchiveDateComparator implements Comparator<ChatMessage> {
    public final SimpleDateFormat format;

    public ArchiveDateComparator(SimpleDateFormat format) {
        this.format = format;
    }

    @Override
    public int compare(ChatMessage first, ChatMessage second) {
        return parse(second.datetime).compareTo(parse(first.datetime));
    }

    public Date parse(String datetime) {
        if (datetime != null) {
            try {
                return format.parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date(0);
    }
}
