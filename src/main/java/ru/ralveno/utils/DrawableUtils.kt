package ru.ralveno.utils

/** Callers name ColorUtil's drawable tinting DrawableUtils. */
typealias DrawableUtils = ColorUtil
