package unnamed;

/** A part of the scene that is told when the settings it is drawn with change. */
public interface SceneBranch
{
    void settingsChanged();
}
