package ru.ralveno.chat;

public final class BuildConfig {
}
