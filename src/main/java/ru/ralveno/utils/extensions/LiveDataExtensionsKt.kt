package ru.ralveno.utils.extensions
