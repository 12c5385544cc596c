public final class SaveReader
{
    static javax.microedition.rms.RecordStore find(final String name) {
        return RecordStore.find(name);
    }
    
    /**
     * The store's first record as UTF-8 text; without that record the player's name stays.
     */
    static String readString(final String name) {
        try {
            return new String(RecordStore.find(name).getRecord(1), "UTF-8");
        }
        catch (Exception ex) {
            return GameCanvas.levelData.names[0];
        }
    }
}
