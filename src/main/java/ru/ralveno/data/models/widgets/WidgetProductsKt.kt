package ru.ralveno.data.models.widgets
