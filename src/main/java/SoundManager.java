/*
 * Splits sound work between paint and the frame update. pendingCue holds at most one cue, so a
 * later play() in the same frame replaces an earlier one. update() takes and clears the cue, then
 * either vibrates or builds a player. At most one music player and one click player are ever open,
 * and stop() closes both.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Sound through MIDP 2.0 media. play only records the cue; update, once a frame after paint,
 * starts it, so no player is built inside paint. Cue 1 is the splash music (looped), -3 the key
 * click, -1 the vibration setting's cue. Nothing plays while GameCanvas.soundOption is 1, and
 * cue -1 vibrates only while vibrationOption is 0. A player that fails is dropped.
 */
public class SoundManager {

    private Player music;
    private Player click;
    private int pendingCue;

    public void play(int cue) {
        pendingCue = cue;
    }

    public void stop() {
        pendingCue = 0;
        close(music);
        close(click);
        music = null;
        click = null;
    }

    public void update() {
        int cue = pendingCue;
        pendingCue = 0;
        if (cue == -1 && GameCanvas.vibrationOption == 0) {
            // vibrate takes milliseconds, so this cue buzzes for 200 ms.
            Display.getDisplay(khetMIDlet.myMIDlet).vibrate(200);
        }
        if (cue == 0 || cue == -1 || GameCanvas.soundOption == 1) {
            return;
        }
        if (cue == 1) {
            // Starting the music also closes any click; loop count -1 repeats it until stop().
            stop();
            music = start("/sound/m.wav", -1);
        } else {
            // Closing the previous click first means rapid cues restart the sound rather than
            // piling up players.
            close(click);
            click = start("/sound/k.wav", 1);
        }
    }

    private Player start(String path, int loops) {
        try {
            Player player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/x-wav");
            player.setLoopCount(loops);
            player.start();
            return player;
        } catch (Throwable ex) {
            // A null player is skipped by close(), so a failed start has no further effect.
            return null;
        }
    }

    private static void close(Player player) {
        if (player != null) {
            player.close();
        }
    }
}
