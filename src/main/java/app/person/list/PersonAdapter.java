/*
 * Binds a list of BroadcastPerson items into rows with a name, a role or function, and a
 * thumbnail. Thumbnails come from an ImageLoader backed by the app's file cache and scaled by a
 * square PersonImageTransform. Loads are reported to PersonImageLoadedListener, and a missing
 * picture shows a placeholder. The owner fills items, and each bind attaches a click listener for
 * that row's person.
 */
package app.person.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.BroadcastPerson;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The cast or crew list of PersonListFragment: picture, name and role (or function) of each person. */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {
    public interface OnPersonClickListener {
        void onPersonClick(BroadcastPerson person);
    }

    /**
     * Filled from outside; whoever changes it must notify the adapter, as RecyclerView requires.
     */
    public final List<BroadcastPerson> items = new ArrayList<>();
    public final OnPersonClickListener personClickListener;
    public final LayoutInflater inflater;
    public final ImageLoader imageLoader;
    public final PersonImageTransform imageTransform;

    public PersonAdapter(Context context, OnPersonClickListener personClickListener) {
        this.personClickListener = personClickListener;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(new PersonImageLoadedListener(this));
        imageLoader.diskCache = App.getInstance().getFileCache();
        // The same dimension is used for width and height, so thumbnails are square.
        int size = context.getResources().getDimensionPixelSize(R.dimen.detailview_person_picture_size);
        imageTransform = new PersonImageTransform(size, size);
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView roleText;
        public final ImageView thumbnail;
        public OnPersonClickListener personClickListener;

        public PersonViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.broadcast_detail_actors_name);
            roleText = view.findViewById(R.id.broadcast_detail_role_name);
            thumbnail = view.findViewById(R.id.imageView_thumbnail);
        }
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PersonViewHolder holder = new PersonViewHolder(inflater.inflate(R.layout.row_person, parent, false));
        // Each holder carries the adapter's listener so the row's click handler can reach it.
        holder.personClickListener = personClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        BroadcastPerson person = items.get(position);
        holder.nameText.setText(person.getName());
        // Function is used only when role is null; an empty role is kept and hides the role view
        // below.
        String role = person.getRole() != null ? person.getRole() : person.getFunction();
        holder.roleText.setText(role);
        holder.roleText.setVisibility(TextUtils.isEmpty(role) ? View.GONE : View.VISIBLE);
        // An empty or null URL skips the loader; a null bitmap means no picture is ready yet.
        Bitmap bitmap = TextUtils.isEmpty(person.getThumbnailUrl()) ? null
                : imageLoader.getOrSchedule(person.getThumbnailUrl(), (app.image.ResourceCache.BitmapTransformer) imageTransform);
        if (bitmap != null) {
            holder.thumbnail.setImageBitmap(bitmap);
        } else {
            // Set explicitly so a recycled row never keeps the previous person's picture.
            holder.thumbnail.setImageResource(R.drawable.ic_person_grey600_48dp);
        }
        // A new listener on each bind ties the click to the person now at this position.
        holder.itemView.setOnClickListener(new PersonItemClickListener(holder, person));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
