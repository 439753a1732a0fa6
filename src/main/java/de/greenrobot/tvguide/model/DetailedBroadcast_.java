/*
 * Describes the DetailedBroadcast entity to ObjectBox: its 26 properties, the id getter, the
 * cursor factory and the two to-many relations to BroadcastImage and BroadcastPerson. The store
 * reads these through the EntityInfo methods at the bottom, and DetailedBroadcastCursor copies its
 * property ids from the static Property fields. Static fields initialise top to bottom, so
 * instance is created before the properties and relations that take it as their entity.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "DetailedBroadcast".
 */
public final class DetailedBroadcast_ implements EntityInfo<DetailedBroadcast> {

    /**
     * The factory handed out by getCursorFactory(); it builds DetailedBroadcastCursor objects.
     */
    public static final CursorFactory<DetailedBroadcast> cursorFactory = new DetailedBroadcastCursor.CursorFactory();

    /**
     * The same object the cursor uses through DetailedBroadcastCursor.idGetter.
     */
    public static final IdGetter idGetter = new IdGetter();

    /**
     * Must stay above the Property and RelationInfo fields, which read it during static
     * initialisation. If moved below them, they would receive null.
     */
    public final static DetailedBroadcast_ instance = new DetailedBroadcast_();

    /**
     * Arguments are entity, ordinal, property id, type and name; the extra true marks the id
     * property and the last string is its database name. The ordinal is the position in
     * allProperties and the property id is one higher, so title sits at 1 with id 2.
     */
    public static final Property<DetailedBroadcast> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    /**
     * Boxed types such as Long and Integer let these fields be null, and the cursor leaves null
     * values unset rather than storing zero.
     */
    public static final Property<DetailedBroadcast> titleProperty = new Property<>(instance, 1, 2, String.class, "title");
    public static final Property<DetailedBroadcast> secondaryTitleProperty = new Property<>(instance, 2, 3, String.class, "secondaryTitle");
    public static final Property<DetailedBroadcast> beginProperty = new Property<>(instance, 3, 4, Long.class, "begin");
    public static final Property<DetailedBroadcast> endProperty = new Property<>(instance, 4, 5, Long.class, "end");
    public static final Property<DetailedBroadcast> channelIdProperty = new Property<>(instance, 5, 6, Integer.class, "channelId");
    public static final Property<DetailedBroadcast> descriptionProperty = new Property<>(instance, 6, 7, String.class, "description");
    public static final Property<DetailedBroadcast> yearProperty = new Property<>(instance, 7, 8, Integer.class, "year");
    public static final Property<DetailedBroadcast> countryProperty = new Property<>(instance, 8, 9, String.class, "country");
    public static final Property<DetailedBroadcast> genreIdProperty = new Property<>(instance, 9, 10, Integer.class, "genreId");
    public static final Property<DetailedBroadcast> mainGenreProperty = new Property<>(instance, 10, 11, String.class, "mainGenre");
    public static final Property<DetailedBroadcast> secondaryGenreProperty = new Property<>(instance, 11, 12, String.class, "secondaryGenre");
    public static final Property<DetailedBroadcast> videoAttributesProperty = new Property<>(instance, 12, 13, Integer.class, "videoAttributes");
    public static final Property<DetailedBroadcast> backgroundProperty = new Property<>(instance, 13, 14, String.class, "background");
    public static final Property<DetailedBroadcast> explanatoryTextProperty = new Property<>(instance, 14, 15, String.class, "explanatoryText");
    public static final Property<DetailedBroadcast> descriptionShortProperty = new Property<>(instance, 15, 16, String.class, "descriptionShort");
    public static final Property<DetailedBroadcast> originalTitleProperty = new Property<>(instance, 16, 17, String.class, "originalTitle");
    public static final Property<DetailedBroadcast> repetitionTextProperty = new Property<>(instance, 17, 18, String.class, "repetitionText");
    public static final Property<DetailedBroadcast> recommendedAgeProperty = new Property<>(instance, 18, 19, Integer.class, "recommendedAge");
    public static final Property<DetailedBroadcast> episodeTitleProperty = new Property<>(instance, 19, 20, String.class, "episodeTitle");
    public static final Property<DetailedBroadcast> episodeOriginalTitleProperty = new Property<>(instance, 20, 21, String.class, "episodeOriginalTitle");
    public static final Property<DetailedBroadcast> episodeNumberProperty = new Property<>(instance, 21, 22, Integer.class, "episodeNumber");
    public static final Property<DetailedBroadcast> episodeTotalNumberProperty = new Property<>(instance, 22, 23, Integer.class, "episodeTotalNumber");
    public static final Property<DetailedBroadcast> episodeSeasonNumberProperty = new Property<>(instance, 23, 24, Integer.class, "episodeSeasonNumber");
    public static final Property<DetailedBroadcast> episodeHintProperty = new Property<>(instance, 24, 25, String.class, "episodeHint");
    public static final Property<DetailedBroadcast> descriptionRichProperty = new Property<>(instance, 25, 26, String.class, "descriptionRich");

    /**
     * Order matches the ordinals, with idProperty at index 0; getAllProperties returns this array
     * as is.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DetailedBroadcast>[] allProperties = new Property[]{
            idProperty,
            titleProperty,
            secondaryTitleProperty,
            beginProperty,
            endProperty,
            channelIdProperty,
            descriptionProperty,
            yearProperty,
            countryProperty,
            genreIdProperty,
            mainGenreProperty,
            secondaryGenreProperty,
            videoAttributesProperty,
            backgroundProperty,
            explanatoryTextProperty,
            descriptionShortProperty,
            originalTitleProperty,
            repetitionTextProperty,
            recommendedAgeProperty,
            episodeTitleProperty,
            episodeOriginalTitleProperty,
            episodeNumberProperty,
            episodeTotalNumberProperty,
            episodeSeasonNumberProperty,
            episodeHintProperty,
            descriptionRichProperty
    };

    /**
     * Backlink relation: a broadcast's images are the BroadcastImage rows whose
     * broadcastIdProperty refers to this broadcast. The first getter reads the list from the
     * broadcast, and the second reads the ToOne from an image back to its broadcast.
     */
    public static final RelationInfo<DetailedBroadcast, BroadcastImage> imagesRelation = new RelationInfo<>(instance, BroadcastImage_.INSTANCE, new ToManyGetter() {
                @Override
                public List getToMany(Object entity) {
                    return ((DetailedBroadcast) entity).getImages();
                }
            }, BroadcastImage_.broadcastIdProperty, new ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((BroadcastImage) entity).getBroadcast();
                }
            }
    );

    /**
     * Built like imagesRelation, but the target property is BroadcastPerson_.broadcastId, and the
     * back reference is read from the public broadcast field rather than a getter.
     */
    public static final RelationInfo<DetailedBroadcast, BroadcastPerson> personsRelation = new RelationInfo<>(instance, BroadcastPerson_.INSTANCE, new ToManyGetter() {
                @Override
                public List getToMany(Object entity) {
                    return ((DetailedBroadcast) entity).getPersons();
                }
            }, BroadcastPerson_.broadcastId, new ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((BroadcastPerson) entity).broadcast;
                }
            }
    );

    /**
     * Returns the shared factory, so every cursor created for this entity is a
     * DetailedBroadcastCursor.
     */
    @Override
    public CursorFactory<DetailedBroadcast> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<DetailedBroadcast> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<DetailedBroadcast>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<DetailedBroadcast> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<DetailedBroadcast> getEntityClass() {
        return DetailedBroadcast.class;
    }

    @Override
    public String getEntityName() {
        return "DetailedBroadcast";
    }

    /**
     * Entity name and database name are the same string here; changing one method does not change
     * the other.
     */
    @Override
    public String getDbName() {
        return "DetailedBroadcast";
    }

    /**
     * Fixed id of this entity in the model; it must not clash with other entities, and EnityHash_
     * uses 7.
     */
    @Override
    public int getEntityId() {
        return 6;
    }

    /**
     * An unsaved object has a null id, which is returned as 0, the value ObjectBox uses for an
     * object not yet stored.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter {
        @Override
        public long getId(Object object) {
            Long id = ((DetailedBroadcast) object).getId();
            return id != null ? id : 0;
        }
    }

}
