/*
 * Records activities in push order in one shared list that lookups scan by class simple name;
 * duplicates are kept, and within this object only remove() takes entries out.
 */
package app.lifecycle

import android.app.Activity

object ActivityStack {
    private val activities = mutableListOf<Activity>()

    @JvmStatic
    fun push(activity: Activity): Boolean {
        return activities.add(activity)
    }

    @JvmStatic
    fun remove(activity: Activity) {
        // Removes the first matching entry, then finishes that activity; absent activities are
        // neither removed nor finished.
        if (activities.contains(activity)) {
            activities.remove(activity)
            activity.finish()
        }
    }

    @JvmStatic
    fun finishAll() {
        // Finishing here does not remove entries, so they stay listed until remove() is called for
        // each one.
        activities.filter { !it.isFinishing && !it.isDestroyed }.forEach { it.finish() }
    }

    /**
     * Returns the live list itself, so callers' changes alter the stack.
     */
    @JvmStatic
    fun getActivities(): MutableList<Activity> = activities

    // Most recently pushed activity, skipping the scanner screen.
    @JvmStatic
    fun getTopActivity(): Activity? {
        for (a in activities.reversed()) {
            if (a.javaClass.simpleName != "CaptureActivity") {
                return a
            }
        }
        return null
    }

    fun hasCallActivity(): Boolean {
        return activities.any { a ->
            a.javaClass.simpleName in setOf(
                "VoiceActivity", "VideoActivity", "MatchVoiceActivity",
                "MatchVideoActivity", "MatchFaceActivity", "MatchAudioActivity",
                "FaceActivity", "AudioActivity"
            )
        }
    }

    @JvmStatic
    fun hasMainOrHomeActivity(): Boolean {
        return activities.any { a ->
            a.javaClass.simpleName == "MainActivity" || a.javaClass.simpleName == "HomeActivity"
        }
    }
}
