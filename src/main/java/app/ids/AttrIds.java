/*
 * Three literal id constants, copied at compile time into classes that read them.
 */
package app.ids;

public final class AttrIds {

    public static final int attrOne = 2130772042;
    public static final int attrTwo = 2130772043;
    public static final int attrThree = 2130772046;
}
