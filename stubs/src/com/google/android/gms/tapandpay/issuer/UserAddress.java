// Stand-in for Google Pay's play-services-tapandpay (partner-only, not on Maven Central): a device without Google Pay.
package com.google.android.gms.tapandpay.issuer;

public class UserAddress {
    public final String name;
    public final String phoneNumber;

    private UserAddress(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String name;
        private String phoneNumber;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public UserAddress build() {
            return new UserAddress(name, phoneNumber);
        }
    }
}
