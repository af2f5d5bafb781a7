package ru.lantero.Prometheus;

public final class BuildConfig {
}
