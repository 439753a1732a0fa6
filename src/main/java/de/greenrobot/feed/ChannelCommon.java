/*
 * Holds the fields that feed channels and their items share: link, title, description, image URL,
 * and publish and updated dates. Each date is kept both as raw text and as a Date, and
 * getEffectiveDate chooses between the two Date fields.
 */
package de.greenrobot.feed;

import java.io.Serializable;
import java.util.Date;

public abstract class ChannelCommon implements Serializable {
    private static final long serialVersionUID = 3217418357961617284L;

    private String link;
    private String title;
    private String description;
    private String imageUrl;

    /**
     * The date text is stored beside the Date fields and is set on its own, so calling
     * setPublishDateStr or setUpdatedDateStr never fills publishDate or updatedDate.
     */
    private String publishDateStr;
    private String updatedDateStr;

    private Date publishDate;
    private Date updatedDate;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    /** Updated date, if present, otherwise publish date. */
    public Date getEffectiveDate() {
        // Returns null only when neither Date was set. For example, with only a publish date set,
        // updatedDate is null and the publish date is returned.
        if (updatedDate != null) {
            return updatedDate;
        } else {
            return publishDate;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublishDateStr(String publishDateStr) {
        this.publishDateStr = publishDateStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUpdatedDateStr(String updatedDateStr) {
        this.updatedDateStr = updatedDateStr;
    }
}
