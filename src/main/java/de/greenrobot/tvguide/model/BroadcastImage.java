/*
 * Stores one image of a detailed broadcast, linked to its DetailedBroadcast by the broadcastId
 * field and the broadcast ToOne, which BroadcastImage_.broadcastRelation ties to that field.
 * BroadcastImageCursor writes the entity, first storing the ToOne's target when required, and sets
 * __boxStore afterwards.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class BroadcastImage {

    private Long id;

    private String url;

    private Integer width;

    private Integer height;

    private Long dmbId;

    private String caption;

    private String copyright;

    /**
     * Target id of the broadcast relation; being primitive, it is 0 when no broadcast is set.
     */
    private long broadcastId;

    /** Set by the cursor on put */
    public transient BoxStore __boxStore;

    /**
     * Built per instance from BroadcastImage_.broadcastRelation, so each image owns a ToOne with
     * itself as source.
     */
    private ToOne<DetailedBroadcast> broadcast = new ToOne<>(this, BroadcastImage_.broadcastRelation);

    public BroadcastImage(Long id, String url, Integer width, Integer height, Long dmbId,
            String caption, String copyright, long broadcastId) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = height;
        this.dmbId = dmbId;
        this.caption = caption;
        this.copyright = copyright;
        this.broadcastId = broadcastId;
    }

    public BroadcastImage() {
    }

    public ToOne<DetailedBroadcast> getBroadcast() {
        return this.broadcast;
    }

    public long getBroadcastId() {
        return this.broadcastId;
    }

    public String getCaption() {
        return this.caption;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public Long getDmbId() {
        return this.dmbId;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Long getId() {
        return this.id;
    }

    public String getUrl() {
        return this.url;
    }

    public Integer getWidth() {
        return this.width;
    }

    /**
     * Sets the field and the ToOne's target id in one step.
     */
    public void setBroadcastId(long broadcastId){
        this.broadcastId = broadcastId;
        this.broadcast.setTargetId(broadcastId);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setDmbId(Long dmbId) {
        this.dmbId = dmbId;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public BroadcastImage(Long id) {
        this.id = id;
    }

}
