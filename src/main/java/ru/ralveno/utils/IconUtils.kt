package ru.ralveno.utils
