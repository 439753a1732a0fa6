/*
 * Supplies the rows of a person's credits list, each showing a title, a year taken from the
 * release date and a role line. Rows are inflated once and then reused: the view holder is stored
 * in the row's tag and read back when the list hands in a recycled row. Callers show new data by
 * replacing `credits` and calling notifyDataSetChanged.
 */
package app.person.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.transfer.Model;

import java.util.Collections;
import java.util.List;

public class PersonCreditsAdapter extends BaseAdapter {
    public final Context context;
    /**
     * The default is an immutable empty list, so getCount returns 0 before any data arrives.
     * Adding to this default throws UnsupportedOperationException, so assign a new list instead.
     */
    public List<Model.PersonCreditTO> credits = Collections.emptyList();
    public LayoutInflater inflater;

    /**
     * Caches the three TextViews of one row, so findViewById runs only when the row is first
     * inflated.
     */
    public static class PersonCreditViewHolder {
        public TextView roleView;
        public TextView titleView;
        public TextView yearView;

        public PersonCreditViewHolder() {
        }
    }

    public PersonCreditsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.credits.size();
    }

    @Override
    public Object getItem(int position) {
        return (Model.PersonCreditTO) this.credits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the ID, so an ID points to a different credit once the list is replaced.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonCreditViewHolder holder;
        // A null convertView means a fresh row, inflated with attachToRoot false because the list
        // attaches it itself. A recycled row already carries the holder set as its tag below.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.row_person_credit, parent, false);
            holder = new PersonCreditViewHolder();
            holder.yearView = (TextView) convertView.findViewById(R.id.textView_creditYear);
            holder.titleView = (TextView) convertView.findViewById(R.id.textView_creditTitle);
            holder.roleView = (TextView) convertView.findViewById(R.id.textView_creditRole);
            convertView.setTag(holder);
        } else {
            holder = (PersonCreditViewHolder) convertView.getTag();
        }
        Model.PersonCreditTO credit = (Model.PersonCreditTO) this.credits.get(position);
        holder.titleView.setText(credit.getTitle());
        String releaseDate = credit.getReleaseDate();
        // The year is the first four characters, so "1970-01-31" gives "1970". A null or shorter
        // value hides the year but keeps its space.
        if (releaseDate == null || releaseDate.length() < 4) {
            holder.yearView.setVisibility(View.INVISIBLE);
        } else {
            holder.yearView.setText(releaseDate.substring(0, 4));
            // The year is made visible again because a recycled row may have been hidden for an
            // earlier credit.
            holder.yearView.setVisibility(View.VISIBLE);
        }
        // The character wins over the job: with character "Neo" and job "Director" the role line
        // is built from "Neo". Both go through the person_as string. With neither present the view
        // turns INVISIBLE, and every branch sets visibility because a recycled row keeps the last
        // state.
        if (!TextUtils.isEmpty(credit.getCharacter())) {
            holder.roleView.setText(this.context.getString(R.string.person_as, new Object[]{credit.getCharacter()}));
            holder.roleView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(credit.getJob())) {
            holder.roleView.setVisibility(View.INVISIBLE);
        } else {
            holder.roleView.setText(this.context.getString(R.string.person_as, new Object[]{credit.getJob()}));
            holder.roleView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
