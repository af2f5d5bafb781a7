/*
 * Fetches payment menus, invoice counts, recent payments, template counts and QR data from several
 * APIs, and keeps some results in the inherited `cache` under string keys, mostly with a time
 * limit. The menu ("menu") and invoice counts ("invoice_count") are linked: `loadCategories` and
 * `loadPayments` store counts, and `applyInvoiceCounts` copies them onto matching menu items.
 * Either order works: counts loaded after the menu are applied to the cached menu, and a menu
 * fetched after the counts gets them at once. Most calls subscribe on the IO scheduler, but only
 * some switch delivery to the main thread.
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.lorlatec.falcon.models.Duration
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.api.InvoicesApi
import ru.ralveno.api.LastPaymentsServiceApi
import ru.ralveno.api.MacroTemplatesApi
import ru.ralveno.data.mappers.PaymentMenuScannableItemMapper
import ru.ralveno.data.mappers.QrCodeForLocalCardMapper
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.AccountContractContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.SpareWalletContainer
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.data.models.deeplink.DeeplinkConfirmationScreenModel
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceDetailed
import ru.ralveno.data.models.postbankdbo.model.invoices.CategoryCount
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceCount
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoicesCountDetailed
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.payments.LastPayment
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.domain.models.ValidateCyberQrModel
import ru.ralveno.esia.api.PaymentsApiService

class AppPaymentsRepository constructor(
    context: Context,
    private val invoicesApi: InvoicesApi,
    private val paymentsApiService: PaymentsApiService,
    private val paymentMenuScannableMapper: PaymentMenuScannableItemMapper,
    private val macroTemplatesApi: MacroTemplatesApi,
    private val lastPaymentsServiceApi: LastPaymentsServiceApi
) : AppBaseRepository(context), PaymentsRepository {

    // Attaches the cached invoice counts to the menu items with matching category ids
    private fun applyInvoiceCounts(menu: MenuWrapper): MenuWrapper {
        // If no counts are cached, the block below is skipped and the menu is returned unchanged.
        val invoice = cache["invoice_count"] as InvoiceCount?
        val start = System.currentTimeMillis()
        // Runs only when both the count object and its categoryCount list exist. Each item is
        // checked against every count, so if two counts share a categoryId the later one wins;
        // e.g. item id "5" with counts [(5, a), (5, b)] ends with b.
        invoice?.categoryCount?.let {
            menu.transfers?.items?.forEach { itemMenu ->
                for (item in it) {
                    if (itemMenu.id == item.categoryId) {
                        itemMenu.invoice = item
                    }
                }
            }
            menu.payments?.items?.forEach { itemMenu ->
                for (item in it) {
                    if (itemMenu.id == item.categoryId) {
                        itemMenu.invoice = item
                    }
                }
            }
            menu.services?.items?.forEach { itemMenu ->
                for (item in it) {
                    if (itemMenu.id == item.categoryId) {
                        itemMenu.invoice = item
                    }
                }
            }
            menu.ipsTransfer?.items?.forEach { itemMenu ->
                for (item in it) {
                    if (itemMenu.id == item.categoryId) {
                        itemMenu.invoice = item
                    }
                }
            }
            // Hardcoded items are not matched by id: every one flagged isInvoices gets the total
            // count with an empty categoryId.
            menu.hardcode?.items?.forEach { itemMenu ->
                if (itemMenu.isInvoices) {
                    itemMenu.invoice = CategoryCount(invoice.count, "")
                }
            }
            // The mutated menu and the counts are written back with the indexing form, without the
            // Duration given in the put calls.
            cache["menu"] = menu
            cache["invoice_count"] = invoice
        }

        // Prints the elapsed milliseconds to standard output, with no newline.
        System.out.print("Took: ${System.currentTimeMillis() - start}")

        return menu
    }
    /**
     * Each call builds a new request, and its result is never cached.
     */
    override fun getPaymentMenu(): Single<PaymentCalendarModel> =
        paymentsApiService.getPaymentCalendar()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only the counts are removed; items of a cached menu keep the counts already attached to
     * them.
     */
    override fun clearPaymentCache() {
        cache.remove("invoice_count")
    }

    /**
     * Repeats the steps of applyInvoiceCounts but returns nothing. The menu is stored only when
     * counts are cached; otherwise the call changes nothing.
     */
    override fun setPaymentMenu(menu: MenuWrapper) {
        val invoice = cache["invoice_count"] as InvoiceCount?
        val start = System.currentTimeMillis()
        invoice?.categoryCount?.let {
            menu.transfers?.items?.forEach { itemMenu ->
                for (item in it) {
                    if (itemMenu.id == item.categoryId) {
                        itemMenu.invoice = item
                    }
                }
            }
            menu.payments?.items?.forEach { itemMenu ->
                for (item in it) {
                    if (itemMenu.id == item.categoryId) {
                        itemMenu.invoice = item
                    }
                }
            }
            menu.services?.items?.forEach { itemMenu ->
                for (item in it) {
                    if (itemMenu.id == item.categoryId) {
                        itemMenu.invoice = item
                    }
                }
            }
            menu.ipsTransfer?.items?.forEach { itemMenu ->
                for (item in it) {
                    if (itemMenu.id == item.categoryId) {
                        itemMenu.invoice = item
                    }
                }
            }
            menu.hardcode?.items?.forEach { itemMenu ->
                if (itemMenu.isInvoices) {
                    itemMenu.invoice = CategoryCount(invoice.count, "")
                }
            }
            cache["menu"] = menu
            cache["invoice_count"] = invoice
        }

        System.out.print("Took: ${System.currentTimeMillis() - start}")
    }

    override fun getRegionPayments(regionCode: String, skipCache: Boolean): Single<MenuWrapper> {
        return Single.defer {
            // Checked at subscription time because of defer. A hit needs skipCache false, a cached
            // menu and a cached "last_region" equal to regionCode.
            if (skipCache.not() &&
                cache.contains("menu") && cache.contains("last_region") && cache["last_region"] == regionCode) {
                return@defer Single.just(cache["menu"] as MenuWrapper)
            } else {
                return@defer paymentsApiService.getMenu(regionCode = regionCode)
                    .map { paymentMenuScannableMapper.map(it) }
                    .map {
                        // Cached for 36 hours before counts are applied; applyInvoiceCounts
                        // mutates this same object and may store it again under "menu".
                        cache.put("menu", it, Duration(36, TimeUnit.HOURS))
                        applyInvoiceCounts(it)
                    }
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getPaymentTemplate(force: Boolean, templateId: String?): Single<List<LastPayment>> {
        return Single.defer {
            // A non-null cached list is returned only for the templateId it was loaded with. Only
            // force or a different templateId makes a new request.
            if (cache["last_online_operations"] != null &&
                cache["last_online_operations_template"] == templateId.orEmpty() && force.not()) {
                @Suppress("UNCHECKED_CAST") return@defer Single.just(cache["last_online_operations"] as List<LastPayment>)
            } else {
                // templateId goes to the API as given, null included.
                return@defer lastPaymentsServiceApi.getLastPayments(categoryCode = templateId)
                    .map { list ->
                    cache.put("last_online_operations", list, Duration(1, TimeUnit.HOURS))
                    // orEmpty makes a null templateId and "" share one cache entry, matching the
                    // comparison above.
                    cache.put("last_online_operations_template", templateId.orEmpty(), Duration(1, TimeUnit.HOURS))

                    list
                }
            }
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Always hits the network. On success it stores the counts for 30 minutes, with a null total
     * becoming 0, but unlike loadCategories it does not apply them to a cached menu.
     */
    override fun loadPayments(): Single<InvoicesCountDetailed> {
        return invoicesApi.getInvoicesCountDetailed()
            .doOnSuccess({ detail ->
                cache.put("invoice_count",
                    InvoiceCount(detail.categoryCount, detail.count ?: 0), Duration(30, TimeUnit.MINUTES))
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * Not cached; the QR string is passed through unchanged and the result is delivered on the
     * main thread.
     */
    override fun getQrPayment(qr: String): Single<DeeplinkConfirmationScreenModel> {
        return paymentsApiService.getQrInfo(qr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadCategories(force: Boolean): Single<InvoiceCount> {
        return Single.defer {
            // A cached value that is null or not an InvoiceCount yields a default InvoiceCount()
            // instead of a new request.
            if (force.not() && cache.contains("invoice_count")) {
                return@defer Single.just(cache["invoice_count"] as? InvoiceCount ?: InvoiceCount())
            } else {
                // Any API error becomes an empty count with total 0, so this Single does not fail
                // from the API call, and that empty result is cached for 30 minutes like a real
                // one.
                return@defer invoicesApi
                    .getInvoiceCount()
                    .onErrorReturn { InvoiceCount(emptyList(), 0) }
                    .observeOn(Schedulers.computation())
                    .doOnSuccess { invoice ->
                        cache.put("invoice_count", invoice!!, Duration(30, TimeUnit.MINUTES))

                        (cache["menu"] as? MenuWrapper)?.let { menu ->
                            applyInvoiceCounts(menu)
                        }
                    }
            }
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * markAsViewed is passed straight to the API; nothing is cached.
     */
    override fun getInvoice(invoiceId: String, markAsViewed: Boolean): Single<InvoiceDetailed> {
        return invoicesApi
            .getInvoice(invoiceId, markAsViewed)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The raw QR string is wrapped in ValidateCyberQrModel; completion or error arrives on the
     * main thread.
     */
    override fun payByQr(qr: String): Completable {
        return paymentsApiService.validateQr(ValidateCyberQrModel(qr))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadTemplates(force: Boolean): Single<Int> {
        return Single.defer {
            // A cached value that is null or not an Int yields 0.
            if (cache.contains("totalInvoiceCount") && force.not()) {
                return@defer Single.just(cache["totalInvoiceCount"] as? Int ?: 0)
            }
            // The JSON response is parsed by MacroTemplatesModel, and only its totalInvoicesCount
            // is kept.
            return@defer macroTemplatesApi.getMacroTemplates()
                .map { json ->
                    MacroTemplatesModel(json).totalInvoicesCount
                }
                .doOnSuccess { count ->
                    cache["totalInvoiceCount"] = count!!
                }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun cancelPayment(id: String): Completable {
        // The counts are dropped as soon as cancelPayment is called, before subscription, so they
        // are gone even if the deletion fails or the Completable is never subscribed.
        cache.remove("invoice_count")

        return invoicesApi.deleteInvoice(id).subscribeOn(Schedulers.io())
    }

    override fun getGridMenu(
        ids: String?,
        menuId: String?,
        query: String?,
        parentId: String?,
        skip: String?,
        top: String?,
        regionCode: String?,
        locality: String?,
        templated: Boolean?
    ): Single<MenuWrapper> {
        // No scheduler or cache is applied, so the request runs on whatever thread subscribes; all
        // filters are passed through, null included.
        return paymentsApiService.getMenu(ids, menuId, query, parentId, skip, top, regionCode, locality, templated)
    }

    override fun loadContractPayment(contractContainer: BaseContractContainer<*>): Single<Optional<QrCodeForLocalCardUIModel>> {
        // The contract id is read from the concrete container type given by modelType. LOAN and
        // MFO_LOAN both use LoanContainer, and any other type falls back to comboId.
        val contractId = when (contractContainer.modelType) {
            ContainerType.MASTER_ACCOUNT -> (contractContainer as AccountContainer).contractId
            ContainerType.MASTER_ACCOUNT_CARD -> (contractContainer as AccountCardContainer).contractId
            ContainerType.CARD -> (contractContainer as ContractCardContainer).contractId
            ContainerType.LOAN -> (contractContainer as LoanContainer).contractId
            ContainerType.MFO_LOAN -> (contractContainer as LoanContainer).contractId
            ContainerType.DEPOSIT -> (contractContainer as DepositContainer).contractId
            ContainerType.GOAL -> (contractContainer as GoalContainer).contractId
            ContainerType.WALLET -> (contractContainer as WalletContainer).contractId
            ContainerType.SPARE_WALLET -> (contractContainer as SpareWalletContainer).contractId
            ContainerType.ACCOUNT -> (contractContainer as AccountContractContainer).contractId
            else -> contractContainer.comboId
        }
        // The non-null assertion runs when loadContractPayment is called, before any Single
        // exists, so a null id throws to the caller. Mapping runs on the computation scheduler and
        // the result arrives on the main thread.
        return paymentsApiService.getLocalCardQrCode(contractId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { QrCodeForLocalCardMapper().map(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object
}
