/*
 * Writes DetailedBroadcast objects into the ObjectBox store. DetailedBroadcast_ supplies the
 * property ids, which are copied into the static fields here. put() reads each field through its
 * getter and hands the values to the native cursor in five collect calls grouped by value type.
 * The first call opens the record with flag 1, and the last closes it with flag 2, carrying the
 * object's id and returning the id the store used. put() writes that id back before saving the
 * images and persons relations.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;


/**
 * Cursor for DB entity "DetailedBroadcast".
 */
public final class DetailedBroadcastCursor extends Cursor {

    /**
     * DetailedBroadcast_.cursorFactory holds an instance of this factory. The store calls
     * createCursor with the transaction and the native cursor handle, and each call wraps them in
     * a new DetailedBroadcastCursor.
     */
    public final static class CursorFactory implements io.objectbox.internal.CursorFactory<DetailedBroadcast> {
        @Override
        public Cursor<DetailedBroadcast> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DetailedBroadcastCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared with DetailedBroadcast_, so getId here and the entity info read ids the same way,
     * mapping a null id to 0.
     */
    public static final DetailedBroadcast_.IdGetter idGetter = DetailedBroadcast_.idGetter;

    /**
     * Property ids are copied once into ints so put() can pass them straight to the native calls.
     * Each equals the second number given to the matching Property in DetailedBroadcast_; for
     * example title is 2 and descriptionRich is 26.
     */
    @SuppressWarnings("unused")
    public final static int __ID_titleProperty = DetailedBroadcast_.titleProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_secondaryTitleProperty = DetailedBroadcast_.secondaryTitleProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_beginProperty = DetailedBroadcast_.beginProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_endProperty = DetailedBroadcast_.endProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_channelIdProperty = DetailedBroadcast_.channelIdProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_descriptionProperty = DetailedBroadcast_.descriptionProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_yearProperty = DetailedBroadcast_.yearProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_countryProperty = DetailedBroadcast_.countryProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_genreIdProperty = DetailedBroadcast_.genreIdProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_mainGenreProperty = DetailedBroadcast_.mainGenreProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_secondaryGenreProperty = DetailedBroadcast_.secondaryGenreProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_videoAttributesProperty = DetailedBroadcast_.videoAttributesProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_backgroundProperty = DetailedBroadcast_.backgroundProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_explanatoryTextProperty = DetailedBroadcast_.explanatoryTextProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_descriptionShortProperty = DetailedBroadcast_.descriptionShortProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_originalTitleProperty = DetailedBroadcast_.originalTitleProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_repetitionTextProperty = DetailedBroadcast_.repetitionTextProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_recommendedAgeProperty = DetailedBroadcast_.recommendedAgeProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_episodeTitleProperty = DetailedBroadcast_.episodeTitleProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_episodeOriginalTitleProperty = DetailedBroadcast_.episodeOriginalTitleProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_episodeNumberProperty = DetailedBroadcast_.episodeNumberProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_episodeTotalNumberProperty = DetailedBroadcast_.episodeTotalNumberProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_episodeSeasonNumberProperty = DetailedBroadcast_.episodeSeasonNumberProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_episodeHintProperty = DetailedBroadcast_.episodeHintProperty.id;
    @SuppressWarnings("unused")
    public final static int __ID_descriptionRichProperty = DetailedBroadcast_.descriptionRichProperty.id;

    /**
     * Passing DetailedBroadcast_.instance tells the base cursor which entity type it reads and
     * writes.
     */
    public DetailedBroadcastCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DetailedBroadcast_.instance, boxStore);
    }

    @Override
    public long getId(Object entity) {
        return idGetter.getId(entity);
    }

    /**
     * Stores one object and returns its id. Each nullable field is paired with its property id or
     * with 0; a 0 id makes the native side skip that slot, so a null field stays unset. Fields are
     * grouped by type rather than by property order: three calls of four strings each, then three
     * strings with six numbers, then four numbers with the id.
     */
    @Override
    public long put(Object entity) {
        DetailedBroadcast obj = (DetailedBroadcast) entity;

        String title = obj.getTitle();
        // The null check picks the id. A broadcast titled "News" sends id 2 with the text, while a
        // null title sends 0 and the string slot is skipped.
        int __id1 = title != null ? __ID_titleProperty : 0;
        String secondaryTitle = obj.getSecondaryTitle();
        int __id2 = secondaryTitle != null ? __ID_secondaryTitleProperty : 0;
        String description = obj.getDescription();
        int __id3 = description != null ? __ID_descriptionProperty : 0;
        String country = obj.getCountry();
        int __id4 = country != null ? __ID_countryProperty : 0;

        // flag 1 marks the first collect call of this put
        Cursor.collect400000(cursor,
                0, 1,
                __id1, title,
                __id2, secondaryTitle,
                __id3, description,
                __id4, country);

        String mainGenre = obj.getMainGenre();
        int __id5 = mainGenre != null ? __ID_mainGenreProperty : 0;
        String secondaryGenre = obj.getSecondaryGenre();
        int __id6 = secondaryGenre != null ? __ID_secondaryGenreProperty : 0;
        String background = obj.getBackground();
        int __id7 = background != null ? __ID_backgroundProperty : 0;
        String explanatoryText = obj.getExplanatoryText();
        int __id8 = explanatoryText != null ? __ID_explanatoryTextProperty : 0;

        // Middle calls pass flag 0, so they only add values to the record opened by the first
        // call. Their order among themselves does not matter, because every value travels with its
        // own property id.
        Cursor.collect400000(cursor,
                0, 0,
                __id5, mainGenre,
                __id6, secondaryGenre,
                __id7, background,
                __id8, explanatoryText);

        String descriptionShort = obj.getDescriptionShort();
        int __id9 = descriptionShort != null ? __ID_descriptionShortProperty : 0;
        String originalTitle = obj.getOriginalTitle();
        int __id10 = originalTitle != null ? __ID_originalTitleProperty : 0;
        String repetitionText = obj.getRepetitionText();
        int __id11 = repetitionText != null ? __ID_repetitionTextProperty : 0;
        String episodeTitle = obj.getEpisodeTitle();
        int __id12 = episodeTitle != null ? __ID_episodeTitleProperty : 0;

        Cursor.collect400000(cursor,
                0, 0,
                __id9, descriptionShort,
                __id10, originalTitle,
                __id11, repetitionText,
                __id12, episodeTitle);

        String episodeOriginalTitle = obj.getEpisodeOriginalTitle();
        int __id13 = episodeOriginalTitle != null ? __ID_episodeOriginalTitleProperty : 0;
        String episodeHint = obj.getEpisodeHint();
        int __id14 = episodeHint != null ? __ID_episodeHintProperty : 0;
        String descriptionRich = obj.getDescriptionRich();
        int __id15 = descriptionRich != null ? __ID_descriptionRichProperty : 0;
        Long begin = obj.getBegin();
        int __id16 = begin != null ? __ID_beginProperty : 0;
        Long end = obj.getEnd();
        int __id17 = end != null ? __ID_endProperty : 0;
        Integer channelId = obj.getChannelId();
        int __id18 = channelId != null ? __ID_channelIdProperty : 0;
        Integer year = obj.getYear();
        int __id19 = year != null ? __ID_yearProperty : 0;
        Integer genreId = obj.getGenreId();
        int __id20 = genreId != null ? __ID_genreIdProperty : 0;
        Integer videoAttributes = obj.getVideoAttributes();
        int __id21 = videoAttributes != null ? __ID_videoAttributesProperty : 0;

        // The fourth string slot and the float and double slots get id 0, since the entity has no
        // more fields of those types. For a null Long or Integer, the value 0 is passed only
        // because the parameter is primitive. With id 0 it is not written, so a missing year is
        // not stored as year 0.
        Cursor.collect313311(cursor,
                0, 0,
                __id13, episodeOriginalTitle,
                __id14, episodeHint,
                __id15, descriptionRich,
                0, null,
                __id16, begin != null ? begin : 0,
                __id17, end != null ? end : 0,
                __id18, channelId != null ? channelId : 0,
                __id19, year != null ? year : 0,
                __id20, genreId != null ? genreId : 0,
                __id21, videoAttributes != null ? videoAttributes : 0,
                0, 0.0F,
                0, 0.0);

        // The id goes with the closing call. A null id becomes 0, which ObjectBox treats as a new
        // object and answers with a newly assigned id; a nonzero id writes to that row.
        Long id = obj.getId();
        Integer recommendedAge = obj.getRecommendedAge();
        int __id22 = recommendedAge != null ? __ID_recommendedAgeProperty : 0;
        Integer episodeNumber = obj.getEpisodeNumber();
        int __id23 = episodeNumber != null ? __ID_episodeNumberProperty : 0;
        Integer episodeTotalNumber = obj.getEpisodeTotalNumber();
        int __id24 = episodeTotalNumber != null ? __ID_episodeTotalNumberProperty : 0;
        Integer episodeSeasonNumber = obj.getEpisodeSeasonNumber();
        int __id25 = episodeSeasonNumber != null ? __ID_episodeSeasonNumberProperty : 0;

        // flag 2 marks the last collect call, which writes the entity
        long __assignedId = Cursor.collect004000(cursor,
                id != null ? id : 0, 2,
                __id22, recommendedAge != null ? recommendedAge : 0,
                __id23, episodeNumber != null ? episodeNumber : 0,
                __id24, episodeTotalNumber != null ? episodeTotalNumber : 0,
                __id25, episodeSeasonNumber != null ? episodeSeasonNumber : 0);

        // Writing the returned id back lets a later put of the same object update its row instead
        // of inserting a new one. For a new broadcast stored as id 42, getId() now returns 42.
        obj.setId(__assignedId);
        // Attach to relations
        obj.__boxStore = boxStoreForEntities;

        // Runs after the id is known, so pending changes in the images and persons lists can be
        // saved linked to this broadcast's id.
        checkApplyToManyToDb(obj.getImages(), BroadcastImage.class);
        checkApplyToManyToDb(obj.getPersons(), BroadcastPerson.class);
        return __assignedId;
    }
}
