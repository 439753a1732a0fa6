/*
 * Stores one person credited on a detailed broadcast: function, name, role, an actor flag, image
 * URLs and a tmdbId. The person links to that DetailedBroadcast through the public ToOne
 * broadcast. Unlike BroadcastImage, it has no target id field or setter of its own, so the link is
 * read and set through the ToOne.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class BroadcastPerson {

    private Long id;

    private String function;

    private String name;

    private String role;

    /**
     * Primitive, so a person built without arguments is not an actor until setActor(true).
     */
    private boolean actor;

    private String imageUrl;

    private String thumbnailUrl;

    private Long tmdbId;

    /**
     * Transient, so it is not persisted as a property.
     */
    public transient BoxStore __boxStore;

    /**
     * Public and created per instance with this entity as source, using
     * BroadcastPerson_.broadcast.
     */
    public ToOne<DetailedBroadcast> broadcast = new ToOne<>(this, BroadcastPerson_.broadcast);


    public BroadcastPerson(Long id, String function, String name, String role,
            boolean actor, String imageUrl, String thumbnailUrl, Long tmdbId) {
        this.id = id;
        this.function = function;
        this.name = name;
        this.role = role;
        this.actor = actor;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.tmdbId = tmdbId;
    }

    public BroadcastPerson() {
    }

    public boolean isActor() {
        return this.actor;
    }

    public String getFunction() {
        return this.function;
    }

    public Long getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getRole() {
        return this.role;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public Long getTmdbId() {
        return this.tmdbId;
    }

    public void setActor(boolean actor) {
        this.actor = actor;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTmdbId(Long tmdbId) {
        this.tmdbId = tmdbId;
    }


    /**
     * Sets only the id; every other field keeps its default of null or false.
     */
    public BroadcastPerson(Long id) {
        this.id = id;
    }
}
