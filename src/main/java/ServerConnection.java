/*
 * Runs the joining phone's side on the creator's run counter and queue. begin() starts a worker
 * that inquires for devices, searches each one for the game's UUID, opens the first URL found and
 * hands it to talk(). A Search object carries each inquiry or service search and lets reset() wake
 * and cancel the worker. Its own current and send() are separate from the creator's, so each side
 * writes only through the instance it started.
 */
import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The phone that joins a two-player game. It searches the nearby devices for the Khet service
 * (ClientConnection.GAME_UUID), connects to the first one found, then exchanges text lines with
 * it. The blocking work runs in a worker thread; the screens read its progress one message a frame
 * with poll(). It shares the creator's queue, repeated idle status and line handling.
 */
public class ServerConnection extends ClientConnection {
    /**
     * The instance send() writes to: the last one started.
     */
    private static ServerConnection current;

    /**
     * The search under way, cancelled by reset().
     */
    private Search search;

    /**
     * Searches for a game and joins it in a new thread. Statuses: BUSCANDO_SERVICIO, then
     * NO_SERVIDORES_DISPONIBLES or SERVER_IDLE and the received lines.
     */
    public void start() {
        current = this;
        begin("BUSCANDO_SERVICIO");
    }

    /**
     * Stops the search, then closes everything as the creator's reset does. A connect still
     * hanging in the worker thread is closed when it returns.
     */
    public void reset() {
        Search s;
        synchronized (queue) {
            // The search is taken under the lock but cancelled outside it, because cancel() calls
            // into the Bluetooth stack and wakes the worker.
            s = search;
            search = null;
        }
        if (s != null) {
            s.cancel();
        }
        // super.reset() then bumps run, so whatever the woken worker returns is ignored.
        super.reset();
    }

    /**
     * Sends one line to the game's creator; a failure becomes ERROR_EN_COMUNICACION.
     */
    public static void send(String line) {
        ServerConnection c = current;
        if (c != null) {
            c.write(line);
        }
    }

    /**
     * The worker thread of run id: finds the game, connects to it, reads its lines.
     */
    void work(int id) {
        try {
            String url;
            try {
                url = find(id, LocalDevice.getLocalDevice().getDiscoveryAgent());
            } catch (BluetoothStateException e) {
                fail(id, "ERROR_INICIAL");
                return;
            }
            if (url == null) {
                // A null here also follows a reset; then fail() sees the stale id and queues
                // nothing.
                fail(id, "NO_SERVIDORES_DISPONIBLES");
                return;
            }
            // May hang if the device has gone; reset() does not wait for it.
            StreamConnection connection = (StreamConnection) Connector.open(url);
            // If reset() ran while open was blocked, talk()'s first keep() closes the new
            // connection.
            talk(id, connection, "SERVER_IDLE", "CERRANDO_SERVER");
        } catch (IOException e) {
            fail(id, "ERROR_EN_COMUNICACION");
        } catch (Throwable e) {
            // Also catches InterruptedException from the waits in find().
            fail(id, "ERROR_DESCONOCIDO");
        }
    }

    /**
     * Runs a device inquiry, then a service search for the game on each device found. Returns the
     * URL of the first service found, or null if there is none or run id has been reset.
     */
    private String find(int id, DiscoveryAgent agent) throws BluetoothStateException, InterruptedException {
        Search s = new Search(agent);
        synchronized (queue) {
            // The search is registered only while the run is current, so any later reset() can
            // cancel it.
            if (id != run) {
                return null;
            }
            search = s;
        }
        // done is cleared before each step starts, so a finish() that arrives before waitDone() is
        // not lost.
        s.begin();
        // If the inquiry does not start, the device list stays empty and find() returns null.
        if (agent.startInquiry(DiscoveryAgent.GIAC, s)) {
            s.waitDone();
        }
        // false reads the 32 hex digits as a full 128-bit UUID.
        UUID[] uuids = new UUID[] {new UUID(ClientConnection.GAME_UUID, false)};
        for (int i = 0; i < s.devices.size() && s.url == null; i++) {
            if (s.cancelled) {
                return null;
            }
            s.begin();
            // A null attribute set asks only for the default attributes; transId is kept so
            // cancel() can stop this search.
            s.transId = agent.searchServices(null, uuids, (RemoteDevice) s.devices.elementAt(i), s);
            s.waitDone();
        }
        return s.cancelled ? null : s.url;
    }

    /**
     * Listener of one search; each step (inquiry, one service search) ends in finish().
     */
    private static class Search implements DiscoveryListener {
        final DiscoveryAgent agent;
        final Vector devices = new Vector();
        String url;
        int transId = -1;
        boolean done;
        boolean cancelled;

        Search(DiscoveryAgent agent) {
            this.agent = agent;
        }

        public void deviceDiscovered(RemoteDevice device, DeviceClass deviceClass) {
            devices.addElement(device);
        }

        public void inquiryCompleted(int discType) {
            finish();
        }

        public void servicesDiscovered(int transID, ServiceRecord[] records) {
            if (url == null && records.length > 0) {
                // Only the first record found is used, with no authentication or encryption and
                // without requiring the master role.
                url = records[0].getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
            }
        }

        public void serviceSearchCompleted(int transID, int respCode) {
            finish();
        }

        synchronized void begin() {
            done = false;
        }

        synchronized void finish() {
            done = true;
            notifyAll();
        }

        synchronized void waitDone() throws InterruptedException {
            while (!done && !cancelled) {
                // The loop guards against spurious wakeups and also ends on cancel, when done may
                // never be set.
                wait();
            }
        }

        /**
         * Stops the inquiry or service search and wakes the worker.
         */
        void cancel() {
            synchronized (this) {
                cancelled = true;
                notifyAll();
            }
            // The agent calls run after the lock is released; transId -1 means no service search
            // has begun.
            agent.cancelInquiry(this);
            if (transId >= 0) {
                agent.cancelServiceSearch(transId);
            }
        }
    }
}
