package io.objectbox.android;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;

import java.util.List;

/**
 * Stand-in for io.objectbox.android.ObjectBoxLiveData of objectbox-android 2.9.1 (see io.objectbox.BoxStore): the
 * query's results, found again each time the LiveData becomes active (this store reports no data changes).
 */
public class ObjectBoxLiveData<T> extends LiveData<List<T>> {
    private final Query<T> query;

    public ObjectBoxLiveData(Query<T> query) {
        this.query = query;
    }

    @Override
    protected void onActive() {
        setValue(query.find());
    }
}
