/*
 * Extends ActionView with a list of detail rows placed between the main text and the status text.
 * The list view and its adapter are created here, but the list joins mainContainer only on the
 * first call to updateRecyclerViewLayout, which setDetails and the animator's updates both reach.
 * addStatusTextView and updateRecyclerViewLayout each check whether the other view is already
 * attached. Either call order therefore ends with the chain main text, list, status text, each 8dp
 * apart. setDetails feeds the adapter and decides whether to show or hide the list.
 */
package ru.ralveno.ui.widgets.actions

import android.util.AttributeSet
import android.content.Context
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.utils.extensions.toDp

class ActionViewDetails @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ActionView(context, attrs) {

    private val adapter = ActionViewDetailAdapter()

    /**
     * Built on first access with a generated id, which the ConstraintSet connections refer to.
     */
    private val recyclerView: RecyclerView by lazy {
        RecyclerView(context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(context)
            adapter = this@ActionViewDetails.adapter
        }
    }

    /**
     * On each animation frame, the interpolated int is written to the list's visibility and the
     * layout method runs again; after the first attachment that method returns at once.
     */
    private val iconAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt(View.GONE, View.VISIBLE).apply {
            addUpdateListener { valueAnimator ->
                recyclerView.visibility = valueAnimator.animatedValue as Int
                updateRecyclerViewLayout()
            }
        }
    }

    // Places the details list under the main text and moves the status text below it
    private fun updateRecyclerViewLayout() {
        // Makes the method act once; later calls, including every animator frame, leave the
        // constraints untouched.
        if (mainContainer.indexOfChild(recyclerView) != -1) return
        val constraintSet = ConstraintSet()
        mainContainer.addView(recyclerView, ConstraintLayout.LayoutParams(0, WRAP_CONTENT))
        // Cloned after addView so that the set includes the new child.
        constraintSet.clone(mainContainer)
        // Drops the main text's bottom constraint so the list can follow directly under it.
        constraintSet.clear(mainTextContainer.id, BOTTOM)
        constraintSet.connect(recyclerView.id, START, mainContainer.id, START, 0)
        constraintSet.connect(recyclerView.id, END, mainContainer.id, END, 0)
        constraintSet.connect(recyclerView.id, TOP, mainTextContainer.id, BOTTOM, 8.toDp())
        // If the status text was attached first, it is moved from under the main text to under the
        // list.
        if (mainContainer.indexOfChild(statusTextView) != -1) {
            constraintSet.clear(statusTextView.id, TOP)
            constraintSet.connect(statusTextView.id, TOP, recyclerView.id, BOTTOM, 8.toDp())
        }
        constraintSet.applyTo(mainContainer)
    }

    override fun addStatusTextView() {
        if (mainContainer.indexOfChild(statusTextView) != -1) return
        val constraintSet = ConstraintSet()
        mainContainer.addView(statusTextView, ConstraintLayout.LayoutParams(0, WRAP_CONTENT))
        constraintSet.clone(mainContainer)
        constraintSet.clear(mainTextContainer.id, BOTTOM)
        constraintSet.connect(statusTextView.id, START, mainContainer.id, START, 0)
        constraintSet.connect(statusTextView.id, END, mainContainer.id, END, 0)
        // Anchors to the list if it is already attached, otherwise under the main text; if the
        // list arrives later, updateRecyclerViewLayout moves the status text under it.
        if (mainContainer.indexOfChild(recyclerView) != -1) {
            constraintSet.connect(statusTextView.id, TOP, recyclerView.id, BOTTOM, 8.toDp())
        } else {
            constraintSet.connect(statusTextView.id, TOP, mainTextContainer.id, BOTTOM, 8.toDp())
        }
        constraintSet.applyTo(mainContainer)
    }

    fun hasDetails(): Boolean = adapter.getItems().isNotEmpty()

    /**
     * Attaches the list before filling it. Null or empty input cancels any running animation and
     * hides the list. Otherwise the list is shown only when it is not already visible, so repeated
     * calls with data don't restart the animator.
     */
    fun setDetails(details: List<ActionViewDetailAdapter.Item>?) {
        updateRecyclerViewLayout()
        adapter.setItems(details)
        if (details.isNullOrEmpty()) {
            iconAnimator.cancel()
            recyclerView.visibility = GONE
        } else if (recyclerView.visibility != VISIBLE) {
            showDetails()
        }
    }

    /**
     * Does nothing while the adapter is empty; otherwise it makes the list visible and starts the
     * animator from GONE toward VISIBLE.
     */
    fun showDetails() {
        if (!hasDetails()) return
        recyclerView.visibility = VISIBLE
        iconAnimator.start()
    }
}
