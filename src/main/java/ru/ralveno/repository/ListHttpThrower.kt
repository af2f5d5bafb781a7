/*
 * Never returns; each call throws HttpException carrying the given code.
 */
package ru.ralveno.repository

import ru.ralveno.data.api.error.HttpException

internal object ListHttpThrower : Function1<Int, Unit> {

    override operator fun invoke(code: Int) {
        throw HttpException(code, "", emptyMap(), "")
    }
}
