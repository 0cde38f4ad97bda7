/*
 * Plays both sides of a two-player game over BlueCove's emulated Bluetooth. The phone's
 * khetMIDlet, driven with GamePlayTest's key helpers, runs on one device, and ServerConnection or
 * ClientConnection runs from the test thread on a second device. Which device a new connection
 * uses depends on the default thread stack when it starts, so the order of the
 * setDefaultThreadBluetoothStackID calls matters. next reads the peer's messages and skips the
 * repeated idle status, so the test can check each message the phone sends and answer it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intel.bluetooth.BlueCoveImpl;

import org.junit.Test;

/**
 * A two-player game over BlueCove's emulated radio, in one JVM with a Bluetooth device each:
 * khetMIDlet in MicroEmulator creates the game by keys, and a ServerConnection stands in for
 * the phone that joins it.
 */
public class TwoPhonesTest {

    /**
     * Polls for up to 10 seconds, ignoring null and the given status, which repeats while nothing
     * happens; returns null on timeout.
     */
    static String next(ClientConnection peer, String idle) throws InterruptedException {
        for (int i = 0; i < 200; ++i) {
            String msg = peer.poll();
            if (msg != null && !msg.equals(idle)) {
                return msg;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Back from an error screen to the main menu, then Two players > Join game.
     */
    static void joinFromErrorScreen() throws InterruptedException {
        // Expects the error screen to be up; screen 22 is the two-player menu, and its second item
        // joins.
        GamePlayTest.press(GamePlayTest.BACK);
        GamePlayTest.waitFor(5);
        GamePlayTest.press(GamePlayTest.DOWN, GamePlayTest.FIRE);
        GamePlayTest.waitFor(22);
        GamePlayTest.press(GamePlayTest.DOWN, GamePlayTest.FIRE);
    }

    @Test
    public void createdGameExchangesMovesUntilThePeerLeaves() throws Exception {
        // The emulator's device manager runs in this JVM, and each thread may have its device.
        System.setProperty("bluecove.stack", "emulator");
        System.setProperty("bluecove.emu.rmiRegistryPort", "0");
        // Each thread gets its own stack, and the first call from a thread creates its device.
        BlueCoveImpl.useThreadLocalBluetoothStack();
        Object phone = BlueCoveImpl.getThreadBluetoothStackID();
        final Object[] peerDevice = new Object[1];
        // A short-lived thread exists only to create a second device and keep its id.
        Thread t = new Thread() {
            public void run() {
                try {
                    peerDevice[0] = BlueCoveImpl.getThreadBluetoothStackID();
                } catch (Exception ex) {
                }
            }
        };
        t.start();
        t.join();
        // Threads that the MIDlet starts from here on use the phone's device.
        BlueCoveImpl.setDefaultThreadBluetoothStackID(phone);
        GamePlayTest.startPhone();
        new GamePlayTest().a_startReachesMainMenu();
        GamePlayTest.press(GamePlayTest.DOWN, GamePlayTest.FIRE);
        GamePlayTest.waitFor(22);
        GamePlayTest.press(GamePlayTest.FIRE);
        GamePlayTest.waitFor(14);
        // LEFT on the board choice sets board 7 for the game being created.
        GamePlayTest.press(GamePlayTest.LEFT);
        assertEquals(7, Board.currentBoard);
        GamePlayTest.press(GamePlayTest.FIRE);
        GamePlayTest.waitFor(25);
        // The peer connection must use the second device, so the default is switched before the
        // connection starts.
        BlueCoveImpl.setDefaultThreadBluetoothStackID(peerDevice[0]);
        ServerConnection peer = new ServerConnection();
        peer.start();
        assertEquals("SERVER_IDLE", next(peer, "BUSCANDO_SERVICIO"));
        // The phone announces its board, and the message ends in the board number: 7 here and 3 in
        // the later game.
        assertEquals("TABLERO1247", next(peer, "SERVER_IDLE"));
        // READY from the peer starts the game on the phone as owner 0.
        ServerConnection.send("READY");
        GamePlayTest.waitFor(6);
        assertEquals(0, Board.localPlayer);
        assertEquals(7, Board.currentBoard);
        // The creator moves first: its Djed on (5, 4) of board 7 swaps with its Pyramid on
        // (4, 5).
        GamePlayTest.press(GamePlayTest.FIRE, GamePlayTest.FIRE);
        String move = next(peer, "SERVER_IDLE");
        // A move goes out as M followed by the action number: square 54, code 1 up-right to (4,
        // 5).
        assertEquals("M" + ((54 << 4) | 1), move);
        // Waits up to 4 seconds for the move to play out and actionState to reach 3.
        for (int i = 0; i < 40 && Board.actionState != 3; ++i) {
            Thread.sleep(100);
        }
        assertEquals(1, Board.cells[4][5].type);
        assertEquals(3, Board.cells[5][4].type);
        // The peer turns its Sphinx; the phone plays it.
        ServerConnection.send("M" + ((0 << 4) | 9));
        for (int i = 0; i < 40 && Board.actionState != 0; ++i) {
            Thread.sleep(100);
        }
        assertEquals(3, Board.cells[0][0].orientation);
        // When the peer leaves, the phone shows screen 28 and the game is not ended.
        peer.reset();
        GamePlayTest.waitFor(28);
        assertTrue(!Board.gameEnded);
        // Joining with no game offered ends on "no games found"; then the peer creates one and
        // the phone joins it as owner 1.
        BlueCoveImpl.setDefaultThreadBluetoothStackID(phone);
        joinFromErrorScreen();
        GamePlayTest.waitFor(34);
        BlueCoveImpl.setDefaultThreadBluetoothStackID(peerDevice[0]);
        // This time the peer creates the game: a ClientConnection on the second device waits for a
        // client.
        ClientConnection creator = new ClientConnection();
        creator.start();
        assertEquals("ESPERANDO_CLIENTES", next(creator, "CREANDO_SERVER"));
        BlueCoveImpl.setDefaultThreadBluetoothStackID(phone);
        joinFromErrorScreen();
        GamePlayTest.waitFor(38);
        // The peer reports that the phone joined, sends the board and gets READY back.
        assertEquals("CLIENTE_IDLE", next(creator, "ESPERANDO_CLIENTES"));
        ClientConnection.send("TABLERO1243");
        assertEquals("READY", next(creator, "CLIENTE_IDLE"));
        GamePlayTest.waitFor(6);
        assertEquals(1, Board.localPlayer);
        assertEquals(3, Board.currentBoard);
        // The phone is owner 1 on board 3 and waits in actionState 3 for the creator's move.
        assertEquals(3, Board.actionState);
        creator.reset();
    }
}
