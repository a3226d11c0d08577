/*
 * Unit tests for BoundedBlockingQueue that need no Android runtime. They cover first-in first-out
 * order and refusal past capacity, close and reopen with take throwing InterruptedException on a
 * closed queue, and a timed poll returning null on an empty queue.
 */
package com.lorbetor.app.socket.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class BoundedBlockingQueueTest {

    @Test
    public void keepsOrderAndRefusesPastItsBound() {
        BoundedBlockingQueue<String> queue = new BoundedBlockingQueue<>(2, true);
        assertTrue(queue.offer("a"));
        assertTrue(queue.offer("b"));
        // With capacity 2 and two items held, offer returns false at once instead of blocking.
        assertFalse(queue.offer("c"));
        assertEquals("a", queue.poll());
        assertEquals("b", queue.poll());
        // An empty queue's untimed poll returns null.
        assertNull(queue.poll());
    }

    @Test
    public void closedQueueRefusesNewItemsAndWakesTakersUntilReopened() throws Exception {
        BoundedBlockingQueue<String> queue = new BoundedBlockingQueue<>(1, false);
        queue.close();
        assertFalse(queue.offer("a"));
        try {
            // take on a closed queue throws instead of blocking.
            queue.take();
            throw new AssertionError("take on a closed queue must throw");
        } catch (InterruptedException expected) {
            // the queue is closed
        }
        // After reopen, offers are accepted again.
        queue.reopen();
        assertTrue(queue.offer("a"));
        assertEquals("a", queue.poll(10, TimeUnit.MILLISECONDS));
    }

    @Test
    public void timedPollGivesUpOnAnEmptyQueue() throws Exception {
        BoundedBlockingQueue<String> queue = new BoundedBlockingQueue<>(1, false);
        // Returns null once the 20 ms pass with nothing offered.
        assertNull(queue.poll(20, TimeUnit.MILLISECONDS));
    }
}
