/*
 * WorkManager task that downloads a push message's extra content from the server. It reads the
 * server url, login, password, address, message id and a serialized header string from its input
 * data. The worker implements IServerData, so RetrofitClient.configure can read the url and
 * credentials from it. After checking its inputs it runs the download for at most three attempts.
 * On success it outputs result=true with message-id, mime_type and value, the same keys
 * InsertExtraContentWorker reads, so the two can run as a chain. Each outcome is logged through
 * logDownloadStatus with the attempt number.
 */
package ru.elletra.push.sdk.model.content.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;

import retrofit2.Response;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.RetrofitClient;
import ru.elletra.push.sdk.api.response.ContentResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.StringUtils;

public class DownloadExtraContentWorker extends Worker implements IServerData {

	public static final String TAG = DownloadExtraContentWorker.class.toString();
	public final Context context;

	public final String serverUrl;
	public final String serverLogin;
	public final String serverPassword;

	public final String address;
	public final String messageId;
	public final String headers;


	public DownloadExtraContentWorker(@NonNull Context context,
	                                  @NonNull WorkerParameters workerParams) {
		super(context, workerParams);

		this.context = context;

		serverUrl = getInputData().getString("server_url");
		serverLogin = getInputData().getString("server_login");
		serverPassword = getInputData().getString("server_password");

		address = getInputData().getString("address");
		messageId = getInputData().getString("message-id");

		headers = getInputData().getString("headers");
	}

	@NonNull
	@Override
	public Result doWork() {
		// getRunAttemptCount is 0 on the first run, so attempt is 1-based: 1, 2, 3 and so on.
		int attempt = getRunAttemptCount() + 1;

		EventLogger.getInstance(context).logDownloadStatus(LogLevel.TRACE, "success", null, null, attempt, messageId, "download-extra-content-worker");

		Data.Builder data = new Data.Builder();

		// Technical errors
		if (messageId == null) {
			// The checks run in the order messageId, address, serverUrl; the first null one ends
			// the work with result=false and a string-resource description, without a retry.
			PreferenceStore.getInstance(context).preferences.edit().putString("message-id", messageId).apply();
			EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", null, context.getString(R.string.string09), attempt, messageId, "download-extra-content-worker");
			return Result.failure(data.putBoolean("result", false)
					.putString("errorDescription", context.getString(R.string.string09))
					.build());
		} else if (address == null) {
			EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", null, context.getString(R.string.string06), attempt, messageId, "download-extra-content-worker");
			return Result.failure(data.putBoolean("result", false)
					.putString("errorDescription", context.getString(R.string.string06))
					.build());
		} else if (serverUrl == null) {
			EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", null, context.getString(R.string.string11), attempt, messageId, "download-extra-content-worker");
			return Result.failure(data.putBoolean("result", false)
					.putString("errorDescription", context.getString(R.string.string11))
					.build());
		} else {
			// The headers arrive as one string, because Data holds only simple types, and are
			// parsed back into a map for the request.
			HashMap<String, String> header = StringUtils.parseStringMap(headers);

			// API errors
			if (attempt <= 3) {
				// REST запрос на Контент
				RetrofitClient.getInstance(context).configure(context, this);

				try {
					// RetrofitClient is configured with this worker just before the call, so the
					// shared client uses this run's url and credentials; downloadContent returns
					// the Response synchronously on the worker's thread.
					Response<ContentResponse> response = RetrofitClient.getInstance(context).downloadContent(context, address, messageId, header);

					// A 401 or a 404 fails at once without a retry, since repeating the same
					// request would give the same answer.
					if (response.code() == 401) {
						EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", String.valueOf(response.code()), context.getString(R.string.string04), attempt, messageId, "download-extra-content-worker");
						return Result.failure(data.putBoolean("result", false)
								.putString("errorDescription", context.getString(R.string.string04))
								.build());
					} else if (response.code() == 404) {
						EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", String.valueOf(response.code()), context.getString(R.string.string05), attempt, messageId, "download-extra-content-worker");
						return Result.failure(data.putBoolean("result", false)
								.putString("errorDescription", context.getString(R.string.string05))
								.build());
					} else if (response.isSuccessful()) {
						// A successful status with a null body counts as a failure, so downstream
						// work never gets null content with result=true.
						ContentResponse body = response.body();
						if (body != null) {
							EventLogger.getInstance(context).logDownloadStatus(LogLevel.INFO, "success", null, null, attempt, messageId, "download-extra-content-worker");

							return Result.success(data.putBoolean("result", true)
									.putString("message-id", messageId)
									.putString("mime_type", body.getMimeType())
									.putString("value", body.getValue())
									.build());
						} else {
							EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", null, context.getString(R.string.string10), attempt, messageId, "download-extra-content-worker");
							return Result.failure(data.putBoolean("result", false)
									.putString("errorDescription", context.getString(R.string.string10))
									.build());
						}
					} else if (response.errorBody() != null) {
						// The error body can be read only once
						String errorBody = response.errorBody().string();
						EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", String.valueOf(response.code()), errorBody, attempt, messageId, "download-extra-content-worker");
						return Result.failure(data.putBoolean("result", false)
								.putString("errorDescription", errorBody)
								.build());
					} else {
						// A failed response with no error body retries; with attempt 3 the next
						// run has attempt 4 and fails at the attempt guard below.
						return Result.retry();
					}
				} catch (Exception e) {
					EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", null, e.toString(), attempt, messageId, "download-extra-content-worker");

					// Exceptions retry on attempts 1 and 2; on attempt 3 the work fails, giving
					// the cause's message when there is a cause and the exception's own message
					// otherwise.
					if (attempt < 3) {
						return Result.retry();
					}

					return Result.failure(data.putBoolean("result", false)
							.putString("errorDescription", e.getCause() != null ? e.getCause().getMessage() : e.getMessage())
							.build());
				}

			} else {
				// Reached once attempt exceeds 3, which happens after three runs that ended in
				// retry through the branch with no error body.
				EventLogger.getInstance(context).logDownloadStatus(LogLevel.ERROR, "error", null, context.getString(R.string.string13), attempt, messageId, "download-extra-content-worker");

				return Result.failure(data.putBoolean("result", false)
						.putString("errorDescription", context.getString(R.string.string13))
						.build());
			}
		}
	}

	@Override
	public String getServerUrl() {
		return serverUrl;
	}

	@Override
	public String getServerLogin() {
		return serverLogin;
	}

	@Override
	public String getServerPassword() {
		return serverPassword;
	}

	/**
	 * This and getLogsUrl return null, so the worker supplies only the server url and credentials
	 * to RetrofitClient.
	 */
	@Override
	public String getAppVersion() {
		return null;
	}

	@Override
	public String getLogsUrl() {
		return null;
	}
}
