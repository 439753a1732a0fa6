/*
 * Holds the full details of one broadcast as a stored entity: times, channel, genre, episode data
 * and several text fields, plus to-many lists of images and persons. fromTransferObject builds an
 * instance from a DetailedBroadcastTO, copying each optional value only when the transfer object
 * reports it present. The other constructors set either just the id or every scalar field. The
 * getters expose the values and the relation lists, and setId is the only setter.
 */
package de.greenrobot.tvguide.model;

import de.greenrobot.tvguide.transfer.Model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class DetailedBroadcast {

    /**
     * Field initializers run before any constructor body, so every instance, including one made by
     * fromTransferObject, starts with both lists bound to itself and to the relation info in
     * DetailedBroadcast_.
     */
    private ToMany<BroadcastImage> images = new ToMany<>(this, DetailedBroadcast_.imagesRelation);

    /**
     * Holds the persons of this broadcast; each BroadcastPerson also carries its own to-one
     * broadcast link, kept in its broadcastId property.
     */
    private ToMany<BroadcastPerson> persons = new ToMany<>(this, DetailedBroadcast_.personsRelation);

    /**
     * Boxed, so an instance without an id holds null rather than 0.
     */
    private Long id;

    private String title;
    private String secondaryTitle;
    /**
     * Nullable boxed types let absent values stay null; fromTransferObject relies on this for
     * every optional number.
     */
    private Long begin;
    private Long end;
    private Integer channelId;
    private String description;
    private Integer year;
    private String country;
    private Integer genreId;
    private String mainGenre;
    private String secondaryGenre;
    private Integer videoAttributes;
    private String background;
    private String explanatoryText;
    private String descriptionShort;
    private String originalTitle;
    private String repetitionText;
    private Integer recommendedAge;
    private String episodeTitle;
    private String episodeOriginalTitle;
    private Integer episodeNumber;
    private Integer episodeTotalNumber;
    private Integer episodeSeasonNumber;
    private String episodeHint;
    private String descriptionRich;

    /** Used to resolve relations */
    public transient BoxStore __boxStore;

    public DetailedBroadcast() {
    }

    /**
     * Reads the transfer object field by field and returns a fresh instance; images, persons and
     * __boxStore are not filled here.
     */
    public static DetailedBroadcast fromTransferObject(Model.DetailedBroadcastTO detailedBroadcastTO) {
        DetailedBroadcast broadcast = new DetailedBroadcast();
        // id, title, begin, end and channelId are copied without a presence check, so an unset
        // value arrives as the transfer getter's default rather than null.
        broadcast.id = detailedBroadcastTO.getId();
        broadcast.title = detailedBroadcastTO.getTitle();
        // Each optional value goes through its has-check. E.g. a transfer object without a year
        // gives hasYear() false and year stays null, while one holding 1999 stores 1999.
        broadcast.secondaryTitle = detailedBroadcastTO.hasSecondaryTitle() ? detailedBroadcastTO.getSecondaryTitle() : null;
        broadcast.begin = detailedBroadcastTO.getBegin();
        broadcast.end = detailedBroadcastTO.getEnd();
        broadcast.channelId = detailedBroadcastTO.getChannelId();
        broadcast.year = detailedBroadcastTO.hasYear() ? detailedBroadcastTO.getYear() : null;
        broadcast.country = detailedBroadcastTO.hasCountry() ? detailedBroadcastTO.getCountry() : null;
        broadcast.genreId = detailedBroadcastTO.hasGenreId() ? detailedBroadcastTO.getGenreId() : null;
        broadcast.mainGenre = detailedBroadcastTO.hasMainGenre() ? detailedBroadcastTO.getMainGenre() : null;
        broadcast.secondaryGenre = detailedBroadcastTO.hasSecondaryGenre() ? detailedBroadcastTO.getSecondaryGenre() : null;
        broadcast.videoAttributes = detailedBroadcastTO.hasVideoAttributes() ? detailedBroadcastTO.getVideoAttributes() : null;
        broadcast.originalTitle = detailedBroadcastTO.hasOriginalTitle() ? detailedBroadcastTO.getOriginalTitle() : null;
        broadcast.recommendedAge = detailedBroadcastTO.hasRecommendedAge() ? detailedBroadcastTO.getRecommendedAge() : null;
        broadcast.episodeTitle = detailedBroadcastTO.hasEpisodeTitle() ? detailedBroadcastTO.getEpisodeTitle() : null;
        broadcast.episodeOriginalTitle = detailedBroadcastTO.hasEpisodeOriginalTitle() ? detailedBroadcastTO.getEpisodeOriginalTitle() : null;
        broadcast.episodeNumber = detailedBroadcastTO.hasEpisodeNumber() ? detailedBroadcastTO.getEpisodeNumber() : null;
        broadcast.episodeTotalNumber = detailedBroadcastTO.hasEpisodeTotalNumber() ? detailedBroadcastTO.getEpisodeTotalNumber() : null;
        broadcast.episodeSeasonNumber = detailedBroadcastTO.hasEpisodeSeasonNumber() ? detailedBroadcastTO.getEpisodeSeasonNumber() : null;
        broadcast.episodeHint = detailedBroadcastTO.hasEpisodeHint() ? detailedBroadcastTO.getEpisodeHint() : null;
        broadcast.descriptionRich = detailedBroadcastTO.hasDescriptionRich() ? detailedBroadcastTO.getDescriptionRich() : null;
        // Fields that have no copy step above (description, background, explanatoryText,
        // descriptionShort and repetitionText) keep their initial null.
        return broadcast;
    }

    public String getTitle() {
        return title;
    }

    public Integer getVideoAttributes() {
        return videoAttributes;
    }

    public Integer getYear() {
        return year;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBackground() {
        return background;
    }

    public Long getBegin() {
        return begin;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionRich() {
        return descriptionRich;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public Long getEnd() {
        return end;
    }

    public String getEpisodeHint() {
        return episodeHint;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeOriginalTitle() {
        return episodeOriginalTitle;
    }

    public Integer getEpisodeSeasonNumber() {
        return episodeSeasonNumber;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public Integer getEpisodeTotalNumber() {
        return episodeTotalNumber;
    }

    public String getExplanatoryText() {
        return explanatoryText;
    }

    public Integer getGenreId() {
        return genreId;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the field itself rather than a copy, so changes made through it act on this entity's
     * relation list.
     */
    public ToMany<BroadcastImage> getImages() {
        return images;
    }

    public String getMainGenre() {
        return mainGenre;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    /**
     * Like getImages, hands out the same list object the entity holds.
     */
    public ToMany<BroadcastPerson> getPersons() {
        return persons;
    }

    public Integer getRecommendedAge() {
        return recommendedAge;
    }

    public String getRepetitionText() {
        return repetitionText;
    }

    public String getSecondaryGenre() {
        return secondaryGenre;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    /**
     * Sets only the id; every scalar field stays null and the relation lists keep their initial
     * values.
     */
    public DetailedBroadcast(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order from id to descriptionRich; the relation lists
     * are not parameters and keep the lists built by the field initializers.
     */
    public DetailedBroadcast(Long id, String title, String secondaryTitle,
            Long begin, Long end, Integer channelId, String description,
            Integer year, String country, Integer genreId, String mainGenre,
            String secondaryGenre, Integer videoAttributes, String background,
            String explanatoryText, String descriptionShort, String originalTitle,
            String repetitionText, Integer recommendedAge, String episodeTitle,
            String episodeOriginalTitle, Integer episodeNumber, Integer episodeTotalNumber,
            Integer episodeSeasonNumber, String episodeHint, String descriptionRich) {
        this.id = id;
        this.title = title;
        this.secondaryTitle = secondaryTitle;
        this.begin = begin;
        this.end = end;
        this.channelId = channelId;
        this.description = description;
        this.year = year;
        this.country = country;
        this.genreId = genreId;
        this.mainGenre = mainGenre;
        this.secondaryGenre = secondaryGenre;
        this.videoAttributes = videoAttributes;
        this.background = background;
        this.explanatoryText = explanatoryText;
        this.descriptionShort = descriptionShort;
        this.originalTitle = originalTitle;
        this.repetitionText = repetitionText;
        this.recommendedAge = recommendedAge;
        this.episodeTitle = episodeTitle;
        this.episodeOriginalTitle = episodeOriginalTitle;
        this.episodeNumber = episodeNumber;
        this.episodeTotalNumber = episodeTotalNumber;
        this.episodeSeasonNumber = episodeSeasonNumber;
        this.episodeHint = episodeHint;
        this.descriptionRich = descriptionRich;
    }
}
