/*
 * Lets load report the new item handle once the bundle has loaded.
 */
package app.beauty;

public interface ItemLoadCallback {

    void onLoaded(int itemHandle);
}
