/*
 * Runs the create-and-edit screen for a payment template, using focused field wrappers for name,
 * group, amount and payment tool. On attach it pushes the held template to the view and loads
 * editable groups; in the EDIT scenario it also zips those groups with a payment operation that
 * applyOperation then turns into amount, tool, fee and read-only field state. Field edits come
 * back through buildViewModel, which recomputes submit state and, when amount or tool changed,
 * feeds recalculateSubject, whose debounced fee request loops back into applyOperation with reason
 * set to true. Confirming the name either creates a template from the operation and follows the
 * scenario, or saves it in EDIT. putNameWrapper must run before any operation is applied, because
 * applyOperation casts the name wrapper without a null check.
 */
package ru.ralveno.ui.payments.current.templates.edit

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.operation.ScheduledPayStatus
import ru.ralveno.data.models.operation.Status
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.Autopayment
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.Contract
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.PaymentTemplate
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.TextParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.sum
import ru.ralveno.data.models.postbankdbo.model.payments.operation.sumLong
import ru.ralveno.data.models.postbankdbo.model.payments.operation.valueOrEmpty
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.OperationRepository
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedPresenter
import ru.ralveno.ui.payments.current.focusedview.wrapper.MoneyFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.PaymentToolFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.TemplateGroupFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.TextFocusedWrapper
import ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment.TemplateScenario
import ru.ralveno.utils.subscribeLoadingSingle

/**
 * overrideAmount is in hundredths of the amount passed to setAmount (it is divided by 100) and
 * only applies when above zero. overridePaymentTool is a tool id preferred over the operation's
 * default tool. operationId is used to create the operation only when no template is held.
 */
class TemplateEditPresenter(
    private val operationId: String?,
    private var template: Template?,
    private val imageName: String?,
    private val templateScenario: TemplateScenario,
    private val overrideAmount: Long,
    private val overridePaymentTool: String,
    private val autoPaymentParams: AutoPaymentParams?
) : FocusedPresenter<TemplateEditView, Any>(), KoinComponent {

    /**
     * These keys name entries in the wrappers map, and their position in FIELD_ORDERS sets the
     * display order.
     */
    companion object {
        private const val FIELD_NAME = "template_name"
        private const val FIELD_GROUP = "template_group"
        private const val FIELD_AMOUNT = "template_money"
        private const val FIELD_PAY_TOOL = "template_pay_tool"

        /**
         * getSortOrder returns the index in this list, so a wrapper whose name is not listed gets
         * -1.
         */
        private val FIELD_ORDERS = listOf(
            FIELD_NAME,
            FIELD_GROUP,
            FIELD_AMOUNT,
            FIELD_PAY_TOOL
        )
    }

    /**
     * Set by checkDeletable; makes refreshTemplate reload the template even when it is not
     * scheduled.
     */
    private var statusChanged: Boolean = false
    /**
     * Replaced only by applyOperation calls with reason false, so fee recalculation results never
     * overwrite it and later recalculations keep using its id.
     */
    private var operation: Operation? = null
    /**
     * True while a fee recalculation is in flight; updateSubmitState keeps submit disabled while
     * it is set.
     */
    private var reInit: Boolean = false
    /**
     * Filled from the checkCreditAutopayment response and read by buildAutoPaymentParams; null
     * until that response has an entry of the credit type.
     */
    private var creditAutopayment: Autopayment? = null
    /**
     * Becomes true once a scheduled status other than NONE arrives, and is reported to the view by
     * notifyTemplateChanged.
     */
    private var showAutoPayment: Boolean = false
    /**
     * Last non-null tool picked in the pay tool field; sent along when the template is saved.
     */
    private var overridePayToolId: String? = null
    /**
     * Counts template detail requests in flight so the loader stays shown until all finish: two
     * starts give 2, one finish gives 1 and the loader is still shown.
     */
    private var loadingCount: Int = 0
    private var selectedGroupIds: List<String> = arrayListOf()
    /**
     * Carries (amount, toolId) pairs from field edits and amount overrides to the fee
     * recalculation chain.
     */
    private val recalculateSubject: PublishSubject<Pair<Long, String>> = PublishSubject.create()
    private val templatesRepository by inject<TemplatesRepository>()
    private val configRepository by inject<ConfigRepository>()
    private val operationRepository: OperationRepository by inject()
    /**
     * Ties a subscription to the presenter's disposables so it is released together with them.
     */
    private fun Disposable.register() = addDisposable(this)

    /**
     * Keeps the field and the view's selected groups in step; applyTemplate assigns the field
     * directly, and loadGroupsAndOperation shows the groups later.
     */
    private fun setSelectedGroupIds(value: List<String>) {
        selectedGroupIds = value
        view?.showSelectedGroups(selectedGroupIds)
    }

    /**
     * Submit is enabled only when no recalculation is running, the name is not blank and minValue
     * <= sum <= maxValue. With min 100 and max 50,000,000 a sum of 50 disables it. Passing 0, 0, 0
     * makes the range check pass for a sum of 0, so the name alone decides.
     */
    private fun updateSubmitState(themeTitle: String?, sum: Long, minValue: Long, maxValue: Long, isFeeWasReinit: Boolean) {
        var isEnabled = !isFeeWasReinit
        if (themeTitle.isNullOrBlank()) {
            isEnabled = false
        } else {
            // A non-blank name clears the same error flag that buildViewModel sets for a blank
            // name.
            view?.setAmountError(false)
        }
        isEnabled = isEnabled && sum >= minValue && sum <= maxValue
        view?.setSubmitEnabled(isEnabled)
    }

    /**
     * Pushes the held template's state to the view before any operation is loaded; groups assigned
     * here are picked up by the group wrapper that attachView builds afterwards.
     */
    private fun applyTemplate(template: Template) {
        template.groupIds?.let { selectedGroupIds = it }
        view?.showAutoPayStatus(template.getAutoPayStatus())
        view?.setEnabled(template.isScheduled)
        view?.showTextHint(template.name)
        // Save visibility is only adjusted for templates whose service differs from the configured
        // code; for that service it is left as the view set it.
        if (template.serviceId != configRepository.getConfigCode()) {
            view?.setSaveVisible(template.getAutoPayStatus() != AutoPayment.AutoPaymentStatus.STATUS_OFF)
        }
        view?.setVisibleDetails(template.isScheduled)
        // Unscheduled templates start with details hidden and show them only if the details
        // request reports some; errors are ignored, so details stay hidden.
        if (!template.isScheduled) {
            template.id?.let { id ->
                templatesRepository
                    .getTemplateDetails(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showDetailsLoading(++loadingCount > 0) }
                    .doFinally { view?.showDetailsLoading(--loadingCount > 0) }
                    .subscribe({ hasDetails -> view?.setVisibleDetails(hasDetails) }, { })
                    .register()
            }
        }
        // With autopay off, save visibility follows whether the template's operations report
        // themselves as available.
        if (template.getAutoPayStatus() == AutoPayment.AutoPaymentStatus.STATUS_OFF) {
            templatesRepository
                .getTemplateOperations(template.id)
                .doOnSubscribe { view?.showDetailsLoading(++loadingCount > 0) }
                .doFinally { view?.showDetailsLoading(--loadingCount > 0) }
                .subscribe({
                    if (template.serviceId != configRepository.getConfigCode()) {
                        view?.setSaveVisible(it.available)
                    }
                }, { })
                .register()
        }
    }

    /**
     * reason true marks a fee recalculation result: the held operation is kept, the template
     * amount is not copied in, the tool comes from the new operation and the amount is not shown
     * again.
     */
    private fun applyOperation(newOperation: Operation, reason: Boolean) {
        if (!reason) {
            operation = newOperation
        }
        val operationError = newOperation.operationError
        // A fatal operation error stops all further setup of the fields.
        if (operationError != null && operationError.isFatal) {
            view?.showFatalError(operationError.message, operationError.isFatal)
            return
        }
        var total = 0L
        if (!reason) {
            // Only on first load: if the held operation's amount is exactly 0 and the template has
            // an amount, the template's note value is copied in.
            template?.amount?.let { templateAmount ->
                operation?.let { current ->
                    if (current.amount?.amount == 0L) current.setAmount(templateAmount.amountNote)
                }
            }
        }
        val paymentToolParameter = newOperation.findPaymentToolParameter()
        // A first load prefers the tool matching overridePaymentTool and falls back to the
        // parameter's default tool; a recalculation keeps the operation's own current tool.
        val currentPaymentTool = if (reason) {
            newOperation.currentPaymentTool
        } else {
            newOperation.findPaymentToolByToolId(overridePaymentTool) ?: paymentToolParameter?.getDefaultTool()
        }
        // The pay tool wrapper is registered only when the operation has a payment tool id.
        if (!newOperation.paymentToolId.isNullOrEmpty()) {
            val paymentToolWrapper =
                PaymentToolFocusedWrapper(FIELD_PAY_TOOL, paymentToolParameter?.displayName, currentPaymentTool?.toolId, paymentToolParameter?.getPaymentTools())
            wrappers[paymentToolWrapper.name] = paymentToolWrapper
            view?.showPaymentTool(currentPaymentTool)
        }
        val amountParameter = newOperation.findAmountParameter()
        val amountName = amountParameter?.displayName ?: "Сумма"
        // For example overrideAmount 150000 sets the amount to 1500.0 and emits (150000, toolId)
        // for recalculation. The early return leaves fee, limits, wrappers and submit state to the
        // second applyOperation call with reason true, which skips this branch.
        if (!reason && overrideAmount > 0L) {
            newOperation.setAmount(overrideAmount / 100.0)
            view?.showAmount(newOperation.amount, amountName)
            currentPaymentTool?.toolId?.let { recalculateSubject.onNext(Pair(overrideAmount, it)) }
            return
        }
        if (!reason) {
            view?.showAmount(newOperation.amount, amountName)
        }
        view?.showFeeAndTotal(newOperation.fee, newOperation.total)
        // Limits come from the amount parameter when present; otherwise the wrapper is built with
        // 100 to 50,000,000, the same fallback used for the view limits below.
        val amountWrapper = if (amountParameter != null) {
            MoneyFocusedWrapper.create(FIELD_AMOUNT, newOperation.amount, amountParameter)
        } else {
            MoneyFocusedWrapper.createWithLimits(FIELD_AMOUNT, newOperation.amount, 100L, 50_000_000L, "Сумма")
        }
        wrappers[amountWrapper.name] = amountWrapper
        // The total checked against the limits is read from the held operation, not from
        // newOperation, so after a recalculation it is the amount the user entered.
        operation?.amount?.amount?.let { total = it }
        val minValue = amountParameter?.type?.getMinValue() ?: 100L
        val maxValue = amountParameter?.type?.getMaxValue() ?: 50_000_000L
        view?.setAmountLimits(minValue, maxValue)
        // The credit autopayment offer appears only for the configured service code and only when
        // the feature config enables it for Android.
        if (newOperation.serviceId == configRepository.getConfigCode()) {
            val creditAutopayment = configRepository.getFeatureConfig()?.creditAutopayment
            if (creditAutopayment?.androidEnabled == true) {
                view?.showCreditAutoPayment()
                view?.showSuccess()
            }
        }
        // A hard cast: without a prior putNameWrapper call this throws.
        val themeWrapper = wrappers[FIELD_NAME] as TextFocusedWrapper
        updateSubmitState(themeWrapper.getValue()?.value as String?, total, minValue, maxValue, reInit)
        prepareReadOnlyFields(newOperation)
    }

    /**
     * Keeps visible parameters that are determinative or templated, sorts them by sortOrder and
     * pairs each with its value, dropping empty or null values. Determinative pairs go to
     * showFields and the rest to showReadOnlyFields; a templated, non-determinative parameter with
     * value "x" lands in the read-only list.
     */
    private fun prepareReadOnlyFields(operation: Operation) {
        val list = operation
            .parameters
            .asSequence()
            .filter { field -> !field.isHidden && (field.isDeterminative || field.isTemplated) }
            .sortedBy { field -> field.sortOrder }
            .map { field ->
                return@map when (field) {
                    is SupportValueParameter -> field to operation.getSupportValueValue(field)
                    else -> field to operation.getAttributeValue(field)
                }
            }
            .filter { parameter -> parameter.second?.isNotEmpty() == true }
            .toList()
        view?.showFields(list.filter { parameter -> parameter.first.isDeterminative }.toList())
        view?.showReadOnlyFields(list.filter { parameter -> !parameter.first.isDeterminative }.toList())
    }

    /**
     * Does nothing until an operation is held. The contract comes from the operation's
     * "paytool_acc" attribute, and amount, tool and template id are taken from the operation as
     * they stand.
     */
    fun checkCreditAutopayment() {
        operation?.let {
            val contractTo = it.attributes.firstOrNull { attribute ->
                attribute.key == "paytool_acc"
            }?.value
            val template = PaymentTemplate(
                it.serviceId?.toInt(),
                it.amount.amount,
                it.paymentToolId,
                Contract(contractTo),
                it.templateId?.toInt()
            )
            templatesRepository
                .saveCreditAutoPayment(template)
                .subscribe({ response ->
                    if (response.multipleAp) {
                        startAutopaymentRedirect(template)
                    } else {
                        creditAutopayment = response.autopayments?.firstOrNull { autoPayment ->
                            autoPayment.paymentType == "CREDIT_AUTOPAYMENT"
                        }
                        val errors = response.errors
                        if (creditAutopayment == null || errors != null) {
                            val errorsList = arrayListOf<Int>()
                            errors?.forEach { error ->
                                errorsList.add(error.code)
                            }
                            // Codes are checked in this order: any of 102, 103 or 104 wins over
                            // 101, and 105 is looked at only when an autopayment entry was found.
                            // Errors [101, 103] take the first branch.
                            if (errorsList.contains(102) || errorsList.contains(103) || errorsList.contains(104)) {
                                view?.showErrorMessage(false, null)
                            } else if (errorsList.contains(101)) {
                                view?.showErrorMessage(
                                    true,
                                    "Для подключения услуги необходимо совершить перевод с данной карты стороннего банка в разделе переводов «С карты на карту»"
                                )
                            } else {
                                creditAutopayment?.run {
                                    if (errorsList.contains(105)) {
                                        view?.setHasErrors(true)
                                    }
                                }
                            }
                        } else {
                            // Reached only when an autopayment entry was found and the response
                            // carried no error list.
                            view?.setHasErrors(false)
                        }
                    }
                }, {
                    // A failed request is shown as a non-fatal error (false is passed).
                    view?.showFatalError("Произошла ошибка во время загрузки шаблона", false)
                })
                .register()
        }
    }

    /**
     * Builds the URL by string concatenation on the configured base: service id, amount, source
     * tool id and template id as query values, with contractTo written as a small JSON object
     * holding paytool_acc. With serviceId 5 and amount 1000 the query starts
     * "?serviceId=5&amount=1000".
     */
    private fun startAutopaymentRedirect(template: PaymentTemplate) {
        val url =
            configRepository.getConfigId() +
                    "/mobile/internal/services/easy-repayment/" +
                    "autopayment" +
                    "?" +
                    "serviceId=${template.serviceId}" +
                    "&" +
                    "amount=${template.amount}" +
                    "&" +
                    "contractFromId=${template.contractFromId}" +
                    "&" +
                    "templateId=${template.templateId}" +
                    "&" +
                    "contractTo={\"paytool_acc\":\"${template.contractTo.paytoolAcc}\"}"
        view?.openUrl(url)
    }

    /**
     * A failed group load becomes an empty list, so in EDIT a group failure never fails the zip;
     * only the operation request can reach the error handler. Outside EDIT no operation is created
     * here.
     */
    private fun loadGroupsAndOperation() {
        val groups = ArrayList<TemplateGroup>()
        // Null groups and a null list are dropped before filtering.
        val groupsSingle = templatesRepository.loadTemplateGroups(false).map { it.orEmpty().filterNotNull() }
            .onErrorResumeNext(Single.just<List<TemplateGroup>>(emptyList()))
        if (templateScenario != TemplateScenario.EDIT) {
            groupsSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgress()
                }
                .doFinally {
                    view?.hideProgress()
                }
                .subscribe({ loaded ->
                    groups.addAll(loaded.filter(TemplateGroup::isEditable))
                    // Only editable groups are offered, and the current selection is shown after
                    // the list.
                    view?.showGroups(groups)
                    view?.showSelectedGroups(selectedGroupIds)
                }, {
                    // On failure the groups collected so far are still shown before the fatal
                    // error.
                    view?.showGroups(groups)
                    view?.showSelectedGroups(selectedGroupIds)
                    view?.showFatalError("Произошла ошибка во время загрузки шаблона", true)
                })
                .register()
        } else {
            // With no template held, the operation is created from operationId; otherwise from the
            // template id.
            val operationSingle = when (template) {
                null -> operationRepository.createPaymentOperation(operationId, null, true)
                else -> operationRepository.createPaymentOperation(null, template?.id, true)
            }
            // Groups are appended inside the zip function, so they are filled before the success
            // handler applies the operation and shows them.
            Single
                .zip(groupsSingle, operationSingle, BiFunction { loaded: List<TemplateGroup>, operation: Operation ->
                    groups.addAll(loaded.filter(TemplateGroup::isEditable))
                    operation
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgress()
                }
                .doFinally {
                    view?.hideProgress()
                }
                .subscribe({ operation ->
                    applyOperation(operation, false)
                    view?.showGroups(groups)
                    view?.showSelectedGroups(selectedGroupIds)
                }, {
                    view?.showGroups(groups)
                    view?.showSelectedGroups(selectedGroupIds)
                    view?.showFatalError("Произошла ошибка во время загрузки шаблона", true)
                })
                .register()
        }
    }

    /**
     * Creates a template from operationId with the given name and current groups, then routes the
     * result by scenario.
     */
    private fun loadTemplateByName(value: String) {
        templatesRepository
            .createTemplateFromOperation(operationId, value, selectedGroupIds)
            .subscribeLoadingSingle({ template -> onTemplateLoadedByName(value, template) },
                { view?.showProgress() },
                { view?.hideProgress() },
                { view?.showCreationError() })
    }

    /**
     * NEW goes straight to loadTemplateForScenario without storing the template; every other
     * scenario stores it first through applyLoadedTemplate.
     */
    private fun onTemplateLoadedByName(name: String, template: Template) {
        if (templateScenario == TemplateScenario.NEW) {
            loadTemplateForScenario(name, template.id)
        } else {
            applyLoadedTemplate(template)
        }
    }

    /**
     * Storing the template makes later save, refresh and autopay calls act on it; EDIT has nothing
     * to do here.
     */
    private fun applyLoadedTemplate(template: Template) {
        this.template = template
        when (templateScenario) {
            TemplateScenario.NEW_AUTO -> {
                templatesRepository.getTemplateOperations(template.id)
                    .subscribeLoadingSingle({ autoPayment -> view?.showTemplateAndAutoPayment(template, autoPayment, true) },
                        { view?.showProgress() },
                        { view?.hideProgress() },
                        { view?.showCreationError() })
            }
            TemplateScenario.NEW_REGULAR -> view?.showTemplate(template, null, true)
            TemplateScenario.NEW_P2P -> {
                // The created template's id is written into the shared params object before it is
                // handed to the view with 1.
                autoPaymentParams?.templateId = template.id
                autoPaymentParams?.let { view?.showAutoPaymentParams(it, 1) }
            }
            TemplateScenario.NEW -> {
                loadTemplateForScenario(template.name, template.id)
            }
            else -> {
            }
        }
    }

    /**
     * The follow-up step for each scenario after a template exists; NEW_P2P just closes the screen
     * and EDIT does nothing.
     */
    fun loadTemplateForScenario(name: String?, templateId: String?) {
        when (templateScenario) {
            TemplateScenario.NEW_AUTO -> {
                templatesRepository.getTemplateOperations(templateId)
                    .subscribeLoadingSingle({ view?.showAutoPayment(it) },
                        { view?.showProgress() },
                        { view?.hideProgress() },
                        { view?.showAutoPayment(null) })
            }
            TemplateScenario.NEW_REGULAR -> {
                templatesRepository.getTemplate(templateId)
                    .subscribeLoadingSingle({
                        // getTemplate returns an optional, and an absent template or a failure
                        // both call showRegularPayment with null.
                        if (it.isPresent) {
                            view?.showRegularPayment(it.get())
                        } else {
                            view?.showRegularPayment(null)
                        }
                    }, { view?.showProgress() }, { view?.hideProgress() }, { view?.showRegularPayment(null) })
            }
            TemplateScenario.NEW_P2P -> {
                view?.close()
            }
            TemplateScenario.NEW -> {
                name?.let { view?.showNameAndGroups(it, selectedGroupIds) }
            }
            else -> {
            }
        }
    }

    /**
     * A blank name disables submit but still goes on to create or save with that name.
     */
    fun onTemplateNameChanged(templateName: String) {
        if (templateName.isBlank()) view?.setSubmitEnabled(false)
        when (templateScenario) {
            TemplateScenario.NEW_AUTO, TemplateScenario.NEW_REGULAR, TemplateScenario.NEW_P2P,
            TemplateScenario.NEW -> loadTemplateByName(templateName)
            TemplateScenario.EDIT -> saveTemplate(templateName)
        }
    }

    /**
     * Sends the held template, the new name, selected groups, the last chosen tool and the held
     * operation's amount.
     */
    private fun saveTemplate(value: String) {
        templatesRepository.saveTemplate(template, value, selectedGroupIds, overridePayToolId, operation?.amount)
            .doOnSubscribe {
                view?.showProgress()
            }
            .doFinally {
                view?.hideProgress()
            }
            .subscribe({
                onTemplateSaved()
            }, {
                view?.showFatalError("Произошла ошибка во время сохранения шаблона", false)
            })
            .register()
    }

    /**
     * Editing an existing template ends in the discard dialog; without one the calendar is opened.
     */
    private fun onTemplateSaved() {
        if (template != null) {
            view?.showDiscardDialog()
            return
        }
        view?.showCalendar()
    }

    /**
     * Ignores NONE; any other status marks autopay for notifyTemplateChanged and reloads the
     * status, and on failure the view shows OFF.
     */
    fun onScheduledStatusLoaded(status: ScheduledPayStatus) {
        if (status.status != Status.NONE) {
            showAutoPayment = true
            templatesRepository.getTemplateOperations(status.templateId)
                .subscribeLoadingSingle({ payment ->
                    template?.setAutoPayStatus(payment.status)
                    view?.showAutoPayStatus(payment.status)
                }, { view?.showProgress() }, { view?.hideProgress() }, { view?.showAutoPayStatus(AutoPayment.AutoPaymentStatus.STATUS_OFF) })
        }
    }

    /**
     * Nothing to render, since buildViewModel always returns null and reports changes straight to
     * the view.
     */
    override fun render(viewModel: Any?) {}

    /**
     * Registers the name field under FIELD_NAME with nameTitle as its starting value; this must
     * happen before attachView loads an operation.
     */
    fun putNameWrapper(nameTitle: String, nameHint: String, nameSubtitle: String) {
        wrappers[FIELD_NAME] = TextFocusedWrapper(
            TextParameter.fromText(
                FIELD_NAME,
                nameTitle, nameHint, nameSubtitle, 24
            ),
            nameTitle
        )
    }

    /**
     * Order matters: applyTemplate may fill selectedGroupIds before the group wrapper is built
     * from them, and loading starts before the recalculation subscription is set up.
     */
    override fun attachView(view: TemplateEditView) {
        super.attachView(view)
        this.view?.setScenario(templateScenario)
        this.view?.setTemplateName(template?.name ?: "")
        if (!imageName.isNullOrEmpty()) {
            this.view?.showImage(imageName)
        } else {
            this.view?.showDefaultImage()
        }
        template?.let { applyTemplate(it) }
        loadGroupsAndOperation()
        wrappers[FIELD_GROUP] = TemplateGroupFocusedWrapper(FIELD_GROUP, selectedGroupIds)
        subscribeToRecalculation()
        // Outside EDIT no operation is loaded here, so submit state starts from the name alone
        // with a zero range.
        if (templateScenario != TemplateScenario.EDIT) {
            val themeWrapper = wrappers[FIELD_NAME] as? TextFocusedWrapper
            updateSubmitState(themeWrapper?.getValue()?.value as String?, 0L, 0L, 0L, false)
        }
    }

    /**
     * Reads current values from all wrappers as defaults, lets the changed wrapper override them,
     * stores that wrapper, emits a recalculation when amount or tool changed with a known tool,
     * then recomputes submit state.
     */
    override fun buildViewModel(wrapper: BaseFocusedWrapper<*>?): Any? {
        if (wrapper == null) return null
        var dataHasChanged = false
        var paymentTool = (wrappers[FIELD_PAY_TOOL]?.getValue()?.value as? String)
        // Missing wrappers or values default to 0, and a null tool means no recalculation is
        // emitted.
        var amountValue = (wrappers[FIELD_AMOUNT]?.getValue()?.value as? MoneyWrapper)?.sum?.amount ?: 0L
        var minValue = (wrappers[FIELD_AMOUNT] as? MoneyFocusedWrapper)?.minValue ?: 0L
        var maxValue = (wrappers[FIELD_AMOUNT] as? MoneyFocusedWrapper)?.maxValue ?: 0L
        var themeTitle = (wrappers[FIELD_NAME]?.getValue()?.value as? String)
        when (wrapper.name) {
            // The held operation's amount is updated too, so recalculation and saving see the
            // edited sum.
            FIELD_AMOUNT -> {
                val intWrapper = wrapper as MoneyFocusedWrapper
                amountValue = (intWrapper.getValue()?.value as? MoneyWrapper)?.sum?.amount ?: 0L
                view?.showAmount((intWrapper.getValue()?.value as? MoneyWrapper)?.sum ?: MoneyModel.EMPTY, intWrapper.hint ?: "Сумма")
                operation?.setAmount((intWrapper.getValue()?.value as? MoneyWrapper)?.sum?.amountNote ?: 0.0)
                dataHasChanged = intWrapper.isChanged()
                minValue = intWrapper.minValue
                maxValue = intWrapper.maxValue
            }
            // A blank name sets the error flag and leaves themeTitle as read from the stored
            // wrapper before this change.
            FIELD_NAME -> {
                val intWrapper = wrapper as TextFocusedWrapper
                val wrapperValue = intWrapper.getValue()?.value as String?
                if (wrapperValue.isNullOrBlank()) {
                    view?.showTextHint(intWrapper.getValue()?.value as String? ?: "")
                    view?.setAmountError(true)
                } else {
                    view?.showTextHint(intWrapper.getValue()?.value as String? ?: "")
                    themeTitle = (intWrapper.getValue()?.value as? String).orEmpty()
                }
            }
            // overridePayToolId changes only for a non-null selection; the shown tool is looked up
            // by id among the wrapper's tools.
            FIELD_PAY_TOOL -> {
                val intWrapper = wrapper as PaymentToolFocusedWrapper
                val value = intWrapper.getValue()?.value as String?
                paymentTool = value
                view?.showPaymentTool(intWrapper.paymentTools?.firstOrNull { it.toolId == value })
                dataHasChanged = intWrapper.isChanged()
                value?.let { overridePayToolId = it }
            }
            // Falls back to the wrapper's own selected ids when its value is null.
            FIELD_GROUP -> {
                val intWrapper = wrapper as TemplateGroupFocusedWrapper
                @Suppress("UNCHECKED_CAST")
                setSelectedGroupIds((intWrapper.getValue()?.value as List<String>?) ?: intWrapper.selectedGroupIds)
            }
            else -> {}
        }
        // Stored after the defaults above were read, so those defaults reflect the previous
        // wrapper for this name.
        wrappers[wrapper.name] = wrapper
        // Editing the amount to 200000 with tool "A" emits (200000, "A"); a name or group change
        // never sets dataHasChanged.
        paymentTool?.let {
            if (dataHasChanged) {
                recalculateSubject.onNext(Pair(amountValue, it))
            }
        }
        updateSubmitState(themeTitle, amountValue, minValue, maxValue, reInit)
        return null
    }

    /**
     * Errors in loading the template operations are ignored.
     */
    fun checkAutopaymentStatus(hasErrors: Boolean) {
        templatesRepository.getTemplateOperations(template?.id)
            .subscribeLoadingSingle({
                updateAutoPaymentState(hasErrors, it)
            }, { view?.showProgress() }, { view?.hideProgress() }, { })
    }

    /**
     * An available autopay that is on or pending on with params shows as checked with those params
     * in mode 2. Otherwise, only when check is false, it shows unchecked with freshly built params
     * in mode 1. Status OFF with check true changes nothing.
     */
    private fun updateAutoPaymentState(check: Boolean, autoPayment: AutoPayment) {
        val status = autoPayment.status
        val params = autoPayment.autoPaymentParams
        val isChecked =
            status == AutoPayment.AutoPaymentStatus.STATUS_ON ||
                    status == AutoPayment.AutoPaymentStatus.STATUS_PENDING_ON
        when {
            autoPayment.available && isChecked && params != null -> {
                view?.showErrorMessage(true, null)
                view?.setFavoriteChecked(true)
                view?.updateAutoPaymentParams(params, 2)
            }
            !check -> {
                view?.showErrorMessage(true, null)
                view?.setFavoriteChecked(false)
                view?.updateAutoPaymentParams(buildAutoPaymentParams(), 1)
            }
        }
    }

    /**
     * Reloads only for scheduled templates or after checkDeletable changed status; the view gets
     * the held template plus the reloaded one, or null when absent or on failure.
     */
    fun refreshTemplate() {
        if (template == null) return
        if (template?.isScheduled == true || statusChanged) {
            templatesRepository.getTemplate(template?.id)
                .subscribeLoadingSingle({
                    if (it.isPresent) {
                        template?.run { view?.showTemplate(this, it.get(), false) }
                    } else {
                        template?.run { view?.showTemplate(this, null, false) }
                    }
                }, { view?.showProgress() }, { view?.hideProgress() }, { template?.run { view?.showTemplate(this, null, false) } })
        } else {
            template?.let { view?.showTemplate(it, null, false) }
        }
    }

    /**
     * ON and OFF reload the operations; pending states only show the stored status; any other
     * status does nothing.
     */
    fun updateAutoPayStatus() {
        template?.let { current ->
            when (current.getAutoPayStatus()) {
                AutoPayment.AutoPaymentStatus.STATUS_ON, AutoPayment.AutoPaymentStatus.STATUS_OFF -> {
                    templatesRepository
                        .getTemplateOperations(template?.id)
                        .subscribeLoadingSingle({
                            template?.run { view?.showTemplateAndAutoPayment(this, it, false) }
                        }, { view?.showProgress() }, { view?.hideProgress() }, { template?.run { view?.showTemplateAndAutoPayment(this, null, false) } })
                }
                AutoPayment.AutoPaymentStatus.STATUS_PENDING_OFF, AutoPayment.AutoPaymentStatus.STATUS_PENDING_ON -> {
                    template?.let { view?.setAutoPayStatus(it.getAutoPayStatus()) }
                }
                else -> {
                }
            }
        }
    }

    /**
     * contractValue is the operation attribute whose key matches the credit autopayment's
     * contractToName, or null when no autopayment or attribute exists; monDate falls back to an
     * empty string.
     */
    private fun buildAutoPaymentParams(): AutoPaymentParams {
        val contractValue = operation?.attributes?.firstOrNull {
            it.key == creditAutopayment?.contractToName
        }?.value
        return AutoPaymentParams(
            templateId = operation?.templateId,
            paymentId = operation?.paymentToolId,
            amount = template?.amount?.amount?.toDouble(),
            contractValue = contractValue,
            creditAutopaymentType = creditAutopayment?.creditAutopaymentType,
            monDate = creditAutopayment?.monDate ?: "",
            monSum = creditAutopayment?.monSum?.toString(),
            paymentType = creditAutopayment?.paymentType
        )
    }

    /**
     * Tells the shared templates subject that templates changed, then tells the view whether
     * autopay was involved.
     */
    fun notifyTemplateChanged() {
        templatesRepository.getTemplatesSubject().onNext(true)
        view?.onAutoPayChanged(showAutoPayment)
    }

    /**
     * Makes the base presenter process wrapper changes asynchronously.
     */
    override fun shouldRunAsync(): Boolean = true

    /**
     * Every wrapper is included in the field list.
     */
    override fun isIncluded(it: BaseFocusedWrapper<*>): Boolean = true

    override fun getSortOrder(it: BaseFocusedWrapper<*>): Int? {
        return FIELD_ORDERS.indexOf(it.name)
    }

    /**
     * Debounce keeps only the last pair after 350 ms of quiet, so typing 1, 10, 100 quickly sends
     * one request for 100. Pairs are dropped until an operation exists, equal consecutive pairs
     * are skipped, and switchMap drops a running request when a newer pair arrives.
     */
    private fun subscribeToRecalculation() {
        recalculateSubject.debounce(350L, TimeUnit.MILLISECONDS)
            .filter { operation != null }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .map { pair ->
                view?.showProgress()
                pair
            }
            .observeOn(Schedulers.io())
            .switchMap { pair ->
                reInit = true
                // A failed fee request falls back to the held operation, so the success handler
                // still clears reInit and progress.
                operation?.let { current ->
                    templatesRepository
                        .calculatePaymentFee(current.id, pair.first, pair.second, false)
                        .toObservable()
                        .onErrorReturnItem(current)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // Any other upstream failure resets the flag and hides progress, then the held
                // operation is emitted once; RxJava completes the stream after this replacement
                // item.
                reInit = false
                view?.hideProgress()
                operation
            }
            .subscribe({
                // reInit is cleared before applyOperation so submit state is computed without the
                // recalculation lock.
                reInit = false
                view?.hideProgress()
                applyOperation(it, true)
                // An inaccessibility message on the recalculated operation is shown as a separate
                // message.
                it.inaccessibilityMessage?.run { view?.showMessage(this) }
            }, {
                reInit = false
                view?.hideProgress()
            })
            .register()
    }

    /**
     * CREATED enables and DELETED disables the screen; both mark the status as changed for
     * refreshTemplate, and other statuses change nothing.
     */
    fun checkDeletable(status: ScheduledPayStatus) {
        if (status.status == Status.CREATED) {
            view?.setEnabled(true)
            statusChanged = true
        } else if (status.status == Status.DELETED) {
            view?.setEnabled(false)
            statusChanged = true
        }
    }

    /**
     * The reset methods ask the base presenter to rebind the field with the matching key.
     */
    fun resetGroupField() {
        notifyItemChanged(FIELD_GROUP)
    }

    fun resetMoneyField() {
        notifyItemChanged(FIELD_AMOUNT)
    }

    fun resetNameField() {
        notifyItemChanged(FIELD_NAME)
    }

    fun resetPayToolField() {
        notifyItemChanged(FIELD_PAY_TOOL)
    }

    /**
     * On success the template is also removed from the repository and its info is shown; a failure
     * shows the delete error.
     */
    fun deleteTemplate() {
        template?.let { current ->
            val disposable = templatesRepository.deleteTemplate(current.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    templatesRepository.removeTemplate(current)
                    view?.showTemplateInfo(current)
                }, {
                    view?.showDeleteError()
                })
            compositeDisposable.add(disposable)
        }
    }
}
