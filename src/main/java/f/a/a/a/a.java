/*
 * Immutable holder for the first string given to the constructor.
 */
package f.a.a.a;

public final class a {
    public final String a;

    public a(String value, String extra) {
        this.a = value;
    }
}
