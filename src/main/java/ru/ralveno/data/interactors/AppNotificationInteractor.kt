/*
 * Turns notification references and buttons into emissions on three subjects: notification
 * parameters, deep link paired with TRANSIT, and unread reference with parameters. Each handler
 * pushes to all three in the same order. It fills only the subject it targets and sends an empty
 * map, null or empty list on the other two. Subscribers therefore see one emission per subject for
 * every handled action and must treat the blank values as "nothing for this channel".
 */
package ru.ralveno.data.interactors

import ru.ralveno.data.models.deeplink.DeepLinkType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonActionType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonParams
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.NotificationsRepository

class AppNotificationInteractor(
    private val notificationsRepository: NotificationsRepository,
    private val deepLinkRepository: DeepLinkRepository
) : NotificationInteractor {

    override fun handleReference(referenceType: ReferenceType?, paramsList: List<Parameter>) {
        notificationsRepository.getNotificationsSubject().onNext(mapOf<String, String>())
        deepLinkRepository.getDeepLinkSubject().onNext(null to DeepLinkType.TRANSIT)
        notificationsRepository.getUnreadSubject().onNext(referenceType to paramsList)
    }

    /**
     * Only COPY_OTP is reported as not handled; every other action returns true, including those
     * handleButton ignores.
     */
    override fun isButtonHandled(buttonsItem: ButtonsItem): Boolean {
        return buttonsItem.action != ButtonActionType.COPY_OTP
    }

    override fun handleButton(buttonsItem: ButtonsItem) {
        when (buttonsItem.action) {
            ButtonActionType.STORY_BY_REF -> {
                val parameters = buttonsItem.parameters
                // Parameters become a name-to-value map; a later duplicate name overwrites an
                // earlier one, and null parameters give an empty map.
                openStory(HashMap<String, String>().apply {
                    parameters?.forEach { put(it.name, it.value) }
                })
            }
            ButtonActionType.DEEPLINK -> {
                // The URL parameter name is matched ignoring case; if none matches or its value is
                // null, no subject is touched at all.
                buttonsItem.parameters
                    ?.firstOrNull { it.name.equals(ButtonParams.DEEPLINK_URL.paramName, true) }
                    ?.value
                    ?.let {
                        openDeepLink(it)
                    }
            }
            else -> {}
        }
    }

    fun openDeepLink(url: String?) {
        notificationsRepository.getNotificationsSubject().onNext(mapOf<String, String>())
        deepLinkRepository.getDeepLinkSubject().onNext(url to DeepLinkType.TRANSIT)
        notificationsRepository.getUnreadSubject().onNext(null to arrayListOf<Parameter>())
    }

    fun openStory(storyParams: Map<String, String>) {
        notificationsRepository.getNotificationsSubject().onNext(storyParams)
        deepLinkRepository.getDeepLinkSubject().onNext(null to DeepLinkType.TRANSIT)

        notificationsRepository.getUnreadSubject().onNext(null to arrayListOf<Parameter>())
    }
}
