/*
 * Turns the repository's stream of notifications into a StoriesViewModel. Each notification is
 * sorted by its format codes into dashboard cards, stories, banners, "forYou" items and one
 * vtb_dashboard_mb migration notification. getStoriesViewModel subscribes to
 * storiesRepository.observeStories on the io scheduler and builds the model on the computation
 * scheduler. It pushes every result into storiesSubject, which getBanners reads unless forced, and
 * it re-subscribes after clearStories fires refreshSignal. processingStories groups stories under
 * the cards sharing their formatGroupId and notificationId, and picks the stories to open from the
 * action or deeplink values.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.ralveno.data.mappers.NotificationModelToForYouBestChoiceItemMapper
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.StoriesWrapper
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.stories.BannerItem
import ru.ralveno.data.models.stories.CardItem
import ru.ralveno.data.models.stories.StoriesItem
import ru.ralveno.data.models.stories.StoriesViewModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.NotificationsRepository
import ru.ralveno.data.repositories.StoriesRepository
import ru.ralveno.utils.text.DateUtils

class AppStoriesInteractor(
    private val storiesRepository: StoriesRepository,
    private val notificationsRepository: NotificationsRepository,
    private val configRepository: ConfigRepository
) : StoriesInteractor {

    /**
     * Fired by clearStories. The repeatWhen in getStoriesViewModel switches to this subject, so an
     * emission after the repository stream has completed re-subscribes that stream.
     */
    private val refreshSignal = PublishSubject.create<Unit>()
    /**
     * A PublishSubject replays nothing, so a subscriber only receives models built after it
     * subscribed.
     */
    private val storiesSubject: PublishSubject<StoriesViewModel> = PublishSubject.create()
    /**
     * Starts at false and is returned as is by getStoriesState. As a BehaviorSubject it hands its
     * latest value to each new subscriber.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)

    /**
     * orEmpty turns a missing id into an empty string rather than null.
     */
    override fun getCurrentStoryId() = storiesRepository.getStoryNotificationId().orEmpty()

    /**
     * cast makes the stream fail with ClassCastException if the repository emits anything that is
     * not a NotificationModel.
     */
    override fun getStory(id: String) = storiesRepository.getStory(id).cast(NotificationModel::class.java)

    override fun getBanners(
        force: Boolean?,
        templateCode: String?,
        formatCode: String?,
        formatGroupId: String?
    ): Observable<List<NotificationBannerData>> {
        // force is nullable, so null counts as false. Forcing subscribes a fresh
        // getStoriesViewModel chain, which also feeds storiesSubject. Otherwise the call waits for
        // the next model another chain publishes.
        val source = if (force == true) this.getStoriesViewModel() else storiesSubject

        // The result holds one NotificationBannerData per format of each banner that also passes
        // the same filters. backgroundUrl joins the config base url, "static/", the templateCode
        // and the urlBackground parameter value. Any error in the chain becomes a single empty
        // list, after which the stream completes.
        return source
            .observeOn(Schedulers.computation())
            .map { it.bannerItems.filter { n -> n.notification.matchesNotification(templateCode, formatCode, formatGroupId) } }
            .map {
                // Banners are sorted by ascending priority, and ties put the latest dateFrom
                // first. A missing or unparsable date counts as 0, so with two priority-1 banners,
                // the one without a date sorts last.
                it.sortedWith(compareBy<BannerItem> { banner -> banner.notification.priority }
                    .thenByDescending { banner ->
                        DateUtils.Parse.parseOrNull(banner.notification.dateFrom.orEmpty())?.time ?: 0L
                    })
            }
            .map { list ->
                list.flatMap { item ->
                    item.notification.form?.format?.formats
                        ?.filter { it.matchesFormatCode(templateCode, formatCode, formatGroupId) }
                        ?.map { code ->
                            NotificationBannerData(
                                title = code.parameterList?.find { parameter -> parameter.name == "title" }?.value,
                                message = code.parameterList?.find { parameter -> parameter.name == "text" }?.value,
                                backgroundUrl = "${configRepository.getConfigBaseUrl()}static/${code.templateCode}/" +
                                        "${code.parameterList?.find { parameter -> parameter.name == "urlBackground" }?.value}",
                                notification = item,
                                selectedNotificationFormat = code
                            )
                        }.orEmpty()
                }.toList()
            }
            .onErrorReturnItem(emptyList())
    }

    /**
     * Same chain as getStoriesViewModel with its default arguments. Every call makes its own
     * subscription to the repository.
     */
    override fun observeStories() = getStoriesViewModel()

    /**
     * Wraps the migration notification, which may be null, so it can travel through the stream.
     */
    fun getStories() = getStoriesViewModel()
        .map { Optional(it.vtbMigrationNotification) }

    /**
     * The action and deeplink parameters only affect which stories processingStories puts into
     * openStories. Card, banner and content lists do not depend on them.
     */
    override fun getStoriesViewModel(
        actionValue: String?,
        actionCode: String?,
        isFromShowCase: Boolean,
        deeplinkReferenceValue: String?,
        deeplinkActionValue: String?
    ) = storiesRepository.observeStories().cast(StoriesWrapper::class.java)
        .subscribeOn(Schedulers.io())
        // re-subscribe to the repository after each refresh signal
        .repeatWhen { it.switchMap { refreshSignal } }
        .observeOn(Schedulers.computation())
        .map { wrapper ->
            val notifications = wrapper.notifications.values.toList()

            // An empty map gives four empty lists. doOnNext still pushes that model into
            // storiesSubject.
            if (notifications.isEmpty()) {
                return@map StoriesViewModel(
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf()
                )
            }

            // Dashboard cards
            val cardNotifications = mutableListOf<NotificationModel>()
            // Stories
            val storyNotifications = mutableListOf<NotificationModel>()
            // Banner
            val bannerNotifications = mutableListOf<NotificationModel>()
            // For you
            val forYouBestChoicesNotifications = ArrayList<NotificationModel>()
            // VTB migration notifications (template vtb_dashboard_mb)
            val vtbNotificationList = mutableListOf<NotificationModel>()

            // A notification lands in a list once per matching format code. Two "story" codes
            // yield two copies with different formatGroupId and formatId.
            notifications.forEach { n ->
                val formatCodesMap = n.formatCodesMap
                formatCodesMap.forEach {
                    it.value.forEach { code ->
                        if (code.formatCode.equals("dashboard_card", true)) {
                            val t = storiesRepository.getNotificationTemplate(code.templateCode)
                            if (t != null) {
                                cardNotifications.add(n.copyWith(code.formatGroupId, code.formatId, null, null))
                            }
                        } else if (code.formatCode.equals("story", true)) {
                            val t = storiesRepository.getNotificationTemplate(code.templateCode)
                            if (t != null) {
                                storyNotifications.add(n.copyWith(code.formatGroupId, code.formatId, null, null))
                            }
                        }

                        // forYou entries are collected without any template lookup, and
                        // independently of the card and story branch above.
                        if (code.formatCode.equals("forYou", true)) {
                            forYouBestChoicesNotifications.add(n.copyWith(code.formatGroupId, code.formatId, null, null))
                        }

                        // Добавляем подбор под миграцию на VTB Баннер
                        if (code.templateCode == "vtb_dashboard_mb") {
                            // The uncopied notification is added, and it is added once per format
                            // code with this template, so duplicates are possible. Only the first
                            // entry after sorting is used.
                            vtbNotificationList.add(n)
                        }
                    }
                }
                // distinctBy keeps the first code of each formatCode within a list, so a list with
                // two "banner" codes adds one banner. Unlike the other lists, the banner copy also
                // carries formatCode and templateCode, which matchesNotification later compares.
                formatCodesMap.values.forEach { codes ->
                    codes.distinctBy { it.formatCode }
                        .forEach { code ->
                            if (code.formatCode.equals("banner", true)) {
                                bannerNotifications.add(n.copyWith(code.formatGroupId, code.formatId, code.formatCode, code.templateCode))
                            }
                        }
                }
            }

            // Lower priority values come first. Ties put the newest created date first, and a
            // missing or unparsable date (null) sorts after dated entries.
            val sortedVtbMigrationList = vtbNotificationList.sortedWith(
                compareBy<NotificationModel> { it.priority }
                    // если одинаковый приоритет - сортируем по дате (до дате до - чем новее тем выше)
                    .thenByDescending { DateUtils.Parse.parseOrNull(it.created ?: "") }
            )

            // Null when no notification uses the vtb_dashboard_mb template.
            val vtbMigrationNotification = sortedVtbMigrationList.firstOrNull()

            when {
                // Without at least one story, the whole model is empty, even if cards, banners or
                // forYou items were found.
                storyNotifications.isNotEmpty() -> {
                    processingStories(
                        cardNotifications = cardNotifications,
                        storyNotifications = storyNotifications,
                        bannerNotifications = bannerNotifications,
                        forYouBestChoicesNotifications = forYouBestChoicesNotifications,
                        vtbMigrationNotification = vtbMigrationNotification,
                        actionCode = actionCode,
                        actionValue = actionValue,
                        isFromShowCase = isFromShowCase,
                        deeplinkReferenceValue = deeplinkReferenceValue,
                        deeplinkActionValue = deeplinkActionValue
                    )
                }

                else -> StoriesViewModel(mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf())
            }
        }
        .doOnNext {
            // Every built model, including empty ones, is pushed here, and this is what non-forced
            // getBanners subscribers receive.
            storiesSubject.onNext(it)
        }

    /**
     * Applies the same sort and mapping as getBanners, but without filters or error handling. The
     * list is built during the call, and Observable.just only wraps the finished result.
     */
    override fun setNotifications(notificationModel: List<NotificationModel>): Observable<ArrayList<NotificationBannerData>> {
        val result = ArrayList<NotificationBannerData>()

        val bannerItems = notificationModel.map { BannerItem(it) }
            .sortedWith(compareBy<BannerItem> { it.notification.priority }
                .thenByDescending {
                    DateUtils.Parse.parseOrNull(it.notification.dateFrom.orEmpty())?.time ?: 0L
                })

        bannerItems.forEach { item ->
            item.notification.form?.format?.formats?.forEach { code ->
                result += NotificationBannerData(
                    title = code.parameterList?.find { parameter -> parameter.name == "title" }?.value,
                    message = code.parameterList?.find { parameter -> parameter.name == "text" }?.value,
                    backgroundUrl = "${configRepository.getConfigBaseUrl()}static/${code.templateCode}/" +
                            "${code.parameterList?.find { parameter -> parameter.name == "urlBackground" }?.value}",
                    notification = item,
                    selectedNotificationFormat = code
                )
            }
        }

        return Observable.just(result)
    }

    override fun getStoriesState() = loadingSubject

    /**
     * Passes straight through to the repository.
     */
    override fun sendStoryResponse(
        notificationModel: NotificationModel,
        selectedNotificationFormatCode: FormatCode,
        type: ResponseType,
        templateCode: String?
    ) = storiesRepository.sendNotificationResponse(
        notificationModel,
        selectedNotificationFormatCode,
        type,
        templateCode
    )

    override fun clearStories() {
        // The repository is refreshed before the signal, so re-subscribed chains read after the
        // refresh. Re-subscription only follows a completion of the repository stream.
        storiesRepository.refreshStories()
        refreshSignal.onNext(Unit)
    }

    /**
     * @param actionCode - параметр по которому будет искаться уведомление для открытия
     * @param actionValue - параметр по которому будет искаться уведомление для открытия
     * @param isFromShowCase - true: карточки сортируются по статусу просмотра(потикаться прочитанные),
     * затем по размеру и приоритету
     * @param deeplinkReferenceValue и @param deeplinkActionValue - ищутся в value.info.referenceValue
     * и value.offer.actionValue, если actionCode или actionValue не заданы.
     * */
    private fun processingStories(
        cardNotifications: MutableList<NotificationModel>,
        storyNotifications: MutableList<NotificationModel>,
        bannerNotifications: MutableList<NotificationModel>,
        forYouBestChoicesNotifications: ArrayList<NotificationModel>,
        vtbMigrationNotification: NotificationModel?,
        actionCode: String?,
        actionValue: String?,
        isFromShowCase: Boolean,
        deeplinkReferenceValue: String?,
        deeplinkActionValue: String?,
    ): StoriesViewModel {
        // cardStories keeps card order, and contentStories receives at most one combined item of
        // leftover stories.
        val cardStories = mutableListOf<CardItem>()
        val contentStories = mutableListOf<StoriesItem>()

        // 1) compare notifications by viewed and by priority
        if (isFromShowCase) {
            // нажатие на банер автоматически сортирует их по статусу просмотра(потикаться прочитанные)
            cardNotifications.sortWith(
                compareBy<NotificationModel> { it.isViewed }
                    .thenBy { !it.isBig }
                    .thenBy { it.priority }
            )
        } else {
            // Unviewed cards come first, since false sorts before true, and then lower priority
            // values. The showcase branch above also places big cards before small ones within
            // each viewed state.
            cardNotifications.sortWith(
                compareBy<NotificationModel> { it.isViewed }.thenBy { it.priority }
            )
        }
        // Stories are ordered by type priority, then priority. This order carries into each card's
        // story list and into the leftover lists.
        storyNotifications.sortWith(
            compareBy<NotificationModel> { it.type.getPriority() }.thenBy { it.priority }
        )
        // 2) split stories and group by cards
        val usedStories = mutableListOf<NotificationModel>()
        // Every card scans every story. A story matching two cards joins both and is recorded
        // twice in usedStories, which removeAll handles.
        cardNotifications.forEach { cn ->
            val stories =
                mutableListOf<NotificationModel>()
            // Null templates are kept, so lastOrNull is the lookup for the last matched story. A
            // null there leaves the StoriesItem without templates.
            val templates =
                mutableListOf<NotificationsTemplateModel?>()
            storyNotifications.forEach { sn ->
                if (sn.formatGroupId == cn.formatGroupId && sn.notificationId == cn.notificationId) {
                    stories += sn
                    templates += storiesRepository.getNotificationTemplate(sn.currentFormatCode.templateCode)
                    usedStories += sn
                }
            }
            // A card with no story sharing its formatGroupId and notificationId gets an empty
            // StoriesItem. Otherwise the last resolved template is used for all of its stories.
            cardStories += CardItem(
                cn,
                storiesRepository.getNotificationTemplate(cn.currentFormatCode.templateCode),
                StoriesItem(listOfNotNull(templates.lastOrNull()), stories)
            )
        }

        // 3) remove used stories
        storyNotifications.removeAll(usedStories)

        // 4) get other stories
        val otherTemplates = mutableListOf<NotificationsTemplateModel?>()
        val otherStories = mutableListOf<NotificationModel>()
        // Leftover stories already marked closable are dropped.
        storyNotifications.forEach {
            // Each unclosed leftover is removed from the repository by notificationId and flagged
            // closable on this instance.
            if (!it.isClosable) {
                storiesRepository.removeStory(it.notificationId)
                it.isClosable = true
                otherTemplates += storiesRepository.getNotificationTemplate(it.currentFormatCode.templateCode)
                otherStories += it
            }
        }
        val groupedStories = mutableListOf<StoriesItem>()
        if (otherStories.size > 0) {
            // otherTemplates is exactly as long as otherStories, so last() has an element. Every
            // item, grouped or not, uses the template of the last leftover story.
            contentStories += StoriesItem(listOfNotNull(otherTemplates.last()), otherStories)
            // groupBy keeps the order of first appearance. Leftovers with ids A, B, A become
            // groups A:[A, A] and B:[B].
            otherStories.groupBy { it.notificationId }.forEach {
                groupedStories += StoriesItem(listOfNotNull(otherTemplates.last()), it.value)
            }
        }
        val openStories = mutableListOf<StoriesItem>()

        // Action and deeplink matching only runs when at least one card exists.
        if (cardStories.size > 0) {
            // если заданы actionCode + actionValue, то поиск идёт
            // в notificationModel.value.info.referenceType + referenceValue
            // и в notificationModel.value.offer.actionCode + actionValue
            if (actionValue != null && actionCode != null) {
                // When both actionCode and actionValue are set, each card is checked against info
                // and offer, ignoring case. A card matching both adds two identical open items.
                // After the scan, an empty map is pushed into the notifications subject, in this
                // branch only.
                cardStories.forEach { cardItem: CardItem ->
                    cardItem.notification?.value?.info?.let { info ->
                        val referenceType = info.referenceType?.toString()

                        // referenceType is compared by its toString form.
                        if (actionCode.equals(referenceType, true)
                            && actionValue.equals(info.referenceValue, true)
                        ) {
                            openStories +=
                                StoriesItem(
                                    ArrayList(cardItem.getTemplatesStories()),
                                    ArrayList(cardItem.getNotificationsStories())
                                )
                        }
                    }

                    cardItem.notification?.value?.offer?.let { offer ->
                        val deepLinkActionCode = actionCode
                        val deepLinkActionValue = actionValue
                        val offerActionCode = offer.actionCode
                        val offerActionValue = offer.actionValue
                        // A null offer code or value never equals the non-null action values.
                        if (deepLinkActionCode.equals(offerActionCode, true)
                            && deepLinkActionValue.equals(offerActionValue, true)
                        ) {
                            openStories +=
                                StoriesItem(
                                    ArrayList(cardItem.getTemplatesStories()),
                                    ArrayList(cardItem.getNotificationsStories())
                                )
                        }
                    }
                }
                // clear deep link
                notificationsRepository.getNotificationsSubject().onNext(HashMap<Any, Any>())

                // иначе поиск по deeplinkReferenceValue в notificationModel.value.info.referenceValue
                // или по deeplinkActionValue в notificationModel.value.offer.actionValue
            } else if (deeplinkReferenceValue != null) {
                // Reached only when actionCode or actionValue is null. It matches referenceValue
                // alone and ignores referenceType.
                cardStories.forEach { cardItem: CardItem ->
                    cardItem.notification?.value?.info?.let { info ->
                        if (deeplinkReferenceValue.equals(info.referenceValue, true)
                        ) {
                            openStories +=
                                StoriesItem(
                                    ArrayList(cardItem.getTemplatesStories()),
                                    ArrayList(cardItem.getNotificationsStories())
                                )
                        }
                    }
                }
            } else if (deeplinkActionValue != null) {
                // Reached only when deeplinkReferenceValue is also null. It matches the offer's
                // actionValue alone.
                cardStories.forEach { cardItem: CardItem ->
                    cardItem.notification?.value?.offer?.let { offer ->
                        if (deeplinkActionValue.equals(offer.actionValue, true)
                        ) {
                            openStories +=
                                StoriesItem(
                                    ArrayList(cardItem.getTemplatesStories()),
                                    ArrayList(cardItem.getNotificationsStories())
                                )
                        }
                    }
                }
            }
        }

        // собираем списки баннеров
        val bannerStories = mutableListOf<BannerItem>()
        // Each banner is linked to the first card with the same notificationId. Without one, its
        // stories are null.
        bannerNotifications.forEach { notificationModel ->
            val cardItem = cardStories
                .find {
                    it.notification?.notificationId == notificationModel.notificationId
                }
            bannerStories += BannerItem(notificationModel, cardItem?.stories)
        }

        val forYouItems = NotificationModelToForYouBestChoiceItemMapper().map(
            forYouBestChoicesNotifications
        )

        // sortWith is stable. Cards flagged for priority migration move ahead, while the viewed
        // and priority order holds within each group.
        cardStories.sortWith(compareBy<CardItem> { priorityOf(it.notification) })

        return StoriesViewModel(
            cardStories,
            contentStories,
            openStories,
            forYouItems,
            bannerStories,
            vtbMigrationNotification,
            groupedStories
        )
    }

    // function to calculate priority for notifications based on business rules
    private fun priorityOf(notificationModel: NotificationModel?): Int {
        // Either source counts. The parameter must be exactly the string "true", and a null
        // notification yields 2.
        val hasPriorityMigration =
            notificationModel?.getParameter("priorityMigration") == "true" ||
                    notificationModel?.value?.priorityMigration == true

        return if (hasPriorityMigration) {
            1
        } else {
            2
        }
    }

    /**
     * A null or blank filter matches anything, and a set filter needs exact, case-sensitive
     * equality. With templateCode "" and formatCode "banner", any banner-format notification
     * matches.
     */
    private fun NotificationModel.matchesNotification(
        templateCode: String?,
        formatCode: String?,
        formatGroupId: String?
    ) = (this.templateCode == templateCode || templateCode.isNullOrBlank()) &&
            (this.formatCode == formatCode || formatCode.isNullOrBlank()) &&
            (this.formatGroupId == formatGroupId || formatGroupId.isNullOrBlank())

    /**
     * The same rule is applied per FormatCode. getBanners uses both checks, so a banner that
     * passes matchesNotification still only contributes its matching formats.
     */
    private fun FormatCode.matchesFormatCode(
        templateCode: String?,
        formatCode: String?,
        formatGroupId: String?
    ) = (this.templateCode == templateCode || templateCode.isNullOrBlank()) &&
            (this.formatCode == formatCode || formatCode.isNullOrBlank()) &&
            (this.formatGroupId == formatGroupId || formatGroupId.isNullOrBlank())
}
