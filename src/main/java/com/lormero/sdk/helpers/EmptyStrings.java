/*
 * Singleton whose only method returns the empty string; the private constructor makes instance the
 * only object of this class.
 */
package com.lormero.sdk.helpers;

import org.jetbrains.annotations.NotNull;

public final class EmptyStrings {
    @NotNull
    public static final EmptyStrings instance = new EmptyStrings();

    private EmptyStrings() {
    }

    @NotNull
    public final String emptyString() {
        return "";
    }
}
