/*
 * Keeps the chat home-screen widget up to date as a periodic WorkManager job that needs a network
 * connection. Each run reads the refresh token, fetches the chat session, and stores the sorted
 * rooms plus the first dated CHAT room in ChatRepository. It then tells ChatAppWidget which state
 * to draw through broadcasts that carry the ids of every placed widget. With no token it shows the
 * empty state and succeeds at once. Request errors show the empty state, other errors show
 * messages, and both end the run as a failure.
 */
package ru.ralveno.ui.appwidgets.chat

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.appwidgets.utils.SendWidgetLogsWorker
import ru.ralveno.utils.text.DateUtils

class ChatAppWidgetWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters), KoinComponent {

    private val userRepository: UserRepository by inject()
    private val chatRepository: ChatRepository by inject()

    companion object {
        private val UPDATE_INTERVAL = 30L
        private val UPDATE_INTERVAL_TIME_UNIT = TimeUnit.MINUTES

        fun schedulePeriodicUpdates(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The job is registered under one unique name with REPLACE, so scheduling again
            // cancels the pending run and starts the 30-minute period anew.
            val workRequest =
                PeriodicWorkRequest.Builder(ChatAppWidgetWorker::class.java, UPDATE_INTERVAL, UPDATE_INTERVAL_TIME_UNIT)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("CHAT_APP_WIDGET_UPDATE_WORK", ExistingPeriodicWorkPolicy.REPLACE, workRequest)
        }

        fun cancelUpdates(context: Context): Operation {
            // The name must match the one used when enqueuing, or nothing is cancelled.
            return WorkManager.getInstance(context).cancelUniqueWork("CHAT_APP_WIDGET_UPDATE_WORK")
        }

    }

    /**
     * Order of the chain: subscribing fires onRequestStarted, which logs the request and shows
     * loading. The request runs on the io scheduler, and the result is mapped on the main thread.
     * Any error, including one thrown inside handleChatRooms, becomes a Result through
     * handleLoadError.
     */
    override fun createWork(): Single<Result> {
        val refreshToken = userRepository.getRefreshToken()
        if (refreshToken == null) {
            sendWidgetBroadcast(applicationContext, "SHOW_EMPTY")
            // A Single that emits success right away, so a missing token does not count as a
            // failed run.
            return Single.create { emitter -> completeWork(emitter) }
        }
        return chatRepository.getChatSession(refreshToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onRequestStarted(it) }
            .map { handleChatRooms(it) }
            .onErrorReturn { handleLoadError(it) }
    }

    private fun completeWork(emitter: SingleEmitter<Result>) {
        emitter.onSuccess(Result.success())
    }

    private fun onRequestStarted(disposable: Disposable) {
        SendWidgetLogsWorker.enqueue(
            applicationContext,
            EventSubType.REQUEST.key,
            EventCategory.CHAT_WIDGET.key
        )
        sendWidgetBroadcast(applicationContext, "SHOW_LOADING")
    }

    private fun handleChatRooms(chatRoomModels: List<ChatRoomModel>): Result {
        chatRepository.setMessages(sortChatRooms(chatRoomModels))
        // This is the first room in the unsorted list that is of type CHAT and has a last-message
        // date. If no room matches, the stored chat room is left untouched.
        val chatRoomModel = chatRoomModels.firstOrNull { it.type == ChatRoomType.CHAT && it.lastMessageDate != null }
        chatRoomModel?.let { chatRepository.setChatRoom(it) }
        sendWidgetBroadcast(applicationContext, "SHOW_MESSAGES")
        return Result.success()
    }

    /**
     * Both branches return failure; only the widget state differs.
     */
    private fun handleLoadError(throwable: Throwable): Result {
        if (throwable is RequestError) {
            sendWidgetBroadcast(applicationContext, "SHOW_EMPTY")
        } else {
            sendWidgetBroadcast(applicationContext, "SHOW_MESSAGES")
        }
        return Result.failure()
    }

    /**
     * The CHAT room is removed before sorting and appended after, and the whole list is then
     * reversed. Rooms A and C have dates, with A earlier than C, and room B has none. Ascending
     * order is B, A, C, since a missing date counts as Date(0); the CHAT room is appended to give
     * B, A, C, CHAT; reversing gives CHAT, C, A, B. If there is no CHAT room, the appended null is
     * dropped by filterNotNull. Any unparsable date returns the list in its original order.
     */
    private fun sortChatRooms(chatRoomModels: List<ChatRoomModel>): List<ChatRoomModel> {
        val chatRoom = chatRoomModels.firstOrNull { it.type == ChatRoomType.CHAT }
        // The CHAT room is taken out of the date sorting and added back after it
        return try {
            chatRoomModels.asSequence()
                .minus(chatRoom)
                .sortedBy {
                    (it?.lastMessageDate?.let { lastDate -> DateUtils.isoFormat_.parse(lastDate) }) ?: Date(0)
                }
                .plus(chatRoom)
                .filterNotNull()
                .toList()
                .reversed()
        } catch (e: ParseException) {
            chatRoomModels
        }
    }

    private fun sendWidgetBroadcast(context: Context, action: String) {
        // The explicit target means only ChatAppWidget receives the action. The extra lists the
        // ids of every placed instance, so all of them update together.
        val intent = Intent(context, ChatAppWidget::class.java)
        intent.action = action
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(
                    context,
                    ChatAppWidget::class.java
                )
            )
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.sendBroadcast(intent)
    }

    /**
     * When the job is stopped, this broadcast moves the widget off the loading state before the
     * base handling runs.
     */
    override fun onStopped() {
        sendWidgetBroadcast(applicationContext, "SHOW_MESSAGES")
        super.onStopped()
    }
}
