package ru.ralveno.api;

public final class BuildConfig {
}
