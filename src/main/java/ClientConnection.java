/*
 * Runs the game creator's side of the Bluetooth link. begin() starts a worker thread that offers
 * the service, accepts one phone and reads its lines. Meanwhile the screen thread calls poll()
 * each frame and send() to write. Both threads share queue, idle, run, resources and out, always
 * under the queue lock. Each start or reset bumps run, and every worker step checks its own id
 * against it, so a worker from an earlier run drops its messages and closes anything it opens
 * late.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * The phone that creates a two-player game. It offers the Khet service over Bluetooth (JSR-82),
 * waits for one phone to join, then exchanges text lines with it. The blocking work runs in a
 * worker thread; the screens read its progress one message a frame with poll().
 */
public class ClientConnection {
    /**
     * UUID of the game's service; ServerConnection searches for it.
     */
    static final String GAME_UUID = "FB6DED8029464B00BD091370C60DB786";
    /**
     * Service name of the game.
     */
    static final String SERVICE_NAME = "Khet";

    /**
     * The instance send() writes to: the last one started.
     */
    private static ClientConnection current;

    /**
     * Messages not yet polled. It is also the lock for every field below.
     */
    final Vector queue = new Vector();
    /**
     * Status poll() repeats while nothing is queued; null once the connection is down.
     */
    String idle;
    /**
     * Counts starts and resets; a worker whose number is no longer current drops its results.
     */
    int run;
    /**
     * Notifier, connection and streams of the current run, closed by reset().
     */
    Vector resources = new Vector();
    OutputStream out;

    /**
     * Creates the service and waits for a client in a new thread. Statuses: CREANDO_SERVER,
     * ESPERANDO_CLIENTES, CLIENTE_IDLE, then the received lines.
     */
    public void start() {
        current = this;
        begin("CREANDO_SERVER");
    }

    /**
     * Starts a new run with status as its first message, its worker in a new thread.
     */
    void begin(String status) {
        // id is fixed before the thread starts, so the worker always checks against the run it was
        // started for, even if reset() bumps run meanwhile.
        final int id;
        synchronized (queue) {
            id = ++run;
            queue.addElement(status);
            idle = status;
        }
        new Thread() {
            public void run() {
                work(id);
            }
        }.start();
    }

    /**
     * Closes everything and forgets queued messages; start() may be called again afterwards.
     */
    public void reset() {
        Vector old;
        synchronized (queue) {
            run++;
            queue.removeAllElements();
            old = drop();
        }
        // Closing happens after the lock is released, so a slow close never holds up poll() or the
        // worker. Closing the streams also unblocks a worker stuck in acceptAndOpen or read; its
        // later fail() is ignored because its id is stale.
        closeAll(old);
    }

    /**
     * Marks the connection down and returns its resources for closing; the caller holds queue.
     */
    private Vector drop() {
        idle = null;
        out = null;
        Vector old = resources;
        resources = new Vector();
        return old;
    }

    /**
     * Returns the next queued status or received line; else the idle status while the
     * connection is alive; else null.
     */
    public String poll() {
        synchronized (queue) {
            if (queue.isEmpty()) {
                // After start() the first call returns the queued status, such as CREANDO_SERVER,
                // and later calls repeat the idle one until something new is queued. After fail()
                // or reset() the idle status is null, so once the queue drains poll() returns
                // null.
                return idle;
            }
            String msg = (String) queue.firstElement();
            queue.removeElementAt(0);
            return msg;
        }
    }

    /**
     * Sends one line to the joined phone; a failure becomes ERROR_EN_COMUNICACION.
     */
    public static void send(String line) {
        // The static is read once, so a concurrent start() cannot swap the instance between the
        // check and the call; before any start() nothing is sent.
        ClientConnection c = current;
        if (c != null) {
            c.write(line);
        }
    }

    /**
     * The worker thread of run id: creates the service, accepts one client, reads its lines.
     */
    void work(int id) {
        try {
            StreamConnectionNotifier notifier;
            try {
                // BluetoothStateException is an IOException, so a failure to become discoverable
                // also ends in ERROR_INICIAL.
                LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
                notifier = (StreamConnectionNotifier) Connector.open(new StringBuffer("btspp://localhost:").append(GAME_UUID).append(";name=").append(SERVICE_NAME).toString());
            } catch (IOException e) {
                fail(id, "ERROR_INICIAL");
                return;
            }
            // The notifier is registered before waiting, so reset() can close it; that makes
            // acceptAndOpen() throw and the worker end without queuing anything.
            if (!keep(id, notifier) || !post(id, "ESPERANDO_CLIENTES", "ESPERANDO_CLIENTES")) {
                return;
            }
            StreamConnection connection;
            try {
                connection = notifier.acceptAndOpen();
            } catch (IOException e) {
                fail(id, "CLIENTE_ERROR");
                return;
            }
            // One opponent only: the service is no longer offered.
            close(notifier);
            // The notifier stays in resources, so reset() closes it a second time; close() ignores
            // any error from that.
            talk(id, connection, "CLIENTE_IDLE", "ERROR_EN_COMUNICACION");
        } catch (IOException e) {
            // Catches I/O failures raised inside talk(), such as a broken read.
            fail(id, "ERROR_EN_COMUNICACION");
        } catch (Throwable e) {
            // Any other exception or error still queues a message, so the screens never wait on a
            // dead worker.
            fail(id, "ERROR_DESCONOCIDO");
        }
    }

    /**
     * Keeps connection for run id and reads its lines into the queue with idle as the idle
     * status, until the peer closes it, which queues end.
     */
    void talk(int id, StreamConnection connection, String idle, String end) throws IOException {
        // Each resource is kept the moment it opens, in the order connection, input, output;
        // closeAll() later closes them in reverse.
        if (!keep(id, connection)) {
            return;
        }
        InputStream in = connection.openInputStream();
        if (!keep(id, in)) {
            return;
        }
        OutputStream o = connection.openOutputStream();
        if (!keep(id, o)) {
            return;
        }
        synchronized (queue) {
            if (id == run) {
                // out is published only for the current run, so write() never gets the stream of a
                // run already reset.
                out = o;
            }
        }
        // idle is queued once as a message, then poll() repeats it between received lines.
        if (!post(id, idle, idle)) {
            return;
        }
        String line;
        while ((line = readLine(in)) != null) {
            // A false post means reset() ran and already closed the streams, so the worker just
            // returns.
            if (!post(id, line, idle)) {
                return;
            }
        }
        // A clean end of stream from the peer queues end and closes everything.
        fail(id, end);
    }

    void write(String line) {
        OutputStream o;
        int id;
        synchronized (queue) {
            // The stream and run are read together under the lock, but the write runs outside it
            // so a blocking write does not stall poll(). If reset() runs meanwhile, the stale id
            // makes fail() do nothing.
            o = out;
            id = run;
        }
        if (o != null) {
            try {
                writeLine(o, line);
            } catch (IOException e) {
                fail(id, "ERROR_EN_COMUNICACION");
            }
        }
    }

    /**
     * Queues msg and makes status the idle status, unless run id has been reset.
     */
    boolean post(int id, String msg, String status) {
        synchronized (queue) {
            if (id != run) {
                // false tells the worker its run is over and it should stop.
                return false;
            }
            queue.addElement(msg);
            idle = status;
            return true;
        }
    }

    /**
     * Queues the error of run id, ends the repeated idle status and closes the connection.
     */
    void fail(int id, String error) {
        Vector old;
        synchronized (queue) {
            if (id != run) {
                return;
            }
            queue.addElement(error);
            // Clearing idle here makes poll() return the error once and then null.
            old = drop();
        }
        closeAll(old);
    }

    /**
     * Keeps r for reset(); if run id has been reset already, closes r and returns false.
     */
    boolean keep(int id, Object r) {
        synchronized (queue) {
            if (id == run) {
                resources.addElement(r);
                return true;
            }
        }
        // A resource opened after reset() has nothing else to close it, so it is closed here,
        // outside the lock.
        close(r);
        return false;
    }

    /**
     * Reads one '\n' terminated UTF-8 line without its end; null at the end of the stream.
     */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b;
        // Example: bytes 'o', 'k', '\r', '\n' give "ok"; dropping '\r' lets both line ends work.
        // Bytes read before an end of stream with no '\n' are not returned.
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                return null;
            }
            if (b != '\r') {
                bytes.write(b);
            }
        }
        return new String(bytes.toByteArray(), "UTF-8");
    }

    /**
     * Writes line and '\n' in UTF-8 and flushes.
     */
    static void writeLine(OutputStream out, String line) throws IOException {
        // Locking the stream keeps lines sent from two threads from interleaving.
        synchronized (out) {
            out.write(line.getBytes("UTF-8"));
            out.write('\n');
            out.flush();
        }
    }

    /**
     * Closes the streams and connections of v, last opened first.
     */
    static void closeAll(Vector v) {
        // Reverse order closes the streams before the connection they came from.
        for (int i = v.size() - 1; i >= 0; i--) {
            close(v.elementAt(i));
        }
    }

    /**
     * Closes a stream or connection, ignoring errors (BlueCove also throws runtime ones).
     */
    static void close(Object r) {
        try {
            if (r instanceof InputStream) {
                ((InputStream) r).close();
            } else if (r instanceof OutputStream) {
                ((OutputStream) r).close();
            } else if (r instanceof Connection) {
                ((Connection) r).close();
            }
        } catch (Exception e) {
            // Already closed or broken: nothing else to do.
        }
    }
}
