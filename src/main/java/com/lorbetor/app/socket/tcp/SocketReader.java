package com.lorbetor.app.socket.tcp;

import com.auvchat.proto.base.AuvMessage;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads length-delimited messages on its own thread and passes each one to the connection.
 */
public class SocketReader {

    private final TcpClient connection;
    private InputStream inputStream;
    volatile boolean stopRequested;


    private Thread readerThread;



    /**
     * thisThread lets an old loop see that setUp replaced readerThread and exit.
     */
    private void readLoop(final Thread thisThread) {
        AuvPacket packet;
        while(true) {

            try {
                packet = new AuvPacket();
                // Blocks until a full message arrives; a clean end of stream yields null.
                packet.message = AuvMessage.Message.parseDelimitedFrom(inputStream);
                if (packet.message == null) {
                    throw new TcpException.EndOfStreamException();
                }
                long s = System.currentTimeMillis();

                new StringBuilder().append("receive msg from server").append(packet.toLogString());
                connection.processPacket(packet);
                new StringBuilder().append("processPacket msg:").append(packet.toLogString()).append(",cost:")
                        .append(System.currentTimeMillis() - s);
            } catch (Exception e) {
                // After a stop request the loop exits without reporting anything.
                if (!stopRequested) {
                    // Only report the error if there wasn't a signal to stop and the
                    // connection is not already down.
                    if(connection.isDisconnected())
						break;
					
                    // Wakes start() early so the caller does not wait out the full connect
                    // timeout.
                    synchronized (this) {
                        notify();
                    }
                    connection.notifyConnectionError(e);
                }
                break;
            }
            if (stopRequested) {
                // Stop reading once a stop was requested.
                break;
            }

            if (thisThread != readerThread) {
                // If a new reader thread has been started then we can trash this reader.
                // This check is used to detect that and let the previous reader to die.
                break;
            }


        }
    }

    protected SocketReader(TcpClient connection) throws TcpException {
        this.connection = connection;
        setUp();
    }

    /**
     * Resets the stop flag and creates a new, not yet started thread. A daemon thread does not
     * keep the process alive.
     */
    protected void setUp() throws TcpException {
        stopRequested = false;

        // Create a thread that will read the messages from the Server
        // and parse them.
        readerThread = new Thread() {
            public void run() {
                readLoop(this);
            }
        };

        readerThread.setName("Smack Packet Reader");
        readerThread.setDaemon(true);
        inputStream = connection.getInputStream();
    }

    /**
     * Synchronized because wait needs the monitor. Returns after the connect timeout or as soon as
     * the reader reports an error; an interrupt ends the wait and keeps the interrupt status set.
     */
    public synchronized void start() throws TcpException.ConnectionException, IOException {
        // Start the thread to read incoming packets.
        readerThread.start();
        try {
            // Wait for the timeout or until the reader reports an error.
            wait(connection.getConnectTimeout());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Only sets the flag. A thread blocked in a read exits after the next message or error.
     */
    public void stop() {
        stopRequested = true;
    }
}
