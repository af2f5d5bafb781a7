/*
 * Integer HTTP status constants in a companion object; HttpException implements this interface and
 * switches on these values to pick its title and message.
 */
package ru.ralveno.data.api.error

interface HttpStatusCode {

    companion object {
        /* Response Status Codes */
        const val UNAUTHORIZED = 401
        const val FORBIDDEN = 403
        const val NOT_FOUND = 404
        const val NOT_ACCEPTABLE = 406
        const val CONFLICT = 409
        const val UNPROCESSABLE_ENTITY = 422
        const val BAD_GATE_WAY = 502
        const val SERVICE_UNAVAILABLE = 503
    }
}
