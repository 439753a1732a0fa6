/*
 * Observer that takes each emitted value as a List and copies it into the fragment's PersonAdapter
 * items, then redraws the list. A value that is not a List fails with ClassCastException.
 */
package app.person.list;

import androidx.lifecycle.Observer;

import de.greenrobot.tvguide.activity.person.PersonListFragment;

import java.util.List;

public final class PersonCreditsObserver implements Observer {
    public final PersonListFragment fragment;

    public PersonCreditsObserver(PersonListFragment personListFragment) {
        this.fragment = personListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // replace the adapter's items with the new list
        PersonAdapter viewAdapter = this.fragment.viewAdapter;
        viewAdapter.items.clear();
        viewAdapter.items.addAll(list);
        // The clear happens before the add, so a list with the same entries shows no duplicates.
        viewAdapter.notifyDataSetChanged();
    }
}
