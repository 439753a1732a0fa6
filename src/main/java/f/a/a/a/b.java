/*
 * Mutable holder for a single string field.
 */
package f.a.a.a;

public final class b {
    public String a;
}
