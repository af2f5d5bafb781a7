package ru.ralveno.utils;

public final class BuildConfig {
}
