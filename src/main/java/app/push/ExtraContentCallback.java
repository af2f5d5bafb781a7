/*
 * Retrofit callback that handles the response to an extra-content download for one message. Status
 * 401, status 404, other failed statuses and transport failures are logged through EventLogger and
 * reported to the DownloadContentCallback as a failed ApiResponse. A successful body is serialized
 * back to JSON, split into mime type and content value, and handed to processContent. It is then
 * queued as a WorkManager job that runs InsertExtraContentWorker to store it. The repository
 * supplies the Context and the Gson instance used throughout.
 */
package app.push;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.response.ApiResponse;
import ru.elletra.push.sdk.api.response.DownloadContentCallback;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.content.ExtraContent;
import ru.elletra.push.sdk.model.content.worker.InsertExtraContentWorker;
import ru.elletra.push.sdk.utils.LogLevel;

public class ExtraContentCallback implements Callback<JsonElement> {
    public final ContentRepository repository;
    public final String messageId;
    public final DownloadContentCallback callback;

    public ExtraContentCallback(ContentRepository repository, String messageId, DownloadContentCallback callback) {
        this.repository = repository;
        this.messageId = messageId;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // 401 and 404 are checked before isSuccessful; both are outside 2xx anyway, but each gets
        // its own log string and message before returning.
        if (response.code() == 401) {
            EventLogger.getInstance(repository.context)
                    .logDownloadStatus(LogLevel.ERROR, "error", String.valueOf(response.code()),
                            repository.context.getString(R.string.string04), 1,
                            messageId, "extra-content-repository");
            callback.getResponse(new ApiResponse(false, "401, unauthorized"));
            return;
        }
        if (response.code() == 404) {
            EventLogger.getInstance(repository.context)
                    .logDownloadStatus(LogLevel.ERROR, "error", String.valueOf(response.code()),
                            repository.context.getString(R.string.string05), 1,
                            messageId, "extra-content-repository");
            callback.getResponse(new ApiResponse(false, "404, not found"));
            return;
        }
        if (response.isSuccessful()) {
            JsonElement body = response.body();
            // A successful status with a null body counts as a failure, so nothing is passed to
            // processContent or stored.
            if (body == null) {
                EventLogger.getInstance(repository.context)
                        .logDownloadStatus(LogLevel.ERROR, "error", null,
                                repository.context.getString(R.string.string10), 1,
                                messageId, "extra-content-repository");
                callback.getResponse(new ApiResponse(false,
                        repository.context.getString(R.string.string10)));
                return;
            }
            String fullContentString = null;
            String valueString = null;
            String mimeTypeString = null;
            try {
                // Serialized first, so the full JSON is kept even if the field reads below throw;
                // the serializeNulls setting of the shared Gson applies here.
                fullContentString = repository.gson.toJson(body);
                // toString gives the JSON form, so a string value keeps its quotes: content abc is
                // stored as "abc" with the quotes. A missing field makes get return null and
                // toString throw, and a non-object body makes getAsJsonObject throw. A missing
                // contentType just leaves the mime type null. The catch absorbs both throws,
                // leaving the strings not yet read null.
                mimeTypeString = body.getAsJsonObject().has("contentType")
                        ? body.getAsJsonObject().get("contentType").toString() : null;
                valueString = body.getAsJsonObject().get("content").toString();
            } catch (Exception e) {
                EventLogger.getInstance(repository.context)
                        .logDownloadStatus(LogLevel.ERROR, "error", null, e.toString(), 1,
                                messageId, "extra-content-repository");
            }

            // ExtraContent and the worker input get an empty mime type instead of null whenever
            // contentType was absent or the read threw.
            if (mimeTypeString == null) {
                mimeTypeString = "";
            }
            // without a separate "content" field the whole body is stored
            if (valueString == null) {
                valueString = fullContentString;
            }

            // Success is logged and processContent called before the storage job is queued, so the
            // caller has the content regardless of how the asynchronous insert turns out.
            EventLogger.getInstance(repository.context).logDownloadStatus(LogLevel.INFO, "success", null,
                    null, 1, messageId, "extra-content-repository");
            callback.processContent(fullContentString);

            ExtraContent content = new ExtraContent(messageId, mimeTypeString, valueString);
            // Nothing is actually required: the job may run with no network and in any battery,
            // charging, storage or idle state.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresCharging(false)
                    .setRequiresStorageNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build();

            // Keys message-id, mime_type and value carry the ExtraContent fields to the worker.
            Data data = new Data.Builder()
                    .putString("message-id", content.getMessageId())
                    .putString("mime_type", content.getMimeType())
                    .putString("value", content.getValue())
                    .build();

            OneTimeWorkRequest insertRequest =
                    new OneTimeWorkRequest.Builder(InsertExtraContentWorker.class)
                            .setConstraints(constraints)
                            .setInputData(data)
                            .build();

            // enqueue returns at once; on this success path getResponse is never called, only
            // processContent.
            WorkManager.getInstance(repository.context).enqueue(insertRequest);
        } else {
            // Any other non-2xx status is reported with the numeric code as the message, e.g. 500
            // gives ApiResponse(false, "500").
            EventLogger.getInstance(repository.context)
                    .logDownloadStatus(LogLevel.ERROR, "error", String.valueOf(response.code()),
                            response.message(), 1,
                            messageId, "extra-content-repository");
            callback.getResponse(new ApiResponse(false, String.valueOf(response.code())));
        }
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        // Transport failures land here instead of onResponse; the throwable's message, which may
        // be null, is both logged and returned.
        EventLogger.getInstance(repository.context)
                .logDownloadStatus(LogLevel.ERROR, "error", null, t.getMessage(), 1,
                        messageId, "extra-content-repository");
        callback.getResponse(new ApiResponse(false, t.getMessage()));
    }
}
