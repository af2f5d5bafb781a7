/*
 * Base RecyclerView adapter that holds the AuthStepItem list plus two kinds of per-position state:
 * flagged positions and expiration times. Flagged positions are never animated. A main-thread
 * Handler runs one check a second after each restart, and that check flags every position with a
 * stored expiration and redraws it. Changes to this state lock on the class object, so every
 * adapter instance shares one lock. Subclasses supply the view holders and use the protected
 * inflater.
 */
package ru.ralveno.ui.auth.chat.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.TimeUnit

import ru.ralveno.data.models.AuthStepItem

abstract class BaseAuthStepsAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<AuthStepItem?> = ArrayList()
    private val expirationByPosition = HashMap<Int, Long>()

    private val layoutInflater = LayoutInflater.from(context)
    private val flaggedPositions = ArrayList<Int>()
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val expirationRunnable: Runnable = Runnable {
        refreshExpirations()
    }

    protected val inflater: LayoutInflater get() = layoutInflater

    fun getItem(position: Int): AuthStepItem? {
        return if (position in 0 until itemCount) {
            items[position]
        } else null
    }

    /**
     * Both getters return the live backing list rather than a copy, so changes made through it
     * skip the notify calls.
     */
    fun getItemList() = items

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(item: AuthStepItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        // Flags after the removed position are set to -1 rather than shifted, so those rows stop
        // counting as flagged.
        clearFlagsInRange(position, Int.MAX_VALUE)
        notifyItemRemoved(position)
    }

    fun getItems(): List<AuthStepItem?> {
        return items
    }

    /**
     * True only for an unflagged position at or past the last index, so only the newest row
     * animates; an empty list gives a last index of -1.
     */
    fun isAnimatable(position: Int): Boolean {
        return !flaggedPositions.contains(position) && position >= getLastPosition()
    }

    fun getLastPosition(): Int {
        return itemCount - 1
    }

    /**
     * Cancelling first leaves at most one pending check, which runs once and is not re-posted
     * here.
     */
    fun restartExpirationTimer() {
        cancelExpirationCheck()
        if (expirationByPosition.isNotEmpty()) {
            handler.postDelayed(expirationRunnable, 1000)
        }
    }

    fun cancelExpirationCheck() {
        handler.removeCallbacks(expirationRunnable)
    }

    /**
     * A false disable adds the position to the flags and true removes it, without adding
     * duplicates; the row is redrawn either way.
     */
    fun setFlagged(position: Int, disable: Boolean) {
        val isFlagged = flaggedPositions.contains(position)
        synchronized(BaseAuthStepsAdapter::class.java) {
            if (disable) {
                if (isFlagged) {
                    flaggedPositions.remove(position)
                }
            } else {
                if (!isFlagged) {
                    flaggedPositions.add(position)
                }
            }
        }
        notifyItemChanged(position)
    }

    fun updateExpiration(position: Int, itemExpirationDate: Long) {
        // A one-second grace applies, so an expiration 500 ms in the past still counts as future
        // and is stored.
        val isFuture = itemExpirationDate + TimeUnit.SECONDS.toMillis(1) >= System.currentTimeMillis()
        if (isFuture) {
            setExpiration(position, itemExpirationDate)
        } else if (expirationByPosition[position] != null) {
            removeExpiration(position)
        }
    }

    private fun setExpiration(position: Int, itemExpirationDate: Long) {
        synchronized(BaseAuthStepsAdapter::class.java) { expirationByPosition[position] = itemExpirationDate
            restartExpirationTimer()
        }
    }

    private fun removeExpiration(position: Int) {
        synchronized(BaseAuthStepsAdapter::class.java) {
            expirationByPosition.remove(position)
            if (expirationByPosition.isEmpty()) {
                cancelExpirationCheck()
            }
        }
    }

    private fun refreshExpirations() {
        expirationByPosition.keys.forEach { position ->
            setFlagged(position, false)
        }
    }

    // Marks flagged positions strictly between the two bounds as -1
    private fun clearFlagsInRange(fromExclusive: Int, toExclusive: Int) {
        for (i in 0 until flaggedPositions.size) {
            val item = flaggedPositions[i]

            if (item in (fromExclusive + 1) until toExclusive) {
                flaggedPositions[i] = -1
            }
        }
    }

    companion object
}
