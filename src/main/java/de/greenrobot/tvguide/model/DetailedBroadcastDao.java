/*
 * Hooks the DetailedBroadcast entity into the a_2 base class the same way as the other DAOs in
 * this package: a static entity info handed to super, an id accessor in method a, and a Properties
 * holder of query handles. It carries many more handles than BroadcastDao, covering titles,
 * descriptions, genres, episode numbering and recommended age.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class DetailedBroadcastDao extends a_2 {
    public DetailedBroadcastDao(f.a.l.s0.a_2 store, g.b.a_2<DetailedBroadcast> box, l.b.b.c.a_2<DetailedBroadcast> boxCursorFactory) {
        // The base class receives the same static entityInfo from every instance, so reassigning
        // that public field changes what later constructions pass.
        super(store, box, entityInfo, boxCursorFactory);
    }

    public static EntityInfo<DetailedBroadcast> entityInfo = new DetailedBroadcast_();

    @Override
    public Long a(Object entity) {
        // Returns the entity's getId() result, or null for a null entity.
        return entity != null ? ((DetailedBroadcast) entity).getId() : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        public final static Property Id = DetailedBroadcast_.idProperty;

        public final static Property Title = DetailedBroadcast_.titleProperty;

        public final static Property SecondaryTitle = DetailedBroadcast_.secondaryTitleProperty;

        /**
         * Begin, End and ChannelId share names with BroadcastDao's handles but are read from
         * DetailedBroadcast_, not Broadcast_.
         */
        public final static Property Begin = DetailedBroadcast_.beginProperty;

        public final static Property End = DetailedBroadcast_.endProperty;

        public final static Property ChannelId = DetailedBroadcast_.channelIdProperty;

        public final static Property Description = DetailedBroadcast_.descriptionProperty;

        public final static Property Year = DetailedBroadcast_.yearProperty;

        public final static Property Country = DetailedBroadcast_.countryProperty;

        /**
         * Three genre handles: GenreId plus separate MainGenre and SecondaryGenre fields.
         */
        public final static Property GenreId = DetailedBroadcast_.genreIdProperty;

        public final static Property MainGenre = DetailedBroadcast_.mainGenreProperty;

        public final static Property SecondaryGenre = DetailedBroadcast_.secondaryGenreProperty;

        public final static Property VideoAttributes = DetailedBroadcast_.videoAttributesProperty;

        public final static Property Background = DetailedBroadcast_.backgroundProperty;

        public final static Property ExplanatoryText = DetailedBroadcast_.explanatoryTextProperty;

        public final static Property DescriptionShort = DetailedBroadcast_.descriptionShortProperty;

        public final static Property OriginalTitle = DetailedBroadcast_.originalTitleProperty;

        public final static Property RepetitionText = DetailedBroadcast_.repetitionTextProperty;

        public final static Property RecommendedAge = DetailedBroadcast_.recommendedAgeProperty;

        /**
         * The six Episode handles each map to the matching episode field of DetailedBroadcast_.
         */
        public final static Property EpisodeTitle = DetailedBroadcast_.episodeTitleProperty;

        public final static Property EpisodeOriginalTitle = DetailedBroadcast_.episodeOriginalTitleProperty;

        public final static Property EpisodeNumber = DetailedBroadcast_.episodeNumberProperty;

        public final static Property EpisodeTotalNumber = DetailedBroadcast_.episodeTotalNumberProperty;

        public final static Property EpisodeSeasonNumber = DetailedBroadcast_.episodeSeasonNumberProperty;

        public final static Property EpisodeHint = DetailedBroadcast_.episodeHintProperty;

        public final static Property DescriptionRich = DetailedBroadcast_.descriptionRichProperty;

    }

}
