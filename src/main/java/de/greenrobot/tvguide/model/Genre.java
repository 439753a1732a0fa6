/*
 * Fixed set of broadcast genres, each with a numeric id, display text and two opaque ARGB colours.
 * fromId maps stored ids back to a genre through the byId table built in the static block.
 */
package de.greenrobot.tvguide.model;

public enum Genre {

    Serie(1, "Serie", 14782471, 15312708),
    Report(2, "Report", 2513060, 5797047),
    Dokumentation(3, "Dokumentation", 3443915, 7053783),
    ZeichentrickUndAnimation(4, "Zeichentrick/Anim.", 11669888, 12074383),
    Sport(5, "Sport", 2663740, 6927966),
    Nachrichten(6, "Nachrichten", 2501732, 4867961),
    Spielfilm(7, "Spielfilm", 13309215, 14037321),
    Unterhaltung(8, "Unterhaltung", 6830221, 8674467),
    NaturUndReisen(9, "Natur/Reisen", 1148279, 5675663),
    Kinder(10, "Kinder", 15026819, 15366045),
    Talk(11, "Talk", 5579877, 7423098),
    Musik(12, "Musik", 8080280, 9727405),
    Kultur(13, "Kultur", 1485973, 6732970),
    TVFilm(14, "TV Film", 14310673, 14843710),
    Sonstiges(15, "Sonstiges", 7699855, 10463682),;

    public static final int maxId;
    public static final Genre[] byId;

    static {
        Genre[] values = Genre.values();
        // Sonstiges holds the highest id, 15, so byId gets 16 slots and index 0 stays empty.
        maxId = Sonstiges.id;
        byId = new Genre[maxId + 1];
        // The loop bound 15 equals the current number of constants. A duplicate id, or one above
        // maxId, throws while the class loads.
        for (int i = 0; i < 15; i++) {
            Genre m = values[i];
            int id = m.id;
            if (byId[id] != null) {
                throw new RuntimeException("Duplicate ID: " + id);
            }
            if (id > maxId) {
                throw new RuntimeException("Bad value for highest id");
            }
            byId[id] = m;
        }
    }

    private final int id;
    private final String text;
    private final int color;
    private final int colorSecondary;

    Genre(int id, String text, int color, int secondaryColor) {
        this.id = id;
        this.text = text;
        // OR-ing with 0xFF000000 forces full alpha, so every stored colour is opaque.
        this.color = 0xFF000000 | color;
        this.colorSecondary = 0xFF000000 | secondaryColor;
    }

    /**
     * Unknown ids fall back to Sonstiges: fromId(0) hits the empty slot, and fromId(20) fails the
     * length check. Only the upper bound is checked, so ids are expected to be non-negative.
     */
    public static Genre fromId(int id) {
        if (id < byId.length) {
            Genre m = byId[id];
            if (m != null) {
                return m;
            }
        }
        return Sonstiges;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

}
