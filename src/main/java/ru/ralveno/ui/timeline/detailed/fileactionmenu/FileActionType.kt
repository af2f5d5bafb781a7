/*
 * The two actions FileActionMenuDialog can report to its parent fragment.
 */
package ru.ralveno.ui.timeline.detailed.fileactionmenu

enum class FileActionType {
    SHARE, VIEW
}
