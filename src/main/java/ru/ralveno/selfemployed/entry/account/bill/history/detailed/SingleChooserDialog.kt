/*
 * Shows a bottom sheet with a radio list from which the user picks one item. Arguments from
 * createArguments are read back under the DATA key. Items come from those arguments or later from
 * an EXCHANGE_DATA list on the current back stack entry, and a loader is shown until then. The
 * items LiveData drives the adapter and enables the action button once something is selected.
 * Confirming writes the choice to the back stack and pops the dialog.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import ru.ralveno.ui.recyclerview.AdapterType
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import ru.ralveno.selfemployed.databinding.AnnulledCauseFragmentBinding
import ru.ralveno.selfemployed.entry.BundleParcelable
import ru.ralveno.selfemployed.entry.account.bill.history.singletonList
import ru.ralveno.selfemployed.entry.account.bill.timeline.LoaderViewHolder
import ru.ralveno.selfemployed.entry.account.bill.timeline.LoaderViewItem
import ru.ralveno.selfemployed.entry.registration.second.selector.region.RadioButtonItem
import ru.ralveno.selfemployed.entry.registration.second.selector.region.RadioButtonViewHolder
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Универсальный диалог, который позволяет реализовать выбор одного пункта из нескольких вариантов
 * Для того, что бы показать этот диалог, вам необходимо использовать [singleChooserFragmentArgs]
 * и передать результирующие аргументы в контекст передачи управлениия диалога на экран
 * выбора единственного объекта.
 *
 * При согласии пользователя выбранный объект сохраняется под ключом "result".
 */
internal class SingleChooserDialog
  : BaseBottomSheetDialog<AnnulledCauseFragmentBinding>(AnnulledCauseFragmentBinding::inflate) {

  // Must use the same key as createArguments, which stores the AnnulledCauseData under DATA.
  private val data: AnnulledCauseData by BundleParcelable("DATA")

  // The shown list; a selection and a late-arriving list each replace it whole.
  private val items = MutableLiveData<List<RadioButtonItem>>()

  private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
    RadioButtonViewHolder.create(this::selection),
    LoaderViewHolder.create()
  )

  // Keeps at most one item selected by copying only the old selection and the tapped item. With A
  // selected, tapping C makes A unselected and C selected, while B stays the same instance.
  // Tapping A again keeps A selected. With no list yet, an empty list is posted.
  private fun selection(radioButtonItem: RadioButtonItem) {
    items.postValue(
      items.value
        ?.map { button ->
          if (button.selected || button.id == radioButtonItem.id) {
            button.copy(selected = radioButtonItem.id == button.id)
          } else {
            button
          }
        }
        .orEmpty()
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding

    binding.recyclerView.adapter = adapter

    // Preselection uses equals against data.selectedItem, so a DialogCase matches on both code and
    // title.
    if (data.items.isNotEmpty()) {
      items.postValue(data.items.map {
        RadioButtonItem(it, it.title.orEmpty(), data.selectedItem == it)
      })
    }

    items.observe { list ->
      adapter.submitList(list) {
        // Runs after the diff is applied, so the button state matches the list on screen.
        binding.actionButton.isEnabled = list.any { it.selected }
      }
    }

    binding.secondText.setText(data.title)
    binding.actionButton.setText(data.buttonText)

    // Zero means no description resource was passed, and the view is hidden instead.
    if (data.description != 0) {
      binding.description.setText(data.description)
    }

    binding.description.isVisible = data.description != 0

    if (data.items.isEmpty()) {
      // Goes straight to the adapter, not through items, so a later EXCHANGE_DATA list replaces
      // the loader.
      adapter.submitList(LoaderViewItem.create().singletonList())
    }

    binding.actionButton.setDebouncedClickListener {
      items.value
        ?.find { it.selected }
        ?.id
        ?.let {
          // Stored under the default result key before popping; with nothing selected, the click
          // does nothing.
          setCurrentBackStackResult(it)
          findNavController().popBackStack()
        }
    }

    // This list is built without passing data.selectedItem.
    getCurrentBackStackLiveData<List<SingleChooserAction>>("EXCHANGE_DATA").observe { list ->
      items.postValue(list.map { RadioButtonItem(it, it.title.orEmpty()) })
    }

    binding.closeButton.setDebouncedClickListener {
      // Closes without setting a result.
      dismissAllowingStateLoss()
    }
  }

  companion object {

    /**
     * A description of 0, the default, hides the description view.
     */
    fun createArguments(
      @StringRes title: Int,
      @StringRes buttonText: Int,
      items: List<SingleChooserAction> = emptyList(),
      selectedItem: SingleChooserAction? = null,
      @StringRes description: Int = 0
    ): Bundle {
      val bundle = Bundle()
      bundle.putParcelable(
        "DATA",
        AnnulledCauseData(
          title = title,
          buttonText = buttonText,
          description = description,
          items = items,
          selectedItem = selectedItem
        )
      )
      return bundle
    }

  }

}
