/*
 * Describes one tutorial step: which view to target, its image and texts, manage and highlight
 * modes, and an optional button action and state listener.
 */
package ru.ralveno.ui.tutorial

data class TutorialViewState(
    val viewId: ViewId,
    val image: Int,
    val title: String,
    val description: String,
    val manageMode: ManageMode,
    val highlightMode: HighlightMode = HighlightMode.RECTANGLE,
    val buttonName: String = "",
    val buttonAction: (() -> Unit)? = null,
    val stateChangeListener: ((views: List<android.view.View>?, viewTutorialState: Boolean) -> Unit)? = null,
) {
    /**
     * Wraps a raw int id: 0 becomes ViewId.None, and 42 becomes ViewId.Id(42); stateChangeListener
     * is always null through this path.
     */
    constructor(
        viewId: Int,
        image: Int,
        title: String,
        description: String,
        manageMode: ManageMode,
        highlightMode: HighlightMode = HighlightMode.RECTANGLE,
        buttonName: String = "",
        buttonAction: (() -> Unit)? = null,
    ): this(
        // 0 означает, что id вьюшки не задан
        viewId = if (viewId == 0) ViewId.None else ViewId.Id(viewId),
        image = image,
        title = title,
        description = description,
        manageMode = manageMode,
        highlightMode = highlightMode,
        buttonName = buttonName,
        buttonAction = buttonAction,
    )
}
