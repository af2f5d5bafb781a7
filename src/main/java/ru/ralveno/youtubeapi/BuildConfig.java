package ru.ralveno.youtubeapi;

public final class BuildConfig {
}
