/*
 * Gson model of the reply to a log upload: a status string plus a nested logging-control block.
 * Its hyphenated JSON keys are mapped to Java names by SerializedName. LoggingControl carries a
 * log level, a send-logs integer, and lists of vendors and Android SDK versions exactly as read
 * from the reply.
 */
package ru.elletra.push.sdk.api.response;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SendLogsResponse {
    @Expose
    @SerializedName("status")
    private final String status;
    /**
     * Null when the reply has no sdk-logging-control object.
     */
    @Expose
    @SerializedName("sdk-logging-control")
    private final LoggingControl loggingControl;

    public SendLogsResponse(String status, LoggingControl loggingControl) {
        this.status = status;
        this.loggingControl = loggingControl;
    }

    public LoggingControl getLoggingControl() {
        return loggingControl;
    }

    public String getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String toString() {
        return "SendLogsResponse{" +
                "status='" + status + '\'' +
                ", loggingControl=" + loggingControl +
                '}';
    }

    /**
     * Static nested, so Gson can build it without an outer instance. Keep stops the shrinker from
     * renaming or removing it, which would break reflective parsing.
     */
    @Keep
    public static class LoggingControl {
        @Expose
        @SerializedName("log-level")
        private final String logLevel;
        /**
         * A primitive int, so a missing send-logs key reads as 0 rather than null.
         */
        @Expose
        @SerializedName("send-logs")
        private final int sendLogs;
        /**
         * This list, like sdkVersionList, is null when its key is absent from the JSON.
         */
        @Expose
        @SerializedName("vendor")
        private final List<String> vendorList;
        @Expose
        @SerializedName("android-sdk-version")
        private final List<String> sdkVersionList;

        public LoggingControl(String logLevel, int sendLogs, List<String> vendorList, List<String> sdkVersionList) {
            this.logLevel = logLevel;
            this.sendLogs = sendLogs;
            this.vendorList = vendorList;
            this.sdkVersionList = sdkVersionList;
        }

        public String getLogLevel() {
            return logLevel;
        }

        public List<String> getSdkVersionList() {
            return sdkVersionList;
        }

        public int getSendLogs() {
            return sendLogs;
        }

        public List<String> getVendorList() {
            return vendorList;
        }

        @NonNull
        @Override
        public String toString() {
            // logLevel prints without quotes, unlike status in the outer toString, so the two
            // formats differ.
            return "LoggingControl{" +
                    "logLevel=" + logLevel +
                    ", sendLogs=" + sendLogs +
                    ", vendorList=" + vendorList +
                    ", sdkVersionList=" + sdkVersionList +
                    '}';
        }
    }
}
