/**
 * What GameCanvas.sort orders: a world position and a speed within 0..41.
 */
public class SortItem
{
    int                        x;
    int                        y;
    int                        speed;
}
