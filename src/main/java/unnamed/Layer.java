package unnamed;

import java.util.ArrayList;
import java.util.List;

import Sandbox.Point3;
import Sandbox.Transform;

/**
 * A flat feature read from an XML element file (XmlLoader): its name, its frame in the model (axes and origin)
 * and four sizes, with the element's attributes; it becomes a mesh body of the project (instantiate).
 */
public abstract class Layer
{
    /** The feature's sizes, as the element gives them (width, height, radius, sides). */
    public double first;
    public double second;
    public double third;
    public double fourth;
    /** The attribute that holds the element's kind (circle, polygon, ...), as XmlLoader writes it. */
    public static final String KIND_ATTRIBUTE = "kind";
    /** The element's attributes, with its kind. */
    public final XmlConfig attrs = new XmlConfig();
    /** The log of the import that reads the feature, or null. */
    public ComponentInfo handler;

    private String label = "";
    private Transform transform = new Transform();

    protected Layer()
    {
        transform.setIdentity();
    }

    /** Sets the feature's name (the element's name without blanks). */
    public void setKind(String label)
    {
        this.label = label == null ? "" : label;
    }

    /** The feature's name. */
    public String getText()
    {
        return label;
    }

    /** From the feature's plane (x, y) to the model. */
    public void setTransform(Transform transform)
    {
        this.transform = transform != null ? transform : new Transform();
    }

    public Transform getTransform()
    {
        return transform;
    }

    /** The outline of the feature in its own plane, as x, y pairs, counter-clockwise; null when it has none. */
    protected abstract double[] outline();

    /**
     * Makes the body of the feature: its outline as a flat mesh (a fan of triangles) moved into the model.
     *
     * @param report   whether the import log is told of the body made or of the feature that has no outline
     * @param window   the window the body is made for (bodies need none; kept for the callers)
     * @param campaign the project the body goes into (bodies need none; kept for the callers)
     * @param select   whether the body is made selected
     * @param notify   whether the body's listeners hear that it was made
     * @return the body, or null when the feature has no outline
     */
    public Body instantiate(boolean report, MainWindow4 window, Campaign campaign, boolean select, boolean notify)
    {
        double[] xy = outline();
        String kind = attrs.getString(KIND_ATTRIBUTE);
        if (xy == null || xy.length < 6)
        {
            if (report && handler != null)
                handler.add(label, "no outline: " + kind + " " + first + " " + second + " " + third + " " + fourth);
            return null;
        }
        int n = xy.length / 2;
        double[] coordinates = new double[3 * (n + 1)];
        List<Integer> triangles = new ArrayList<>();
        Point3 p = new Point3();
        for (int i = 0; i <= n; i++)
        {
            // the centre first (the mean of the corners), then the corners
            double x = 0, y = 0;
            if (i == 0)
            {
                for (int j = 0; j < n; j++)
                {
                    x += xy[2 * j] / n;
                    y += xy[2 * j + 1] / n;
                }
            } else
            {
                x = xy[2 * i - 2];
                y = xy[2 * i - 1];
                triangles.add(0);
                triangles.add(i);
                triangles.add(i % n + 1);
            }
            p.set(x, y, 0);
            transform.transform(p);
            coordinates[3 * i] = p.x;
            coordinates[3 * i + 1] = p.y;
            coordinates[3 * i + 2] = p.z;
        }
        MeshBody body = new MeshBody(label, coordinates, triangles.stream().mapToInt(Integer::intValue).toArray());
        if (!kind.isEmpty())
            body.setKind(kind);
        for (java.util.Map.Entry<Object, Object> entry : attrs.entrySet())
            body.setProperty(String.valueOf(entry.getKey()), entry.getValue(), false);
        body.setSelected(select);
        if (notify)
            body.notifyChange(ChangeType.STRUCTURE_MODIFIED, false);
        if (report && handler != null)
            handler.add(label, kind + ": " + n + " corners");
        return body;
    }

    /** The corners of a regular polygon of the radius about the origin, the first on the x axis. */
    protected static double[] regular(double radius, int corners)
    {
        if (radius <= 0 || corners < 3)
            return null;
        double[] xy = new double[2 * corners];
        for (int i = 0; i < corners; i++)
        {
            double a = 2 * Math.PI * i / corners;
            xy[2 * i] = radius * Math.cos(a);
            xy[2 * i + 1] = radius * Math.sin(a);
        }
        return xy;
    }
}
