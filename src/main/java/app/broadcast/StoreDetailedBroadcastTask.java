/*
 * Replaces the stored details of one broadcast from its transfer object. It first deletes that
 * broadcast's existing images and persons through parameterized queries from the owner, closing
 * each query. It then builds a DetailedBroadcast entity, attaches it to the box, adds one image or
 * person entity for each transfer item, and puts the entity. StoreBroadcastsTask runs it inside
 * store.runInTx, so the deletes and the put run in one transaction there.
 */
package app.broadcast;


import app.core.Log;

import de.greenrobot.tvguide.model.BroadcastImage;
import de.greenrobot.tvguide.model.BroadcastImage_;
import de.greenrobot.tvguide.model.BroadcastPerson;
import de.greenrobot.tvguide.model.BroadcastPerson_;
import de.greenrobot.tvguide.model.DetailedBroadcast;
import de.greenrobot.tvguide.transfer.Model;

import io.objectbox.query.Query;

import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class StoreDetailedBroadcastTask implements Runnable {
    public final Model.DetailedBroadcastTO detailedBroadcast;
    public final BroadcastManager owner;

    public StoreDetailedBroadcastTask(Model.DetailedBroadcastTO detailedBroadcast, BroadcastManager broadcastManager) {
        this.detailedBroadcast = detailedBroadcast;
        this.owner = broadcastManager;
    }

    @Override
    public final void run() {
        int imageCount;
        Model.DetailedBroadcastTO detailedBroadcast = this.detailedBroadcast;
        BroadcastManager owner = this.owner;
        Intrinsics.checkNotNullParameter(detailedBroadcast, "$broadcast");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // This id keys both the deletions below and the links from the new images and persons.
        long broadcastId = detailedBroadcast.getId();
        // Each query is handed to closeFinally after use, with the exception on failure and with null on
        // success.
        Query imageQuery = owner.createImageQuery();
        try {
            imageQuery.setParameter(BroadcastImage_.broadcastIdProperty, broadcastId);
            // Old images are removed before new ones are added, so storing the same broadcast
            // twice does not duplicate them.
            imageQuery.remove();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(imageQuery, e);
            }
        }
        CloseableKt.closeFinally(imageQuery, null);
        Query personQuery = owner.createPersonQuery();
        try {
            personQuery.setParameter(BroadcastPerson_.broadcastId, broadcastId);
            personQuery.remove();
        } catch (Throwable e2) {
            try {
                throw e2;
            } finally {
                CloseableKt.closeFinally(personQuery, e2);
            }
        }
        CloseableKt.closeFinally(personQuery, null);
        DetailedBroadcast entity = DetailedBroadcast.fromTransferObject(detailedBroadcast);
        // attach the new entity to the box store so that its relations can be filled
        owner.detailedBroadcastBox.attach(entity);
        int personCount = 0;
        List<Model.BroadcastImageTO> images = detailedBroadcast.getImagesList();
        // A null images list counts as zero images, so the loop is skipped.
        if (images == null) {
            imageCount = 0;
        } else {
            imageCount = images.size();
        }
        if (imageCount > 0) {
            Intrinsics.checkNotNull(images);
            for (Model.BroadcastImageTO imageTO : images) {
                Intrinsics.checkNotNullExpressionValue(imageTO, "imageTO");
                BroadcastImage broadcastImage = new BroadcastImage();
                // Images point to the broadcast through a plain broadcastId field, while persons,
                // further down, use the target id of their broadcast relation.
                broadcastImage.setBroadcastId(broadcastId);
                broadcastImage.setDmbId(imageTO.getDmbId());
                broadcastImage.setCaption(imageTO.getCaption());
                broadcastImage.setCopyright(imageTO.getCopyright());
                broadcastImage.setHeight(imageTO.getHeight());
                broadcastImage.setWidth(imageTO.getWidth());
                broadcastImage.setUrl(imageTO.getUrl());
                entity.getImages().add(broadcastImage);
            }
        }
        List<Model.BroadcastPersonTO> persons = detailedBroadcast.getPersonsList();
        // A null persons list leaves personCount at 0.
        if (persons != null) {
            personCount = persons.size();
        }
        if (personCount > 0) {
            Intrinsics.checkNotNull(persons);
            for (Model.BroadcastPersonTO personTO : persons) {
                Intrinsics.checkNotNullExpressionValue(personTO, "personTO");
                BroadcastPerson broadcastPerson = new BroadcastPerson();
                broadcastPerson.broadcast.setTargetId(broadcastId);
                broadcastPerson.setFunction(personTO.getFunction());
                broadcastPerson.setName(personTO.getName());
                broadcastPerson.setRole(personTO.getRole());
                broadcastPerson.setActor(personTO.getActor());
                broadcastPerson.setImageUrl(personTO.getImageUrl());
                broadcastPerson.setThumbnailUrl(personTO.getThumbnailUrl());
                broadcastPerson.setTmdbId(personTO.getTmdbId());
                entity.getPersons().add(broadcastPerson);
            }
        }
        // The entity and the images and persons added to its relations are written only by this
        // put.
        owner.detailedBroadcastBox.put(entity);
        // For example, 3 images and a null persons list log "3 images and 0 persons".
        Log.debug("Broadcast details with " + imageCount + " images and " + personCount + " persons stored");
    }
}
