import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * The game's saves in the phone's record stores; nothing in the game writes them.
 */
public final class RecordStore
{
    /**
     * Null unless the phone holds a record store of that name.
     */
    static javax.microedition.rms.RecordStore find(final String name) {
        try {
            return javax.microedition.rms.RecordStore.openRecordStore(name, false);
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * The "save" store's first record: unlockedRounds, then soundEnabled. Without that record
     * GameState keeps its values.
     */
    static void load() {
        try {
            final DataInputStream input = new DataInputStream(new ByteArrayInputStream(RecordStore.find("save").getRecord(1)));
            GameState.unlockedRounds = input.readInt();
            GameState.soundEnabled = input.readBoolean();
        }
        catch (Exception ex) {}
    }
}
