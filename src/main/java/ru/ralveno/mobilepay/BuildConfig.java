package ru.ralveno.mobilepay;

public final class BuildConfig {
}
