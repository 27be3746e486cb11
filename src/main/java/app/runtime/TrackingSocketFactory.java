/*
 * SSL socket factory that hands socket creation to the platform default factory. Every new socket
 * passes through one hook, which applies a configured receive buffer size and records the socket
 * in a shared collection. Cipher suite queries go straight to the delegate.
 */
package app.runtime;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public final class TrackingSocketFactory extends SSLSocketFactory {
    public final ConnectionSettings config;
    /**
     * Fetched once, when this factory is constructed.
     */
    public final SSLSocketFactory delegateFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

    public TrackingSocketFactory(ConnectionSettings settings) {
        this.config = settings;
    }

    public final Socket configureSocket(Socket socket) throws SocketException {
        int i = this.config.receiveBufferSize;
        // Only positive sizes are applied: 65536 sets the buffer, while 0 or a negative value
        // keeps the socket's default.
        if (i > 0) {
            socket.setReceiveBufferSize(i);
        }
        // Every socket is added, so the collection grows with each creation call.
        this.config.openSockets.add(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException {
        return configureSocket(this.delegateFactory.createSocket(str, i));
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        return configureSocket(this.delegateFactory.createSocket(str, i, inetAddress, i2));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return configureSocket(this.delegateFactory.createSocket(inetAddress, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return configureSocket(this.delegateFactory.createSocket(inetAddress, i, inetAddress2, i2));
    }

    @Override
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // The layered socket returned by the delegate, not the socket passed in, is the one
        // configured and recorded.
        return configureSocket(this.delegateFactory.createSocket(socket, str, i, z));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegateFactory.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegateFactory.getSupportedCipherSuites();
    }
}
