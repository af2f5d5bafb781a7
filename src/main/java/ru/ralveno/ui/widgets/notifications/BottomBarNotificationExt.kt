package ru.ralveno.ui.widgets.notifications
