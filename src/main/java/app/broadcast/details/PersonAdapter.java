package app.broadcast.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.BroadcastPerson;

import app.image.ImageLoader;
import app.image.ResourceCache.BitmapTransformer;

import java.util.List;

/**
 * Adapter for the GridView displaying the persons playing in a broadcast.
 */
public class PersonAdapter extends BaseAdapter {

    public final LayoutInflater inflater;

    public final List<BroadcastPerson> persons;

    public final BitmapTransformer<String, Bitmap> bitmapCache;
    public final ImageLoader imageLoader;

    /**
     * One shared Runnable instance, so removeCallbacks in RefreshOnImageLoad can cancel a pending
     * refresh.
     */
    public final Runnable refreshTask = this::notifyDataSetChanged;

    public Handler handler;

    /**
     * @param context the context which the adapter is on.
     * @param persons the list of persons.
     */
    public PersonAdapter(Context context, List<BroadcastPerson> persons) {
        this.persons = persons;
        App app = App.getInstance();
        // Inflates with the app's theme wrapper rather than the passed context.
        inflater = LayoutInflater.from(app.getThemeWrapper());

        // init the image loader
        imageLoader = ImageLoader.wrapAdapter(this);
        imageLoader.diskCache = app.getFileCache();
        // Each finished image load schedules a debounced grid refresh, which calls getView again
        // to pick up the cached bitmap.
        imageLoader.successCallback = new RefreshOnImageLoad(this);

        // transforms the loaded pictures into bitmaps with rounded corners of the picture size
        bitmapCache = new RoundedBitmapTransform(context.getResources().getDimensionPixelSize(R.dimen.detailview_person_picture_size));
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gets a View that displays the person at the specified position in the data set.
     *
     * @param position The position of the item within the adapter's data set of the item whose
     *                 view we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent The parent that this view will eventually be attached to
     * @return a View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_broadcast_tab_description_gridview, parent, false);
            holder = new ViewHolder();
            holder.roleText = convertView.findViewById(R.id.broadcast_detail_role_name);
            holder.actorsText = convertView.findViewById(R.id.broadcast_detail_actors_name);
            holder.thumbnail = convertView.findViewById(R.id.imageView_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BroadcastPerson person = persons.get(position);

        // set person's name
        holder.actorsText.setText(person.getName());

        // set person's role or job name
        String role = person.getRole() != null ? person.getRole() : person.getFunction();
        if (TextUtils.isEmpty(role)) {
            holder.roleText.setVisibility(View.GONE);
            // The text is cleared as well, so a recycled view never shows a previous person's
            // role.
            holder.roleText.setText(null);
        } else {
            holder.roleText.setVisibility(View.VISIBLE);
            holder.roleText.setText(role);
        }

        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(person.getThumbnailUrl())) {
            // Returns null while the image is still loading; the view is filled when the refresh
            // after the load runs.
            bitmap = imageLoader.getOrSchedule(person.getThumbnailUrl(), bitmapCache);
        }
        ImageView imageThumbnail = holder.thumbnail;
        if (bitmap != null) {
            imageThumbnail.setImageBitmap(bitmap);
        }
        // The thumbnail is hidden until a bitmap is available, also covering recycled views.
        imageThumbnail.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);

        return convertView;
    }

    /**
     * Holder for the field in each item view.
     */
    public static class ViewHolder {

        /**
         * The text view displaying the actor.
         */
        public TextView actorsText;

        /**
         * The text view displaying the role.
         */
        public TextView roleText;

        /**
         * The thumbnail view of the actor.
         */
        public ImageView thumbnail;
    }
}
