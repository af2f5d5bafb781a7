/*
 * Holds the parameters of a one-time-code verification: time to live, attempts left, phone number,
 * mask, resend attempts and the resend delay. Values come from parsing a header-style string of
 * key="value" pairs, from the direct constructor, or from a Parcel. The Parcel constructor reads
 * fields in the order writeToParcel writes them. getType always reports OTP.
 */
package ru.ralveno.data.models.verification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpVerificationModel extends VerificationModel {

    public static final String TYPE_VERIFICATION_CODE = "VerificationCode";

    private static final String FIELD_TTL = "ttl";
    private static final String FIELD_ATTEMPTS = "attempts";
    private static final String FIELD_MSISDN = "msisdn";
    private static final String FIELD_MASK = "mask";
    private static final String FIELD_RESENDATTEMPTS = "resendattempts";
    private static final String FIELD_RESENDAFTER = "resendafter";

    private final int mTtl;
    private final int mAttempts;
    private final String mMsisdn;
    private final String mMask;
    private final int mResendAttempts;
    private final int mResendAfter;

    public OtpVerificationModel(String authString) {
        // Each match is a run of word characters, then =, then a double-quoted value of at least
        // one character. For ttl="60", attempts="3" the map gets ttl→60 and attempts→3. A value
        // written as "" never matches, and a repeated key keeps its last value.
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]+)\"").matcher(authString);
        Map<String, String> paramMap = new HashMap<>();
        while (m.find()) {
            paramMap.put(m.group(1), m.group(2));
        }

        // Absent keys fall back to defaults: ttl and resendafter become 0, attempts and
        // resendattempts -1, msisdn and mask an empty string. A value such as ttl="abc" makes
        // Integer.valueOf throw, and the catch rethrows it as IllegalArgumentException.
        try {
            this.mTtl = paramMap.get(FIELD_TTL) != null ? Integer.valueOf(paramMap.get(FIELD_TTL)) : 0;
            this.mAttempts = paramMap.get(FIELD_ATTEMPTS) != null ? Integer.valueOf(paramMap.get(FIELD_ATTEMPTS)) : -1;
            this.mMsisdn = TextUtils.isEmpty(paramMap.get(FIELD_MSISDN)) ? "" : paramMap.get(FIELD_MSISDN);
            this.mMask = TextUtils.isEmpty(paramMap.get(FIELD_MASK)) ? "" : paramMap.get(FIELD_MASK);
            this.mResendAttempts = paramMap.get(FIELD_RESENDATTEMPTS) != null ? Integer.valueOf(paramMap.get(FIELD_RESENDATTEMPTS)) : -1;
            this.mResendAfter = paramMap.get(FIELD_RESENDAFTER) != null ? Integer.valueOf(paramMap.get(FIELD_RESENDAFTER)) : 0;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public OtpVerificationModel(int mTtl, int mAttempts, String mMsisdn, String mMask, int mResendAttempts, int mResendAfter) {
        this.mTtl = mTtl;
        this.mAttempts = mAttempts;
        this.mMsisdn = mMsisdn;
        this.mMask = mMask;
        this.mResendAttempts = mResendAttempts;
        this.mResendAfter = mResendAfter;
    }

    public int getAttempts() {
        return mAttempts;
    }

    public String getMask() {
        return mMask;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public int getResendAfter() {
        return mResendAfter;
    }

    public int getResendAttempts() {
        return mResendAttempts;
    }

    public int getTtl() {
        return mTtl;
    }

    @Override
    public VerificationType getType() {
        return VerificationType.OTP;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four ints and two strings; the Parcel constructor below must read them back in this
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mTtl);
        dest.writeInt(this.mAttempts);
        dest.writeString(this.mMsisdn);
        dest.writeString(this.mMask);
        dest.writeInt(this.mResendAttempts);
        dest.writeInt(this.mResendAfter);
    }

    public OtpVerificationModel(Parcel in) {
        this.mTtl = in.readInt();
        this.mAttempts = in.readInt();
        this.mMsisdn = in.readString();
        this.mMask = in.readString();
        this.mResendAttempts = in.readInt();
        this.mResendAfter = in.readInt();
    }

    public static final Parcelable.Creator<OtpVerificationModel> CREATOR = new Parcelable.Creator<OtpVerificationModel>() {
        @Override
        public OtpVerificationModel createFromParcel(Parcel source) {
            return new OtpVerificationModel(source);
        }

        @Override
        public OtpVerificationModel[] newArray(int size) {
            return new OtpVerificationModel[size];
        }
    };
}
