package ru.ralveno.push;

public final class BuildConfig {
}
