package app.pelbelor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/**
 * Single-choice list of texts; the row at selectedPosition is shown checked. The row layout's root is a
 * CheckedTextView.
 */
public class ChoiceAdapter extends ArrayAdapter<String> {
    /**
     * -1 checks no row.
     */
    public int selectedPosition = -1;

    public ChoiceAdapter(Context context, String[] choices, int rowLayout) {
        super(context, rowLayout, choices);
    }

    /**
     * Rows already shown update only on their next getView; nothing is refreshed here.
     */
    public void setSelectedIndex(int index) {
        selectedPosition = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        // Set on every call, because a recycled convertView would otherwise keep its old check.
        // The cast fails unless the row root is a CheckedTextView.
        view.setChecked(position == selectedPosition);
        return view;
    }
}
