/*
 * Wraps the platform default SSL socket factory. Every createSocket overload delegates to it and
 * then passes the new socket through enableTls12, which limits SSLSocket instances to TLSv1.2
 * only. Cipher-suite queries go straight to the delegate, and sockets that are not SSLSocket are
 * returned unchanged.
 */
package ru.ralveno.utils

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TLSSocketFactory : SSLSocketFactory() {

    /**
     * Fetched once per instance from getDefault; the cast assumes that the default SocketFactory
     * is an SSLSocketFactory.
     */
    private var delegate: SSLSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return enableTls12(delegate.createSocket(s, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int): Socket {
        return enableTls12(delegate.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return enableTls12(delegate.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort))
    }

    /**
     * The unconnected socket is restricted too, so the protocol limit already holds when it is
     * connected later.
     */
    override fun createSocket(): Socket {
        return enableTls12(delegate.createSocket())
    }

    /**
     * Replaces the enabled protocol list instead of adding to it, so a socket that had TLSv1.2 and
     * TLSv1.3 enabled ends up with only TLSv1.2.
     */
    private fun enableTls12(socket: Socket): Socket {
        if (socket !is SSLSocket) return socket

        socket.enabledProtocols = arrayOf("TLSv1.2")

        return socket
    }

    companion object
}
