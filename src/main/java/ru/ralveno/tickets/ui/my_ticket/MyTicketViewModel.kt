/*
 * Builds display state for one ticket order and handles saving or opening its PDF. The constructor
 * derives the date, tags and culture-card flag once and posts a ShowDetailInfo. After that,
 * callers read states through getViewStates. Choosing DOWNLOAD posts ShowSavePdf with a suggested
 * name. downloadPdf then fetches the ticket bytes and writes them to the given Uri. openPdf
 * instead emits an OpenPdf whose URL joins the configured base URL with the order id.
 */
package ru.ralveno.tickets.ui.my_ticket

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.TicketsRepository
import ru.ralveno.tickets.ui.my_ticket.actions.ActionsBuilder
import ru.ralveno.tickets.ui.my_ticket.actions.model.ActionItem
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class MyTicketViewModel(
    contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val ticketsRepository: TicketsRepository,
    private val ticketOrder: MyTicketOrderModel
) : BaseViewModel(),
    KoinComponent {

    private val viewStates: MutableLiveData<MyTicketViewState> = MutableLiveData()

    init {
        // Reformats dateStart from the pattern below into day, month name, weekday and time. Any
        // exception while parsing or formatting leaves an empty string.
        val whenDateString = try {
            val originParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val datetime = originParser.parse(ticketOrder.dateStart)
            val americaPacificFormat = SimpleDateFormat("dd MMMM, EEEE, HH:mm")
            americaPacificFormat.format(datetime)
        } catch (e: Exception) {
            ""
        }

        // Joins whichever of category and subcategory are non-null with a bullet, e.g. Concert and
        // Jazz give "Concert • Jazz". If both are null, the result is empty.
        val tagStrings = ArrayList<String>().apply {
            ticketOrder.categoryName?.let {
                add(it)
            }
            ticketOrder.subCategoryName?.let {
                add(it)
            }
        }.joinToString(" \u2022 ")

        // The tag text is kept only if non-empty, then the age group follows with a plus sign.
        // Joined with a space, age group 16 yields "Concert • Jazz +16".
        val tagsList = ArrayList<CharSequence>().apply {
            if (tagStrings.isNotEmpty()) {
                add(tagStrings)
            }
            ticketOrder.ageGroup?.let { ageGroup ->
                val ageString = "+" + ageGroup.toInt()
                add(ageString)
            }
        }

        // True only if some filtered contract is a BaseContractContainer flagged as a culture
        // card; other types are ignored.
        val hasCulture = contractsRepository.getFilteredContracts()
            .any {
                (it as? BaseContractContainer<*>)?.isCultureCard == true
            }

        viewStates.postValue(
            ShowDetailInfo(
                ticketOrder.actionName,
                ticketOrder.status,
                ticketOrder.categoryIcon,
                ticketOrder.imageName,
                tagsList.joinToString(" "),
                whenDateString,
                ticketOrder.ticketCount,
                ticketOrder.venueName,
                ticketOrder.venueAddress,
                ActionsBuilder.getActions(),
                hasCulture
            )
        )
    }

    fun downloadPdf(uri: Uri) {
        // The repository result is cast to ByteArray before onPdfLoaded writes it to uri.
        subscribeLoadingSingleSource(
            ticketsRepository.getTicketByOrder(ticketOrder.orderId).map { it as ByteArray },
            { onPdfLoaded(uri, it) },
            { onPdfLoadError(it) }
        )
    }

    fun getViewStates(): LiveData<MyTicketViewState> = viewStates

    fun onActionClicked(actionItem: ActionItem) {
        when (actionItem) {
            ActionItem.DETAIL,
            ActionItem.SEND,
            ActionItem.RETURN -> Unit
            // Only DOWNLOAD changes state here.
            ActionItem.DOWNLOAD -> {
                viewStates.postValue(ShowSavePdf("${ticketOrder.actionName}.pdf"))
            }
        }
    }

    fun openPdf() {
        val fileUrl = configRepository.getConfigBaseUrl() +
            "ticketservice/api/ticketPDF?orderId=${ticketOrder.orderId}"
        // setValue, unlike postValue elsewhere, must run on the main thread.
        viewStates.value = OpenPdf(fileUrl, ticketOrder.actionName)
    }

    private fun savePdf(data: ByteArray?, uri: Uri) {
        // Null data skips saving and shows no toast.
        data?.let {
            val context by inject<Context>()
            // Any exception opening or writing the stream is caught here and selects the failure
            // toast.
            val result = runCatching {
                val resultFile = context.contentResolver.openOutputStream(uri, "w")
                resultFile?.use { resultFileStream ->
                    resultFileStream.write(data)
                }
            }
            if (result.isSuccess) {
                Toast.makeText(context, "Файл сохранён", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Не удалось сохранить файл", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onPdfLoaded(uri: Uri, data: ByteArray) {
        savePdf(data, uri)
    }

    private fun onPdfLoadError(e: Throwable) {
        // Reports the failure through the inherited loading state; the message may be null.
        _loadingViewState.postValue(LoadingViewState.LoadingError(e.message))
    }

    companion object
}
