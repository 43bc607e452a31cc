package unnamed;

import java.util.ArrayList;
import java.util.List;

import Sandbox.Point32;

/** An object of the project model drawn as a line through points: a polyline, or a polygon when closed. */
public class MapEntry extends Body
{
    private final List<Point32> points = new ArrayList<>();
    private boolean closed;

    public List<Point32> getPoints()
    {
        return points;
    }

    /** @return the points in order; when closing, a closed line ends with its first point again */
    public List<Point32> getPoints(boolean close)
    {
        List<Point32> result = new ArrayList<>(points);
        if (close && closed && !points.isEmpty())
            result.add(points.get(0));
        return result;
    }

    public boolean isClosed()
    {
        return closed;
    }

    public void setClosed(boolean closed)
    {
        this.closed = closed;
    }
}
