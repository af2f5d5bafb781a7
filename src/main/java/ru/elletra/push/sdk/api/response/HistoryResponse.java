/*
 * Gson model of a history reply: a list of HistoryMessage entries plus a flag that tells whether
 * more messages remain to be sent.
 */
package ru.elletra.push.sdk.api.response;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.elletra.push.sdk.model.content.HistoryMessage;

@Keep
public class HistoryResponse {
    /**
     * A boxed Boolean, so a missing JSON key leaves it null rather than false. Check for null
     * before unboxing it.
     */
    @Expose
    @SerializedName("moreMessagesForSent")
    private final Boolean moreMessagesForSent;

    /**
     * Null, not an empty list, when the reply has no messages key.
     */
    @Expose
    @SerializedName("messages")
    private final List<HistoryMessage> messages;

    public HistoryResponse(Boolean moreMessagesForSent, List<HistoryMessage> messages) {
        this.moreMessagesForSent = moreMessagesForSent;
        this.messages = messages;
    }

    public List<HistoryMessage> getMessages() {
        return messages;
    }

    public Boolean getMoreMessagesForSent() {
        return moreMessagesForSent;
    }

    @Override
    @NonNull
    public String toString() {
        // The list prints each message through that HistoryMessage's own toString.
        return "HistoryResponse{" +
                "moreMessagesForSent=" + moreMessagesForSent +
                ", messages=" + messages +
                '}';
    }
}
