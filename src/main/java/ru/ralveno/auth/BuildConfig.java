package ru.ralveno.auth;

public final class BuildConfig {
}
