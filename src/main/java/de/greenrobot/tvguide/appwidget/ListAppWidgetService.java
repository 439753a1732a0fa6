/*
 * Gives each list widget its data: every adapter request gets a new WidgetRemoteViewsFactory built
 * from the app context and that request's intent.
 */
package de.greenrobot.tvguide.appwidget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.WidgetRemoteViewsFactory;

@TargetApi(11)
public class ListAppWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetRemoteViewsFactory(getApplicationContext(), intent);
    }

}
