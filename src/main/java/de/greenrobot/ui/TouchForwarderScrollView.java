package de.greenrobot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * <p>A ScrollView that forwards touch events to a secondary view. Based on the drag direction, a horizontal
 * drag is forwarded to the secondary view and a vertical drag scrolls this view.</p>
 *
 * <p>This ScrollView has at most one secondary view.</p>
 */
public class TouchForwarderScrollView extends ScrollView {

    public enum State {
        IDLE, UNDECIDED, FORWARD, SCROLL
    }

    public View secondaryView;
    public State state = State.IDLE;
    public float downX;
    public float downY;

    public TouchForwarderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchForwarderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getSecondaryView() {
        return secondaryView;
    }

    public void setSecondaryView(View view) {
        this.secondaryView = view;
    }

    public State getState() {
        return state;
    }

    /**
     * Each event goes to this ScrollView, to secondaryView, or to both, depending on state; retVal
     * holds the last handler's result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean retVal = true;

        int action = e.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            float x = e.getX();
            float y = e.getY();

            // The first move only records a start point; the dispatch check below then skips it.
            if (state == State.IDLE) {

                // Initialise the state and get the position
                downX = x;
                downY = y;
                state = State.UNDECIDED;

            } else if (state == State.UNDECIDED) {

                // Are we dragging along y or x?
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                // For example, deltaX 3 and deltaY 1 give FORWARD, while 1.2 against 1.0 stays
                // UNDECIDED.
                if (Math.abs(deltaX - deltaY) > 0.5) {
                    if (deltaX > deltaY) {
                        state = State.FORWARD;
                    } else if (deltaX < deltaY) {
                        state = State.SCROLL;
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL) {

            state = State.IDLE;
        }

        // A move made while undecided reaches neither view.
        if (state != State.UNDECIDED || action != MotionEvent.ACTION_MOVE) {
            if (state != State.FORWARD) {
                retVal = super.onTouchEvent(e);
            }

            if (state != State.SCROLL && secondaryView != null) {
                // This changes e after super has handled it, setting its location to the raw
                // coordinates minus secondaryView's left and top.
                e.setLocation(e.getRawX() - secondaryView.getLeft(), e.getRawY() - secondaryView.getTop());
                retVal = secondaryView.onTouchEvent(e);
            }
        }

        return retVal;
    }
}
