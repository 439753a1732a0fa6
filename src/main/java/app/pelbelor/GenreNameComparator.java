/*
 * Orders genres by comparing their text values. Any object that isn't a Genre causes a
 * ClassCastException. One shared INSTANCE serves every caller.
 */
package app.pelbelor;

import de.greenrobot.tvguide.model.Genre;

import java.util.Comparator;

public final class GenreNameComparator implements Comparator {
    public static final GenreNameComparator INSTANCE = new GenreNameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Genre genre1 = (Genre) o1;
        Genre genre2 = (Genre) o2;
        return genre1.getText().compareTo(genre2.getText());
    }
}
