package ru.rtlabs.ebs.sdk.adapter;

import android.os.Bundle;

/**
 * Stand-in for the EBS (Unified Biometric System) SDK, not served by any registry: the data the
 * "Gosuslugi Biometrics" app needs to verify a client for a bank (partner id, adapter address,
 * session id and the bank's two addresses). Built with {@link #builder()}.
 */
public final class VerificationRequest {

    static final String EXTRA_PARTNER_ID = "partnerId";
    static final String EXTRA_ADAPTER_URI = "adapterUri";
    static final String EXTRA_SID = "sid";
    static final String EXTRA_DBO_KO_URI = "dboKoUri";
    static final String EXTRA_DBO_KO_PUBLIC_URI = "dboKoPublicUri";

    private final String partnerId;
    private final String adapterUri;
    private final String sid;
    private final String dboKoUri;
    private final String dboKoPublicUri;

    private VerificationRequest(Builder builder) {
        this.partnerId = builder.partnerId;
        this.adapterUri = builder.adapterUri;
        this.sid = builder.sid;
        this.dboKoUri = builder.dboKoUri;
        this.dboKoPublicUri = builder.dboKoPublicUri;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The request as intent extras for the verification app. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PARTNER_ID, partnerId);
        bundle.putString(EXTRA_ADAPTER_URI, adapterUri);
        bundle.putString(EXTRA_SID, sid);
        bundle.putString(EXTRA_DBO_KO_URI, dboKoUri);
        bundle.putString(EXTRA_DBO_KO_PUBLIC_URI, dboKoPublicUri);
        return bundle;
    }

    public static final class Builder {
        private String partnerId;
        private String adapterUri;
        private String sid;
        private String dboKoUri;
        private String dboKoPublicUri;

        public Builder partnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder adapterUri(String adapterUri) {
            this.adapterUri = adapterUri;
            return this;
        }

        public Builder sid(String sid) {
            this.sid = sid;
            return this;
        }

        public Builder dboKoUri(String dboKoUri) {
            this.dboKoUri = dboKoUri;
            return this;
        }

        public Builder dboKoPublicUri(String dboKoPublicUri) {
            this.dboKoPublicUri = dboKoPublicUri;
            return this;
        }

        public VerificationRequest build() {
            return new VerificationRequest(this);
        }
    }
}
