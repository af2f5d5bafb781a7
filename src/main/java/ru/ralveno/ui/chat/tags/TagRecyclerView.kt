/*
 * Shows chat tags as a RecyclerView laid out with Flexbox; no tags appear until update is called,
 * since it supplies the adapter, built from the model and click listener, and the layout manager.
 */
package ru.ralveno.ui.chat.tags

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

import ru.ralveno.data.models.chat.ChatLiteBaseContainer
import ru.ralveno.data.models.chat.ChatTag
import ru.ralveno.data.models.chat.ChatTagsModel

class TagRecyclerView : RecyclerView {

    private var tagList: ChatTagsModel? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call installs a fresh adapter and a new layout manager, so previously bound holders and
     * the scroll position are discarded.
     */
    fun update(modelList: ChatTagsModel, listener: (ChatTag, List<ChatLiteBaseContainer>) -> Unit) {
        tagList = modelList
        adapter = TagRecyclerViewAdapter(modelList, listener)

        // configure the flexbox layout of the tags
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = 1
            flexDirection = 0
            justifyContent = 2
        }
        layoutManager = flexboxLayoutManager
    }
}
