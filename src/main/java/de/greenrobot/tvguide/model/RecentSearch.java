/*
 * Holds one remembered search, made of the term typed and when it was last used, stored as an
 * ObjectBox entity under a Long id.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class RecentSearch {

    /**
     * Stays null until the entity is first stored; RecentSearchCursor.put then sets the assigned
     * id through setId.
     */
    private Long id;

    private String searchTerm;

    private Date lastUsed;

    public RecentSearch() {
    }

    public RecentSearch(Long id) {
        this.id = id;
    }

    public RecentSearch(Long id, String searchTerm, Date lastUsed) {
        this.id = id;
        this.searchTerm = searchTerm;
        this.lastUsed = lastUsed;
    }

    public Long getId() {
        return id;
    }

    public Date getLastUsed() {
        return lastUsed;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUsed(Date lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
