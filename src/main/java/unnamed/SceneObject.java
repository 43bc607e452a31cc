package unnamed;

/** Something the 3D scene shows and the views and editors can select and edit. */
public interface SceneObject
{
}
