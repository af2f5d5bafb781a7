package ru.ralveno.ui.widgets.toolbar
