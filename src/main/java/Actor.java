/**
 * A racer.
 */
public final class Actor extends SortItem
{
    /**
     * x is left at 0, the start line; each race update adds speed to x.
     */
    String                     name;
    
    public Actor(final String name, final int y, final int speed) {
        super();
        this.name = name;
        this.y = y;
        this.speed = speed;
    }
}
