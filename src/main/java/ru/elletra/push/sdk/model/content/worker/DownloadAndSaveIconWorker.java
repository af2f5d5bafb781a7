/*
 * Background WorkManager task that downloads a notification icon and caches it for a push message.
 * It opens the URL from its input data, decodes the stream into a Bitmap, re-encodes it as PNG and
 * stores it Base64-encoded in the LocalCache icon table under the message id. On success it passes
 * message-id and icon-image-url on as output, so chained work can find the cached icon. Any
 * IOException, including a malformed or missing URL and content that does not decode as an image,
 * ends in failure without a retry.
 */
package ru.elletra.push.sdk.model.content.worker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.IconRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.push.Icon;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;

public class DownloadAndSaveIconWorker extends Worker {

  public static final String TAG = DownloadAndSaveIconWorker.class.toString();

  public final String messageId;
  public final String iconImageUrl;

  public final IconRepository iconRepository;

  public DownloadAndSaveIconWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);

    // Missing input keys give null; a null URL makes new URL throw MalformedURLException, which
    // the IOException catch handles.
    messageId = getInputData().getString("message-id");
    iconImageUrl = getInputData().getString("icon-image-url");

    iconRepository = new IconRepository(context);
  }

  @NonNull
  @Override
  public Result doWork() {

    Data.Builder data = new Data.Builder();

    try {
      EventLogger.getInstance(getApplicationContext()).logEvent(LogLevel.TRACE, "iconWorker", "success",
              "start add to cache", null, null, 1, messageId, "download-and-save-icon-worker");

      URL url = new URL(iconImageUrl);
      Bitmap image;
      // try-with-resources closes the connection's stream even if decoding throws; decodeStream
      // returns null rather than throwing when the bytes are not an image.
      try (InputStream in = url.openConnection().getInputStream()) {
        image = BitmapFactory.decodeStream(in);
      }
      if (image == null) {
        throw new IOException("Content is not a decodable image");
      }


      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // PNG is lossless, so Android ignores the quality value of 100 for this format.
      image.compress(Bitmap.CompressFormat.PNG, 100, baos);
      // Base64.DEFAULT inserts line breaks into long output, so the stored string is not a single
      // line.
      String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

      long id = LocalCache.getInstance(iconRepository.context).iconDao()
              .insert(new Icon(messageId, iconImageUrl, encodedImage));

      // Room's insert returns the new row id; a value of zero or less is treated as not stored and
      // ends in failure.
      if (id > 0) {
        EventLogger.getInstance(getApplicationContext()).logEvent(LogLevel.TRACE, "iconWorker", "success",
                "successfully added to cache", null, null, 1, messageId, "download-and-save-icon-worker");

        data.putString("message-id", messageId)
		.putString("icon-image-url", iconImageUrl);
        return Result.success(data.build());
      } else {
        EventLogger.getInstance(getApplicationContext()).logEvent(LogLevel.TRACE, "iconWorker", "success",
                "fail added to cache", null, null, 1, messageId, "download-and-save-icon-worker");
        return Result.failure();
      }
    } catch (IOException e) {
      EventLogger.getInstance(getApplicationContext()).logEvent(LogLevel.ERROR, "iconWorker", "error", null,
              null, e.toString(), 1, messageId, "download-and-save-icon-worker");
      // Returns failure rather than retry, so WorkManager does not run this icon again; exceptions
      // other than IOException are not caught here.
      return Result.failure();
    }
  }
}
