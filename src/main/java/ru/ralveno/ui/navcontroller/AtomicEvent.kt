package ru.ralveno.ui.navcontroller

// An event that holds its payload (AppNavController.Event); no library serves it.
class AtomicEvent<T>(private val content: T)
