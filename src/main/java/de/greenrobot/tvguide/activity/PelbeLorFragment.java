/*
 * Shows a dialog that lists genres grouped by the colour they get under the current raster style,
 * and lets the user switch that style. onCreateView binds the views, sets up a two-column
 * staggered grid with a GenreAdapter and fills it through refreshColors, which reads the style
 * from the app settings and replaces adapter.genres. Tapping the style row opens a
 * ChoiceDialogFragment keyed "RASTER_STYLE"; its PreferenceChangedEvent is re-posted as a
 * GenreChangedEvent, whose handler calls refreshColors again. The fragment is on the default
 * EventBus from onCreate to onDestroy, which is longer than its views live (onCreateView to
 * onDestroyView), so event handlers must check for a view first.
 */
package de.greenrobot.tvguide.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Genre;

import app.prefs.AppSettings;
import app.pelbelor.GenreAdapter;
import app.pelbelor.GenreNameComparator;
import app.pelbelor.DismissClickListener;
import app.pelbelor.PelbeLorRef;
import app.settings.about.ChoiceDialogFragment;
import app.genre.GenreColors;
import app.image.BitmapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PelbeLorFragment extends DialogFragment implements View.OnClickListener {
    public Unbinder unbinder;

    @BindView(R.id.containerDialogGenresColorSetting) public View buttonColorSetting;
    @BindView(R.id.textViewDialogGenresColorSetting) public TextView textColorSetting;
    @BindView(R.id.textViewDialogGenresLegendTitle) public TextView textLegendTitle;
    @BindView(R.id.buttonDialogGenresResetColors) public ImageButton buttonReset;
    @BindView(R.id.textViewDialogGenresEmptyColors) public TextView textEmptyColors;
    @BindView(R.id.recyclerViewDialogGenres) public RecyclerView recyclerView;
    @BindView(R.id.buttonDialogGenres) public Button buttonOk;
    public GenreAdapter adapter;
    /**
     * Created with the fragment and handed to the adapter in onCreateView, so each adapter built
     * there reports genre clicks back to this instance.
     */
    public GenreAdapter.GenreClickListener colorListener = new GenreClickCallback(this);
    /**
     * Written by refreshColors on every call; true only when the raster style is 3.
     */
    public boolean customColorMode;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style when it builds its dialog, which happens after
        // onCreate, so the call has to come before any view or dialog exists.
        setStyle(STYLE_NO_TITLE, R.style.DialogLight);
        // From here on events can arrive even while no view is bound, which is why the
        // GenreChangedEvent handler checks getView() before refreshing.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_genres, container, false);
        // The Unbinder is kept so onDestroyView can null the bound fields again.
        unbinder = ButterKnife.bind(this, view);
        buttonColorSetting.setOnClickListener(this);
        buttonReset.setOnClickListener(this);
        buttonOk.setOnClickListener(new DismissClickListener(this));
        recyclerView.setHasFixedSize(false);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GenreAdapter(colorListener);
        recyclerView.setAdapter(adapter);
        // Runs only after the adapter is set, because refreshColors reads adapter.genres as the
        // previous list when it works out which rows to notify.
        refreshColors();
        return view;
    }

    /**
     * Rebuilds the genre groups for the current raster style and tells the adapter exactly which
     * range changed. It uses the bound views and the adapter, so it is only valid after onCreateView has run
     * and before onDestroyView unbinds.
     */
    public final void refreshColors() {
        final App app = (App) getActivity().getApplication();
        final AppSettings settings = app.getSettings();
        textColorSetting.setText(AppSettings.findLabel(settings.getRasterStyle(), AppSettings.rasterStyleValues, AppSettings.rasterStyleLabels));

        final int rasterStyle = settings.getRasterStyle();
        // Style 3 uses user-defined colors per genre
        customColorMode = rasterStyle == 3;
        textLegendTitle.setText(customColorMode ? R.string.raster_editGenreColors : R.string.raster_genreLegend);
        buttonReset.setVisibility(customColorMode ? View.VISIBLE : View.GONE);

        // Style 1 shows no genre colors at all
        boolean isNoColor = (rasterStyle == 1);
        textEmptyColors.setVisibility(isNoColor ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isNoColor ? View.GONE : View.VISIBLE);

        // Captured before adapter.genres is replaced, so the old size can be compared with the new
        // one at the end.
        final List<GenreAdapter.GenreGroup> oldGenres = adapter.genres;

        final List<GenreAdapter.GenreGroup> newGenres;
        int rasterStylePref = settings.getRasterStyle();

        // Style 1 yields an empty list; the grid was already hidden and the empty-colours text
        // shown above.
        if (rasterStylePref == 1) {
            newGenres = new ArrayList<>();
        } else {
            newGenres = new ArrayList<>();
            int[] multiGroupColors = null;

            // Style 3 makes one group per genre, even when two genres share a colour, taking each
            // colour from the saved array indexed by genre id.
            if (rasterStylePref == 3) {
                int[] genreColors = settings.getGenreColors();
                for (Genre genre : Genre.values()) {
                    final int color = genreColors[genre.getId()];
                    GenreAdapter.GenreGroup group = new GenreAdapter.GenreGroup();
                    group.color = color;
                    group.genres.add(genre);
                    newGenres.add(group);
                }
            } else {
                // Styles 0, 2, 11 and 17 read a fixed colour table indexed by genre id; every
                // other style leaves multiGroupColors null and derives the colour from
                // genre.getColor() below.
                if (rasterStylePref == 0) {
                    multiGroupColors = GenreColors.genreBackgroundColors;
                } else if (rasterStylePref == 2) {
                    multiGroupColors = GenreColors.genreTextColors;
                } else if (rasterStylePref == 11) {
                    multiGroupColors = GenreColors.genreBorderColors;
                } else if (rasterStylePref == 17) {
                    multiGroupColors = GenreColors.genreAccentColors;
                }

                // Style 12 blends by 0.5 toward 0xFFADADAD and style 13 by 0.4 toward black; every
                // other computed style passes 0 with the grey target.
                float transparency = 0;
                if (rasterStylePref == 12) {
                    transparency = 0.5f;
                }
                if (rasterStylePref == 13) {
                    transparency = 0.4f;
                }
                int tintTargetColor;
                if (rasterStylePref == 13) {
                    tintTargetColor = Color.BLACK;
                } else {
                    tintTargetColor = 0xFFADADAD;
                }

                // Genres sharing the same color are shown as one group
                Map<Integer, GenreAdapter.GenreGroup> colorToGroupMap = new HashMap<>();
                for (Genre genre : Genre.values()) {
                    int multiColorGroup;
                    if (multiGroupColors == null) {
                        multiColorGroup = BitmapUtils.interpolateColor(genre.getColor(), tintTargetColor, transparency);
                    } else {
                        multiColorGroup = multiGroupColors[genre.getId()];
                    }

                    GenreAdapter.GenreGroup multiGroup = colorToGroupMap.get(multiColorGroup);
                    if (multiGroup == null) {
                        multiGroup = new GenreAdapter.GenreGroup();
                        multiGroup.color = multiColorGroup;
                        colorToGroupMap.put(multiColorGroup, multiGroup);
                        newGenres.add(multiGroup);
                    }
                    multiGroup.genres.add(genre);
                }

                // Orders the genres inside each group by name; groups from style 3 hold one genre
                // each and need no such pass.
                for (GenreAdapter.GenreGroup group : newGenres) {
                    Collections.sort(group.genres, GenreNameComparator.INSTANCE);
                }
            }
            // Orders the groups by GenreGroup's own ordering, after they were appended in
            // Genre.values() order.
            Collections.sort(newGenres);
        }

        adapter.genres = newGenres;
        int oldCount = oldGenres.size();
        int newCount = adapter.genres.size();
        // Notifies only the rows that exist. Example: old 3, new 5 gives changed 0..2 and inserted
        // 3..4; old 5, new 2 gives changed 0..1 and removed 2..4; old 0, new 0 sends nothing.
        if (newCount != 0 || oldCount != 0) {
            if (newCount == oldCount) {
                adapter.notifyItemRangeChanged(0, oldCount);
            } else if (newCount > oldCount) {
                if (oldCount > 0) {
                    adapter.notifyItemRangeChanged(0, oldCount);
                }
                adapter.notifyItemRangeInserted(oldCount, (newCount - oldCount));
            } else {
                if (newCount > 0) {
                    adapter.notifyItemRangeChanged(0, newCount);
                }
                adapter.notifyItemRangeRemoved(newCount, (oldCount - newCount));
            }
        }
    }

    /**
     * Pairs with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After this, the view fields are null. The GenreChangedEvent handler checks isAdded() and getView() before
     * calling refreshColors.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The key passed here is the one the PreferenceChangedEvent handler compares against, so
        // both must stay equal.
        if (viewId == R.id.containerDialogGenresColorSetting) {
            ChoiceDialogFragment.showChoiceDialog(getParentFragmentManager(), getString(R.string.aboutSettings_rasterStyle), AppSettings.rasterStyleLabels,
                    AppSettings.rasterStyleValues, "RASTER_STYLE");
        } else if (viewId == R.id.buttonDialogGenresResetColors) {
            FragmentActivity activity = getActivity();
            PopupMenu popup = new PopupMenu(activity, view);
            new SupportMenuInflater(activity).inflate(R.menu.action_items_genre_dialog, popup.getMenu());
            // Menu item choices from the reset popup go to PelbeLorRef, which gets this fragment.
            popup.setOnMenuItemClickListener(new PelbeLorRef(this));
            // Without an anchor show() aborts with an exception instead of showing nothing.
            popup.show();
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call even when posted from it, so
     * the handler never runs inside the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(ChoiceDialogFragment.PreferenceChangedEvent event) {
        if ("RASTER_STYLE".equals(event.preferenceKey)) {
            // Goes out as a broadcast on the default bus rather than a direct call, so every
            // GenreChangedEvent subscriber, this fragment included, refreshes.
            EventBus.getDefault().post(new PelbeLorFragment.GenreChangedEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PelbeLorFragment.GenreChangedEvent event) {
        // Skips the refresh unless isAdded() is true and getView() is non-null, because refreshColors
        // dereferences the bound views.
        if (PelbeLorFragment.this.isAdded() && this.getView() != null) {
            refreshColors();
        }
    }

    /**
     * Carries no data; receiving it is the signal to rebuild the genre groups.
     */
    public static class GenreChangedEvent {
    }

    /** The genre list's click callback: the colour picker opens for this dialog. */
    public static class GenreClickCallback implements GenreAdapter.GenreClickListener {
        public final PelbeLorFragment fragment;

        public GenreClickCallback(PelbeLorFragment fragment) {
            this.fragment = fragment;
        }
    }
}
