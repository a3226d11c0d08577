package com.lorbetor.app.socket.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One TCP connection to the socket server. Packets go out varint-length-delimited from a writer
 * thread fed by a queue, and come in through SocketReader, which hands each one to processPacket.
 * Listeners hear of the connection, each received packet (onPacketSent), errors and disconnects.
 */
public class TcpClient {

    private static final int CONNECT_TIMEOUT = 10000;

    private final ConnectionDispatcher dispatcher = new ConnectionDispatcher();
    private final BoundedBlockingQueue<AuvPacket> writeQueue = new BoundedBlockingQueue<>(500, true);
    private final Object lock = new Object();

    private volatile Socket socket;
    private SocketReader reader;
    private volatile boolean disconnected = true;
    /**
     * While set, a reader error only fails the connect attempt in progress.
     */
    private volatile boolean connecting;
    private Exception connectError;

    public void setConnectionListener(ConnectionListener listener) {
        dispatcher.addListener(listener);
    }

    /**
     * Tries the addresses in order and reports onConnected for the first that answers. Throws
     * when none does, with each address's cause recorded on it.
     */
    public void connect(List<ServerAddress> addresses) throws TcpException {
        List<ServerAddress> failed = new ArrayList<>();
        for (ServerAddress address : addresses) {
            try {
                connect(address);
                return;
            } catch (Exception e) {
                address.setLastException(e);
                failed.add(address);
            }
        }
        throw new TcpException.AddressListException(failed);
    }

    /**
     * The attempt counts as made once the server's first packet arrives, or the connect timeout
     * passes without an error.
     */
    private void connect(ServerAddress address) throws Exception {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(address.getHost(), address.getPort()), CONNECT_TIMEOUT);
        synchronized (lock) {
            socket = s;
            disconnected = false;
            connecting = true;
            connectError = null;
            writeQueue.clear();
            writeQueue.reopen();
        }
        try {
            reader = new SocketReader(this);
            Thread writer = new Thread(() -> writeLoop(s), "Socket Packet Writer");
            writer.setDaemon(true);
            writer.start();
            reader.start();
        } catch (Exception e) {
            notifyConnectionError(e);
        }
        synchronized (lock) {
            connecting = false;
            if (connectError != null || disconnected) {
                shutdown();
                throw connectError != null ? connectError : new TcpException.ConnectionException();
            }
            // Reported under the lock, so an error that follows is reported after it.
            dispatcher.dispatchConnected(this);
        }
    }

    private void writeLoop(Socket s) {
        try {
            OutputStream out = s.getOutputStream();
            while (true) {
                AuvPacket packet = writeQueue.take();
                if (s != socket) {
                    // Taken by the writer of an earlier connection: left for the current one.
                    writeQueue.offer(packet);
                    break;
                }
                packet.message.writeDelimitedTo(out);
                out.flush();
            }
        } catch (InterruptedException e) {
            // The queue was closed by a disconnect.
        } catch (IOException e) {
            if (s == socket) {
                notifyConnectionError(e);
            }
        }
    }

    /**
     * Queues the packet for the writer; a packet sent while disconnected is dropped.
     */
    public void send(AuvPacket packet) {
        writeQueue.offer(packet);
    }

    /**
     * Returns false when there was no connection to close. Otherwise the listeners hear
     * onDisconnected.
     */
    public boolean disconnect() {
        synchronized (lock) {
            if (disconnected) {
                return false;
            }
            shutdown();
        }
        dispatcher.dispatchDisconnected();
        return true;
    }

    private void shutdown() {
        disconnected = true;
        if (reader != null) {
            reader.stop();
        }
        writeQueue.close();
        writeQueue.clear();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public InputStream getInputStream() throws TcpException {
        try {
            return socket.getInputStream();
        } catch (IOException e) {
            throw new TcpException(e);
        }
    }

    public int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }

    public void processPacket(RawPacket packet) {
        if (connecting) {
            // The first packet completes the connect that SocketReader.start is waiting on.
            synchronized (reader) {
                reader.notifyAll();
            }
        }
        dispatcher.dispatchPacketSent(packet);
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public void notifyConnectionError(Exception e) {
        synchronized (lock) {
            if (connecting) {
                connectError = e;
                return;
            }
            if (disconnected) {
                return;
            }
            shutdown();
        }
        dispatcher.dispatchError(e);
    }
}
