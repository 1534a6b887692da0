/*
 * Records fragments in push order, keeping duplicates; remove() drops only the first matching
 * entry and does nothing else.
 */
package app.lifecycle

import androidx.fragment.app.Fragment

object FragmentStack {
    private val fragments = mutableListOf<Fragment>()

    @JvmStatic
    fun push(fragment: Fragment): Boolean {
        return fragments.add(fragment)
    }

    @JvmStatic
    fun remove(fragment: Fragment) {
        if (fragments.contains(fragment)) {
            fragments.remove(fragment)
        }
    }
}
