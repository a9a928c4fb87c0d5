/*
 * Plain data holder for one stored chat notification, filled by NotificationListener and shown by
 * the chat lists.
 */
package app.data.user.dao;

public class ChatMessage {
    public int id;
    public String packtext;
    public String byteString;
    public String titletext;
    public String messagetext;
    public String name;
    public String datetime;
    public boolean setDeletes;
    public int counter;
    public int packType;
    public boolean hasDeletedNext;
}
