package ru.ralveno.coreui;

public final class BuildConfig {
}
