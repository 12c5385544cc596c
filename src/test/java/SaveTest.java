/*
 * Checks that building a GameCanvas reads the saves from in-memory record stores. With no "save"
 * store, or an empty one, the defaults stay: round 1 and sound on. Once a record holds an int and
 * a boolean, those values replace the defaults. Likewise, an empty "ten" store keeps the player's
 * name, while a UTF-8 record renames both the first name entry and the first racer.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public final class SaveTest
{
    @BeforeClass
    public static void setUpPhone() {
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory" });
    }
    
    @Test
    public void theStartLoadsTheSaveAndANewPlayerHasRoundOneAndSound() throws Exception {
        new GameCanvas();
        assertEquals(1, GameState.unlockedRounds);
        assertTrue(GameState.soundEnabled);
        // The store now exists but holds no record 1, so getRecord(1) throws and load swallows the
        // exception.
        final javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore("save", true);
        new GameCanvas();
        assertEquals(1, GameState.unlockedRounds);
        assertTrue(GameState.soundEnabled);
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream output = new DataOutputStream(bytes);
        // Written in the order load reads them: the int first, then the boolean.
        output.writeInt(3);
        output.writeBoolean(false);
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        new GameCanvas();
        assertEquals(3, GameState.unlockedRounds);
        assertEquals(false, GameState.soundEnabled);
    }
    
    @Test
    public void aSavedNameReplacesThePlayersOnHisRacer() throws Exception {
        // Read before any saved name can overwrite this shared entry.
        final String name = GameCanvas.levelData.names[0];
        new GameCanvas();
        final javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore("ten", true);
        new GameCanvas();
        assertEquals(name, ((Actor) GameState.actors.elementAt(0)).name);
        final byte[] saved = "Tu\u1ea5n".getBytes("UTF-8");
        store.addRecord(saved, 0, saved.length);
        new GameCanvas();
        assertEquals("Tu\u1ea5n", GameCanvas.levelData.names[0]);
        assertEquals("Tu\u1ea5n", ((Actor) GameState.actors.elementAt(0)).name);
    }
}
