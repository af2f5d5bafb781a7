package ru.ralveno.camerascanner;

public final class BuildConfig {
}
