package ru.elletra.push.sdk.logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Управление путями к логам
 */
public class LogDirs {
    /**
     * The context of the first getInstance call fixes both paths for the rest of the process.
     */
    public static LogDirs instance;
    public static final String TAG = LogDirs.class.toString();
    public final String appDir;
    public final String logDir;

    /**
     * Инициализация.
     * @param context - Контекст приложения
     */
    public static LogDirs getInstance(Context context) {
        if (instance == null) {
            synchronized (LogDirs.class) {
                if (instance == null) {
                    instance = new LogDirs(context);
                }
            }
        }
        return instance;
    }

  /**
   * Создаем директории для хранения логов.
   */
  public final void createDirs() throws IOException {
      // пути к appDir
      File appLogsDir = new File(this.appDir);
      if (!appLogsDir.exists()) {
          // mkdirs also creates missing parents. A failure is only logged.
          if (!appLogsDir.mkdirs()) {
              Log.e(TAG, "could not create appDir");
          }
      }
      // пути к logDir
      File logsDir = new File(this.logDir);
      if (!logsDir.exists()) {
          // mkdirs also creates the intermediate appDir/logs folder.
          if (!logsDir.mkdirs()) {
              Log.e(TAG, "couldn't create logDir");
          }
      }
  }

    /**
     * Конструктор класса.
     * @param ctx - Контекст приложения
     */
    public LogDirs(Context ctx) {
        this.appDir = ctx.getFilesDir().getAbsolutePath();
        // The files dir plus "/logs/info", i.e. two levels below appDir.
        this.logDir = this.appDir + File.separator + "logs/info";

        // Directory problems are only logged, so construction never fails on them.
        try {
            createDirs();
        } catch (IOException e) {
            Log.e(TAG, "Reporter(): ", e);
        }
    }

    /**
     * Получаем пути до файлов отчета.
     * @return String
     */
    public String getLogDir() {
        return this.logDir;
    }
}
