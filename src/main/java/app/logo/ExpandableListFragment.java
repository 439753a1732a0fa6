/*
 * Fragment hosting an ExpandableListView with a progress indicator, built in code as a progress
 * container beside a list container that holds an empty-text view and the list. ensureList binds
 * those views once the content view exists. setAdapter either stores the adapter or applies it,
 * depending on whether the list is bound yet. setListShown swaps progress and list, with or
 * without fade animations. onDestroyView drops the view references and the pending focus request,
 * so the next onViewCreated binds again.
 */
package app.logo;

import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

public class ExpandableListFragment extends Fragment implements View.OnCreateContextMenuListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener {
    /**
     * Ids given to the default layout's views so ensureList can find them; a custom content view
     * without them has no progress container.
     */
    static final int INTERNAL_EMPTY_ID = 16711681;
    static final int INTERNAL_LIST_CONTAINER_ID = 16711683;
    static final int INTERNAL_PROGRESS_CONTAINER_ID = 16711682;
    public ExpandableListAdapter mAdapter;
    /**
     * Created on the thread that constructs the fragment; used to post mRequestFocus.
     */
    public final Handler mHandler = new Handler();
    public ExpandableListView mList;
    public View mListContainer;
    /**
     * True when the list container is the visible one; setListShown acts only when the requested
     * state differs from this flag.
     */
    public boolean mListShown;
    public View mProgressContainer;
    /**
     * Posted from ensureList so focus is offered once the list is attached. onDestroyView removes it before
     * clearing mList, which it dereferences.
     */
    public final Runnable mRequestFocus = new Runnable() {
        public void run() {
            ExpandableListFragment.this.mList.focusableViewAvailable(ExpandableListFragment.this.mList);
        }
    };
    /**
     * Attached to the list in ensureList.
     */
    public final AdapterView.OnItemClickListener mOnClickListener = new ExpandableListItemClickListener(this);
    public View mEmptyView;
    public TextView mStandardEmptyView;

    public void onGroupCollapse(int i) {
    }

    public void onGroupExpand(int i) {
    }

    /**
     * Empty listener defaults; returning false leaves the child click unhandled.
     */
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        return false;
    }

    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ensureList();
    }

    /**
     * If the list does not exist yet, the adapter is only stored and ensureList applies it later.
     * The list is revealed only when no adapter was set before, and it animates only if the view has a
     * window token.
     */
    public void setAdapter(ExpandableListAdapter expandableListAdapter) {
        boolean z = this.mAdapter != null;
        this.mAdapter = expandableListAdapter;
        ExpandableListView expandableListView = this.mList;
        if (expandableListView != null) {
            expandableListView.setAdapter(expandableListAdapter);
            if (!this.mListShown && !z) {
                // The fade runs only when the view has a window token; a view not yet attached
                // switches without animating.
                setListShown(true, getView().getWindowToken() != null);
            }
        }
    }

    /**
     * Does nothing once mList is set. Throws IllegalStateException when the view is null.
     */
    public final void ensureList() {
        if (this.mList == null) {
            View view = getView();
            if (view != null) {
                // A content view that is itself the list is used as is. It has no progress
                // container, so a later setListShown throws.
                if (view instanceof ExpandableListView) {
                    this.mList = (ExpandableListView) view;
                } else {
                    TextView textView = (TextView) view.findViewById(INTERNAL_EMPTY_ID);
                    this.mStandardEmptyView = textView;
                    if (textView == null) {
                        // Without the internal empty TextView, the view with id 16908292 is looked
                        // up and used as the list's empty view if found.
                        this.mEmptyView = view.findViewById(16908292);
                    } else {
                        // The built-in empty text starts hidden (8 is View.GONE).
                        textView.setVisibility(8);
                    }
                    this.mProgressContainer = view.findViewById(INTERNAL_PROGRESS_CONTAINER_ID);
                    this.mListContainer = view.findViewById(INTERNAL_LIST_CONTAINER_ID);
                    View findViewById = view.findViewById(16908298);
                    // A missing view and a view of the wrong type each raise a RuntimeException
                    // with its own message.
                    if (!(findViewById instanceof ExpandableListView)) {
                        if (findViewById == null) {
                            throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
                        }
                        throw new RuntimeException("Content has view with id attribute 'android.R.id.list' that is not a ListView class");
                    }
                    ExpandableListView expandableListView = (ExpandableListView) findViewById;
                    this.mList = expandableListView;
                    View view2 = this.mEmptyView;
                    if (view2 != null) {
                        expandableListView.setEmptyView(view2);
                    }
                }
                // Set to true before the adapter step, so the default state counts as shown.
                this.mListShown = true;
                this.mList.setOnItemClickListener(this.mOnClickListener);
                ExpandableListAdapter expandableListAdapter = this.mAdapter;
                if (expandableListAdapter != null) {
                    // Hands the stored adapter to the now-bound list. mListShown is already true,
                    // so setAdapter does not switch visibility.
                    this.mAdapter = null;
                    setAdapter(expandableListAdapter);
                } else if (this.mProgressContainer != null) {
                    // With no adapter and a progress container, the fragment starts out showing
                    // the progress indicator.
                    setListShown(false, false);
                }
                // Focus is offered on a later pass of the message loop, once the list is in place.
                this.mHandler.post(this.mRequestFocus);
                return;
            }
            throw new IllegalStateException("Content view not yet created");
        }
    }

    public final void setListShown(boolean z, boolean z2) {
        // Runs first so the containers are bound; it throws if there is no content view yet.
        ensureList();
        View view = this.mProgressContainer;
        if (view == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        } else if (this.mListShown != z) {
            this.mListShown = z;
            if (z) {
                if (z2) {
                    // The two animation resources are applied in opposite pairs to the two
                    // containers, and the pairing is swapped between showing and hiding.
                    view.startAnimation(AnimationUtils.loadAnimation(getActivity(), 17432577));
                    this.mListContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), 17432576));
                } else {
                    view.clearAnimation();
                    this.mListContainer.clearAnimation();
                }
                this.mProgressContainer.setVisibility(8);
                this.mListContainer.setVisibility(0);
                return;
            }
            if (z2) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), 17432576));
                this.mListContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), 17432577));
            } else {
                view.clearAnimation();
                this.mListContainer.clearAnimation();
            }
            this.mProgressContainer.setVisibility(0);
            this.mListContainer.setVisibility(8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Builds the default hierarchy, with every container filling its parent (-1 is
        // MATCH_PARENT) and the progress bar wrapping its content (-2 is WRAP_CONTENT). The
        // progress container starts hidden, and the list container stacks the centered empty
        // TextView under the ExpandableListView.
        FragmentActivity z = getActivity();
        FrameLayout frameLayout = new FrameLayout(z);
        LinearLayout linearLayout = new LinearLayout(z);
        linearLayout.setId(INTERNAL_PROGRESS_CONTAINER_ID);
        linearLayout.setOrientation(1);
        // Stays hidden unless ensureList finds no adapter and calls setListShown(false, false).
        linearLayout.setVisibility(8);
        linearLayout.setGravity(17);
        linearLayout.addView(new ProgressBar(z, null, 16842874), new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout frameLayout2 = new FrameLayout(z);
        frameLayout2.setId(INTERNAL_LIST_CONTAINER_ID);
        TextView textView = new TextView(getActivity());
        textView.setId(INTERNAL_EMPTY_ID);
        textView.setGravity(17);
        frameLayout2.addView(textView, new FrameLayout.LayoutParams(-1, -1));
        ExpandableListView expandableListView = new ExpandableListView(getActivity());
        // The list id ensureList requires; without it, binding throws.
        expandableListView.setId(16908298);
        expandableListView.setDrawSelectorOnTop(false);
        frameLayout2.addView(expandableListView, new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(frameLayout2, new FrameLayout.LayoutParams(-1, -1));
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return frameLayout;
    }

    // Drops the view references once the content view is destroyed.
    @Override
    public void onDestroyView() {
        this.mHandler.removeCallbacks(this.mRequestFocus);
        // mAdapter is kept, so ensureList applies it again to the list of the next view.
        this.mList = null;
        this.mListShown = false;
        this.mListContainer = null;
        this.mProgressContainer = null;
        this.mEmptyView = null;
        this.mStandardEmptyView = null;
        super.onDestroyView();
    }

    public void onContentChanged() {
    }
}
