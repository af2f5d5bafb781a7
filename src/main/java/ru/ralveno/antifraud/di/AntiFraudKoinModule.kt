package ru.ralveno.antifraud.di

/**
 * Built once when the file loads; every getModules call returns the same list.
 */
private val modules = listOf(
    getApiModule(),
    getRepositoriesModule()
)

fun getModules() = modules
