/*
 * Reads local addresses from java.net.NetworkInterface to get the device's IPv4 address and Wi-Fi
 * hardware address. Both methods are stateless and enumerate interfaces anew on every call.
 * Instead of propagating the exceptions they catch, they fall back to an empty string or null.
 */
package ru.ralveno.utils

import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Locale

object NetworkUtils {
    // Возвращает последний найденный IPv4-адрес, не являющийся loopback
    fun getIpAddress(): String {
        var ipAddress = ""
        try {
            for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (addr in Collections.list(intf.inetAddresses)) {
                    if (!addr.isLoopbackAddress) {
                        val hostAddr: String = addr.hostAddress.uppercase(Locale.getDefault())
                        val isIPv4 = addr is Inet4Address
                        // IPv6 addresses are skipped here, so a device whose only non-loopback
                        // addresses are IPv6 gets the empty string.
                        if (isIPv4) ipAddress = hostAddr
                    }
                }
            }
        } catch (e: SocketException) {
            // ignore
        }
        return ipAddress
    }

    /**
     * Возвращает строковое представление MAC-адреса WiFi.
     * Возвращает null, если интерфейс wlan0 не найден, и пустую строку, если адрес недоступен.
     */
    fun getWifiMacAddress(): String? {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                .find { it.name.equals("wlan0", ignoreCase = true) } ?: return null
            val hardwareAddressBytes = interfaces.hardwareAddress ?: return ""

            return buildString {
                hardwareAddressBytes.forEach {
                    // Each byte becomes two uppercase hex digits plus a colon, negative bytes
                    // included (-1 gives FF); bytes 0A 1B 2C produce 0A:1B:2C: before the trailing
                    // colon is cut below.
                    append(String.format("%02X:", it))
                }
                if (isNotEmpty()) deleteCharAt(length - 1)
            }
        } catch (e: Exception) {
            return null
        }
    }
}
