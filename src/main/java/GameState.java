import java.util.Vector;

public final class GameState
{
    static MapLayer            course;
    // The racers, filled by course.reset(); the first is the player.
    static Vector              actors = new Vector();
    // A new player has only round 1 open.
    static int                 unlockedRounds = 1;
    // 1-based.
    static int                 currentRound;
    static boolean             soundEnabled = true;
}
