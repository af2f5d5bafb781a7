package com.lorlatec.falcon;

public final class R {

    public static final class string {
    }
}
