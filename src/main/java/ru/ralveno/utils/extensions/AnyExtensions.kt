package ru.ralveno.utils.extensions

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Возвращает [Type] для типа [T] с сохранением параметров обобщения.
 */
inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type
