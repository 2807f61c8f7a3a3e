/*
 * A UDP socket bound to a free loopback port plays the server side for the client tests. A daemon
 * thread turns every datagram into a SPIT_Message, keeps the sender as the reply address, answers
 * Watchdogs while m_AnswerWatchdog is set, and queues each message for expect(). send() can only
 * reach the client after the client has sent something, which connect() arranges by driving the
 * client's connect and then awaiting its Connect. sync() and await() let a test wait for the
 * client before asserting.
 */
package BelvoVel;

import static org.junit.jupiter.api.Assertions.fail;

import DorneTra.SPIT_Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The server side of the tests: a UDP socket on loopback that reads the client's
 * SPIT_Messages and sends its own; it answers the client's Watchdogs while m_AnswerWatchdog.
 */
public class LoopbackServer implements AutoCloseable {

    /**
     * Longest wait in ms, used by expect for all its polls together and by the one-argument await.
     */
    public static final long TIMEOUT = 5000;

    /**
     * Read by the receive thread for every Watchdog; a test clears it so the client's
     * SPIT_Watchdog stops getting answers and counts misses, and volatile makes the change visible
     * to that thread.
     */
    public volatile boolean m_AnswerWatchdog = true;

    private final DatagramSocket m_DatagramSocket;
    private final LinkedBlockingQueue<SPIT_Message> m_Received = new LinkedBlockingQueue<SPIT_Message>();
    /**
     * Taken from the last datagram received, so it stays null until the client has sent once and
     * it follows the client if it reconnects from a new port.
     */
    private volatile SocketAddress m_ClientAddress;

    public LoopbackServer() throws IOException {
        
        // Port 0 lets the system pick a free port; connect() reads it back with getLocalPort for
        // the client.
        m_DatagramSocket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        
        // Daemon, so a thread blocked in receive does not keep the JVM running.
        Thread o_Thread = new Thread(this::receive);
        o_Thread.setDaemon(true);
        o_Thread.start();
        
    }

    private void receive() {
        
        // One buffer is reused for every datagram; datagrams longer than 1024 bytes are cut to
        // that size.
        byte[] o_Bytes = new byte[1024];
        
        while (true) {
            
            DatagramPacket o_DatagramPacket = new DatagramPacket(o_Bytes, o_Bytes.length);
            try {
                m_DatagramSocket.receive(o_DatagramPacket);
            } catch (IOException e) {
                // close() makes the blocked receive throw, and that ends this thread.
                return;
            }
            
            m_ClientAddress = o_DatagramPacket.getSocketAddress();
            // Copying only getLength bytes keeps the message independent of the buffer, which the
            // next receive overwrites.
            SPIT_Message o_SPIT_Message = new SPIT_Message(Arrays.copyOf(o_Bytes, o_DatagramPacket.getLength()));
            
            // The answer goes out here rather than in the test, so the client's watchdog is fed
            // even when no test calls expect for Watchdogs.
            if (m_AnswerWatchdog && (o_SPIT_Message.getOPPart() instanceof SPIT_Message.Watchdog)) {
                send(SPIT_Message.createWatchdogAnswer());
            }
            
            // Watchdogs are queued too; expect passes over them when it looks for another kind.
            m_Received.add(o_SPIT_Message);
        }
        
    }

    public void send(SPIT_Message p_SPIT_Message) {
        
        byte[] o_Bytes = p_SPIT_Message.getMessageBytes();
        try {
            m_DatagramSocket.send(new DatagramPacket(o_Bytes, o_Bytes.length, m_ClientAddress));
        } catch (IOException e) {
            // fail throws an assertion error, so a send error fails the calling test instead of
            // being lost.
            fail(e);
        }
        
    }

    /**
     * the next message of that kind from the client; other kinds are passed over
     */
    public <T extends SPIT_Message.OPPart> T expect(Class<T> p_Kind) throws InterruptedException {
        
        // One deadline for the whole search: every message passed over uses up part of the same
        // 5000 ms.
        long longDeadline = System.currentTimeMillis() + TIMEOUT;
        
        while (true) {
            
            // Once the deadline has passed the timeout is zero or negative, so poll returns at
            // once with a message or null.
            SPIT_Message o_SPIT_Message = m_Received.poll(longDeadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            
            if (o_SPIT_Message == null) {
                // fail always throws; the return only satisfies the generic return type.
                return fail("no " + p_Kind.getSimpleName() + " from the client");
            }
            
            if (p_Kind.isInstance(o_SPIT_Message.getOPPart())) {
                return p_Kind.cast(o_SPIT_Message.getOPPart());
            }
        }
        
    }

    /**
     * connects the client to this server and answers its Connect
     */
    public SPIT_Message.Connect connect(SPIT_Client p_SPIT_Client, boolean p_Accept) throws InterruptedException {
        
        p_SPIT_Client.connect(InetAddress.getLoopbackAddress(), m_DatagramSocket.getLocalPort(), 0, "login", "password");
        
        SPIT_Message.Connect o_Connect = expect(SPIT_Message.Connect.class);
        
        // The client's getters are checked against these values in connectAccepted:
        // "ServerComputer", "Server" and step time 40.
        send(SPIT_Message.createConnectAnswer(p_Accept, "ServerComputer", "Server", 40));
        
        // A refused client is not expected to stay connected, so the Watchdog round trip is only
        // done after an accept.
        if (p_Accept) {
            sync();
        }
        
        return o_Connect;
        
    }

    /**
     * returns once the client has handled every message sent before
     */
    public void sync() throws InterruptedException {
        
        // The Watchdog reply is answered by the client, so receiving the WatchdogAnswer shows the
        // client has read up to this point.
        send(SPIT_Message.createWatchdog());
        
        // expect discards every message of another kind that was queued before the answer.
        expect(SPIT_Message.WatchdogAnswer.class);
        
    }

    public static void await(BooleanSupplier p_Condition) throws InterruptedException {
        
        await(p_Condition, TIMEOUT);
        
    }

    public static void await(BooleanSupplier p_Condition, long p_Timeout) throws InterruptedException {
        
        long longDeadline = System.currentTimeMillis() + p_Timeout;
        
        // The condition is checked before the deadline, so a condition that becomes true just
        // before the timeout still passes; it is polled every 5 ms.
        while (p_Condition.getAsBoolean() == false) {
            
            if (System.currentTimeMillis() > longDeadline) {
                fail("condition not met in " + p_Timeout + " ms");
            }
            
            Thread.sleep(5);
        }
        
    }

    public void close() {
        
        // Closing the socket also ends the receive thread.
        m_DatagramSocket.close();
        
    }
    
}
