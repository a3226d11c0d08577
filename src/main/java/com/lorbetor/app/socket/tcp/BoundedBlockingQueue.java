/*
 * Fixed-capacity FIFO ring buffer implementing BlockingQueue, guarded by one ReentrantLock with
 * notEmpty and notFull conditions and a closed flag. Producers write at tail and consumers read at
 * head, both wrapping through nextIndex; because head equals tail both when empty and when full,
 * count tells the two apart. close sets the flag and wakes every waiter, so a blocked put, take,
 * timed offer or timed poll throws InterruptedException on waking. Untimed offer returns false
 * while closed, and reopen clears the flag. Nulls are rejected because null slots mark empty
 * positions.
 */
package com.lorbetor.app.socket.tcp;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BoundedBlockingQueue<E> extends AbstractQueue<E> implements BlockingQueue<E> {


    /**
     * Ring storage of fixed length; slots outside the live run starting at head are kept null so
     * removed elements are not retained.
     */
    private final E[] items;


    private final ReentrantLock lock;


    private final Condition notEmpty;


    private final Condition notFull;


    /**
     * Element count; volatile so isEmpty can read it without the lock, while all writes happen
     * under the lock.
     */
    private volatile int count;


    /**
     * Slot of the oldest element, the next one to dequeue.
     */
    private int head;


    /**
     * Next free slot; it equals head both when the queue is empty and when it is full.
     */
    private int tail;

    /**
     * Set by close and cleared by reopen, both under the lock; the blocking methods read it while
     * holding the lock.
     */
    private volatile boolean closed = false;


    /**
     * size is the fixed capacity and must be positive; fair makes the lock grant access to the
     * longest-waiting thread.
     */
    public BoundedBlockingQueue(int size, boolean fair) {

        if (size <= 0) throw new IllegalArgumentException();
        @SuppressWarnings("unchecked") final E[] a =
                (E[]) new Object[size];
        items = a;
        lock = new ReentrantLock(fair);
        notEmpty = lock.newCondition();
        notFull = lock.newCondition();
    }


    /**
     * Reports closure as InterruptedException, so callers leave a blocking wait through the same
     * path as a thread interrupt.
     */
    private void throwIfClosed() throws InterruptedException {

        if (closed) {
            throw new InterruptedException();
        }
    }

    /**
     * Caller must hold the lock and ensure count > 0; the slot is nulled so the element is not
     * retained, and one waiting producer is woken.
     */
    private E dequeue() {

        final E[] items = this.items;
        E x = items[head];
        items[head] = null;
        head = nextIndex(head);
        --count;
        notFull.signal();
        return x;
    }


    /**
     * Caller must hold the lock and ensure the queue is not full; wakes one waiting consumer.
     */
    private void enqueue(E e) {

        final E[] items = this.items;
        items[tail] = e;
        tail = nextIndex(tail);
        ++count;
        notEmpty.signal();
    }


    public boolean isEmpty() {

        return count == 0;
    }


    private static final void checkNotNull(Object v) {

        if (v == null) {
            throw new NullPointerException();
        }
    }


    /**
     * Wraps to 0 past the last slot; with capacity 4, index 3 advances to 0.
     */
    private int nextIndex(int i) {

        return (i + 1 == items.length) ? 0 : i + 1;
    }


    /**
     * Caller must hold the lock. Removing at head just advances head. Otherwise every later
     * element shifts one slot toward head and tail steps back one slot. Example with capacity 4,
     * head 0 and tail 3 holding A B C: removing index 1 copies C into slot 1, nulls slot 2 and
     * sets tail to 2.
     */
    private void removeAt(final int removeIndex) {

        final E[] items = this.items;


        if (removeIndex == head) {
            items[head] = null;
            head = nextIndex(head);
        } else {

            for (int i = removeIndex; ; ) {
                int next = nextIndex(i);
                if (next != tail) {

                    items[i] = items[next];
                    i = next;
                } else {

                    items[i] = null;
                    tail = i;
                    break;
                }
            }
        }
        --count;
        notFull.signal();
    }

    private boolean isFull() {

        return count == items.length;
    }


    private boolean isNotEmpty() {

        return !isEmpty();
    }


    private boolean isNotFull() {

        return !isFull();
    }


    /**
     * Never waits: returns false when the queue is full or closed.
     */
    public boolean offer(E e) {

        checkNotNull(e);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (isFull() || closed) return false;
            enqueue(e);
            return true;
        } finally {
            lock.unlock();
        }
    }


    /**
     * Closure is checked only after waking from a wait, so when there is free space the element is
     * enqueued whatever the closed flag says.
     */
    public void put(E e) throws InterruptedException {

        checkNotNull(e);
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            while (isFull()) {
                try {
                    notFull.await();
                    throwIfClosed();
                } catch (InterruptedException ie) {
                    // Passes the signal on to another waiting producer, so a wake-up this thread
                    // consumed is not lost when it leaves.
                    notFull.signal(); // propagate
                    throw ie;
                }
            }
            enqueue(e);
        } finally {
            lock.unlock();
        }
    }


    /**
     * Returns false at once when closed, and false when the time budget runs out while the queue
     * is still full. awaitNanos returns the nanoseconds left, so repeated or spurious wake-ups all
     * draw on the same budget.
     */
    public boolean offer(E e, long timeout, TimeUnit unit)
            throws InterruptedException {

        checkNotNull(e);
        long nanos = unit.toNanos(timeout);
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            if (closed) return false;
            while (!isNotFull()) {
                if (nanos <= 0) {
                    return false;
                }
                try {
                    nanos = notFull.awaitNanos(nanos);
                    throwIfClosed();
                } catch (InterruptedException ie) {
                    notFull.signal(); // propagate
                    throw ie;
                }

            }
            enqueue(e);
            return true;
        } finally {
            lock.unlock();
        }
    }

    /**
     * signalAll wakes every waiter on both conditions so each one rechecks the flag.
     */
    public void close() {

        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            this.closed = true;
            notEmpty.signalAll();
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Only clears the flag; elements already in the queue are kept.
     */
    public void reopen() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            this.closed = false;
        } finally {
            lock.unlock();
        }
    }


    /**
     * Never waits and ignores closed, so elements left after close can still be removed this way.
     */
    public E poll() {

        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return (isEmpty()) ? null : dequeue();
        } finally {
            lock.unlock();
        }
    }


    /**
     * Throws at once if the queue is closed, even when elements remain; otherwise waits while the
     * queue is empty.
     */
    public E take() throws InterruptedException {

        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            throwIfClosed();
            while (isEmpty()) {
                try {
                    notEmpty.await();
                    throwIfClosed();
                } catch (InterruptedException ie) {
                    notEmpty.signal(); // propagate
                    throw ie;
                }
            }
            return dequeue();
        } finally {
            lock.unlock();
        }
    }


    /**
     * Like take, but returns null once the timeout elapses; with a timeout of zero or less it
     * returns null at once when empty.
     */
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {

        long nanos = unit.toNanos(timeout);
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            throwIfClosed();
            while (!isNotEmpty()) {
                if (nanos <= 0) {
                    return null;
                }
                try {
                    nanos = notEmpty.awaitNanos(nanos);
                    throwIfClosed();

                } catch (InterruptedException ie) {
                    notEmpty.signal(); // propagate
                    throw ie;
                }
            }
            return dequeue();
        } finally {
            lock.unlock();
        }
    }


    public E peek() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return (isEmpty()) ? null : items[head];
        } finally {
            lock.unlock();
        }
    }


    public int size() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return count;
        } finally {
            lock.unlock();
        }
    }


    public int remainingCapacity() {

        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return items.length - count;
        } finally {
            lock.unlock();
        }
    }


    /**
     * Moves every element into c in FIFO order, then resets head and tail to 0; c may not be this
     * queue.
     */
    public int drainTo(Collection<? super E> c) {

        checkNotNull(c);
        if (c == this) {
            throw new IllegalArgumentException();
        }
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            int i = head;
            int n = 0;

            for (; n < count; n++) {

                c.add(items[i]);

                items[i] = null;
                i = nextIndex(i);
            }
            if (n > 0) {
                count = 0;
                head = 0;
                tail = 0;
                notFull.signalAll();
            }
            return n;
        } finally {
            lock.unlock();
        }
    }


    /**
     * Moves at most maxElements from head. Example: with count 5 and maxElements 3, three elements
     * move, count becomes 2, head advances three slots and tail stays where it was.
     */
    public int drainTo(Collection<? super E> c, int maxElements) {

        checkNotNull(c);
        if (c == this) {
            throw new IllegalArgumentException();
        }

        if (maxElements <= 0) return 0;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            int i = head;
            int n = 0;
            int max = (maxElements < count) ? maxElements : count;

            final E[] items = this.items;
            while (n < max) {

                c.add(items[i]);

                items[i] = null;
                i = nextIndex(i);
                ++n;
            }
            if (n > 0) {
                count -= n;
                head = i;
                notFull.signalAll();
            }
            return n;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Builds the iterator under the lock so its starting head and first item are read
     * consistently.
     */
    public Iterator<E> iterator() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return new RingIterator();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Weakly consistent iterator: it caches the next item so hasNext needs no lock, and ends early
     * when it reaches tail or finds a null slot left by removal from elsewhere.
     */
    private class RingIterator implements Iterator<E> {

        /**
         * Slot of the cached next item, or -1 once iteration is over.
         */
        private int nextIndex;

        private E nextItem;

        /**
         * Slot returned by the last next(); it is -1 before the first next() and after remove, and
         * in that state remove throws.
         */
        private int lastRet;


        RingIterator() {
            this.lastRet = -1;

            if (count == 0) {
                this.nextIndex = -1;
            } else {
                this.nextIndex = head;
                this.nextItem = items[head];
            }
        }

        private void advance() {
            if (nextIndex == tail) {
                nextIndex = -1;
                nextItem = null; // Don't keep reference after end of iteration
            } else {
                nextItem = items[nextIndex];
                if (nextItem == null) { // Holes present due to concurrent removal
                    nextIndex = -1;
                }
            }
        }

        public boolean hasNext() {
            return nextIndex >= 0;
        }

        public E next() {
            final ReentrantLock lock = BoundedBlockingQueue.this.lock;
            lock.lock();
            try {
                int i = nextIndex;
                if (i < 0) {
                    throw new NoSuchElementException();
                }
                lastRet = i;
                E x = nextItem;
                nextIndex = nextIndex(i);
                advance();
                return x;
            } finally {
                lock.unlock();
            }
        }

        /**
         * If the removed slot was head, head has moved on to the following element. Otherwise the
         * later elements shifted down one slot, so slot k now holds the element that was next.
         */
        public void remove() {
            final ReentrantLock lock = BoundedBlockingQueue.this.lock;
            lock.lock();
            try {
                final int k = lastRet;
                if (k < 0) {
                    throw new IllegalStateException();
                }
                lastRet = -1;
                final int h = head;
                removeAt(k);

                if (k == h) {
                    nextIndex = head;
                } else {
                    nextIndex = k;
                }
                advance();
            } finally {
                lock.unlock();
            }
        }
    }
}
