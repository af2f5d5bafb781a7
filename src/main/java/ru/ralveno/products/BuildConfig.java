package ru.ralveno.products;

public final class BuildConfig {
}
