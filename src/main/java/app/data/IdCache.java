/*
 * Holds one process-wide, mutable list of integer ids in a static field.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public class IdCache {
    public static List<Integer> ids = new ArrayList<>();
}
