/*
 * Holds one layout resource id as a compile-time int constant.
 */
package app.resource.ids;

public final class LayoutIds {
  public static final int layoutMain = 2131231043;
}
