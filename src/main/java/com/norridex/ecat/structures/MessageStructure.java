/*
 * Represents a notification message and keeps the whole message list as one JSON array in a string
 * setting under the key _MESSAGES, read and written through Utils with Gson. Each write path loads
 * the list, changes it in memory and saves the whole array back. addMessage stamps and appends a
 * new message, updateMessage replaces one by id, and deleteMessage drops one by id. getMessages
 * returns the list sorted newest first by the creation time that addMessage sets. Identity is the
 * random id, which equals and hashCode also use.
 */
package com.norridex.ecat.structures;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norridex.ecat.util.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class MessageStructure implements Comparable<MessageStructure> {

    @SerializedName("body")
    public String body;

    @SerializedName("message")
    public String message;

    @SerializedName("promotion_id")
    public int promotionId;

    @SerializedName("product_id")
    public int productId;

    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    /**
     * Set by addMessage from System.currentTimeMillis and read by compareTo and getMilliSeconds.
     * These three private fields have no Gson annotations but are still stored under their field
     * names, since Gson includes non-transient fields by default.
     */
    private long dateCreated; //MilliSecond
    private boolean isRead;
    private String id;

    /**
     * Stamps this object as unread with the current time and a fresh random UUID before saving, so
     * the saved copy carries them. It then loads the stored array, an empty one when the setting
     * is unset, appends this and writes the array back. Nothing is sorted here; readers sort
     * through getMessages.
     */
    public void addMessage(Context context) {
        setRead(false);
        dateCreated = System.currentTimeMillis();
        setId(UUID.randomUUID().toString());

        //Notification Message
        Utils utils = new Utils(context);
        String messString = utils.getStringSetting(context, "_MESSAGES", "[]");
        List<MessageStructure> messages = new Gson().fromJson(messString, new TypeToken<List<MessageStructure>>() {
        }.getType());

        messages.add(this);

        //Save communications message to preferences
        String messagesJson = new Gson().toJson(messages);
        utils.setStringSetting(context, "_MESSAGES", messagesJson);
    }

    /**
     * Loads two separate copies of the stored list and removes from the second while iterating the
     * first, because removing from the list a for-each loop is walking would throw
     * ConcurrentModificationException. remove uses equals, which compares ids, so each stored
     * entry with the given id is dropped. The sorted result is saved even if nothing matched.
     */
    public static void deleteMessage(Context context, String id) {
        Utils utils = new Utils(context);

        List<MessageStructure> messages = MessageStructure.getMessages(context);
        List<MessageStructure> messages2 = MessageStructure.getMessages(context);

        for (MessageStructure message : messages) {
            message.getId();

            if (message.getId().equals(id)) {
                messages2.remove(message);
            }
        }

        //Save communications message to preferences
        String messagesJson = new Gson().toJson(messages2);
        utils.setStringSetting(context, "_MESSAGES", messagesJson);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageStructure)) {
            return false;
        }
        MessageStructure that = (MessageStructure) obj;
        // Two messages are equal when their ids match, whatever their body, title or time.
        return this.id.equals(that.getId());
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals; a null id hashes to 0.
        return Objects.hashCode(id);
    }

    public String getId() {
        return id;
    }

    /**
     * Does a linear search over the sorted list, where Objects.equals lets a null id match a
     * stored null id. Returns null when nothing matches and uses no state of this instance.
     */
    public MessageStructure getMessage(Context context, String id) {
        List<MessageStructure> messages = getMessages(context);

        for (int i = 0; i < messages.size(); i++) {
            MessageStructure message = messages.get(i);
            if (Objects.equals(message.getId(), id)) {
                return message;
            }
        }

        return null;
    }

    /**
     * Parses the stored array, an empty one when the setting is unset, and sorts it in place with
     * compareTo, so index 0 is the newest message.
     */
    public static List<MessageStructure> getMessages(Context context) {
        Utils utils = new Utils(context);
        String messString = utils.getStringSetting(context, "_MESSAGES", "[]");
        List<MessageStructure> messages = new Gson().fromJson(messString, new TypeToken<List<MessageStructure>>() {
        }.getType());
        Collections.sort(messages);

        return messages;
    }

    public long getMilliSeconds() {
        return dateCreated;
    }

    public boolean getRead() {
        return isRead;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Finds the stored entry whose id equals this one, removes it and appends this object at the
     * end. It then saves and returns at once, so the loop never continues over the changed list.
     * When no id matches, nothing is written. The stored order shifts, but getMessages re-sorts on
     * every read.
     */
    public void updateMessage(Context context) {
        Utils utils = new Utils(context);
        List<MessageStructure> messages = MessageStructure.getMessages(context);

        for (int i = 0; i < messages.size(); i++) {
            MessageStructure message = messages.get(i);

            if (message.getId().equals(this.getId())) {
                messages.remove(i);
                messages.add(this);
                String messagesJson = new Gson().toJson(messages);
                utils.setStringSetting(context, "_MESSAGES", messagesJson);
                return;
            }
        }
    }

    @Override
    public int compareTo(@NonNull MessageStructure comparemObject) {
        if (dateCreated > comparemObject.dateCreated) {
            return -1;
        } else if (dateCreated < comparemObject.dateCreated) {
            return 1;
        } else {
            return 0;
        }
    }
}
