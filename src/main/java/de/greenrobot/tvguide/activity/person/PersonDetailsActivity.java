/*
 * Shows the cast or contributor list of a broadcast together with one selected person's details.
 * It requires EXTRA_BROADCAST_ID and finishes at once without it; an optional personId preselects
 * a person. A layout with a guideline shows both panels side by side. Without one (isListMode),
 * the activity switches between rightPanel and leftPanel, and onBackPressed and onPersonSelected
 * drive that switch. The flags set in onCreate (isListMode, hasPersonId, showActors) are read by
 * the title, back handling and visibility checks.
 */
package de.greenrobot.tvguide.activity.person;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.BroadcastPerson;

import app.pelbelor.ToolbarActivity;
import app.person.list.PersonDetailsFragment;
import app.ui.binding.PurchaseDialogBinding;
import app.ui.binding.ToolbarBinding;
import app.util.ThemeAttributes;

public class PersonDetailsActivity extends ToolbarActivity implements PersonListFragment.PersonListFragmentContract, PersonDetailsFragment.PersonDetailsFragmentContract {

    public static final int DEFAULT_INDEX = 0;
    public PurchaseDialogBinding binding;
    /**
     * True when the inflated layout has no guideline, meaning only one panel is visible at a time.
     */
    public boolean isListMode;
    /**
     * True when the launch intent named a person; back then leaves the screen instead of returning
     * to the list.
     */
    public boolean hasPersonId;
    /**
     * Chooses between the actor and contributor title and is passed to the list fragment.
     */
    public boolean showActors;

    public final void updateTitle() {
        // The title depends only on showActors. The alpha is reset to 255, fully opaque, on each
        // update.
        setActionBarTexts(this.getString(showActors ? R.string.broadcastDetails_tabDescription_actor : R.string.broadcastDetails_tabDescription_mitwirkende), null);
        setToolbarTextAlpha(255);
    }

    /**
     * Shows rightPanel, hides leftPanel, and restores the primary-color background and the list
     * title.
     */
    public final void showListPane() {
        setContentBackground(ThemeAttributes.resolveColor(this, R.attr.colorPrimary));
        updateTitle();
        binding.rightPanel.setVisibility(View.VISIBLE);
        binding.leftPanel.setVisibility(View.GONE);
    }

    @Override
    public boolean isLargeLayout() {
        return isListMode;
    }
    @Override
    public void onBackPressed() {
        // In single-pane mode, when leftPanel is showing and the screen was not opened for a
        // specific person, back returns to the list instead of leaving. Every other case uses the
        // default behaviour.
        if(isListMode && !hasPersonId && binding.rightPanel.getVisibility() == View.GONE){
            showListPane();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableNameLogging();
        super.onCreate(savedInstanceState);
        long broadcastId = getIntent().getLongExtra("EXTRA_BROADCAST_ID", -1);
        // -1 is the default for a missing extra; the activity closes before inflating anything.
        if (broadcastId == -1) {
            finish();
            return;
        }

        View rootView = getLayoutInflater().inflate(R.layout.activity_person_detail_with_fragment, null, false);
        // missingId always names the view being looked up next, so the exception below reports the
        // first absent view. The nested checks are made in the order containerAd,
        // containerPersonDetails, containerPersonList, pgToolbar.
        int missingId = R.id.containerAd;
        LinearLayout containerAd = rootView.findViewById(R.id.containerAd);
        if (containerAd != null) {
            missingId = R.id.containerPersonDetails;
            FrameLayout containerPersonDetails = rootView.findViewById(R.id.containerPersonDetails);
            if (containerPersonDetails != null) {
                missingId = R.id.containerPersonList;
                FrameLayout containerPersonList = rootView.findViewById(R.id.containerPersonList);
                if (containerPersonList != null) {
                    // The guideline is not required: it is null in single-pane layouts, and that
                    // null sets isListMode.
                    Guideline guideline = rootView.findViewById(R.id.guideline);
                    missingId = R.id.pgToolbar;
                    View pgToolbar = rootView.findViewById(R.id.pgToolbar);
                    if (pgToolbar != null) {
                        Toolbar toolbar = (Toolbar) pgToolbar;
                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        binding = new PurchaseDialogBinding(constraintLayout, containerAd, containerPersonDetails, containerPersonList, guideline, toolbarBinding);
                        setContentView(constraintLayout);
                        setupToolbar();
                        long personId = getIntent().getLongExtra("personId", -1);
                        isListMode = binding.guideline == null;
                        hasPersonId = personId != -1;
                        showActors = getIntent().getBooleanExtra("EXTRA_IS_ACTORS_NOT_CONTRIBUTORS", false);
                        // In single-pane mode a preselected person opens straight on leftPanel;
                        // otherwise the list is shown. Two-pane mode only needs the title.
                        if(isListMode){
                            if (hasPersonId) {
                                binding.rightPanel.setVisibility(View.GONE);
                                binding.leftPanel.setVisibility(View.VISIBLE);
                            } else {
                                showListPane();
                            }
                        }else {
                            updateTitle();
                        }
                        // Fragments are added only on a fresh start; after recreation the fragment
                        // manager restores them, and adding them again would duplicate them.
                        if (savedInstanceState == null) {
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                            boolean showActors = this.showActors;
                            Fragment listTransaction = new PersonListFragment();
                            Bundle arguments = new Bundle();
                            arguments.putLong("ARG_BROADCAST_ID", broadcastId);
                            arguments.putBoolean("ARG_IS_ACTORS_NOT_CONTRIBUTORS", showActors);
                            listTransaction.setArguments(arguments);
                            fragmentTransaction.add(R.id.containerPersonList, listTransaction);
                            // The details fragment is added at start only when a person was
                            // preselected; otherwise it is added later by onPersonSelected.
                            if (hasPersonId) {
                                Fragment detailFragment = new PersonDetailsFragment();
                                Bundle detailsTransaction = new Bundle();
                                detailsTransaction.putLong("personId", personId);
                                detailFragment.setArguments(detailsTransaction);
                                fragmentTransaction.add(R.id.containerPersonDetails, detailFragment);
                            }

                            fragmentTransaction.commit();
                        }

                        // Successful setup returns here, so the throw below is reached only when a
                        // required view is missing.
                        return;
                    }
                }
            }
        }

        // For example, if containerPersonList is absent, missingId still holds
        // R.id.containerPersonList and the message ends with that resource's name.
        String message = "Missing required view with ID: ";
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(message.concat(resourceName));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls the superclass back handler directly, so the up button leaves the screen even
            // when this class's onBackPressed would have returned to the list.
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getStore().register(this);
        App.getInstance().getAdMediator().showAd(this, binding.buttonBar);
    }

    @Override
    public boolean isContentVisible() {
         // Content counts as visible in two-pane mode always, and in single-pane mode only while
         // rightPanel is hidden.
         return !isListMode || binding.rightPanel.getVisibility() == View.GONE;
    }

    @Override
    public void onPersonSelected(BroadcastPerson person) {
        // In single-pane mode, selecting a person switches to leftPanel and shows that person's
        // name as the title.
        if(isListMode) {
            binding.rightPanel.setVisibility(View.GONE);
            binding.leftPanel.setVisibility(View.VISIBLE);
            setActionBarTexts(person.getName(), null);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        long personId = person.getId();
        Fragment detailFragment = new PersonDetailsFragment();
        Bundle detailsTransaction = new Bundle();
        detailsTransaction.putLong("personId", personId);
        detailFragment.setArguments(detailsTransaction);
        // replace keeps a single details fragment in the container. Nothing is added to the back
        // stack, so back navigation relies on the panel switch in onBackPressed.
        fragmentTransaction.replace(R.id.containerPersonDetails, detailFragment);

        fragmentTransaction.commit();
    }
}
