/*
 * Builds a PersonListViewModel for the stored application and person type, whatever class is
 * requested.
 */
package app.person.list;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.greenrobot.tvguide.activity.person.PersonListViewModel;

/** Makes the PersonListViewModel of one broadcast's actors or contributors. */
public class PersonListViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final PersonListViewModel.PersonType type;

    public PersonListViewModelFactory(Application application, PersonListViewModel.PersonType type) {
        this.application = application;
        this.type = type;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass.cast throws ClassCastException if the requested class cannot hold a
        // PersonListViewModel.
        return modelClass.cast(new PersonListViewModel(application, type));
    }
}
