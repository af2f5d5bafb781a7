/*
 * Row kinds, whose ordinals serve as the adapter's view-type integers.
 */
package ru.ralveno.ui.loyality.timeline.adapter

enum class ViewType {
    GROUP_HEADER,
    HEADER, LOYALTY_EVENT, EMPTY, TIMELINE_EVENT, LOADER
}
