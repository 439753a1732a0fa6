/*
 * Click handler bound to one row. It forwards that row's BroadcastPerson to the
 * personClickListener of the given view holder, reading the listener at click time rather than at
 * construction.
 */
package app.person.list;

import android.view.View;

import de.greenrobot.tvguide.model.BroadcastPerson;

public final class PersonItemClickListener implements View.OnClickListener {
    public final PersonAdapter.PersonViewHolder owner;
    public final BroadcastPerson person;

    public PersonItemClickListener(PersonAdapter.PersonViewHolder personViewHolder, BroadcastPerson broadcastPerson) {
        this.owner = personViewHolder;
        this.person = broadcastPerson;
    }

    @Override
    public final void onClick(View it) {
        this.owner.personClickListener.onPersonClick(this.person);
    }
}
