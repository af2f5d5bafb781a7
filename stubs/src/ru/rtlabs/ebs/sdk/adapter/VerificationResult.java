package ru.rtlabs.ebs.sdk.adapter;

/**
 * Stand-in for the EBS (Unified Biometric System) SDK, not served by any registry: what the
 * "Gosuslugi Biometrics" app returned: the state, whether the result is valid, and the secret the
 * bank exchanges for the client's registration data.
 */
public final class VerificationResult {

    private final VerificationState state;
    private final boolean valid;
    private final String secret;

    public VerificationResult(VerificationState state, boolean valid, String secret) {
        this.state = state;
        this.valid = valid;
        this.secret = secret;
    }

    public VerificationState getState() {
        return state;
    }

    public boolean isValid() {
        return valid;
    }

    public String getSecret() {
        return secret;
    }
}
