/*
 * Shows the details of one ticket order and lets the user open or save its PDF. The order model
 * travels in the fragment arguments and is passed to the Koin-built MyTicketViewModel as a
 * parameter. The fragment then renders each view state that view model emits: ShowDetailInfo fills
 * the header, date, venue, ticket count and action list, ShowSavePdf opens the system
 * save-document picker, and OpenPdf routes to a PDF screen. The Uri picked in the save dialog goes
 * back to the view model's downloadPdf, so the launcher must be registered in onCreate before any
 * save is requested.
 */
package ru.ralveno.tickets.ui.my_ticket

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.data.models.postbankdbo.model.tickets.TicketStatus
import ru.ralveno.tickets.R
import ru.ralveno.tickets.databinding.FragmentMyTicketBinding
import ru.ralveno.tickets.ui.my_ticket.actions.adapter.ActionsAdapter
import ru.ralveno.tickets.ui.my_ticket.actions.model.ActionItem
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.toClickableSpannable
import ru.ralveno.utils.extensions.toSpanned

internal class MyTicketFragment :
        BaseMvvmFragment<FragmentMyTicketBinding>(FragmentMyTicketBinding::inflate) {

    /**
     * The parameters are read from the arguments when the view model is first created, so
     * arguments must already be set (as newInstance does) before viewModel is first used.
     */
    override val viewModel: MyTicketViewModel by viewModel { parametersHolder }

    companion object {

        private const val KEY_PARAM_MY_TICKETS_ORDER_MODEL = "myTicketModelKey"

        /**
         * The bundle built here is what parametersHolder reads back, under the same key.
         */
        fun createArguments(myTicketsOrderModel: MyTicketOrderModel): Bundle =
                Bundle().apply {
                    putParcelable(KEY_PARAM_MY_TICKETS_ORDER_MODEL, myTicketsOrderModel)
                }

        @JvmStatic
        fun createFragment(bundle: Bundle): MyTicketFragment = newInstance(bundle)

        fun newInstance(bundle: Bundle): MyTicketFragment = MyTicketFragment().apply { arguments = bundle }
    }

    /**
     * As a getter it reads the arguments again on each access, and if they hold no model the view
     * model gets a null parameter.
     */
    private val parametersHolder: ParametersHolder
        get() = parametersOf(arguments?.getParcelable(KEY_PARAM_MY_TICKETS_ORDER_MODEL))

    /**
     * Set in onCreate, so calling launchSavePdf before that would throw an
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<String>
    private val routing: Routing by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers have to be registered before the fragment is started, which
        // registering in onCreate satisfies.
        activityResultLauncher =
                registerForActivityResult(CreatePdfDocument()) { uri -> onPdfUriPicked(uri) }
    }

    override fun onResume() {
        super.onResume()
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        with(binding) {
            passButton.setDebouncedClickListener { openTicketsScenario() }
        }
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so states stop arriving once the view is destroyed and
        // binding is not touched after that.
        viewModel.getViewStates().observe(viewLifecycleOwner, { onViewStateChanged(it) })
    }

    private fun onViewStateChanged(viewState: MyTicketViewState) {
        renderState(viewState)
    }

    private fun onPdfUriPicked(uri: Uri?) {
        // A null Uri means the save dialog was dismissed without a choice, and then nothing is
        // downloaded.
        uri?.let {
            viewModel.downloadPdf(uri)
        }
    }

    private fun openTicketsScenario() = routing.cultureCardPass(null, PassScenario.TICKETS)

    /**
     * The file name becomes the suggested title in the save dialog, and the chosen location comes
     * back through onPdfUriPicked.
     */
    private fun launchSavePdf(fileName: String) = activityResultLauncher.launch(fileName)

    /**
     * For 3 tickets the text is the plural form for 3 placed into tickets_count_format, then a
     * space, then the show_ticket text as a link whose tap calls viewModel.openPdf().
     */
    private fun bindTicketsCount(for_tickets_url: TextView, ticketsCount: Int) {
        val textForPurchase =
                getString(
                        R.string.tickets_count_format,
                        resources.getQuantityString(R.plurals.tickets_count, ticketsCount, ticketsCount.toString())
                )
                        .toSpanned()

        for_tickets_url.text =
                getString(R.string.show_ticket).toClickableSpannable(clickableShowTicketSpan).let {
                    // Without LinkMovementMethod the ClickableSpan would be drawn but would get no
                    // taps.
                    for_tickets_url.movementMethod = LinkMovementMethod.getInstance()
                    for_tickets_url.setTextColor(resources.getColor(R.color.tickets_count_text))
                    SpannableStringBuilder()
                            .append(textForPurchase)
                            .append(" ")
                            .append(it)
                }
    }

    private fun renderState(viewState: MyTicketViewState) {
        when (viewState) {
            is ShowDetailInfo -> {
                binding.passButton.setVisible(viewState.getHasCultureCard())
                binding.toolbar.title = viewState.getActionName()
                // Only PAID and CANCELED set an icon and label, so any other status leaves
                // headerStatus unchanged.
                when (viewState.getStatus()) {
                    TicketStatus.PAID -> Pair(R.drawable.ic_status_paid, R.string.status_paid)
                    TicketStatus.CANCELED -> Pair(R.drawable.ic_status_canceled, R.string.status_canceled)
                    else -> null
                }?.let {
                    // The drawable goes on the start side, and the zeros leave the other three
                    // sides empty.
                    binding.headerStatus.setCompoundDrawablesWithIntrinsicBounds(it.first, 0, 0, 0)
                    binding.headerStatus.setText(it.second)
                }

                IconUtils.loadTicketIcon(
                        view = binding.headerIcon,
                        imageName = viewState.getHeaderIconName(),
                        directory = "icons/",
                        defaultImage = ContextCompat.getDrawable(requireContext(), R.drawable.header_icon_placeholder)
                )

                binding.headerTitle.text = viewState.getActionName()
                binding.headerSubtitle.text = viewState.getActionSubtitle()

                // tintHeaderTexts runs only through this error callback.
                IconUtils.loadTicketDetailedImage(
                        view = binding.headerImage,
                        imageName = viewState.getHeaderImageName(),
                        defaultImage = ContextCompat.getDrawable(requireContext(), R.drawable.header_image_placeholder),
                        onErrorListener = { tintHeaderTexts() }
                )
                binding.text.text = viewState.getWhenDateString()
                bindTicketsCount(binding.ticketsCountWithUrl, viewState.getTicketsCount())
                binding.secondText.text = viewState.getVenueName()
                binding.firstText.text = viewState.getVenueAddress()

                // Each ShowDetailInfo state builds a new adapter, which replaces the previous one
                // and its items.
                val itemsListAdapter =
                        ActionsAdapter(
                                listener = ::onActionClicked,
                        )
                binding.list.adapter = itemsListAdapter

                itemsListAdapter.setItems(viewState.getActionsList())
            }
            is ShowSavePdf -> launchSavePdf(viewState.fileName)
            is OpenPdf -> routing.showPdfFragment(viewState.getFileUrl(), viewState.getFileName())
        }
    }

    // Recolors the header texts once the header image has been loaded behind them
    private fun tintHeaderTexts() {
        val colorId = R.color.header_text_on_image
        binding.headerStatus.setTextColorRes(colorId)
        binding.headerTitle.setTextColorRes(colorId)
        binding.headerSubtitle.setTextColorRes(colorId)
    }

    private fun onActionClicked(actionItem: ActionItem) {
        viewModel.onActionClicked(actionItem)
    }

    /**
     * Built with the fragment, but viewModel is only touched when the link is tapped, after the
     * view exists.
     */
    private val clickableShowTicketSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = viewModel.openPdf()

        override fun updateDrawState(ds: TextPaint) {
            // context is null while the fragment is detached, and then the paint keeps its current
            // colour.
            context?.let { ds.color = ContextCompat.getColor(it, R.color.show_ticket_link) }
            ds.isUnderlineText = false
        }
    }

    /**
     * The parent builds the create-document intent with the input as the suggested file name, and
     * createIntent then sets the intent's type to application/pdf.
     */
    class CreatePdfDocument : ActivityResultContracts.CreateDocument("todo/todo") {
        override fun createIntent(context: Context, input: String): Intent {
            val intent = super.createIntent(context, input).setType("application/pdf")
            return intent
        }
    }
}
