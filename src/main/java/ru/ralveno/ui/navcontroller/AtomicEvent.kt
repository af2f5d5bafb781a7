package ru.ralveno.ui.navcontroller

// Written from its caller (AppNavController.Event): an event that holds its payload; the class is
// absent from the first commit and no library serves it.
class AtomicEvent<T>(private val content: T)
