/*
 * Extends the java.net CookieManager so cookies can be added, found and cleared by hand, and
 * builds the Cookie request header in get itself. get keeps the store's cookies for the URI that
 * fit its path and secure flag, but after enableAllCookies it sends every stored cookie until
 * disableAllCookies is called.
 */
package ru.ralveno.data.api.manager

import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import java.util.Collections

class AppCookieManager : CookieManager() {

    private var allCookiesEnabled = false

    fun addCookie(cookie: HttpCookie) {
        // A null URI keeps the cookie free of any request URI, unlike addCookieForUri.
        cookieStore.add(null, cookie)
    }

    fun addCookieForUri(uri: URI, cookie: HttpCookie) {
        cookieStore.add(uri, cookie)
    }

    fun clearCookies() {
        cookieStore.removeAll()
    }


    /**
     * The name match ignores case, and the first hit in store order is returned; null if none.
     */
    fun findCookieByName(cookieName: String): HttpCookie? {
        cookieStore.cookies.forEach {
            if (it.name.equals(cookieName, true)) {
                return it
            }
        }

        return null
    }

    /**
     * Same name match, but the cookie's domain must also contain one of the two hosts picked by
     * isProdEndpoint. In the test case both hosts are equal.
     */
    fun findCookieByNameAndEndpoint(cookieName: String, isProdEndpoint: Boolean): HttpCookie? {
        val myDomain = "my.bank.example"
        val myTestDomain = "mytest.bank.example"

        val laravelCookieDomain = if (isProdEndpoint) myDomain else myTestDomain
        val oldCookieDomain = if (isProdEndpoint) "online.bank.example" else "mytest.bank.example"


        cookieStore.cookies.forEach {
            val domain = it.domain

            if (it.name.equals(cookieName, true) && (domain.contains(laravelCookieDomain) || domain.contains(oldCookieDomain))) {
                return it
            }
        }

        return null
    }

    fun enableAllCookies() {
        allCookiesEnabled = true
    }

    fun disableAllCookies() {
        allCookiesEnabled = false
    }

    override fun get(uri: URI, requestHeaders: MutableMap<String, MutableList<String>>): Map<String, List<String>> {

        val cookies: MutableList<HttpCookie> = if (allCookiesEnabled) {
            ArrayList(cookieStore.cookies)
        } else {
            val cookies = mutableListOf<HttpCookie>()
            cookieStore[uri].forEach {
                if (pathMatches(it, uri) && isSecureAllowed(it, uri)) {
                    cookies.add(it)
                }
            }
            cookies
        }

        return buildCookieHeader(cookies)
    }

    companion object {
        /**
         * Both paths get a trailing slash first, so cookie path /api matches /api/x but not /apix,
         * since "/apix/" does not start with "/api/". A null path becomes /, which matches every
         * URI.
         */
        fun pathMatches(cookie: HttpCookie, uri: URI): Boolean {
            return normalizePath(uri.path).startsWith(normalizePath(cookie.path))
        }

        fun isSecureAllowed(cookie: HttpCookie, uri: URI): Boolean {
            return !cookie.secure || "https".equals(uri.scheme, true)
        }

        private fun normalizePath(path: String?): String {
            if (path == null) {
                return "/"
            }

            return if (!path.endsWith("/")) {
                "$path/"
            } else {
                path
            }
        }

        /**
         * Returns an empty map when nothing qualifies, or else one Cookie header with all cookies
         * joined by "; ". The $Version="1" prefix appears only when every cookie has version 1;
         * one version 0 cookie drops minVersion to 0 and the prefix.
         */
        private fun buildCookieHeader(cookies: List<HttpCookie>): Map<String, List<String>> {
            if (cookies.isEmpty()) {
                return emptyMap()
            }
            val builder = StringBuilder()
            var minVersion = 1
            for (cookie in cookies) {
                minVersion = minOf(minVersion, cookie.version)
            }
            if (minVersion == 1) {
                builder.append("\$Version=\"1\"; ")
            }

            builder.append(cookies[0].toString())
            var i = 1
            val n = cookies.size
            while (i < n) {
                builder.append("; ")
                builder.append(cookies[i].toString())
                i++
            }

            return Collections
                    .singletonMap("Cookie", listOf<String>(builder.toString()))
        }
    }
}
