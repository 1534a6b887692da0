/*
 * One literal id constant, copied at compile time into any reader.
 */
package app.ids;

public final class BoolIds {

    public static final int boolRef = 2131099724;
}
