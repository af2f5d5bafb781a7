/*
 * Holds an unsubscribe request together with a signature computed under the "unsubscribe" label
 * when it is built. The signed string is the address followed by the non-empty tokens joined by
 * StringUtils. The note is appended when one is given.
 */
package ru.elletra.push.sdk.api.requestParams;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.signing.RequestSigner;

import ru.elletra.push.sdk.utils.StringUtils;

@Keep
public class UnsubscribeParams {
    private final String address;
    private final String[] tokens;
    private String signature;
    private String note;

    public UnsubscribeParams(Context context, String address, String[] tokens, String note) {
        this.address = address;
        this.tokens = tokens;
        String mTokens = StringUtils.joinNonEmpty(tokens);

        // With a null or empty note, the note field stays null. For example, address "a" signs "a"
        // followed by the joined tokens.
        if (TextUtils.isEmpty(note)) {
            signature = RequestSigner.getInstance(context, address).sign(context, "unsubscribe", String.format("%s%s", address, mTokens));
        } else {
            if (TextUtils.isEmpty(note)) return;
            // The note is stored only in this branch, so getNote returns null exactly when the
            // note passed in was null or empty.
            this.note = note;
            signature = RequestSigner.getInstance(context, address).sign(context, "unsubscribe", String.format("%s%s%s", address, mTokens, note));
        }
    }

    public String getAddress() {
        return address;
    }

    public String getNote() {
        return note;
    }

    public String getSignature() {
        return signature;
    }

    public String[] getTokens() {
        return tokens;
    }
}
