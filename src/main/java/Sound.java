import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * The music; the instance made by GameCanvas hears each tune's end.
 */
public final class Sound implements PlayerListener
{
    static boolean             playing;
    // Set by the caller: the tune now playing.
    static int                 track;
    private static Sound       listener;
    private static Player      player;
    private static int         loops = 1;
    
    public Sound() {
        super();
        Sound.listener = this;
    }
    
    static void stop() {
        Sound.playing = false;
        if (Sound.player != null) {
            Sound.player.close();
            Sound.player = null;
        }
    }
    
    /**
     * The next play() repeats the tune n times.
     */
    static void configure(final int n) {
        Sound.loops = n;
    }
    
    /**
     * Where the phone has no sound the tune stays silent, but counts as playing until stop().
     */
    static void play(final String resource) {
        Sound.playing = true;
        try {
            Sound.player = Manager.createPlayer(Sound.class.getResourceAsStream(resource), "audio/midi");
            Sound.player.addPlayerListener(Sound.listener);
            Sound.player.setLoopCount(Sound.loops);
            Sound.player.start();
        }
        catch (Exception ex) {}
    }
    
    public final void playerUpdate(final Player player, final String event, final Object eventData) {
        if (PlayerListener.END_OF_MEDIA.equals(event) && player == Sound.player) {
            Sound.playing = false;
        }
    }
}
