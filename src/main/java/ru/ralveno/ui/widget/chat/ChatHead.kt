/*
 * Draws a floating overlay head that the user can drag, tap to expand into a full-width message
 * panel, or hold to reveal a delete area. The view owns one WindowManager.LayoutParams and changes
 * it in place, and every change is passed to updateLayoutListener, so the host decides how the
 * window actually moves. setListeners must run first, since it stores the callbacks, the screen
 * size used for clamping and snapping, and the list adapter. The open flag turns off dragging on
 * the icon, and dispatchKeyEvent, the close button and the action button collapse the panel
 * through resetState.
 */
package ru.ralveno.ui.widget.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ViewChatHeadBinding
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.ui.chat.adapter.UniversalAdapter
import ru.ralveno.ui.chat.adapter.item.Diffable
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

@SuppressLint("ClickableViewAccessibility")
class ChatHead @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewChatHeadBinding.inflate(LayoutInflater.from(context), this, true)
    private val chatHeadIcon = binding.avatarImage
    private val chatHeadPointer = binding.iconImage
    private val messageLayout = binding.headContainer
    private val chatHeadCloseButton = binding.closeButton
    private val chatHeadRecycler = binding.list
    private val goToChatButton = binding.actionButton
    /**
     * Receives true when the hold timer fires and false on touch up or cancel.
     */
    private var showDeleteLayoutListener: ((Boolean) -> Unit)? = null
    private var updateLayoutListener: ((WindowManager.LayoutParams) -> Unit)? = null
    /**
     * Filled from DisplayMetrics in setListeners; until then both are 0, so clamping and
     * snapToEdge treat the screen as zero wide.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Position remembered when the head opens and restored by resetState; both stay 0 if the head
     * is collapsed before it was ever opened.
     */
    private var savedX = 0
    private var savedY = 0
    /**
     * Overlay windows need TYPE_APPLICATION_OVERLAY from API 26, and older releases fall back to
     * TYPE_PHONE.
     */
    private val windowType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE
    /**
     * True while the panel is expanded; moves on the icon are ignored and the back key collapses
     * it.
     */
    var open = false
    /**
     * Set on touch down and during moves, cleared on up or cancel, so the host can read whether a
     * gesture is in progress.
     */
    var interacts = false
    /**
     * Collapsed layout: not focusable, so key events go to other windows, anchored top-start at
     * (0, 300); resetState restores the same flags and gravity.
     */
    var params = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        windowType,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        , PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.TOP or Gravity.START
        x = 0
        y = 300
    }
    private var goToChatClickListener: ((ButtonsItem?) -> Unit)? = null
    private var upActionListener: (() -> Unit)? = null
    private var needToStopListener: (() -> Unit)? = null
    private var closeClickListener: (() -> Unit)? = null
    private var coordinatesListener: ((Float, Float) -> Unit)? = null

    init {
        // State is reset before the callbacks run, so they see open == false and the collapsed
        // params.
        chatHeadCloseButton.setDebouncedClickListener {
            resetState()
            closeClickListener?.invoke()
            needToStopListener?.invoke()
            updateLayoutListener?.invoke(params)

        }

        // Dragging moves the head, a short tap opens it, holding it shows the delete area.
        chatHeadIcon.setOnTouchListener(object : OnTouchListener {
            // Head position and raw pointer position at touch down; every move is measured against
            // these.
            private var startX = 0
            private var startY = 0
            // Stays ACTION_DOWN until the pointer travels more than 10 dp, which is how ACTION_UP
            // tells a tap from a drag.
            private var lastAction = 0
            private var downRawX = 0f
            private var downRawY = 0f
            private var downTime = 0L
            private val LONG_PRESS_DELAY_MS = 500

            private val longPressRunnable = Runnable {
                showDeleteLayoutListener?.invoke(true)
            }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (!open) {
                            interacts = true
                            downTime = System.currentTimeMillis()
                            val currentXX = params.x
                            // Clamps the start point: with screenWidth 1080 and icon width 150, an
                            // x of 1200 becomes 930 and -20 becomes 0, while a y above
                            // screenHeight is clamped to screenHeight itself.
                            var correctX = if (currentXX > screenWidth) {
                                screenWidth - chatHeadIcon.width
                            } else if (currentXX < 0) {
                                0
                            } else {
                                currentXX
                            }
                            val currentYY = params.y
                            var correctY = if (currentYY > screenHeight) {
                                screenHeight
                            } else if (currentYY < 0) {
                                0
                            } else {
                                currentYY
                            }
                            startX = correctX
                            startY = correctY
                            downRawX = event.rawX
                            downRawY = event.rawY
                            lastAction = event.action
                            // The drag does not cancel this, so the delete area appears 500 ms
                            // after touch down whether or not the head has moved. Only ACTION_UP
                            // or ACTION_CANCEL removes it.
                            handler.postDelayed(longPressRunnable, LONG_PRESS_DELAY_MS.toLong())
                        }
                        // The down event is consumed even while open, so this view keeps receiving
                        // the rest of the gesture.
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        if (!open) {
                            handler.removeCallbacks(longPressRunnable)
                            showDeleteLayoutListener?.invoke(false)
                            interacts = false
                            // A press shorter than 500 ms expands the panel; a press of 500 ms or
                            // more without moving only hides the delete area.
                            if (lastAction == MotionEvent.ACTION_DOWN) {
                                if (System.currentTimeMillis() - downTime < LONG_PRESS_DELAY_MS) {
                                    open = true
                                    savedX = params.x
                                    savedY = params.y
                                    // The expanded layout spans the full width at the bottom, dims
                                    // what is behind by 0.7 and drops FLAG_NOT_FOCUSABLE, so the
                                    // window can take focus and get the back key in
                                    // dispatchKeyEvent.
                                    params.apply {
                                        width = WindowManager.LayoutParams.MATCH_PARENT
                                        y = 0
                                        gravity = Gravity.BOTTOM
                                        flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                                WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                                                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                        dimAmount = 0.7f
                                    }
                                    messageLayout.setVisible(true)
                                    chatHeadPointer.setVisible(true)
                                    updateLayoutListener?.invoke(params)
                                }
                            } else {
                                // After a drag the host is told to stop and to handle the release,
                                // then the head snaps to the nearer side.
                                needToStopListener?.invoke()
                                upActionListener?.invoke()
                                snapToEdge()
                            }
                            lastAction = event.action
                        }
                        return true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        if (!open) {
                            handler.removeCallbacks(longPressRunnable)
                            showDeleteLayoutListener?.invoke(false)
                            interacts = false
                        }
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Returning false while open leaves move events unhandled.
                        if (open) return false
                        interacts = true
                        // Follows the finger from the start point: startX 100, downRawX 300 and
                        // rawX 350 give params.x 150.
                        params.x = startX + (event.rawX - downRawX).toInt()
                        params.y = startY + (event.rawY - downRawY).toInt()
                        updateLayoutListener?.invoke(params)
                        if (CommonUtilities.distance(downRawX, event.rawX, downRawY, event.rawY) > 10.dpToPx) {
                            lastAction = event.action
                        }
                        // Reports the icon centre by adding half the icon's width and height to
                        // the window's top-left corner.
                        coordinatesListener?.invoke(
                            params.x.toFloat() + chatHeadIcon.width / 2,
                            params.y.toFloat() + chatHeadIcon.height / 2
                        )
                        return true
                    }
                }
                return false
            }
        })
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Back is handled only on key up and only while open; every other key and state goes to
        // the default dispatch.
        return if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && open) {
            resetState()
            needToStopListener?.invoke()
            updateLayoutListener?.invoke(params)
            return true
        } else super.dispatchKeyEvent(event)
    }

    /**
     * A null or empty name shows the bundled default icon; otherwise an SVG request loads it, with
     * the default shown as placeholder meanwhile.
     */
    fun setIconImage(imageName: String?) {
        if (imageName.isNullOrEmpty()) {
            chatHeadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.chat_head_default_icon))
        } else {
            IconUtils.buildChatSvgRequest(context, imageName)
                .placeholder(R.drawable.chat_head_default_icon)
                .into(chatHeadIcon)
        }

    }

    /**
     * Stores every callback, the display size and the recycler adapter; touch clamping, snapping
     * and the list all depend on this having been called.
     */
    fun setListeners(
        goToChatClickListener: (ButtonsItem?) -> Unit,
        showDeleteLayout: (Boolean) -> Unit,
        coordinatesListener: (Float, Float) -> Unit,
        needToStopListener: () -> Unit,
        upActionListener: () -> Unit,
        closeClickListener: () -> Unit,
        updateChatHeadLayout: (WindowManager.LayoutParams) -> Unit,
        displayMetrics: DisplayMetrics,
        adapter: UniversalAdapter<Diffable<*>>
    ) {
        this.goToChatClickListener = goToChatClickListener
        this.showDeleteLayoutListener = showDeleteLayout
        this.coordinatesListener = coordinatesListener
        this.needToStopListener = needToStopListener
        this.upActionListener = upActionListener
        this.closeClickListener = closeClickListener
        this.updateLayoutListener = updateChatHeadLayout
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        chatHeadRecycler.adapter = adapter
    }

    /**
     * A null button gets a fixed default title and is still passed on as null to
     * goToChatClickListener on click.
     */
    fun setButton(button: ButtonsItem?) {
        if (button != null) {
            goToChatButton.setTitle(button.text)
        } else {
            goToChatButton.setTitle("Перейти в чаты")
        }
        goToChatButton.setDebouncedClickListener {
            handleButtonClick(button)
        }
    }

    /**
     * State is reset before goToChatClickListener runs, then the collapsed params are pushed and
     * the host is told to stop.
     */
    private fun handleButtonClick(button: ButtonsItem?) {
        resetState()
        goToChatClickListener?.invoke(button)
        updateLayoutListener?.invoke(params)
        needToStopListener?.invoke()
    }

    // Collapses the head back to its saved position.
    private fun resetState() {
        open = false
        // dimAmount keeps the value set on open, but without FLAG_DIM_BEHIND it has no effect.
        params.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP or Gravity.START
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            x = savedX
            y = savedY
        }
        chatHeadPointer.setVisible(false)
        messageLayout.setVisible(false)
    }

    /**
     * Snaps to the side that holds the head's centre: with screenWidth 1080 and width 150, x 600
     * gives centre 675, past 540, so x becomes 930, while x 300 gives centre 375 and x becomes 0.
     */
    private fun snapToEdge() {
        val middle: Int = params.x + width / 2
        if (middle > screenWidth / 2) {
            params.x = screenWidth - width
        } else {
            params.x = 0
        }
        updateLayoutListener?.invoke(params)
    }


}
