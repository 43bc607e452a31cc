package unnamed;

/** Three switches an insert of entities into a drawing or campaign takes along (by position: first, second, third). */
public class EntityFlags
{
    private final boolean first;
    private final boolean second;
    private final boolean third;


    public EntityFlags(boolean first, boolean second, boolean third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }


    public boolean getFirst()
    {
        return first;
    }


    public boolean getSecond()
    {
        return second;
    }


    public boolean getThird()
    {
        return third;
    }
}
