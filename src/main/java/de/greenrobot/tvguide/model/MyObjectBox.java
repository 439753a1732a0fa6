/*
 * Describes nine entities to ObjectBox and returns a BoxStoreBuilder for them. builder pairs the
 * binary model from getModel with each entity's info class, so an entity's property ids and uids
 * here must agree with its info class. getModel declares the entities in id order, each with its
 * properties, flags and index ids. It ends by recording the highest entity, index and relation ids
 * in use. Nothing is cached, and each call builds the model bytes anew.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Starting point for the app's ObjectBox store: get a builder with {@link #builder()}, give it
 * {@link BoxStoreBuilder#androidContext(Object)} and build it. This is the generated class the tree lacked, written
 * against the ModelBuilder API of ObjectBox 2.9.1. Entity and property ids are those the *_ classes use; the uids are
 * this model's own. Ids that come from the backend (broadcasts, channels, block keys, hash keys) are self-assigned.
 */
public class MyObjectBox {

    /**
     * The nine registrations must stay in step with the nine entities declared in getModel.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Broadcast_.INSTANCE);
        builder.entity(BroadcastBlock_.INSTANCE);
        builder.entity(BroadcastImage_.INSTANCE);
        builder.entity(BroadcastPerson_.INSTANCE);
        builder.entity(Channel_.INSTANCE);
        builder.entity(DetailedBroadcast_.instance);
        builder.entity(EnityHash_.instance);
        builder.entity(MyBroadcast_.instance);
        builder.entity(RecentSearch_.instance);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last ids name the highest entity in use, 9 RecentSearch with its uid, and the
        // highest index, 3 on MyBroadcast.broadcastId. A new entity or index takes the next number
        // and these move up to it. A relation id of 0 means no standalone relations; the three
        // relation properties below count as properties.
        modelBuilder.lastEntityId(9, 5998668274879990584L);
        modelBuilder.lastIndexId(3, 323479052508752661L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder;

        entityBuilder = modelBuilder.entity("Broadcast");
        // lastPropertyId repeats the id and uid of the highest property, here 7 primaryImage.
        // Every entity below keeps this rule, so adding a property means raising both.
        entityBuilder.id(1, 4929704824250259186L).lastPropertyId(7, 6293537985886399157L);
        // ObjectBox creates each object with its no-argument constructor and then sets the fields,
        // so every entity class needs one.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // ID_SELF_ASSIGNABLE lets put keep a non-zero id that the object already carries instead
        // of assigning a new one. NON_PRIMITIVE_TYPE marks the field as a boxed Long.
        entityBuilder.property("id", PropertyType.Long).id(1, 8810853574055669669L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE | PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("title", PropertyType.String).id(2, 6153722049577207116L);
        // Boxed Long and Integer value fields, so each of them may be null.
        entityBuilder.property("begin", PropertyType.Long).id(3, 4971561480872563354L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("end", PropertyType.Long).id(4, 2931499324956079353L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("channelId", PropertyType.Int).id(5, 7315198807552083471L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("genreId", PropertyType.Int).id(6, 2847571030674048456L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("primaryImage", PropertyType.String).id(7, 6293537985886399157L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("BroadcastBlock");
        entityBuilder.id(2, 7283577124182947208L).lastPropertyId(4, 6862092331602849799L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Without NON_PRIMITIVE_TYPE the key is a primitive long. The NOT_NULL ints below are
        // primitive fields that always hold a value.
        entityBuilder.property("key", PropertyType.Long).id(1, 631771662520192382L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("channelId", PropertyType.Int).id(2, 1244827125162942763L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("dayOfBroadcast", PropertyType.Int).id(3, 3921529511338057371L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("hash", PropertyType.Int).id(4, 6862092331602849799L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("BroadcastImage");
        entityBuilder.id(3, 5895527363532128051L).lastPropertyId(8, 8877764882942780725L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Without ID_SELF_ASSIGNABLE the store assigns image ids on put.
        entityBuilder.property("id", PropertyType.Long).id(1, 8211160171660437301L)
                .flags(PropertyFlags.ID | PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("url", PropertyType.String).id(2, 7003942861651415535L);
        entityBuilder.property("width", PropertyType.Int).id(3, 4253509178278520802L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("height", PropertyType.Int).id(4, 1372823480127433558L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("dmbId", PropertyType.Long).id(5, 3259628296557322467L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("caption", PropertyType.String).id(6, 8543376121992343125L);
        entityBuilder.property("copyright", PropertyType.String).id(7, 3392793360929942941L);
        // A to-one link to DetailedBroadcast, stored as the target's id in a field of this name.
        // The index is number 1 and skips 0, so images with no target are left out of it.
        entityBuilder.property("broadcastId", "DetailedBroadcast", PropertyType.Relation).id(8, 8877764882942780725L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(1, 1071253983870774840L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("BroadcastPerson");
        entityBuilder.id(4, 9038401337433271328L).lastPropertyId(9, 3548407667869440429L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8114496525421748899L)
                .flags(PropertyFlags.ID | PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("function", PropertyType.String).id(2, 8534199890483345631L);
        entityBuilder.property("name", PropertyType.String).id(3, 3849628188780806742L);
        entityBuilder.property("role", PropertyType.String).id(4, 2485589528707394741L);
        // Bool with NOT_NULL: a primitive boolean field.
        entityBuilder.property("actor", PropertyType.Bool).id(5, 6395473056816174005L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("imageUrl", PropertyType.String).id(6, 5348871700061198781L);
        entityBuilder.property("thumbnailUrl", PropertyType.String).id(7, 4531366250493195574L);
        entityBuilder.property("tmdbId", PropertyType.Long).id(8, 7847488832467057228L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // VIRTUAL: the class has no broadcastId field; ObjectBox keeps the target id in the to-one
        // named broadcast. This link owns index 2.
        entityBuilder.property("broadcastId", "DetailedBroadcast", "broadcast", PropertyType.Relation).id(9, 3548407667869440429L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.VIRTUAL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(2, 8501989786816477103L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("Channel");
        entityBuilder.id(5, 7295554351357630142L).lastPropertyId(6, 1495281564965475884L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("_id", PropertyType.Long).id(1, 7099469534070258581L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("shortName", PropertyType.String).id(2, 8201855199150411800L);
        entityBuilder.property("longName", PropertyType.String).id(3, 7633869131329301010L);
        entityBuilder.property("channelGroup", PropertyType.String).id(4, 6451439199333584850L);
        entityBuilder.property("imageUrl", PropertyType.String).id(5, 5123582176098777162L);
        // Boxed, so a channel may have no user position.
        entityBuilder.property("userPosition", PropertyType.Int).id(6, 1495281564965475884L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("DetailedBroadcast");
        // 26 matches descriptionRich; properties 1 to 26 are declared without gaps.
        entityBuilder.id(6, 8594083650133109611L).lastPropertyId(26, 8951500261530306836L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Self-assigned like Broadcast's id, and boxed.
        entityBuilder.property("id", PropertyType.Long).id(1, 583121073705247064L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE | PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("title", PropertyType.String).id(2, 6783657015508766320L);
        entityBuilder.property("secondaryTitle", PropertyType.String).id(3, 948151601355099558L);
        entityBuilder.property("begin", PropertyType.Long).id(4, 782960506203479702L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("end", PropertyType.Long).id(5, 6583333503418274605L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("channelId", PropertyType.Int).id(6, 1535897465509541398L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("description", PropertyType.String).id(7, 1246378919372206963L);
        entityBuilder.property("year", PropertyType.Int).id(8, 6009767506473191059L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("country", PropertyType.String).id(9, 9052976954759572569L);
        entityBuilder.property("genreId", PropertyType.Int).id(10, 6551202644455124213L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("mainGenre", PropertyType.String).id(11, 3969479052178305939L);
        entityBuilder.property("secondaryGenre", PropertyType.String).id(12, 371951398719175068L);
        entityBuilder.property("videoAttributes", PropertyType.Int).id(13, 5259623788013243304L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("background", PropertyType.String).id(14, 600948111365500138L);
        entityBuilder.property("explanatoryText", PropertyType.String).id(15, 5565482248948006830L);
        entityBuilder.property("descriptionShort", PropertyType.String).id(16, 3693776147887616289L);
        entityBuilder.property("originalTitle", PropertyType.String).id(17, 3002478478140534596L);
        entityBuilder.property("repetitionText", PropertyType.String).id(18, 8733569504065360329L);
        entityBuilder.property("recommendedAge", PropertyType.Int).id(19, 6253159789727553445L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("episodeTitle", PropertyType.String).id(20, 2379678484734515410L);
        entityBuilder.property("episodeOriginalTitle", PropertyType.String).id(21, 1903887021391846984L);
        entityBuilder.property("episodeNumber", PropertyType.Int).id(22, 2268285894637453530L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("episodeTotalNumber", PropertyType.Int).id(23, 1888986632399716441L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("episodeSeasonNumber", PropertyType.Int).id(24, 1680587623758740431L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("episodeHint", PropertyType.String).id(25, 6777469759653351848L);
        entityBuilder.property("descriptionRich", PropertyType.String).id(26, 8951500261530306836L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("EnityHash");
        entityBuilder.id(7, 8508507746256947297L).lastPropertyId(2, 2093708628829562708L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // A self-assigned primitive long key.
        entityBuilder.property("key", PropertyType.Long).id(1, 7402783182786904747L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        // ByteVector maps a byte[] field, stored as given.
        entityBuilder.property("sha1", PropertyType.ByteVector).id(2, 2093708628829562708L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("MyBroadcast");
        entityBuilder.id(8, 3985164116455655427L).lastPropertyId(7, 7163556361451219320L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8503622337215691436L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE | PropertyFlags.NON_PRIMITIVE_TYPE);
        // A byte[] field.
        entityBuilder.property("broadcastData", PropertyType.ByteVector).id(2, 1385652642399208603L);
        entityBuilder.property("secondsBeforeStart", PropertyType.Int).id(3, 9036143979553024305L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("pendingIntentRequestCode", PropertyType.Int).id(4, 4492270275768606935L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // A primitive boolean, unlike the boxed ints above.
        entityBuilder.property("notificationWithSound", PropertyType.Bool).id(5, 2963162366594848764L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("notificationSoundUri", PropertyType.String).id(6, 3429594445422625603L);
        // A virtual link to Broadcast, kept in a to-one named broadcast like BroadcastPerson's.
        // Its index 3 is the one lastIndexId names.
        entityBuilder.property("broadcastId", "Broadcast", "broadcast", PropertyType.Relation).id(7, 7163556361451219320L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.VIRTUAL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(3, 323479052508752661L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("RecentSearch");
        entityBuilder.id(9, 5998668274879990584L).lastPropertyId(3, 1978714730195801451L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // The store assigns the id, as for images and persons.
        entityBuilder.property("id", PropertyType.Long).id(1, 5639266027936193343L)
                .flags(PropertyFlags.ID | PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("searchTerm", PropertyType.String).id(2, 3162438402826564898L);
        // A java.util.Date field, which ObjectBox stores as milliseconds.
        entityBuilder.property("lastUsed", PropertyType.Date).id(3, 1978714730195801451L);
        entityBuilder.entityDone();

        // The serialized model, passed straight to the BoxStoreBuilder constructor in builder.
        return modelBuilder.build();
    }

}
