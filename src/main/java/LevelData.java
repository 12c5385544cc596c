public final class LevelData
{
    String[] roundNames = { "V\u00f2ng 1", "V\u00f2ng 2", "V\u00f2ng 3", "V\u00f2ng 4", "V\u00f2ng 5" };
    // A round's length reads "lengthKm,lengthDecimal" km.
    int[] lengthKm = { 1, 2, 2, 3, 4 };
    int[] lengthDecimal = { 5, 0, 5, 5, 0 };
    // names[0] is the player; a saved "ten" replaces it.
    String[] names = { "B\u1ea1n", "Minh", "Lan", "H\u00f9ng" };
}
