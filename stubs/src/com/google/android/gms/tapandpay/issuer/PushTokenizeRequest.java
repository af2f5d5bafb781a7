// Stand-in for Google Pay's play-services-tapandpay (partner-only, not on Maven Central): a device without Google Pay.
package com.google.android.gms.tapandpay.issuer;

public class PushTokenizeRequest {
    private PushTokenizeRequest() {
    }

    public static class Builder {
        public Builder setOpaquePaymentCard(byte[] card) {
            return this;
        }

        public Builder setNetwork(int network) {
            return this;
        }

        public Builder setTokenServiceProvider(int provider) {
            return this;
        }

        public Builder setDisplayName(String name) {
            return this;
        }

        public Builder setLastDigits(String digits) {
            return this;
        }

        public Builder setUserAddress(UserAddress address) {
            return this;
        }

        public PushTokenizeRequest build() {
            return new PushTokenizeRequest();
        }
    }
}
