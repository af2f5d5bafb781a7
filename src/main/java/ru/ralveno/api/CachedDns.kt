/*
 * Acts as OkHttp's DNS resolver and adds a fallback for a fixed set of hostnames. For those names
 * it resolves through the system resolver, stores the result in the cache under the hostname, and
 * returns it. If system lookup throws UnknownHostException, it returns the last cached list, or
 * failing that a built-in address. Every other hostname goes straight to the system resolver, with
 * no caching and no fallback. Only UnknownHostException is caught; other failures propagate.
 */
package ru.ralveno.api

import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

import ru.ralveno.data.provider.CacheProvider

class CachedDns(private val cache: CacheProvider<Any>) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {

        when (hostname) {
            "my.service.example:8443", "my.service.example", "mytest2.service.example", "mytest3.service.example" -> {

                try {
                    val addresses: List<InetAddress> = Dns.SYSTEM.lookup(hostname)
                    // Each successful lookup overwrites the previous cache entry for that
                    // hostname, so the fallback always holds the latest good answer.
                    cache.put(hostname, addresses)
                    return addresses
                } catch (e: UnknownHostException) {
                    // Falls back to the cached addresses, then to the built-in ones
                    return (cache.get(hostname) as? List<InetAddress>) ?: run {
                        // This runs only when system lookup failed and the cache holds no List
                        // under the hostname. A cached value of any other type also lands here,
                        // because the safe cast yields null. getByAddress labels the raw address
                        // with the hostname without doing another lookup.
                        when (hostname) {
                            "my.service.example:8443" -> listOf(
                                InetAddress.getByAddress(
                                    "my.service.example:8443",
                                    InetAddress.getByName("203.0.113.1:8443").address
                                )
                            )
                            "my.service.example" -> listOf(
                                InetAddress.getByAddress(
                                    "my.service.example",
                                    InetAddress.getByName("203.0.113.1").address
                                )
                            )
                            "mytest2.service.example" -> listOf(
                                InetAddress.getByAddress(
                                    "mytest2.service.example",
                                    InetAddress.getByName("203.0.113.2").address
                                )
                            )
                            "mytest3.service.example" -> listOf(
                                InetAddress.getByAddress(
                                    "mytest3.service.example",
                                    InetAddress.getByName("203.0.113.3").address
                                )
                            )
                            else -> emptyList()
                        }
                    }
                }
            }
        }
        // Hostnames outside the list above reach only this call, and a lookup failure from it is
        // thrown to OkHttp.
        return Dns.SYSTEM.lookup(hostname)
    }

    companion object
}
