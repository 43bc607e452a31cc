package unnamed;

/** The drawing of a station on the map of its level, with its selection state. */
public class Entity implements DragContent
{
    private final Level2 level;
    private final Selection selection;


    public Entity(Item locator, Level2 level)
    {
        this.level = level;
        this.selection = new Selection(locator);
    }


    /** @return the level whose map shows the station */
    public Level2 getLevel()
    {
        return level;
    }


    public Selection getSelection()
    {
        return selection;
    }
}
