/*
 * Holds eight constant int arrays of different lengths, each a fixed ordered list of values. Code
 * that reads these arrays by index depends on that order.
 */
package app.core;

public final class StyleableIds {
  /**
   * Inserting or reordering values shifts the index of every later entry for any positional
   * lookup.
   */
  public static final int[] styleableFirst=new int[]{2130969052, 2130969342, 2130970162};

  /**
   * Holds seventeen values that rise by one from start to end.
   */
  public static final int[] styleableSecond=new int[]{2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959};

  public static final int[] styleableThird=new int[]{2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374};

  public static final int[] styleableFourth=new int[]{2130969564, 2130969565, 2130969566};

  public static final int[] styleableFifth=new int[]{2130969424};

  /**
   * The first four of these twelve entries are far smaller than the rest.
   */
  public static final int[] styleableSixth=new int[]{16842964, 16842973, 16843033, 16843840, 2130968857, 2130969200, 2130969488, 2130969489, 2130969490, 2130969491, 2130970296, 2130970298};

  public static final int[] styleableSeventh=new int[]{2130970433, 2130970434, 2130970435, 2130970436, 2130970437, 2130970438, 2130970439};

  public static final int[] styleableEighth=new int[]{2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069};
}
