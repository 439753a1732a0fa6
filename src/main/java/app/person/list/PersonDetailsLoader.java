package app.person.list;

import android.content.Context;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.transfer.Model;

import app.core.Log;
import app.logo.ResultLoader;

/** Loads a person with credits by TMDb id (RPC GET_PERSON) for PersonDetailsFragment; null when that fails. */
public class PersonDetailsLoader extends ResultLoader<Model.PersonTO> {
    public final long tmdbId;

    public PersonDetailsLoader(Context context, long tmdbId) {
        super(context);
        this.tmdbId = tmdbId;
    }

    @Override
    public Model.PersonTO loadInBackground() {
        // Any failure, network or server, is only logged. Callers get null and must handle it.
        try {
            return App.getInstance().getRpcClient().getPerson(tmdbId);
        } catch (Exception e) {
            Log.w("Could not load person " + tmdbId, e);
            return null;
        }
    }
}
