package ru.rtlabs.ebs.sdk.adapter;

/**
 * Stand-in for the EBS (Unified Biometric System) SDK, not served by any registry: the outcome of a
 * verification run in the "Gosuslugi Biometrics" app.
 */
public enum VerificationState {
    SUCCESS,
    REPEAT,
    CANCEL,
    FAILURE
}
