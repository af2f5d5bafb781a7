/*
 * Saves downloaded extra content into LocalCache as an ExtraContent row. It takes message-id,
 * mime_type and value from its input data, the keys DownloadExtraContentWorker writes on success,
 * and inserts a row through extraContentDao. On success it passes the same three values on with
 * result=true; otherwise it fails with result=false and an errorDescription naming the message id.
 * No retry is returned.
 */
package ru.elletra.push.sdk.model.content.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.ContentRepository;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.content.ExtraContent;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;

public class InsertExtraContentWorker extends Worker {

	public static final String TAG = InsertExtraContentWorker.class.toString();
	public final Context context;

	public final String messageId;
	public final String mimeType;
	public final String value;

	public final ContentRepository contentRepository;

	public InsertExtraContentWorker(@NonNull Context context,
	                                @NonNull WorkerParameters workerParams) {
		super(context, workerParams);
		this.context = context;

		// Input keys that are missing give null fields.
		messageId = getInputData().getString("message-id");
		mimeType = getInputData().getString("mime_type");
		value = getInputData().getString("value");
		contentRepository = new ContentRepository(context);
	}

	@NonNull
	@Override
	public Result doWork() {

		Data.Builder data = new Data.Builder();

		EventLogger.getInstance(context).logEvent(LogLevel.TRACE, "extraContentWorker", "success", "start add extra content to cache", null, null, 1, messageId, "insert-extra-content-worker");

		// The insert runs synchronously; doWork is called on WorkManager's background executor, so
		// it stays off the main thread, which Room requires.
		long id = LocalCache.getInstance(contentRepository.context).extraContentDao().insert(
				new ExtraContent(messageId, mimeType, value));
		// A row id of zero or less is treated as not stored; for messageId "m1" the failure text
		// reads "couldn't insert extraContent with messageId=m1".
		if (id > 0) {
			EventLogger.getInstance(context).logEvent(LogLevel.TRACE, "extraContentWorker", "success", "successfully added extra content to cache", null, null, 1, messageId, "insert-extra-content-worker");

			return Result.success(data.putBoolean("result", true)
					.putString("message-id", messageId)
					.putString("mime_type", mimeType)
					.putString("value", value)
					.build());
		} else {
			EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "extraContentWorker", "error", "fail added extra content to cache", null, null, 1, messageId, "insert-extra-content-worker");

			return Result.failure(data.putBoolean("result", false)
					.putString("errorDescription", "couldn't insert extraContent with messageId=" + messageId)
					.build());
		}
	}
}
