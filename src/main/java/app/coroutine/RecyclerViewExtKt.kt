/*
 * RecyclerView extensions that add a divider decoration, swap in NoAlphaItemAnimator and
 * smooth-scroll to the first position.
 */
package app.coroutine

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import io.common.widget.NoAlphaItemAnimator
import io.common.widget.RecycleViewDivider
import kotlin.jvm.JvmOverloads

/**
 * dividerSize has no default yet follows orientation, so Kotlin callers must name it to skip
 * orientation. The generated Java overloads can only drop color.
 */
@JvmOverloads
fun RecyclerView.addDivider(
    orientation: Int = 1,
    dividerSize: Int,
    color: Int = Color.WHITE
) {
    addItemDecoration(RecycleViewDivider(this.context, orientation, dividerSize, color))
}

fun RecyclerView.setNoAlphaItemAnimator() {
    itemAnimator = NoAlphaItemAnimator()
}

fun RecyclerView.scrollToTop() {
    this.smoothScrollToPosition(0)
}
