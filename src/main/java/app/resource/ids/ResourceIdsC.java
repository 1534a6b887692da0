/*
 * Four int id constants with consecutive values, each one more than the last.
 */
package app.resource.ids;

public final class ResourceIdsC {
  public static final int idFirst = 2131558502;

  public static final int idSecond = 2131558503;

  public static final int idThird = 2131558504;

  public static final int idFourth = 2131558505;
}
