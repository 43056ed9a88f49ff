package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown =true)
public class NewNotificationItem implements Comparable<NewNotificationItem> {

    /**
     * FORMAT parses incoming creation dates. FORMAT1 only formats them for display.
     */
    String FORMAT = "yyyy-MM-dd HH:mm:ss";
    String FORMAT1 = "hh:mm dd-MM-yy";
    private int id = 0;

    private String type;
    private String message;
    private String sender;

    private String objectID;

    private Date creationDate;

    /**
     * With this constructor, creationDate stays null until setCreationDate is called. Both
     * getStringCreationDate and compareTo need it set.
     */
    public NewNotificationItem() {
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getSender() {
        return sender;
    }

    public String getStringCreationDate() {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT1);
        return df.format(creationDate);
    }

    public String getType() {
        return type;
    }

    /**
     * A null, empty or unparsable string falls back to the current time, so creationDate is never
     * null after this call.
     */
    public void setCreationDate(String creationDate) {
        if (creationDate != null && creationDate.length() > 0) {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe and
            // must not be shared.
            SimpleDateFormat df = new SimpleDateFormat(FORMAT);
            try {
                setCreationDate(df.parse(creationDate));
            } catch (ParseException e) {
                setCreationDate(new Date());
            }
        } else {
            setCreationDate(new Date());
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        // Both null and the literal text "null" (after trimming) are ignored, and the previous
        // message is kept.
        if (message != null && !message.trim().equals("null"))
            this.message = message;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Newest first
    @Override
    public int compareTo(NewNotificationItem another) {

        // Negating the result reverses Date's natural order, so a later date sorts first.
        return this.creationDate.compareTo(another.getCreationDate()) * -1;
    }

    /**
     * Notification item constructor; falls back to the current date when
     * the creation date is empty or cannot be parsed.
     */
    public NewNotificationItem(int id, String type, String message, String objectID, String sender, String creationDate) {

        this.id = id;
        this.type = type;
        // Unlike setMessage, the message is stored as given, including null or "null".
        this.message = message;
        this.sender = sender;
        this.objectID = objectID;
        // creationDate must not be null here, unlike in the String setter.
        if (creationDate.length() > 0) {
            SimpleDateFormat df = new SimpleDateFormat(FORMAT);
            try {
                setCreationDate(df.parse(creationDate));
            } catch (ParseException e) {

                setCreationDate(new Date());
            }
        } else
            setCreationDate(new Date());

    }

    /**
     * The Date overload is private, so outside code can only set dates as strings in FORMAT.
     */
    private void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
