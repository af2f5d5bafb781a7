package androidx.swiperefreshlayout.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's pull-to-refresh container (the layouts and callers that use it call only
 * [SwipeRefreshLayout]'s own members).
 */
open class ExtendedSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
