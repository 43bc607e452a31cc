package unnamed;

import org.jogamp.java3d.Node;
import org.jogamp.java3d.utils.picking.PickIntersection;

import Sandbox.Point3;

/** What a pick in the scene hit: the node and point, and the intersection with its distance. */
public class ClickEvent
{
    /** The object hit and the point where. */
    public static final class Target
    {
        private final Node node;

        private final Point3 position;

        Target(Node node, Point3 position)
        {
            this.node = node;
            this.position = position;
        }

        public Node getNode()
        {
            return node;
        }

        public Point3 getPosition()
        {
            return position;
        }
    }

    private final Target target;

    private final PickIntersection intersection;

    public ClickEvent(Node node, PickIntersection intersection)
    {
        this.intersection = intersection;
        this.target = new Target(node, new Point3(intersection.getPointCoordinatesVW()));
    }

    public Target getTarget()
    {
        return target;
    }

    public PickIntersection getIntersection()
    {
        return intersection;
    }
}
