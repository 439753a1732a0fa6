/*
 * Exposes the people of one broadcast as LiveData backed by an ObjectBox query. The PersonType
 * subclass carries the broadcast id, and whether it is Actor or Contributor selects the actor flag
 * to match.
 */
package de.greenrobot.tvguide.activity.person

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import de.greenrobot.tvguide.App
import de.greenrobot.tvguide.model.BroadcastPerson
import de.greenrobot.tvguide.model.BroadcastPerson_
import io.objectbox.android.ObjectBoxLiveData

class PersonListViewModel(application: Application, type: PersonListViewModel.PersonType) :
    AndroidViewModel(application) {

    sealed class PersonType {
        abstract val broadcastId: Long

        data class Actor(override val broadcastId: Long) : PersonType()

        data class Contributor(override val broadcastId: Long) : PersonType()
    }

    /**
     * Lazy, so the query is built once on first access and kept for the view model's lifetime. For
     * example, Actor(42) matches rows with broadcastId 42 and actor true.
     */
    val personList by lazy {
        val broadcastManager = getApplication<App>().broadcastManager
        val broadcastId = type.broadcastId
        val isActor = type is PersonType.Actor
        val query = broadcastManager.store.boxFor(BroadcastPerson::class.java).query()
            .equal(BroadcastPerson_.broadcastId, broadcastId)
            .equal(BroadcastPerson_.actor, isActor)
            .build()
        ObjectBoxLiveData(query)
    }
}
