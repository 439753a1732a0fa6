/*
 * Shows one person's details. onAttach takes the host activity as the contract, onCreateView binds
 * and hides the views, onViewCreated builds the image transform, and onActivityCreated reads the
 * BroadcastPerson named by the "personId" argument. It shows the name and photo at once and, when
 * the person has a positive TMDb id, starts a loader. The loader's result fills in the homepage,
 * age and birth details and splits the credits into cast and crew adapters. Photos come from an
 * ImageLoader built with this fragment, which also receives image callbacks. The search links open
 * web pages or the IMDb app.
 */
package app.person.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.util.DeviceUtils;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.BroadcastPerson;
import de.greenrobot.tvguide.transfer.Model;
import de.greenrobot.ui.LinearList;

import app.core.Log;
import app.image.ImageLoader;
import app.image.ResourceCache;
import app.pelbelor.ToolbarActivity;
import app.util.Analytics;
import app.util.ThemeAttributes;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PersonDetailsFragment extends Fragment implements ResourceCache.ImageLoadCallback, View.OnClickListener {
    /**
     * Parses dates such as "1970-01-31". Locale.US keeps parsing independent of the device locale,
     * and the instance is shared by every fragment.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public PersonCreditsAdapter creditsAdapter;
    public TextView castTitleView;
    public LinearList castList;
    public View photoContainer;
    public View progressBar;
    public ImageView photoView;
    public View actionBarPlaceholder;
    public TextView nameView;
    public TextView ageView;
    public TextView birthInfoView;
    public TextView homepageView;
    public TextView googleSearchView;
    public TextView wikiSearchView;
    public TextView imdbSearchView;
    public TextView tmdbSearchView;
    public BroadcastPerson person;
    public Model.PersonTO personDetails;
    public PersonImageTransform imageTransform;
    public ImageLoader imageLoader;
    public PersonDetailsFragmentContract listener;
    public PersonCreditsAdapter crewAdapter;
    public TextView crewTitleView;
    public LinearList crewList;
    /**
     * Becomes true once the detailed image from personDetails has been delivered; after that
     * onImageLoaded ignores any further image.
     */
    public boolean imageLoaded = false;
    /**
     * Handles the TMDb detail load; onCreateLoader builds the loader from the args, and
     * onLoadFinished applies the result to the views.
     */
    public LoaderManager.LoaderCallbacks<Model.PersonTO> creditsLoaderCallbacks = new LoaderManager.LoaderCallbacks<Model.PersonTO>() {
        @Override
        public void onLoadFinished(Loader<Model.PersonTO> loader, Model.PersonTO details) {
            // A result can arrive after the fragment is detached; touching the views then would
            // fail, so it returns early.
            if (!isAdded()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            // Stored even when null, so getPersonId and onClick fall back to the stored
            // BroadcastPerson.
            personDetails = details;
            if (details == null) {
                return;
            }
            nameView.setText(details.getName());
            String homepage = details.getHomepage();
            homepageView.setText(details.getHomepage());
            homepageView.setVisibility(TextUtils.isEmpty(homepage) ? View.GONE : View.VISIBLE);
            Bitmap image = null;
            if (!TextUtils.isEmpty(details.getImagePath())) {
                // A null result from getOrSchedule leaves the current photo in place instead of
                // clearing it.
                image = imageLoader.getOrSchedule(details.getImagePath(), imageTransform);
            }
            if (image != null) {
                setPhoto(image);
            }
            String birthdayText = details.getBirthday();
            Date birthday = null;
            if (birthdayText != null) {
                try {
                    // A text that cannot be parsed is treated like a missing date.
                    birthday = dateFormat.parse(birthdayText);
                } catch (ParseException e) {
                    birthday = null;
                }
            }
            String deathdayText = details.getDeathday();
            Date deathday = null;
            if (deathdayText != null) {
                try {
                    deathday = dateFormat.parse(deathdayText);
                } catch (ParseException e) {
                    // date stays unknown
                }
            }
            if (birthday != null) {
                // age at death, or today's age if still living
                Calendar birth = Calendar.getInstance();
                birth.setTime(birthday);
                Calendar end = Calendar.getInstance();
                if (deathday != null) {
                    end.setTime(deathday);
                }
                // The year difference is lowered by one if the end day-of-year comes before the
                // birth day-of-year. Example: born on day 200, end on day 100 thirty years later,
                // gives 30 - 1 = 29.
                int age = end.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                if (end.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                    age--;
                }
                // A negative age, for example a death date before the birth date, shows an empty
                // but visible text.
                ageView.setText(age >= 0 ? getString(R.string.person_age, String.valueOf(age)) : "");
                ageView.setVisibility(View.VISIBLE);
            } else {
                ageView.setVisibility(View.INVISIBLE);
            }
            boolean hasPlace = !TextUtils.isEmpty(details.getPlaceOfBirth());
            String birthInfo = "";
            if (birthday != null) {
                // Dates are formatted in the German medium style whatever the device locale. The
                // string resource is chosen by whether a death date and a place exist. A place
                // without a birth date uses the no-dates form, and with neither the text stays
                // empty while the view is still shown.
                DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.GERMAN);
                if (deathday != null) {
                    birthInfo = hasPlace
                            ? getString(R.string.person_birthInfoDead, format.format(birthday), details.getPlaceOfBirth(), format.format(deathday))
                            : getString(R.string.person_birthInfoDeadNoPlace, format.format(birthday), format.format(deathday));
                } else {
                    birthInfo = hasPlace
                            ? getString(R.string.person_birthInfoLiving, format.format(birthday), details.getPlaceOfBirth())
                            : getString(R.string.person_birthInfoLivingNoPlace, format.format(birthday));
                }
            } else if (hasPlace) {
                birthInfo = getString(R.string.person_birthInfoNoDates, details.getPlaceOfBirth());
            }
            birthInfoView.setText(birthInfo);
            birthInfoView.setVisibility(View.VISIBLE);
            ArrayList<Model.PersonCreditTO> cast = new ArrayList<>();
            ArrayList<Model.PersonCreditTO> crew = new ArrayList<>();
            // The crew flag is checked first, so a credit marked both crew and cast appears only
            // under crew. A credit with neither flag is dropped.
            for (Model.PersonCreditTO credit : details.getCredits()) {
                if (credit.isCrew()) {
                    crew.add(credit);
                } else if (credit.isCast()) {
                    cast.add(credit);
                }
            }
            // Each adapter gets a fresh list, so nothing is added to an adapter's default empty
            // list. A header is hidden when its list is empty.
            creditsAdapter.credits = cast;
            creditsAdapter.notifyDataSetChanged();
            crewAdapter.credits = crew;
            crewAdapter.notifyDataSetChanged();
            castTitleView.setVisibility(cast.isEmpty() ? View.GONE : View.VISIBLE);
            crewTitleView.setVisibility(crew.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public Loader<Model.PersonTO> onCreateLoader(int id, Bundle args) {
            // The key matches the Bundle built in onActivityCreated; a missing key gives 0.
            long tmdbId = args.getLong("personTmdbId");
            return new PersonDetailsLoader(getContext(), tmdbId);
        }

        @Override
        public void onLoaderReset(Loader<Model.PersonTO> loader) {
        }
    };

    /**
     * Must be implemented by the host activity; onAttach enforces this, and setPhoto and
     * onActivityCreated query it for the layout size and visibility.
     */
    public interface PersonDetailsFragmentContract {
        boolean isContentVisible();

        boolean isLargeLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Built here, before onActivityCreated uses it; the transform is square, with both sides
        // equal to the person_image_size dimension.
        int size = (int) getResources().getDimension(R.dimen.person_image_size);
        this.imageTransform = new PersonImageTransform(size, size);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters are created here because the lists bound in onCreateView already exist. The
        // cast and crew lists each get their own adapter.
        this.creditsAdapter = new PersonCreditsAdapter(getContext());
        this.crewAdapter = new PersonCreditsAdapter(getContext());
        this.castList.setAdapter(this.creditsAdapter);
        this.crewList.setAdapter(this.crewAdapter);
        this.castList.setDividerActive(false);
        this.crewList.setDividerActive(false);
        // -1 marks a missing argument; then, as with an unknown id, the views keep the hidden
        // state from onCreateView.
        long personId = requireArguments().getLong("personId", -1);
        if (personId != -1) {
            BroadcastPerson person = ((App) requireActivity().getApplication()).getBroadcastManager().personBox.get(personId);
            if (person != null) {
                this.person = person;
                // The scroll setup runs only in the large layout while content is visible and the
                // view exists, since it needs the scroll view from getView.
                if (this.listener.isLargeLayout() && this.listener.isContentVisible() && getView() != null) {
                    // scroll listener for the larger layout
                    ToolbarActivity activity = (ToolbarActivity) requireActivity();
                    activity.setTitle(person.getName());
                    NestedScrollView scrollView = (NestedScrollView) getView().findViewById(R.id.scrollViewPersonDetails);
                    activity.attachScrollListener(scrollView, ThemeAttributes.resolveColor(activity, R.attr.colorPrimary), DeviceUtils.dpToPx(scrollView.getContext(), 150), true);
                }
                this.nameView.setText(person.getName());
                // The full image URL is tried first; the thumbnail is requested only if that gives
                // no bitmap.
                Bitmap image = null;
                if (!TextUtils.isEmpty(person.getImageUrl())) {
                    image = this.imageLoader.getOrSchedule(person.getImageUrl(), this.imageTransform);
                }
                if (!(image != null || TextUtils.isEmpty(person.getThumbnailUrl()))) {
                    image = this.imageLoader.getOrSchedule(person.getThumbnailUrl(), this.imageTransform);
                }
                // Called even with null, which hides the photo container.
                setPhoto(image);
                this.googleSearchView.setVisibility(View.VISIBLE);
                this.imdbSearchView.setVisibility(View.VISIBLE);
                this.wikiSearchView.setVisibility(View.VISIBLE);
                // 0 is View.VISIBLE and 8 is View.GONE; the TMDb link shows only for a positive
                // TMDb id.
                this.tmdbSearchView.setVisibility(person.getTmdbId() != null && person.getTmdbId() > 0 ? 0 : 8);
                if (person.getTmdbId() != null && person.getTmdbId() > 0) {
                    setProgressVisible(true);
                    Bundle args = new Bundle();
                    args.putLong("personTmdbId", person.getTmdbId().longValue());
                    // initLoader with id 100 reuses an existing loader for that id, so a recreated
                    // fragment gets the earlier result again instead of loading anew.
                    LoaderManager.getInstance(this).initLoader(100, args, this.creditsLoaderCallbacks);
                }
            }
        }
    }

    /**
     * Prefers the TMDb id of the loaded details over the stored person's; null when neither is
     * present, which turns the search links off in onClick.
     */
    public final Long getPersonId() {
        Model.PersonTO model$PersonTO = this.personDetails;
        if (model$PersonTO != null) {
            return model$PersonTO.getTmdbId();
        }
        BroadcastPerson broadcastPerson = this.person;
        if (broadcastPerson != null) {
            return broadcastPerson.getTmdbId();
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rethrows with the context in the message, so a host that lacks the contract fails at
        // attach time.
        try {
            this.listener = (PersonDetailsFragmentContract) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement PersonDetailsFragmentContract");
        }
    }

    /**
     * showPlaceholder is true when a photo exists. The photo container is shown only then, and the
     * action-bar placeholder only in the large layout when there is no photo.
     */
    public final void setPhoto(Bitmap photo) {
        this.photoView.setImageBitmap(photo);
        boolean showPlaceholder = photo != null;
        this.photoContainer.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        this.actionBarPlaceholder.setVisibility(this.listener.isLargeLayout() && !showPlaceholder ? 0 : 8);
    }

    public final void setProgressVisible(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.progressBar.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void onImageLoaded(Object object, Object optionalImage) {
        String cacheKey = (String) object;
        Bitmap image = (Bitmap) optionalImage;
        if (!this.imageLoaded) {
            Model.PersonTO model$PersonTO = this.personDetails;
            // With no personDetails yet, the flag cannot be set, so any image may still replace
            // the photo.
            if (model$PersonTO != null && cacheKey.equals(model$PersonTO.getImagePath())) {
                this.imageLoaded = true;
            }
            setPhoto(image);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_details, container, false);
        this.photoView = (ImageView) view.findViewById(R.id.imageView_person);
        this.nameView = (TextView) view.findViewById(R.id.textView_name);
        this.ageView = (TextView) view.findViewById(R.id.textView_age);
        this.birthInfoView = (TextView) view.findViewById(R.id.textView_birthinfo);
        this.homepageView = (TextView) view.findViewById(R.id.textView_homepage);
        this.castTitleView = (TextView) view.findViewById(R.id.textView_castTitle);
        this.castList = (LinearList) view.findViewById(R.id.linearList_castCredits);
        this.crewTitleView = (TextView) view.findViewById(R.id.textView_crewTitle);
        this.crewList = (LinearList) view.findViewById(R.id.linearList_crewCredits);
        this.photoContainer = view.findViewById(R.id.container_photo);
        this.actionBarPlaceholder = view.findViewById(R.id.placeholderActionBarPersonDetails);
        this.actionBarPlaceholder.setVisibility(View.GONE);
        this.progressBar = view.findViewById(R.id.progressBar_person);
        this.googleSearchView = (TextView) view.findViewById(R.id.textView_googleSearch);
        this.imdbSearchView = (TextView) view.findViewById(R.id.textView_imdbSearch);
        this.wikiSearchView = (TextView) view.findViewById(R.id.textView_wikiSearch);
        this.tmdbSearchView = (TextView) view.findViewById(R.id.textView_tmdbSearch);
        // 4 is View.INVISIBLE, which keeps the layout space until data arrives; 8 is View.GONE,
        // which removes the view from the layout.
        this.googleSearchView.setVisibility(4);
        this.imdbSearchView.setVisibility(4);
        this.wikiSearchView.setVisibility(4);
        this.tmdbSearchView.setVisibility(4);
        this.birthInfoView.setVisibility(4);
        this.ageView.setVisibility(4);
        this.homepageView.setVisibility(8);
        this.googleSearchView.setOnClickListener(this);
        this.imdbSearchView.setOnClickListener(this);
        this.wikiSearchView.setOnClickListener(this);
        this.tmdbSearchView.setOnClickListener(this);
        // Each fragment builds its own loader but shares the app's file cache as its disk cache.
        this.imageLoader = new ImageLoader(this);
        this.imageLoader.diskCache = App.getInstance().getFileCache();
        this.crewTitleView.setVisibility(8);
        this.castTitleView.setVisibility(8);
        this.birthInfoView.setVisibility(8);
        // The progress bar stays hidden until onActivityCreated starts a TMDb load.
        setProgressVisible(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless getPersonId returns an id, even though the Google, IMDb and
        // Wikipedia links can be visible without one.
        if (getPersonId() != null) {
            Context context = getContext();
            Integer actionId = null;
            if (v.getId() == R.id.textView_googleSearch) {
                actionId = R.id.weblink_google;
            } else if (v.getId() == R.id.textView_wikiSearch) {
                actionId = R.id.weblink_wikipedia;
            } else if (v.getId() == R.id.textView_imdbSearch) {
                actionId = R.id.weblink_imdb;
            } else if (v.getId() == R.id.textView_tmdbSearch) {
                actionId = R.id.weblink_tmdb;
            }
            // Maps the clicked view to a web-link action; any other view leaves actionId null and
            // is ignored.
            if (actionId != null) {
                int id = actionId;
                String name = null;
                Model.PersonTO model$PersonTO = this.personDetails;
                if (model$PersonTO != null) {
                    name = model$PersonTO.getName();
                } else {
                    BroadcastPerson broadcastPerson = this.person;
                    if (broadcastPerson != null) {
                        name = broadcastPerson.getName();
                    }
                }
                String str = null;
                // Unboxing here cannot meet null, because the check above already required an id.
                long personId = getPersonId();
                String str2;
                if (id == R.id.weblink_google) {
                    DeviceUtils.openUrl(context, "http://www.google.de/search?q=" + DeviceUtils.encodeSearchTerm(name));
                    str2 = "google";
                    str = str2;
                } else if (id == R.id.weblink_imdb) {
                    String encodedName = Uri.encode(name);
                    StringBuilder append = new StringBuilder().append("imdb:///find?q=");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(append.append(encodedName).toString()));
                    try {
                        context.startActivity(intent);
                        str = "imdb-app";
                    } catch (ActivityNotFoundException e) {
                        // no IMDb app installed, fall back to the website
                        DeviceUtils.openUrl(context, "http://www.imdb.com/find?s=nm&q=" + encodedName);
                        str = "imdb-web";
                    }
                } else if (id == R.id.weblink_wikipedia) {
                    // Wikipedia titles use underscores, so "First Last" becomes "First_Last"
                    // before encoding.
                    String urlEncodedPart = name.replace(' ', '_');
                    DeviceUtils.openUrl(context, "http://de.wikipedia.org/wiki/" + Uri.encode(urlEncodedPart));
                    str2 = "wikipedia";
                    str = str2;
                } else if (id == R.id.weblink_tmdb) {
                    DeviceUtils.openUrl(context, "http://www.themoviedb.org/person/" + personId);
                    str2 = "tmdb";
                    str = str2;
                } else {
                    Log.info("Unexpected actionId: " + id);
                }
                // str stays null only in the unexpected-action branch, so every opened link is
                // tracked with its target and the person's name.
                if (str != null) {
                    Analytics.trackEvent("broadcast-details", "actor-link-" + str, name, null);
                }
            }
        }
    }
}
