package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

/**
 * DAO for DetailedBroadcast; it passes the caller's store, box and cursor factory to super
 * together with the static entityInfo.
 */
public class DetailedBroadcastDao extends a_2 {
    public DetailedBroadcastDao(f.a.l.s0.a_2 store, g.b.a_2<DetailedBroadcast> box, l.b.b.c.a_2<DetailedBroadcast> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    /**
     * Static, so it is set at class load, before any constructor reads it.
     */
    public static EntityInfo<DetailedBroadcast> entityInfo = new DetailedBroadcast_();

    /**
     * Returns the detailed broadcast's id, or null when the entity is null.
     */
    @Override
    public Long a(Object entity) {
        return entity != null ? ((DetailedBroadcast) entity).getId() : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        /**
         * Each constant is the same object as the matching DetailedBroadcast_ field, so renaming
         * an entity field changes the constant's target too.
         */
        public final static Property Id = DetailedBroadcast_.id;

        public final static Property Title = DetailedBroadcast_.title;

        public final static Property SecondaryTitle = DetailedBroadcast_.secondaryTitle;

        public final static Property Begin = DetailedBroadcast_.begin;

        public final static Property End = DetailedBroadcast_.end;

        /**
         * Channel and genre are held as ids, so queries can filter on them without loading other
         * entities.
         */
        public final static Property ChannelId = DetailedBroadcast_.channelId;

        public final static Property Description = DetailedBroadcast_.description;

        public final static Property Year = DetailedBroadcast_.year;

        public final static Property Country = DetailedBroadcast_.country;

        public final static Property GenreId = DetailedBroadcast_.genreId;

        public final static Property MainGenre = DetailedBroadcast_.mainGenre;

        public final static Property SecondaryGenre = DetailedBroadcast_.secondaryGenre;

        public final static Property VideoAttributes = DetailedBroadcast_.videoAttributes;

        public final static Property Background = DetailedBroadcast_.background;

        public final static Property ExplanatoryText = DetailedBroadcast_.explanatoryText;

        public final static Property DescriptionShort = DetailedBroadcast_.descriptionShort;

        public final static Property OriginalTitle = DetailedBroadcast_.originalTitle;

        public final static Property RepetitionText = DetailedBroadcast_.repetitionText;

        public final static Property RecommendedAge = DetailedBroadcast_.recommendedAge;

        public final static Property EpisodeTitle = DetailedBroadcast_.episodeTitle;

        public final static Property EpisodeOriginalTitle = DetailedBroadcast_.episodeOriginalTitle;

        public final static Property EpisodeNumber = DetailedBroadcast_.episodeNumber;

        public final static Property EpisodeTotalNumber = DetailedBroadcast_.episodeTotalNumber;

        public final static Property EpisodeSeasonNumber = DetailedBroadcast_.episodeSeasonNumber;

        public final static Property EpisodeHint = DetailedBroadcast_.episodeHint;

        public final static Property DescriptionRich = DetailedBroadcast_.descriptionRich;

    }

}
