package com.syravel.chat.ui.widget.qmui.recyclerView

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.ui.label.IconLabel
import kotlin.math.abs

/**
 * Swipe to show a row's actions: a [QMUISwipeViewHolder] row dragged the way the callback allows
 * (SWIPE_LEFT or SWIPE_RIGHT) slides aside and shows its IconLabels behind it; swiped past half of
 * them it stays open (onSwiped), else it slides back. A tap on an action closes the row and tells
 * the callback (onClickAction); a tap elsewhere closes it. With swipeDeleteIfOnlyOneAction, a row
 * with a single action swiped past half its width takes that action at once.
 */
class QMUIRVItemSwipeAction(
    private val swipeDeleteIfOnlyOneAction: Boolean,
    private val callback: Callback
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener,
    RecyclerView.OnChildAttachStateChangeListener {

    abstract class Callback {
        open fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = SWIPE_NONE

        open fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        open fun onClickAction(swipeAction: QMUIRVItemSwipeAction, viewHolder: RecyclerView.ViewHolder, action: IconLabel) {}
    }

    private var recyclerView: RecyclerView? = null
    private val background = Paint().apply { color = Color.parseColor("#E53935") }
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f
    private var pressed: QMUISwipeViewHolder? = null
    private var direction = SWIPE_NONE
    private var dragging = false
    private var open: QMUISwipeViewHolder? = null
    private var tappedAction: IconLabel? = null

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView ?: return
        this.recyclerView = recyclerView
        touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        recyclerView.addItemDecoration(this)
        recyclerView.addOnItemTouchListener(this)
        recyclerView.addOnChildAttachStateChangeListener(this)
    }

    private fun width(action: IconLabel): Float = action.width + action.padding * 2

    private fun actionsWidth(holder: QMUISwipeViewHolder): Float = holder.swipeActions.sumOf { width(it).toDouble() }.toFloat()

    /** Where the actions start: at the row's right edge for a left swipe, at its left edge for a right swipe. */
    private fun actionsStart(holder: QMUISwipeViewHolder): Float {
        val row = holder.itemView
        return if (row.translationX < 0) row.right - actionsWidth(holder) else row.left.toFloat()
    }

    private fun actionAt(holder: QMUISwipeViewHolder, x: Float, y: Float): IconLabel? {
        val row = holder.itemView
        if (y < row.top || y > row.bottom) return null
        var start = actionsStart(holder)
        for (action in holder.swipeActions) {
            if (x >= start && x < start + width(action)) return action
            start += width(action)
        }
        return null
    }

    private fun close() {
        open?.itemView?.translationX = 0f
        open = null
        recyclerView?.invalidate()
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                dragging = false
                open?.let { holder ->
                    tappedAction = actionAt(holder, e.x, e.y)
                    if (tappedAction != null) return true
                    close()
                }
                val holder = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildViewHolder(it) } as? QMUISwipeViewHolder
                pressed = holder?.takeIf { it.hasAction() }
                direction = pressed?.let { callback.getSwipeDirection(rv, it) } ?: SWIPE_NONE
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val towards = (direction == SWIPE_LEFT && dx < 0) || (direction == SWIPE_RIGHT && dx > 0)
                if (pressed != null && towards && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    dragging = true
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = pressed
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging && holder != null) {
                val max = actionsWidth(holder)
                val dx = e.x - downX
                holder.itemView.translationX = if (direction == SWIPE_LEFT) dx.coerceIn(-max, 0f) else dx.coerceIn(0f, max)
                rv.invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val action = tappedAction
                tappedAction = null
                val shown = open
                if (action != null && shown != null) {
                    val clicked = e.actionMasked == MotionEvent.ACTION_UP && actionAt(shown, e.x, e.y) === action
                    close()
                    if (clicked) callback.onClickAction(this, shown, action)
                }
                if (dragging && holder != null) {
                    dragging = false
                    val row = holder.itemView
                    val max = actionsWidth(holder)
                    if (swipeDeleteIfOnlyOneAction && holder.swipeActions.size == 1 && abs(e.x - downX) > row.width / 2) {
                        row.translationX = 0f
                        callback.onClickAction(this, holder, holder.swipeActions[0])
                    } else if (abs(row.translationX) >= max / 2) {
                        row.translationX = if (direction == SWIPE_LEFT) -max else max
                        open = holder
                        callback.onSwiped(holder, direction)
                    } else {
                        row.translationX = 0f
                    }
                    rv.invalidate()
                }
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val holder = parent.getChildViewHolder(parent.getChildAt(i)) as? QMUISwipeViewHolder ?: continue
            val row = holder.itemView
            if (row.translationX == 0f) continue
            var start = actionsStart(holder)
            for (action in holder.swipeActions) {
                val w = width(action)
                c.drawRect(start, row.top.toFloat(), start + w, row.bottom.toFloat(), background)
                action.paint.color = Color.WHITE
                c.save()
                c.translate(start + (w - action.width) / 2, row.top + (row.height - action.height) / 2)
                action.draw(c)
                c.restore()
                start += w
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {}

    /** A row that leaves the list (removed or scrolled away) comes back closed. */
    override fun onChildViewDetachedFromWindow(view: View) {
        view.translationX = 0f
        if (open?.itemView === view) open = null
    }

    companion object {
        const val SWIPE_NONE = 0
        const val SWIPE_LEFT = 1
        const val SWIPE_RIGHT = 2
    }
}
