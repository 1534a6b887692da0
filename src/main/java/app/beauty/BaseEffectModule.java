package app.beauty;

/**
 * Base of the effect modules: the handle of the loaded item (0 until loaded) and the queue of
 * parameter changes waiting to reach it.
 */
public abstract class BaseEffectModule {
    protected int handle;
    protected RenderQueue renderQueue;

    /** Applies the queued parameter changes to the item. */
    public void executeEvent() {
        if (renderQueue != null) {
            renderQueue.runPending();
        }
    }
}
