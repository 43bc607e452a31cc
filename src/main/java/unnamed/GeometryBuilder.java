package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TriangleArray;
import org.jogamp.vecmath.Vector3f;

import Sandbox.Point32;
import Sandbox.Vector3;

/** Java3D geometry of extruded polygons (prisms), by face: 0 the base, 1..n the sides, n+1 the top. */
public final class GeometryBuilder {
    private GeometryBuilder() {
    }

    /** Puts the geometries in the shape in place of its own. */
    public static void setGeometries(Shape3D shape, List<Geometry> geometries) {
        shape.removeAllGeometries();
        if (geometries == null) return;
        for (Geometry g : geometries) shape.addGeometry(g);
    }

    /**
     * The triangles of the prism on the base outline extruded by the height along the base's normal, with normals.
     * @param faces the cap's faces as corner loops (null or empty: the whole outline as one face)
     * @param rows the faces to build (null: all)
     * @return one triangle array, or no geometry when the base has no area or no face is asked for
     */
    public static List<Geometry> buildPrism(List<Point32> base, List<FaceLoop> faces, float height, List<Integer> rows) {
        List<Geometry> rval = new ArrayList<>();
        Vector3 normal = Strings2.normalOf(base);
        if (normal == null) return rval;
        int n = base.size();
        List<Point32> top = new ArrayList<>();
        for (Point32 p : base) top.add(new Point32((float) (p.x + normal.x * height), (float) (p.y + normal.y * height), (float) (p.z + normal.z * height)));
        List<List<Integer>> loops = new ArrayList<>();
        if (faces == null || faces.isEmpty()) {
            List<Integer> all = new ArrayList<>();
            for (int i = 0; i < n; i++) all.add(i);
            loops.add(all);
        } else {
            for (FaceLoop f : faces) loops.add(f.getIndices());
        }
        List<Point32> tri = new ArrayList<>();
        List<Vector3f> nor = new ArrayList<>();
        Vector3f up = new Vector3f((float) normal.x, (float) normal.y, (float) normal.z);
        Vector3f down = new Vector3f(up);
        down.negate();
        for (int face = 0; face < n + 2; face++) {
            if (rows != null && !rows.contains(face)) continue;
            if (face == 0 || face == n + 1) {
                List<Point32> cap = face == 0 ? base : top;
                for (List<Integer> loop : loops) {
                    for (int i = 1; i + 1 < loop.size(); i++) {
                        // the base faces down: its fan turns the other way
                        int b = face == 0 ? loop.get(i + 1) : loop.get(i), c = face == 0 ? loop.get(i) : loop.get(i + 1);
                        tri.add(cap.get(loop.get(0)));
                        tri.add(cap.get(b));
                        tri.add(cap.get(c));
                        for (int k = 0; k < 3; k++) nor.add(face == 0 ? down : up);
                    }
                }
            } else {
                int i = face - 1, j = (i + 1) % n;
                Point32 a = base.get(i), b = base.get(j), c = top.get(j), d = top.get(i);
                Vector3f e = new Vector3f(b.x - a.x, b.y - a.y, b.z - a.z);
                Vector3f side = new Vector3f();
                side.cross(e, up);
                if (side.length() > 0) side.normalize();
                Point32[] quad = { a, b, c, a, c, d };
                for (Point32 p : quad) {
                    tri.add(p);
                    nor.add(side);
                }
            }
        }
        if (tri.isEmpty()) return rval;
        TriangleArray array = new TriangleArray(tri.size(), GeometryArray.COORDINATES | GeometryArray.NORMALS);
        for (int k = 0; k < tri.size(); k++) {
            array.setCoordinate(k, tri.get(k));
            array.setNormal(k, nor.get(k));
        }
        rval.add(array);
        return rval;
    }
}
