package ru.ralveno.utils

enum class FileMimeType(val type: String) {
    PDF("application/pdf"),
    PNG("image/png")
}
