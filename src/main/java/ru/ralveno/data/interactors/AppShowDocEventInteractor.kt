/*
 * Writes document analytics through IAppLogger as NewLoggerModel entries. logShowDoc unpacks
 * contract number, type name and product id and passes them with the document name and dates to
 * logDocumentEvent. That method builds a map of only the non-null values, adds the dashboard
 * mobile phone when present, and logs a CLICK/SUCCESS event in the DOCUMENTS category.
 * logDocStatus skips that map and logs a CLICK event whose subtype and category come from the
 * caller, carrying only the document name.
 */
package ru.ralveno.data.interactors

import java.util.LinkedHashMap
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.repositories.ContractsRepository

class AppShowDocEventInteractor(
    private val appLogger: IAppLogger,
    private val contractsRepository: ContractsRepository
) : ShowDocEventInteractor {

    private fun logDocumentEvent(
        contractNumber: String?,
        type: String?,
        productId: String?,
        documentName: String?,
        dateFrom: String?,
        dateTo: String?
    ) {
        // LinkedHashMap keeps insertion order, so the keys reach the logger in the order added
        // below; a null container leaves at most the document name, dates and phone.
        val eventParams: MutableMap<String, String> = LinkedHashMap()
        contractNumber?.let {
            eventParams[EventParamsKeys.CONTRACT_NUMBER.key] = it
        }
        type?.let {
            eventParams[EventParamsKeys.TYPE.key] = it
        }
        productId?.let {
            eventParams[EventParamsKeys.PRODUCT_ID.key] = it
        }
        documentName?.let {
            eventParams[EventParamsKeys.DOCUMENT_NAME.key] = it
        }
        dateFrom?.let {
            eventParams[EventParamsKeys.DATE_FROM.key] = it
        }
        dateTo?.let {
            eventParams[EventParamsKeys.DATE_TO.key] = it
        }
        // The phone is read from the dashboard model at log time; if the model or its phone is
        // null, the key is left out.
        contractsRepository.getDashboardModel()?.mobilePhone?.let {
            eventParams[EventParamsKeys.PHONE_NUMBER.key] = it
        }

        val logModel = NewLoggerModel(
            EventType.CLICK.key,
            EventSubType.SUCCESS.key,
            EventCategory.DOCUMENTS.key,
            eventParams
        )
        appLogger.log(logModel)
    }

    override fun logShowDoc(
        container: ContractDbo2Model?,
        documentName: String?,
        dateFrom: String?,
        dateTo: String?
    ) {
        logDocumentEvent(
            container?.contractNumber,
            container?.type?.name,
            container?.productId,
            documentName,
            dateFrom,
            dateTo
        )
    }

    override fun logDocStatus(documentName: String, logCategory: String, status: String) {
        appLogger.log(
            NewLoggerModel(
                EventType.CLICK.key,
                status,
                logCategory,
                mapOf(EventParamsKeys.DOCUMENT_NAME.key to documentName).toMutableMap()
            )
        )
    }
}
