package app.broadcast;

import com.smartadserver.android.library.R$id;

import app.core.Log;

import de.greenrobot.tvguide.model.BroadcastImage;
import de.greenrobot.tvguide.model.BroadcastImage_;
import de.greenrobot.tvguide.model.BroadcastPerson;
import de.greenrobot.tvguide.model.BroadcastPerson_;
import de.greenrobot.tvguide.model.DetailedBroadcast;
import de.greenrobot.tvguide.transfer.Model$BroadcastImageTO;
import de.greenrobot.tvguide.transfer.Model$BroadcastPersonTO;
import de.greenrobot.tvguide.transfer.Model$DetailedBroadcastTO;

import io.objectbox.exception.DbException;
import io.objectbox.query.Query;

import java.util.List;

public final class StoreDetailedBroadcastTask implements Runnable {
    public final Model$DetailedBroadcastTO detailedBroadcast;
    public final BroadcastManager owner;

    public StoreDetailedBroadcastTask(Model$DetailedBroadcastTO detailedBroadcast, BroadcastManager broadcastManager) {
        this.detailedBroadcast = detailedBroadcast;
        this.owner = broadcastManager;
    }

    /**
     * The image and person queries for this broadcast id run first; only afterwards is the entity
     * built and its images and persons attached.
     */
    @Override
    public final void run() {
        int imageCount;
        Model$DetailedBroadcastTO detailedBroadcast = this.detailedBroadcast;
        BroadcastManager owner = this.owner;
        k.h.b.g_2.d(detailedBroadcast, "$broadcast");
        k.h.b.g_2.d(owner, "this$0");
        long broadcastId = detailedBroadcast.getId();
        // Each query is handed to R$id.k after use, with the exception on failure and with null on
        // success.
        Query imageQuery = owner.createImageQuery();
        try {
            imageQuery.C(BroadcastImage_.broadcastIdProperty, broadcastId);
            imageQuery.u();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                R$id.k(imageQuery, e);
            }
        }
        R$id.k(imageQuery, null);
        Query personQuery = owner.createPersonQuery();
        try {
            personQuery.C(BroadcastPerson_.broadcastIdProperty, broadcastId);
            personQuery.u();
        } catch (Throwable e2) {
            try {
                throw e2;
            } finally {
                R$id.k(personQuery, e2);
            }
        }
        R$id.k(personQuery, null);
        // The image and person lists of the built entity are appended to below, not replaced.
        DetailedBroadcast entity = DetailedBroadcast.fromTransferObject(detailedBroadcast);
        // attach the new entity to the box store so that its relations can be filled
        h.a.c_2 box = owner.detailedBroadcastBox;
        // box.e is obtained once and reused on later calls. If the lookup fails, a DbException
        // naming box.b is thrown.
        if (box.e == null) {
            try {
                box.e = h.a.h.e_2.a.a(box.b, "__boxStore");
            } catch (Exception e3) {
                throw new DbException("Entity cannot be attached - only active entities with relationships support attaching (class has no __boxStore field(?)) : "
                        + box.b, e3);
            }
        }
        try {
            box.e.set(entity, box.a);
        } catch (IllegalAccessException e4) {
            // An IllegalAccessException from the reflective set is rethrown unchecked.
            throw new RuntimeException(e4);
        }
        int personCount = 0;
        List<Model$BroadcastImageTO> images = detailedBroadcast.getImagesList();
        // A null list counts as zero images; that skips the loop, and 0 is what the log reports.
        if (images == null) {
            imageCount = 0;
        } else {
            imageCount = images.size();
        }
        if (imageCount > 0) {
            k.h.b.g_2.b(images);
            for (Model$BroadcastImageTO imageTO : images) {
                k.h.b.g_2.c(imageTO, "imageTO");
                BroadcastImage broadcastImage = new BroadcastImage();
                // Images refer back through a plain broadcastId, while persons below use the
                // broadcast relation's target id; both get the same id.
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
        List<Model$BroadcastPersonTO> persons = detailedBroadcast.getPersonsList();
        if (persons != null) {
            personCount = persons.size();
        }
        // A null or empty person list leaves personCount at 0 and adds no persons.
        if (personCount > 0) {
            k.h.b.g_2.b(persons);
            for (Model$BroadcastPersonTO personTO : persons) {
                k.h.b.g_2.c(personTO, "personTO");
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
        owner.detailedBroadcastBox.i(entity);
        Log.debug("Broadcast details with " + imageCount + " images and " + personCount + " persons stored");
    }
}
