/*
 * Holds one TV broadcast as a stored entity and converts it to and from the protobuf transfer
 * message Model.BroadcastTO. fromTransfer and toTransfer map the same seven fields. Genre id and
 * primary image are handled as optional: they travel as null locally and as absent fields in the
 * message.
 */
package de.greenrobot.tvguide.model;

import com.google.protobuf.UninitializedMessageException;

import de.greenrobot.tvguide.transfer.Model;

import io.objectbox.annotation.Entity;

/**
 * Represents a TV broadcast with its basic information.
 */
@Entity
public class Broadcast {

    private Long id;

    private String title;

    private Long begin;

    private Long end;

    private Integer channelId;

    private Integer genreId;

    private String primaryImage;

    public Broadcast() {
    }

    public Broadcast(Long id, String title, Long begin, Long end, Integer channelId, Integer genreId, String primaryImage) {
        this.id = id;
        this.title = title;
        this.begin = begin;
        this.end = end;
        this.channelId = channelId;
        this.genreId = genreId;
        this.primaryImage = primaryImage;
    }

    public Long getBegin() {
        return begin;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public Long getEnd() {
        return end;
    }

    /** The ad targeting value SasAdapter sends ("primeg="): the genre. */
    public Integer getTargetValue() {
        return genreId;
    }

    public Integer getGenreId() {
        return genreId;
    }

    public Long getId() {
        return id;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public String getTitle() {
        return title;
    }

    public void setBegin(Long begin) {
        this.begin = begin;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setGenreId(Integer genreId) {
        this.genreId = genreId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Genre id and primary image are read only when the has-check reports them set, so an unset
     * field becomes null rather than the message's default value. The other fields are copied as
     * read.
     */
    public static Broadcast fromTransfer(Model.BroadcastTO broadcastTO) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(broadcastTO.getId());
        broadcast.setTitle(broadcastTO.getTitle());
        broadcast.setBegin(broadcastTO.getBegin());
        broadcast.setEnd(broadcastTO.getEnd());
        broadcast.setChannelId(broadcastTO.getChannelId());
        broadcast.setGenreId(broadcastTO.hasGenreId() ? broadcastTO.getGenreId() : null);
        broadcast.setPrimaryImage(broadcastTO.hasPrimaryImage() ? broadcastTO.getPrimaryImage() : null);
        return broadcast;
    }

    /**
     * id, begin, end and channelId are unboxed into the builder, so they must be non-null here.
     * The string fields are guarded because protobuf setters reject null.
     */
    public Model.BroadcastTO toTransfer() {
        Model.BroadcastTO.Builder builder = Model.BroadcastTO.newBuilder();
        builder.setId(id);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setBegin(begin);
        builder.setEnd(end);
        builder.setChannelId(channelId);
        if (genreId != null) {
            builder.setGenreId(genreId);
        }
        if (primaryImage != null) {
            builder.setPrimaryImage(primaryImage);
        }
        // buildPartial followed by the isInitialized check throws UninitializedMessageException
        // when a required field of the message is still unset, rather than returning an incomplete
        // message.
        Model.BroadcastTO broadcastTO = builder.buildPartial();
        if (!broadcastTO.isInitialized()) {
            throw new UninitializedMessageException(broadcastTO);
        }
        return broadcastTO;
    }

}
