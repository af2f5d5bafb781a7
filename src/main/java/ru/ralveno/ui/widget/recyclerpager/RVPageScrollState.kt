package ru.ralveno.ui.widget.recyclerpager

/**
 * Scroll phases reported to PagerStateListener.onScrollStateChange.
 */
sealed class RVPageScrollState {
    class Idle : RVPageScrollState()
    class Dragging: RVPageScrollState()
    class Settling : RVPageScrollState()
}
