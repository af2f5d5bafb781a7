package com.lorlatec.falcon;

public final class BuildConfig {
}
