/*
 * Builds four lookup tables of ARGB color ints (background, text, border and accent), each indexed
 * directly by a genre's id. The static initializer fills the tables once, when the class is first
 * used, and callers read them as table[genre.getId()]. Some entries are fixed literals. Others
 * borrow a color from the Genre model through getColor(), so changing a genre's model color also
 * changes those entries. Any id that no assignment below touches keeps the default 0, which as an
 * ARGB int is fully transparent.
 */
package app.genre;

import de.greenrobot.tvguide.model.Genre;

public class GenreColors {
    /**
     * The four arrays are parallel: the same index means the same genre in all of them, and each
     * has length Genre.maxId + 1.
     */
    public static final int[] genreBackgroundColors;
    public static final int[] genreTextColors;
    public static final int[] genreBorderColors;
    public static final int[] genreAccentColors;

    static {
        // The length maxId + 1 lets the largest id be used as an index. An id above maxId would
        // throw ArrayIndexOutOfBoundsException on lookup.
        genreBackgroundColors = new int[Genre.maxId + 1];
        genreBackgroundColors[Genre.Dokumentation.getId()] = 0xff20516b;
        genreBackgroundColors[Genre.Kinder.getId()] = 0xff510742;
        genreBackgroundColors[Genre.Kultur.getId()] = 0xff195655;
        genreBackgroundColors[Genre.Musik.getId()] = 0xff2d5b3d;
        genreBackgroundColors[Genre.Nachrichten.getId()] = 0xff005e87;
        genreBackgroundColors[Genre.NaturUndReisen.getId()] = 0xff195655;
        genreBackgroundColors[Genre.Report.getId()] = 0xff005e87;
        genreBackgroundColors[Genre.Serie.getId()] = 0xff003b54;
        // Sonstiges uses the model's own color for background, text and accent alike, so those
        // three come out identical; only its border is a literal.
        genreBackgroundColors[Genre.Sonstiges.getId()] = Genre.Sonstiges.getColor();
        // Spielfilm and TVFilm get the same value in every table. Kinder and
        // ZeichentrickUndAnimation share background, text and accent.
        genreBackgroundColors[Genre.Spielfilm.getId()] = 0xff0e1f38;
        genreBackgroundColors[Genre.Sport.getId()] = 0xff008a42;
        genreBackgroundColors[Genre.Talk.getId()] = 0xffa61287;
        genreBackgroundColors[Genre.TVFilm.getId()] = 0xff0e1f38;
        genreBackgroundColors[Genre.Unterhaltung.getId()] = 0xffa61287;
        genreBackgroundColors[Genre.ZeichentrickUndAnimation.getId()] = 0xff510742;

        genreTextColors = new int[Genre.maxId + 1];
        genreTextColors[Genre.Dokumentation.getId()] = 0xff999999;
        genreTextColors[Genre.Kinder.getId()] = 0xff666666;
        genreTextColors[Genre.Kultur.getId()] = 0xff999999;
        genreTextColors[Genre.Musik.getId()] = 0xff999999;
        genreTextColors[Genre.Nachrichten.getId()] = 0xff000000;
        genreTextColors[Genre.NaturUndReisen.getId()] = 0xff999999;
        genreTextColors[Genre.Report.getId()] = 0xff000000;
        genreTextColors[Genre.Serie.getId()] = 0xff454545;
        genreTextColors[Genre.Sonstiges.getId()] = Genre.Sonstiges.getColor();
        genreTextColors[Genre.Spielfilm.getId()] = 0xff333333;
        genreTextColors[Genre.Sport.getId()] = 0xff999999;
        genreTextColors[Genre.Talk.getId()] = 0xffaaaaaa;
        genreTextColors[Genre.TVFilm.getId()] = 0xff333333;
        genreTextColors[Genre.Unterhaltung.getId()] = 0xffaaaaaa;
        genreTextColors[Genre.ZeichentrickUndAnimation.getId()] = 0xff666666;


        // Kinder, NaturUndReisen and ZeichentrickUndAnimation take their border from their own
        // getColor(); every other border is a literal.
        genreBorderColors = new int[Genre.maxId + 1];
        genreBorderColors[Genre.Dokumentation.getId()] = 0xff1a237e;
        genreBorderColors[Genre.Kinder.getId()] = Genre.Kinder.getColor();
        genreBorderColors[Genre.Kultur.getId()] = 0xff795548;
        genreBorderColors[Genre.Musik.getId()] = 0xff9c27b0;
        genreBorderColors[Genre.Nachrichten.getId()] = 0xff1a237e;
        genreBorderColors[Genre.NaturUndReisen.getId()] = Genre.NaturUndReisen.getColor();
        genreBorderColors[Genre.Report.getId()] = 0xff3f51b5;
        genreBorderColors[Genre.Serie.getId()] = 0xff78909c;
        genreBorderColors[Genre.Sonstiges.getId()] = 0xff9e9e9e;
        genreBorderColors[Genre.Spielfilm.getId()] = 0xffa00028;
        genreBorderColors[Genre.Sport.getId()] = 0xff39bdaa;
        genreBorderColors[Genre.Talk.getId()] = 0xff6a1b9a;
        genreBorderColors[Genre.TVFilm.getId()] = 0xffa00028;
        genreBorderColors[Genre.Unterhaltung.getId()] = 0xff9c27b0;
        genreBorderColors[Genre.ZeichentrickUndAnimation.getId()] = Genre.ZeichentrickUndAnimation.getColor();

        // Accent entries mostly point at another genre's model color, which groups genres.
        // Dokumentation, NaturUndReisen, Report and Sport take Nachrichten's color, while Kultur,
        // Musik and Unterhaltung take Talk's. Serie alone has a literal.
        genreAccentColors = new int[Genre.maxId + 1];
        genreAccentColors[Genre.Dokumentation.getId()] = Genre.Nachrichten.getColor();
        genreAccentColors[Genre.Kinder.getId()] = Genre.ZeichentrickUndAnimation.getColor();
        genreAccentColors[Genre.Kultur.getId()] = Genre.Talk.getColor();
        genreAccentColors[Genre.Musik.getId()] = Genre.Talk.getColor();
        genreAccentColors[Genre.Nachrichten.getId()] = Genre.Nachrichten.getColor();
        genreAccentColors[Genre.NaturUndReisen.getId()] = Genre.Nachrichten.getColor();
        genreAccentColors[Genre.Report.getId()] = Genre.Nachrichten.getColor();
        genreAccentColors[Genre.Serie.getId()] = 0xff33691e;
        genreAccentColors[Genre.Sonstiges.getId()] = Genre.Sonstiges.getColor();
        genreAccentColors[Genre.Spielfilm.getId()] = Genre.Spielfilm.getColor();
        genreAccentColors[Genre.Sport.getId()] = Genre.Nachrichten.getColor();
        genreAccentColors[Genre.Talk.getId()] = Genre.Talk.getColor();
        genreAccentColors[Genre.TVFilm.getId()] = Genre.Spielfilm.getColor();
        genreAccentColors[Genre.Unterhaltung.getId()] = Genre.Talk.getColor();
        genreAccentColors[Genre.ZeichentrickUndAnimation.getId()] = Genre.ZeichentrickUndAnimation.getColor();
    }

}
