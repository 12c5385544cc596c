/**
 * Holds one static flag, active, which starts false as a Java default.
 */
public final class Settings
{
    static boolean             active;
}
