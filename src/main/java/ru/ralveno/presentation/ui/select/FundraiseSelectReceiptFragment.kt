/*
 * Lets the user pick receipts from a paged list, narrow them with a horizontal row of filter items
 * and remove picks from a row of selected-receipt bubbles, all backed by
 * FundraiseSelectReceiptViewModel. Receipts already chosen arrive in the arguments and are passed
 * to the view model. Clicks, deletions and reaching the list's end go to the view model, and the
 * fragment renders its items, filters, receipts and routeState LiveData. When routeState emits
 * ToReturnResult, the selection goes into a result Intent under the same "selected_receipts" key,
 * and back navigation is triggered on the activity.
 */
package ru.ralveno.presentation.ui.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.fundraise.R
import ru.ralveno.domain.models.Receipt
import ru.ralveno.fundraise.databinding.FundraiseFragmentReceiptSelectBinding
import ru.ralveno.presentation.adapters.FundraiseMultiAdapter
import ru.ralveno.presentation.adapters.ImageTextBubbleAdapter
import ru.ralveno.presentation.ui.select.models.FundraiseSelectReceiptRouteState
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.EndOfRecyclerViewListener
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hideAnimated
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.showAnimated

/**
 * Instances come from newInstance or createFragment; the public constructor lets the system
 * re-create the fragment.
 */
class FundraiseSelectReceiptFragment constructor() :
  BaseMvvmFragment<FundraiseFragmentReceiptSelectBinding>(
    FundraiseFragmentReceiptSelectBinding::inflate
  ),
  ColoredStatusBar,
  FragmentBackPressed,
  ActivityResultCaller {

  // Receipts already selected by the caller are handed to the view model
  override val viewModel: FundraiseSelectReceiptViewModel by viewModel {
    // A missing list gives an empty set, and toMutableSet drops receipts that are equal to each
    // other.
    parametersOf(
      requireArguments().getParcelableArrayList<Receipt>("selected_receipts")?.toMutableSet()
        ?: mutableSetOf<Receipt>()
    )
  }

  private lateinit var receiptsView: RecyclerView

  private lateinit var selectedReceiptsView: RecyclerView

  private lateinit var filterProductsView: RecyclerView

  private lateinit var submitView: View

  /**
   * Built with the fragment, but the lambda reads viewModel only when the bottom is reached, so
   * the lazy view model is not created early.
   */
  private val endOfListListener = EndOfRecyclerViewListener(
    onReachedBottomListener = { viewModel.loadNextPage() }
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    receiptsView = binding.receiptsList
    selectedReceiptsView = binding.selectedList
    filterProductsView = binding.itemsList
    submitView = binding.actionButton
    submitView.setDebouncedClickListener {
      viewModel.submitAction()
    }
    // setupAdapters must run before the observe calls, because each of them casts an adapter that
    // it installs.
    setupAdapters()
    observeSelectedReceipts()
    observeFilters()
    subscribeViewState()
    subscribeRouteState()
  }

  override fun statusBarColor(): Int = R.color.fundraise_status_bar_color

  override fun onBackPressed(): Boolean = false

  override fun onHomePressed(): Boolean = false

  private fun setupAdapters() {
    selectedReceiptsView.adapter = ImageTextBubbleAdapter(
      deleteActionListener = { item -> viewModel.uncheckReceipt(item) }
    )
    // The receipt list and the filter row both send clicks to the same onItemClick.
    receiptsView.adapter = FundraiseMultiAdapter(
      itemClickListener = { viewModel.onItemClick(it) }
    )
    receiptsView.addOnScrollListener(endOfListListener)
    filterProductsView.addItemDecoration(
      SpaceDividerItemDecoration(
        requireContext(),
        RecyclerView.HORIZONTAL,
        false,
        8.dpToPx()
      )
    )
    filterProductsView.adapter = FundraiseMultiAdapter(
      itemClickListener = { viewModel.onItemClick(it) }
    )
  }

  private fun observeSelectedReceipts() {
    // Fails if the adapter is not yet an ImageTextBubbleAdapter, hence the call order in
    // onViewCreated.
    val adapter = selectedReceiptsView.adapter as ImageTextBubbleAdapter
    viewModel.items.observe(viewLifecycleOwner) { items ->
      adapter.updateItems(items)
      selectedReceiptsView.apply {
        // Visibility checks keep repeated emissions from re-running an animation. A non-empty list
        // animates in only from GONE, so an INVISIBLE row stays hidden.
        if (items.isEmpty()) {
          if (visibility == View.VISIBLE) hideAnimated(300L)
        } else {
          if (visibility == View.GONE) showAnimated(duration = 500L)
        }
      }
    }
  }

  private fun observeFilters() {
    val adapter = filterProductsView.adapter as FundraiseMultiAdapter
    viewModel.filters.observe(viewLifecycleOwner) {
      // Loading is ignored, so the previous filters stay shown. The items are List<Any>, and
      // anything that is not a FundraiseMultiAdapter.Item is dropped.
      if (it is FundraiseReceiptFiltersState.Data) {
        adapter.submitItems(it.items.filterIsInstance<FundraiseMultiAdapter.Item>())
      }
    }
  }

  private fun subscribeRouteState() {
    viewModel.routeState.observe(viewLifecycleOwner) {
      when (it) {
        is FundraiseSelectReceiptRouteState.ToReturnResult<*> -> {
          // With no attached activity the result is skipped.
          val activity = activity ?: return@observe
          Intent().apply {
            putParcelableArrayListExtra(
              "selected_receipts",
              ArrayList(it.result.filterIsInstance<Parcelable>())
            )
          }.also { intent ->
            activity.setResult(Activity.RESULT_OK, intent)
          }
          activity.onBackPressed()
        }
      }
    }
  }

  private fun subscribeViewState() {
    viewModel.receipts.observe(viewLifecycleOwner) {
      val adapter = receiptsView.adapter as FundraiseMultiAdapter
      // Loading keeps the current list on screen, while Empty clears it.
      when (it) {
        is FundraiseSelectReceiptViewState.Loading -> Unit
        is FundraiseSelectReceiptViewState.Data -> adapter.submitItems(it.items)
        is FundraiseSelectReceiptViewState.Empty -> adapter.submitItems(listOf())
      }
    }
  }

  companion object {

    /**
     * For Java callers, these annotations give a static createFragment() as well as
     * createFragment(bundle).
     */
    @JvmStatic
    @JvmOverloads
    fun createFragment(
      bundle: Bundle? = null
    ): Fragment {
      return newInstance(bundle)
    }

    fun newInstance(
      extras: Bundle?
    ): Fragment {
      return FundraiseSelectReceiptFragment().apply {
        arguments = extras
      }
    }

    /**
     * The extras are copied after request_code, so an extras entry named "request_code" overwrites
     * it. For example, requestCode 5 with extras holding request_code 7 yields 7.
     */
    fun buildArguments(
      requestCode: Int,
      extras: Bundle?
    ): Bundle {
      val bundle = Bundle()
      bundle.putInt("request_code", requestCode)
      if (extras != null) {
        bundle.putAll(extras)
      }
      return bundle
    }
  }
}
