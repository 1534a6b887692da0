// Stand-in for Luban (top.zibin.luban, not served): called members only, written from the callers.
package top.zibin.luban;

/** Whether a file should be compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
