package app.pelbelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Genre;

import java.util.ArrayList;
import java.util.List;

/**
 * The genre dialog's list: one row per genre group, its colour swatch and the names of its genres.
 */
public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder> {

    /** Who handles a tap on a group (PelbeLorFragment.GenreClickCallback). */
    public interface GenreClickListener {
    }

    /** Genres shown in one colour; groups sort by the name of their first genre. */
    public static class GenreGroup implements Comparable<GenreGroup> {
        public int color;
        public final List<Genre> genres = new ArrayList<>();

        @Override
        public int compareTo(GenreGroup other) {
            return genres.get(0).getText().compareTo(other.genres.get(0).getText());
        }
    }

    public static class GenreViewHolder extends RecyclerView.ViewHolder {
        public final View colorView;
        public final TextView textView;

        public GenreViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.viewGenreColor);
            textView = itemView.findViewById(R.id.textViewGenreNames);
        }
    }

    public final GenreClickListener listener;
    /**
     * Replacing the list shows only after the adapter is notified.
     */
    public List<GenreGroup> genres = new ArrayList<>();

    public GenreAdapter(GenreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One listener per holder. It gets the holder, so the tapped position can be read at tap
        // time, not bind time.
        GenreViewHolder holder = new GenreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre_group, parent, false));
        // a tap on a group opens the colour picker (own colours, premium only)
        holder.itemView.setOnClickListener(new GenreColorPickerClickListener(holder, listener));
        return holder;
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        GenreGroup group = genres.get(position);
        holder.colorView.setBackgroundColor(group.color);
        StringBuilder names = new StringBuilder();
        for (Genre genre : group.genres) {
            // Names are separated by newlines, with none before the first.
            names.append(names.length() > 0 ? "\n" : "").append(genre.getText());
        }
        holder.textView.setText(names);
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }
}
