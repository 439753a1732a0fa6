/*
 * Holds a chat user's profile: a numeric id, a name, a plusId, and picture and thumbnail strings.
 * Each is readable as a public field or through bean accessors.
 */
package de.greenrobot.pgchat;

public class UserInfo {
    /**
     * Defaults to 0 until it is set; ChatMessage.userId and VoteChange.userId use the same int
     * type.
     */
    public int id;
    public String name;
    public String plusId;
    public String picture;
    public String thumbnail;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPlusId() {
        return plusId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPlusId(String plusId) {
        this.plusId = plusId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
