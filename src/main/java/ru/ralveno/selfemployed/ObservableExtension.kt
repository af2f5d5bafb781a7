package ru.ralveno.selfemployed
