package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import ru.ralveno.stories.databinding.ItemStoriesCardBinding

// Cannot be instantiated: the base class requires a non-null binding and click action
class ShowCaseTransferViewHolder protected constructor() :
    BaseShowCaseContentViewHolder<ItemStoriesCardBinding>(null!!, null!!)
