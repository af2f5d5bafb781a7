package androidx.swiperefreshlayout.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's pull-to-refresh container (missing from the first commit; written from the layouts and
 * callers that use it, which call only [SwipeRefreshLayout]'s own members).
 */
open class ExtendedSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
