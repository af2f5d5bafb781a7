/*
 * Holds the FAQ list for the fragment: setItems posts it, turning null into an empty list, and
 * observers of the read-only items get it later on the main thread.
 */
package ru.ralveno.ui.faqfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.appwidgets.ExpandableTextViewItem
import ru.ralveno.ui.base.mvvm.BaseViewModel

class FaqViewModel : BaseViewModel() {

    private val mutableItems = MutableLiveData<List<ExpandableTextViewItem>>()
    val items: LiveData<List<ExpandableTextViewItem>> = mutableItems

    fun setItems(itemsList: List<ExpandableTextViewItem>?) {
        mutableItems.postValue(itemsList.orEmpty())
    }
}
