/*
 * Runs a screen for creating a fundraise or a receipt division, which tracks receipts, receipt
 * photos and payers and publishes screen state through LiveData. Payer changes go through the
 * interactor: contact search results or loaded orders are passed to setPayers, and the
 * interactor's payer stream returns as FundraiseData on dialogData. Receipts and photoMap are
 * turned into receiptData by updateReceiptState, which also pushes the receipts' total to the
 * interactor as the sum. Photos are loaded and uploaded off the main thread, and their state is
 * kept per file name. submitFundraise is refused until every photo has finished uploading.
 */
package ru.ralveno.presentation.ui.fundraise.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.MainFundraiseInteractor
import ru.ralveno.data.interactors.UsersSelectFundraiseInteractor
import ru.ralveno.data.model.OrderType
import ru.ralveno.data.model.ReceiptPhotoRequestModel
import ru.ralveno.data.model.ReceiptRequestModel
import ru.ralveno.data.model.check.phones.CheckPhoneStatus
import ru.ralveno.data.model.FundraisePhotoUploadResponseModel
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.data.models.containers.contracts.MasterAccountContractModel
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.domain.models.Receipt
import ru.ralveno.fundraise.R
import ru.ralveno.presentation.ui.fundraise.FundraiseReceiptRouteState
import ru.ralveno.presentation.ui.fundraise.FundraiseReceiptState
import ru.ralveno.presentation.ui.fundraise.main.adapter.FundraiseRecyclerItem
import ru.ralveno.presentation.ui.fundraise.models.PhotoUiModel
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.centsToString
import ru.ralveno.utils.file.loader.FileLoader
import ru.ralveno.utils.parseAmountToCents

class FundraiseViewModel(
    private val fundraiseInteractor: MainFundraiseInteractor,
    private val fileLoader: FileLoader,
    private val usersSelectInteractor: UsersSelectFundraiseInteractor,
    private val resourceRepository: ResourceRepository,
    configRepository: ConfigRepository,
    initReceipt: Pair<TimelineEventModel, TimelineEventCategoryModel>?,
    fundraiseType: FundraiseType,
    private val fundraiseId: String?
) : BaseViewModel() {

    /**
     * These two names are applied by setFundraiseType when the mode changes.
     */
    private val defaultFundraiseName = resourceRepository.getString(R.string.K)
    private val receiptDivisionName = resourceRepository.getString(R.string.L)

    /**
     * Carries one-off text such as the photo-limit and upload-failure messages.
     */
    private val messageEvent = SingleLiveEvent<String>()
    val messages: LiveData<String> = messageEvent

    /**
     * Holds several unrelated state objects, such as FundraiseData, AmountLimitExceededData,
     * ShowErrorDialog and ShowCreateResultDialog, so observers must check the runtime type.
     */
    private val dialogData = MutableLiveData<Any>()
    val dialogState: LiveData<Any> = dialogData

    private val receiptData = MutableLiveData<FundraiseReceiptState>()
    val receiptState: LiveData<FundraiseReceiptState> = receiptData

    private val routeEvent = SingleLiveEvent<FundraiseReceiptRouteState>()
    val routeState: LiveData<FundraiseReceiptRouteState> = routeEvent

    /**
     * The Boolean is the isManual flag from setFundraiseType, and getSumHint reads the current
     * type from here.
     */
    private val typeEvent = SingleLiveEvent<Pair<FundraiseType, Boolean>>()
    val fundraiseTypeState: LiveData<Pair<FundraiseType, Boolean>> = typeEvent

    /**
     * Starts with the receipt-division name, but the setFundraiseType call in init replaces it
     * right away.
     */
    private val nameData = MutableLiveData<String>(receiptDivisionName)
    private val nameState: LiveData<String> = nameData
    private val amountData = MutableLiveData<String>()
    private val amountState: LiveData<String> = amountData

    /**
     * Filled by addInitialReceipt and setReceipts and emptied by resetFundraise. Its amounts make
     * up the sum sent to the interactor.
     */
    private val receipts: MutableList<Receipt> = mutableListOf()

    /**
     * Keyed by image file name, so a new image with an existing name replaces the old entry.
     * uploadDisposables uses the same key, so a removed photo's upload can be disposed.
     */
    private val photoMap = mutableMapOf<String, PhotoUiModel>()
    private val uploadDisposables = mutableMapOf<String, Disposable>()

    /**
     * May be null. The payer observer then falls back to a limit of 1000000.
     */
    private val limits = configRepository.getFundraiseConfig()?.limits
    private val maxPhotos = 5
    private val privacyPolicyUrl = configRepository.getCommonConfig().privacyPolicyUrl
    /**
     * Nullable. When it is null, the link in the create-result dialog is also null.
     */
    private val shareLink = configRepository.getFundraiseConfig()?.shareLink

    /**
     * Order matters here: setFundraiseType calls resetFundraise, which clears receipts, so the
     * initial receipt must be added after it.
     */
    init {
        setFundraiseType(fundraiseType, isManual = false)
        addInitialReceipt(initReceipt)
        subscribeMasterAccount()
        subscribePayersAndContacts()
        // The type was set just above, so only in receipt-division mode is the receipt list
        // rebuilt here to show the initial receipt and push its total.
        if (fundraiseTypeState.value?.first == FundraiseType.RECEIPT_DIVISION) {
            updateReceiptState(enableAddButton = true)
        }
        // Returns at once when no fundraiseId was given.
        loadFundraise()
    }

    fun getFundraiseAmountState(): LiveData<String> = amountState

    fun getFundraiseNameState(): LiveData<String> = nameState

    /**
     * Success sets the value directly, which needs the main thread, while errors use postValue.
     */
    private fun subscribeMasterAccount() {
        val disposable = (fundraiseInteractor.observeName() as Observable<MasterAccountContractModel>)
            .subscribe({ masterAccount ->
                dialogData.value = SuccessMasterAccount(masterAccount.availableLimitAmount)
            }, {
                dialogData.postValue(ShowErrorDialog)
            })

        subscriptions.add(disposable)
    }

    /**
     * Only orientation correction is applied. The copy keeps the original name, MIME type and
     * orientation and swaps in the rotated bytes.
     */
    private fun compressImageData(imageData: FileLoader.ImageData) =
        imageData.let {
            val imageArray = ImageUtils.fixOrientation(
                it.data,
                it.orientation
            )

            FileLoader.ImageData(
                name = it.name,
                data = imageArray,
                mimeType = it.mimeType,
                orientation = it.orientation
            )
        }

    /**
     * A null pair adds nothing. The image URL is sized through IconUtils, and submitFundraise
     * later sends only its last path segment.
     */
    private fun addInitialReceipt(initReceipt: Pair<TimelineEventModel, TimelineEventCategoryModel>?) {
        initReceipt?.let {

            val eventModel = it.first
            val categoryModel = it.second

            receipts.add(
                Receipt(
                    id = eventModel.id,
                    title = eventModel.title,
                    categoryName = categoryModel.name.orEmpty(),
                    mcc = eventModel.mcc.orEmpty(),
                    imageUrl = IconUtils.getSizedImageUrl(eventModel.imageName),
                    amount = eventModel.amount,
                    productName = eventModel.descriptions?.directionFrom.toString(),
                )
            )
        }
    }

    /**
     * Clears local receipts and photos as well as the interactor's selections. It then publishes
     * an empty form with only the add-payer row, the create button disabled and zero sums.
     */
    private fun resetFundraise() {
        photoMap.clear()
        receipts.clear()
        usersSelectInteractor.clearSelection()
        fundraiseInteractor.reset()
        // When called from setFundraiseType, typeEvent still holds the previous type. On the first
        // call it is null, so the R.string.x hint is chosen.
        val sumHint = getSumHint(true)
        dialogData.value = FundraiseData(
            fundraiseSum = "0",
            totalSum = "0",
            payersList = listOf(FundraiseRecyclerItem.AddPayerItem),
            isCreateEnable = false,
            createButtonText = sumHint
        )
    }

    private fun openReceiptSelection() {
        routeEvent.value = FundraiseReceiptRouteState.ToSelectReceipts(receipts)
    }

    /**
     * Contacts picked in the search are wrapped as Payers and handed to the interactor. The
     * interactor's payer stream then comes back through the second subscription below.
     */
    private fun subscribePayersAndContacts() {

        val disposables = (usersSelectInteractor.observeSearchResults() as Observable<List<PhoneContactUser>>).subscribe({
            fundraiseInteractor.setPayers(it.map { contact -> Payer(contact) })
        }, {
            dialogData.postValue(ShowErrorDialog)
        })

        subscriptions.add(disposables)

        val disposables2 = (fundraiseInteractor.observePayers() as Observable<Pair<String, List<Payer>>>).subscribe({ (sum, payers) ->
            val contactsSum: String = if (sum.isEmpty()) {
                payers.sumOf {
                    it.amount.parseAmountToCents()
                }.takeIf { payersSum -> payersSum > 0 }?.centsToString()
                    .orEmpty()
            } else {
                ""
            }

            // Passed as isCreateEnable, so creating is allowed only when at least one payer is not
            // the user themself.
            val hasBankClients = payers.any { !it.contact.isUser }

            val amountCents = sum.parseAmountToCents()
            // The limit is configured in rubles, the entered amount is compared in kopecks
            val maxCents = ((limits?.maxFundraisingSumm?.toInt() ?: 1000000) * 100).toLong()

            // When the limit is exceeded, only the limit dialog is published and the payer list is
            // not refreshed for that emission.
            val isLimitExceeded = amountCents > maxCents
            if (isLimitExceeded) {
                dialogData.postValue(
                    AmountLimitExceededData(
                        sum,
                        MoneyUtils.MoneyStringBuilder()
                            .setAmountFromMinor(maxCents)
                            .setCurrencyCode("RUB")
                            .build().toString()
                    )
                )
            } else {
                // An empty or zero amount asks for the "any sum" hint, which getSumHint honours
                // only in FUNDRAISE mode.
                val hint = getSumHint(amountCents <= 0)

                // The add-payer row always comes last, after the payers.
                val collect = payers.map { payer ->
                    FundraiseRecyclerItem.PayerItem(payer)
                }.plus(FundraiseRecyclerItem.AddPayerItem)

                dialogData.value =
                    FundraiseData(sum, contactsSum, collect, hasBankClients, hint)
            }
        }, {
            dialogData.postValue(ShowErrorDialog)
        })

        subscriptions.add(disposables2)
    }

    /**
     * Returns R.string.y only for FUNDRAISE with isAnySum. Every other case, including a null
     * type, gets R.string.x.
     */
    private fun getSumHint(isAnySum: Boolean): String {
        val currentType = typeEvent.value?.first
        return if (currentType == FundraiseType.FUNDRAISE && isAnySum) {
            resourceRepository.getString(R.string.y)
        } else {
            resourceRepository.getString(R.string.x)
        }
    }

    /**
     * Sums the receipts' amountNote values, giving zero for an empty list, and sets that as the
     * interactor's sum. Receipt changes therefore also change the fundraise amount.
     */
    private fun updateReceiptState(enableAddButton: Boolean = true) {
        val sum = receipts.sumOf { it.amount.amountNote }
        fundraiseInteractor.setSum(sum.toString())

        val title = if (photoMap.isEmpty()) {
            resourceRepository.getString(R.string.k)
        } else {
            resourceRepository.getString(R.string.j)
        }

        // Rows appear in this order: receipts, the add-receipt row, the add-photo row, then the
        // photos. Passing false disables the add-photo row, which uploadPhoto does while an upload
        // runs.
        val items =
            receipts.map {
                FundraiseRecyclerItem.ReceiptItem(it)
            } + FundraiseRecyclerItem.AddReceiptItem + FundraiseRecyclerItem.AddReceiptPhotoItem(
                enableAddButton,
                title
            ) + photoMap.values.map {
                FundraiseRecyclerItem.ReceiptPhoto(it, true)
            }

        receiptData.value = FundraiseReceiptState(sum, items)
    }

    fun onItemClick(item: FundraiseRecyclerItem) {
        when (item) {
            is FundraiseRecyclerItem.AddReceiptItem -> {
                openReceiptSelection()
            }

            is FundraiseRecyclerItem.TextItem,
            is FundraiseRecyclerItem.ReceiptItem -> Unit

            is FundraiseRecyclerItem.ReceiptPhoto -> {

                val photo = item.data
                val source = photo.source

                // Only a failed photo that still has its local URI is retried. Uploaded or
                // uploading photos ignore clicks.
                if (photo.state == PhotoUiModel.State.ERROR && source is PhotoUiModel.Source.Local) {
                    uploadPhoto(source.uri)
                }
            }

            is FundraiseRecyclerItem.AddReceiptPhotoItem -> {
                openPhotoPicker()
            }

            is FundraiseRecyclerItem.AddPayerItem -> {
                routeEvent.value = FundraiseReceiptRouteState.ToSelectPayers
            }

            is FundraiseRecyclerItem.PayerItem -> {
                routeEvent.value = FundraiseReceiptRouteState.ToPayer(item.payer)
            }
        }
    }

    fun showContactsExplanation() {
        dialogData.value = ShowDialogForExplanationCheckReadContacts(privacyPolicyUrl)
    }

    /**
     * Orders are mapped to payers. SELF becomes the user with NOT_CHECKED, INNER becomes a
     * non-user marked BANK_CLIENT, and any other type becomes a non-user with NOT_CHECKED.
     */
    fun loadFundraise() {
        if (fundraiseId == null) return
        subscribeLoadingSingleSource(
            source = fundraiseInteractor.loadFundraise(fundraiseId),
            onSuccess = { result ->
                val payers = result.getOrders().map { remoteContact ->

                    var password = CheckPhoneStatus.NOT_CHECKED
                    val isUser = when (remoteContact.orderType) {
                        OrderType.SELF -> {
                            true
                        }

                        OrderType.INNER -> {
                            password = CheckPhoneStatus.BANK_CLIENT
                            false
                        }

                        else -> false
                    }

                    val contact = PhoneContactUser(
                        number = remoteContact.orderIntValue,
                        name = remoteContact.orderName.orEmpty(),
                        checkStatus = password,
                        isUser = isUser
                    )

                    // The payers go through setPayers, so they appear via the payer observer. The
                    // name and amount are set only on the LiveData, not on the interactor.
                    Payer(contact, remoteContact.orderAmountNeed)
                }

                fundraiseInteractor.setPayers(payers)

                nameData.value = result.name
                amountData.value = result.amount
            }, onError = {
                dialogData.value = ShowErrorScreen
            }
        )
    }

    fun onItemRemove(item: FundraiseRecyclerItem) {
        when (item) {
            is FundraiseRecyclerItem.ReceiptItem -> {
                // Removes every receipt sharing the clicked receipt's id, then rebuilds the state
                // through setReceipts.
                val receiptsList: List<Receipt> =
                    receipts.filter { it.id != item.receipt.id }
                setReceipts(receiptsList)
            }

            is FundraiseRecyclerItem.PayerItem -> {
                // Matching is by numberAndName, so every selected payer with the same value is
                // dropped.
                val payers: List<Payer> =
                    fundraiseInteractor.getSelectedPayers().filter {
                        it.contact.numberAndName != item.payer.contact.numberAndName
                    }

                fundraiseInteractor.setPayers(payers)
            }

            is FundraiseRecyclerItem.ReceiptPhoto -> {

                // Disposes any upload still running for that name before the list is rebuilt.
                photoMap.remove(item.data.name)
                uploadDisposables[item.data.name]?.dispose()
                updateReceiptState(true)
            }

            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * A picked URI is read, orientation-corrected and uploaded. The photo appears as UPLOADING and
     * ends as UPLOADED or ERROR.
     */
    fun uploadPhoto(uri: Uri) {
        // The cap counts every photo in the map, including ones that are uploading or failed,
        // but a failed photo from this same source may still be sent again.
        if (photoMap.values.size == maxPhotos && photoMap.values.none {
                it.state == PhotoUiModel.State.ERROR &&
                        (it.source as? PhotoUiModel.Source.Local)?.uri == uri
            }
        ) {
            // The format string is filled with maxPhotos.
            val message = String.format(resourceRepository.getString(R.string.l), maxPhotos)
            messageEvent.value = message
            return
        }

        // The observeOn here makes the filter and doOnSuccess below, which touch photoMap, run on
        // the main thread. The later subscribeOn moves the file read onto the IO scheduler.
        val single = Single
            .fromCallable { fileLoader.loadImageData(uri) }
            .map { compressImageData(it) }
            .observeOn(AndroidSchedulers.mainThread())

        // An image whose name is already in the map is skipped unless that entry failed, so
        // picking the same file twice does not upload it twice.
        val disposable = single.filter {
                !photoMap.containsKey(it.name) ||
                        photoMap.getValue(it.name).state == PhotoUiModel.State.ERROR
            }
            .doOnSuccess {
                // The loading state is marked done once the file is read, before the upload
                // starts.
                _loadingViewState.postValue(LoadingViewState.Done)
                photoMap[it.name] =
                    PhotoUiModel(
                        name = it.name,
                        state = PhotoUiModel.State.UPLOADING,
                        source = PhotoUiModel.Source.Local(uri)
                    )
                updateReceiptState(false)
            }
            .flatMapSingle { imageData ->
                val uploadSingle: Single<PhotoUiModel> = (fundraiseInteractor.uploadFile(imageData) as Single<FundraisePhotoUploadResponseModel>)
                    .doOnSubscribe { uploadDisposables[imageData.name] = it }
                    .map {
                        // Upload errors are turned into an ERROR item that keeps the local URI for
                        // a retry. They never reach the error callback, which covers only file
                        // loading failures.
                        PhotoUiModel(
                            name = imageData.name,
                            state = PhotoUiModel.State.UPLOADED,
                            source = PhotoUiModel.Source.Cloud(it.url)
                        )
                    }.onErrorReturnItem(
                        PhotoUiModel(
                            name = imageData.name,
                            state = PhotoUiModel.State.ERROR,
                            source = PhotoUiModel.Source.Local(uri)
                        )

                    )
                uploadSingle
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The final model replaces the UPLOADING entry, and the add-photo row is enabled again.
        subscribeLoadingSingleSource(
            disposable,
            { photoModel ->
                photoMap[photoModel.name] = photoModel
                updateReceiptState(true)
            },
            { messageEvent.value = resourceRepository.getString(R.string.m) }
        )
    }

    fun setFundraiseName(name: String) {
        fundraiseInteractor.setName(name)
        nameData.value = name
    }

    /**
     * Only the interactor is updated. amountData is set solely by loadFundraise.
     */
    fun setFundraiseAmount(amount: String) {
        fundraiseInteractor.setSum(amount)
    }

    fun removePayer(payer: Payer) {
        fundraiseInteractor.addPayer(payer)
    }

    /**
     * Replaces the contents in place, so the same list instance is kept.
     */
    fun setReceipts(receipts: List<Receipt>) {
        this.receipts.clear()
        this.receipts.addAll(receipts)
        updateReceiptState(true)
    }

    /**
     * Resets everything first, then publishes the type and applies that mode's default name.
     */
    fun setFundraiseType(fundraiseType: FundraiseType, isManual: Boolean) {
        resetFundraise()
        typeEvent.value = Pair(fundraiseType, isManual)
        when (fundraiseType) {
            FundraiseType.FUNDRAISE -> setFundraiseName(defaultFundraiseName)
            FundraiseType.RECEIPT_DIVISION -> setFundraiseName(receiptDivisionName)
        }
        updateReceiptState(true)
    }

    private fun openPhotoPicker() {
        routeEvent.value = FundraiseReceiptRouteState.ToSelectReceiptPhoto
    }

    /**
     * Any photo still uploading or failed blocks submission with a message.
     */
    fun submitFundraise() {
        for (photo in photoMap.values) {
            if (photo.state != PhotoUiModel.State.UPLOADED) {
                messageEvent.value =
                    resourceRepository.getString(R.string.q)
                return
            }
        }

        // Becomes null when there are no receipts. Each receipt sends only the file name taken
        // from its image URL.
        val categories =
            receipts.map {
                ReceiptRequestModel(
                    title = it.title,
                    category = it.categoryName,
                    mcc = it.mcc,
                    imageName = Uri.parse(it.imageUrl).lastPathSegment.orEmpty(),
                    amount = it.amount.amount,
                    currency = it.amount.currencyCode
                )
            }
                .takeIf { it.isNotEmpty() }

        val photos = photoMap.values.filter { it.source is PhotoUiModel.Source.Cloud }.map {
            ReceiptPhotoRequestModel(
                fileName = it.name,
                fileUrl = (it.source as PhotoUiModel.Source.Cloud).url
            )
        }

        // After the upload response, each emission of the interactor's sum stream forwards that
        // same response.
        val disposable = fundraiseInteractor.uploadReceipts(categories, photos).map { Pair(true, it) }
            .filter { it.first }
            .subscribeOn(Schedulers.io())
            .flatMap { fundraiseInteractor.observeSum().map { _ -> it } }

        disposable.subscribeLoading(Consumer {
            // Appends the created fundraise id to the configured share link, or gives null without
            // one.
            val link = shareLink?.plus(it.second.id)

            dialogData.value = ShowCreateResultDialog(
                isSuccess = true, it.second.name, it.second.amount, link
            )
        }, Consumer {
            dialogData.value = ShowCreateResultDialog(false)
        })
    }

    /**
     * Pending uploads are disposed before the reset clears the interactor's selections.
     */
    override fun onCleared() {
        super.onCleared()
        uploadDisposables.values.forEach {
            it.dispose()
        }
        resetFundraise()
    }
}
