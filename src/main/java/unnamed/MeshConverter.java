package unnamed;

import Sandbox.Frame2;

import Sandbox.Point3;
import Sandbox.Point2;
import Sandbox.Point32;
import Sandbox.Transform;
import Sandbox.Vector3;
import Sandbox.Graphics2;

import annotations.NonNull;

import cadex.Base_ProgressStatus;
import cadex.Base_Reader;
import cadex.Base_UTF16String;
import cadex.ModelAlgo_BRepMesher;
import cadex.ModelAlgo_BRepMesherParameters;
import cadex.ModelAlgo_BoundingBox;
import cadex.ModelData_Appearance;
import cadex.ModelData_Axis2Placement;
import cadex.ModelData_Axis3Placement;
import cadex.ModelData_BRepRepresentation;
import cadex.ModelData_Body;
import cadex.ModelData_BodyList;
import cadex.ModelData_BodyType;
import cadex.ModelData_Box2d;
import cadex.ModelData_Circle;
import cadex.ModelData_Color;
import cadex.ModelData_Curve;
import cadex.ModelData_CurveType;
import cadex.ModelData_CylindricalSurface;
import cadex.ModelData_Direction;
import cadex.ModelData_Edge;
import cadex.ModelData_Ellipse;
import cadex.ModelData_Face;
import cadex.ModelData_IndexedTriangleSet;
import cadex.ModelData_Line;
import cadex.ModelData_Model;
import cadex.ModelData_Plane;
import cadex.ModelData_Point;
import cadex.ModelData_Point2d;
import cadex.ModelData_PolyLineSet;
import cadex.ModelData_PolyRepresentation;
import cadex.ModelData_PolyShapeList;
import cadex.ModelData_PolyVertexSet;
import cadex.ModelData_Shape;
import cadex.ModelData_ShapeType;
import cadex.ModelData_Surface;
import cadex.ModelData_SurfaceType;
import cadex.ModelData_Transformation;
import cadex.ModelData_Vector;
import cadex.ModelData_Vectorf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.vecmath.TexCoord2f;
import org.jogamp.vecmath.Tuple3d;

public class MeshConverter {
     // Decodes the string table: two blocks of length-prefixed chunks, each with its own key.
     static {
          String[] strs = new String[64];
          int idx = 0;
          String input = "\u0017y\u0006\u0017$Ol*`\u00064;Ng,v\u00154 Or.vIG)If'3B\u0001kR{.v\r\u0017*$Bg23N\u0008%Pg,gH\u0003kOl~~^]k\u0008$2Jk0wH\u0015\u0005\u0002/Ag-\u0004\u00019Io";
          int len = input.length();
          int chunkSize = 2;
          int off = -1;
          int xorFrom = 100;
          boolean lastBlock = false;

          while (true) {
               off++;
               String buffer = input.substring(off, off + chunkSize);
               char[] carr = buffer.toCharArray();

               int kidx = 0;
               do {
                    char xorKey = 73;
                    switch (kidx % 7) {
                         case 0:
                              xorKey = 3;
                              break;
                         case 1:
                              xorKey = 47;
                              break;
                         case 2:
                              xorKey = 66;
                              break;
                         case 3:
                              xorKey = 102;
                              break;
                         case 4:
                              xorKey = 58;
                              break;
                         case 5:
                              xorKey = 119;
                    }
                    carr[kidx] = (char) (carr[kidx] ^ (xorFrom ^ xorKey));
                    kidx++;
               } while (kidx < carr.length);

               String piece = new String(carr).intern();
               strs[idx++] = piece;
               off += chunkSize;
               if (off < len) {
                    chunkSize = input.charAt(off);
                    continue;
               }
               if (lastBlock) {
                    break;
               }
               input = "Xg\u000f&f-\u0009b\u007f\u001b*a<\u000fFg\u0009oH/o^\u0011$oJ ym\u0002?c;\u0004\nv\u0004#j~\u0016Ot\u001f*k~\u0013OrK u~\u0014Sv\u000eo\u0005~i\u0019:`\u0006Ig\u001b?v:$\u007fh\u0018:c.\u000fXr\u000e+3.\u000fF\u007fK9v,\u0014O~K<v*@E`K;j.\u0005\n\u0007No\r)f-\u0005\u000ehc\u0011&v,@Ys\u0019)r=\u0005\u000f~t\u0002\"~;\u0004\nu\u001e=u?\u0003O\u0005t(A\u0013=\u0012gc\u0018'v-@Ii\u00059v,\u0014ObQo\u0008zg\u0019.q1\u000cK\u0006Ig\u001b?v:\u0005zj\n!v\rHi\u001f;|3@Io\u0019,\u007f;\u0010fo\u0005*r,@O~\u001f=f-\u0009Eh\u0003iG/\u0002^i\u0002Z4\u0004Fo\u0005*\u000ee`\r<v*@Ys\u0019)r=\u0005\u0006Zi\u0002!g-\u0006io\u0019,\u007f;\n^i\u001bop7\u0012Ij\u000e\nHi\u001f;|3@Ig\u001b\u0002Z7\u0007^i\u001bop?\u0010\u0007oj\u0007&c-\u0005\u0004fo\u0005*\rHi\u001f;|3@Io\u0019,\u007f;\u0004Lt\u0004\"\u0005Zj\n!v\u000ce`\r<v*@Is\u00199v\u0004Fo\u0005*\u000chc\u0011&v,@Is\u00199v\n^i\u001bop7\u0012Ij\u000e\u0006\u000f7[a'8\u0010h+\u0018?\u007f7\u000eO&\u0018:a8\u0001Ic\u0007^i\u001bop?\u0010\nxc\u001d \u007f+\u0014Ci\u0005\u0002^i\u0004ii\u0005*\nHi\u001f;|3@Ig\u001b\u0006\u000f7[a'8\u000eh+\u0018?\u007f7\u000eO&\u0008:a(\u0005\u0005Ob\u000c*`\u000f\u007fh\u000f*u7\u000eObK,f,\u0016O\u000fii\u001e#w~\u000eErK=v?\u0004\n\u0012\u007fu\u000e=>:\u0005Lo\u0005*w~\u0003_t\u001d*\u0011\u007fh\u000f*u7\u000eObK<f,\u0006Ke\u000e\r~t\u0002\"~;\u0004\ne\u001e=e;\u0002Z7\u001eii\u001e#w~\u000eErK8a7\u0014O&\u001f'v~\u0005DbK\"r,\u000bOt\u0006Xg\u000f&f-\u0002\n&";
               len = input.length();
               chunkSize = 6;
               off = -1;
               xorFrom = 41;
               lastBlock = true;
          }
          strings = strs;
     }

     public static double originX = 0.0;
     public static double originY = 0.0;
     public static Point3 origin;

     private static final String[] strings;

     private static final Map<String, Class<? extends Base_Reader>> readerRegistry = new HashMap<>();

     private ByteArrayOutputStream buffer;
     private String header;
     private String format;
     private boolean ready;

     private boolean emitNormals;
     private boolean emitSmooth;
     private boolean emitUVs;
     private boolean emitFaces;

     private static MainWindow4 context;

     private static Campaign settings;
     private ModelWriteVisitor visitor;
     private ModelAlgo_BRepMesherParameters mesherParameters;
     private Transform transform;
     private DataWriter writer;

     public static int solidCount = 0;
     public static int faceCount = 0;
     public static int edgeCount = 0;
     public static int meshCount = 0;

     Consumer<Float> progressListener;

     final ExecutorService executor;
     private int totalFaces;


     public MeshConverter(String path, @NonNull EntryPath entryPath, ModelData_Model model, Campaign status) {
          Environment3.refresh();

          this.mesherParameters = new ModelAlgo_BRepMesherParameters(ModelAlgo_BRepMesherParameters.Granularity.Fine);
          executor = Executors.newWorkStealingPool(2);
          if (entryPath.getProgressListener() != null) {
               entryPath.getProgressListener().setProgress(0);
               progressListener = progress -> entryPath.getProgressListener().setProgress(progress);
          }

          if (!readFile(path, model)) {
               Log.Logger2.error(strings[56] + path);
          }

          context = entryPath.getContext();
          settings = status;
          transform = entryPath.getTransform();
          emitNormals = entryPath.isEmitNormals();
          emitSmooth = entryPath.isEmitSmooth();
          emitUVs = entryPath.isEmitUVs();
          header = DialogGuard.getTitle();
          format = strings[25];
          buffer = new ByteArrayOutputStream();
          writer = new DataWriter(buffer);
          ready = true;
          emitFaces = entryPath.isEmitFaces();

          if (Config3.getSink() != null) {
               Environment3.refresh(new String[1]);
          }
     }


     // Checks that the side faces, and the caps if there are two, cover the full circle.
     private static Map1 addBRepBodiesHelper(double topRadius, Vector3 towardRef, Point3 module, Point2 rotationRad, Bounds relativeToBounds, ArrayList<Map1> datas, ArrayList<Map1> caps) {
          boolean[] covered =
                  new boolean[360];

          for (Map1 entry : datas) {
               ArrayList<String> parts = (ArrayList<String>) entry.get(strings[6]);
               int da = 0;
               int fa = 0;
               int va = 0;
               int ta = 0;
               if (parts != null) {
                    for (String part : parts) {
                         if (part.equals(strings[32])) {
                              da++;
                         } else if (part.equals(strings[23])) {
                              fa++;
                         } else if (part.equals(strings[28])) {
                              va++;
                         }
                         ta++;
                    }
               }
               if (ta != 4 || da != 1 || fa != 1 || va != 2) {
                    return null;
               }


               double a_from = entry.get(strings[39], 0.0);
               double a_to = entry.get(strings[26], 0.0);

               int from_deg = (int) (a_from * 57.29577951308232D);
               int to_deg = (int) (a_to * 57.29577951308232D);

               if (to_deg < from_deg) {
                    to_deg += 360;
               }

               for (int a = from_deg; a <= to_deg; ) {
                    covered[a % 360] = true;
                    a++;
               }
          }


          int missing = 0;
          for (boolean f : covered) {
               if (!f) missing++;

          }

          if (missing != 0) return null;

          if (caps != null && caps.size() > 2) return null;

          boolean capped = false;
          if (caps != null && caps.size() == 2) {
               capped = true;
               for (Map1 entry : caps) {
                    ArrayList<String> parts = (ArrayList<String>) entry.get(strings[54]);
                    if (parts == null) return null;

                    ArrayList<Graphics2> pts = (ArrayList<Graphics2>) entry.get(strings[30]);
                    if (pts == null) return null;


                    int ta = 0, fa = 0, da = 0;


                    if (parts != null) {
                         for (String part : parts) {
                              if (part.equals(strings[47])) {
                                   da++;
                              } else if (part.equals(strings[51])) {
                                   fa++;
                              }
                              ta++;
                         }
                    }
                    if (ta != 2) {
                         return null;
                    }
                    if (da != 2 && fa != 2) {
                         return null;
                    }

                    for (int a = 0; a < 360; a++) {
                         covered[a] = false;
                    }

                    for (Graphics2 ps : pts) {
                         double a_from_b = ps.x;
                         double a_to_b = ps.y;

                         int from_deg = (int) (a_from_b * 57.29577951308232D);
                         int to_deg = (int) (a_to_b * 57.29577951308232D);

                         if (to_deg < from_deg) {
                              to_deg += 360;
                         }

                         for (int a = from_deg; a <= to_deg; ) {
                              covered[a % 360] = true;
                              a++;
                         }
                    }

                    missing = 0;
                    for (boolean f : covered) {
                         if (!f) missing++;

                    }

                    if (missing != 0) return null;
               }
          }


          Map1 properties = new Map1();
          properties.put(strings[8], Double.valueOf(topRadius));


          Point3 topOrigin = VectorMath.offset(module, towardRef, rotationRad.x);
          Point3 bottomOrigin = VectorMath.offset(module, towardRef, rotationRad.y);

          properties.put(strings[34], topOrigin);
          properties.put(strings[0], bottomOrigin);

          properties.put(strings[13], Boolean.valueOf(capped));

          return properties;
     }


     // Replaces a body made only of one cylinder and its flat caps by a single cylinder primitive.
     List<Body> buildBody(ModelData_Body solid, ModelData_Transformation trsf, ModelData_Appearance app, Color color) {
          boolean consistent = true;

          double topRadius = Double.NEGATIVE_INFINITY;
          double u0 = 0.0D, u1 = 0.0D;


          Vector3 towardRef = null;
          Point3 origin = null;

          Point2 rotationRad = null;

          ArrayList<Map1> datas = null;
          ArrayList<Map1> caps = null;

          Bounds relativeToBounds = null;

          ModelData_Shape.Iterator faceIt = new ModelData_Shape.Iterator(solid, ModelData_ShapeType.ModelData_ST_Face);

          while (faceIt.HasNext()) {
               ModelData_Face face = ModelData_Face.Cast(faceIt.Next());
               ModelData_Surface surface = face.Surface();

               ModelData_Box2d box = new ModelData_Box2d();
               ModelAlgo_BoundingBox.Compute(face, box);

               String surfaceName;
               switch (surface.Type()) {
                    case ModelData_ST_Cylinder:
                         surfaceName = strings[5];

                         ModelData_CylindricalSurface cyl = ModelData_CylindricalSurface.Cast(surface);


                         if (topRadius == Double.NEGATIVE_INFINITY) {
                              topRadius = cyl.Radius();
                         } else {
                              consistent = (topRadius == cyl.Radius());
                         }
                         if (consistent) {
                              ModelData_Axis3Placement pos = cyl.Position();
                              double cx = pos.Location().X();
                              double cy = pos.Location().Y();
                              double cz = pos.Location().Z();

                              if (origin == null) {
                                   origin = new Point3(cx, cy, cz);
                              } else {
                                   consistent = !(VectorMath.distance(origin.x, origin.y, origin.z, cx, cy, cz) > Constants.TOLERANCE);
                              }
                         }

                         if (consistent) {
                              ModelData_Direction dir = cyl.Direction();
                              double towardX = dir.X();
                              double towardY = dir.Y();
                              double towardZ = dir.Z();

                              if (towardRef == null) {
                                   towardRef = new Vector3(towardX, towardY, towardZ);
                              } else {
                                   consistent = !(VectorMath.distance(towardRef.x, towardRef.y, towardRef.z, towardX, towardY, towardZ) > Constants.TOLERANCE);
                              }
                         }
                         if (consistent) {
                              ModelData_Point2d min = box.MinCorner();
                              ModelData_Point2d max = box.MaxCorner();
                              double minHeight = min.Y();
                              double maxHeight = max.Y();


                              if (rotationRad == null) {
                                   rotationRad = new Point2(minHeight, maxHeight);
                              } else {
                                   consistent = !(Math.hypot(rotationRad.x - minHeight, rotationRad.y - maxHeight) > Constants.TOLERANCE);
                              }
                         }
                         if (consistent) {
                              ModelData_Point2d min = box.MinCorner();
                              ModelData_Point2d max = box.MaxCorner();

                              double a_from = min.X();
                              double a_to = max.X();


                              if (relativeToBounds == null) {
                                   relativeToBounds = new Bounds();
                                   relativeToBounds.setOrigin((Tuple3d) origin);
                                   relativeToBounds.setAxis((Vector3) towardRef, true);
                              }

                              if (datas == null) datas = new ArrayList<>();

                              Map1 data = new Map1();
                              datas.add(data);

                              data.put(strings[7], Double.valueOf(a_from));
                              data.put(strings[49], Double.valueOf(a_to));

                              ArrayList<String> ps = new ArrayList<>();
                              data.put(strings[54], ps);
                         }
                         break;
                    case ModelData_ST_Plane:
                         surfaceName = strings[22];

                         if (consistent) {
                              if (caps == null) caps = new ArrayList<>();

                              ModelData_Plane plane = ModelData_Plane.Cast(surface);
                              ModelData_Direction dir = plane.Direction();
                              double hx = dir.X();
                              double hy = dir.Y();
                              double hz = dir.Z();

                              ModelData_Axis3Placement pos = plane.Position();
                              double px = pos.Location().X();
                              double py = pos.Location().Y();
                              double pz = pos.Location().Z();


                              Map1 cap = new Map1();
                              caps.add(cap);
                              Bounds capBounds = new Bounds();

                              cap.put(strings[40], capBounds);

                              capBounds.setOrigin(new Point3(px, py, pz));
                              capBounds.setAxis(new Vector3(hx, hy, hz), true);

                              ArrayList<String> ps = new ArrayList<>();
                              ArrayList<Graphics2> pts = new ArrayList<>();

                              cap.put(strings[54], ps);
                              cap.put(strings[1], pts);


                              ModelData_Point2d min = box.MinCorner();
                              ModelData_Point2d max = box.MaxCorner();
                              u0 = min.X();
                              u1 = max.X();
                              double minY = min.Y();
                              double maxY = max.Y();
                         }
                         break;
                    case ModelData_ST_Cone:
                         surfaceName = strings[50];
                         consistent = false;
                         break;
                    case ModelData_ST_Sphere:
                         surfaceName = strings[2];
                         consistent = false;
                         break;
                    case ModelData_ST_Torus:
                         surfaceName = strings[12];
                         consistent = false;
                         break;
                    case ModelData_ST_LinearExtrusion:
                         surfaceName = strings[24];
                         consistent = false;
                         break;
                    case ModelData_ST_Revolution:
                         surfaceName = strings[48];
                         consistent = false;
                         break;
                    case ModelData_ST_Bezier:
                         surfaceName = strings[16];
                         consistent = false;
                         break;
                    case ModelData_ST_BSpline:
                         surfaceName = strings[46];
                         consistent = false;
                         break;
                    case ModelData_ST_Offset:
                         surfaceName = strings[29];
                         consistent = false;
                         break;
                    case ModelData_ST_Trimmed:
                         surfaceName = strings[17];
                         consistent = false;
                         break;
                    case ModelData_SrfT_Undefined:
                         surfaceName = strings[58];
                         consistent = false;
                         break;
                    default:
                         surfaceName = "";
                         consistent = false;
                         break;
               }


               if (!consistent) return meshBodyFaces(solid, trsf, app, color);


               Map1 data = null;
               if (datas != null)
                    data = datas.get(datas.size() - 1);


               Map1 cap = null;
               if (caps != null)
                    cap = caps.get(caps.size() - 1);

               ModelData_Shape.Iterator wires = new ModelData_Shape.Iterator(face);
               double[] t0 = new double[1];
               double[] t1 = new double[1];
               Point3 center = new Point3();

               while (wires.HasNext()) {
                    ModelData_Shape.Iterator edges = new ModelData_Shape.Iterator(wires.Next());
                    while (edges.HasNext()) {
                         ModelData_Edge edge = ModelData_Edge.Cast(edges.Next());
                         if (edge.IsDegenerated()) {
                              consistent = false;
                              break;
                         }
                         ModelData_Curve curve = edge.Curve(t0, t1);
                         ModelData_CurveType curveType = curve.Type();
                         String curveName;
                         switch (curveType) {
                              case ModelData_CT_Line:
                                   curveName = strings[37];
                                   ModelData_Line line = ModelData_Line.Cast(curve);

                                   switch (surface.Type()) {
                                        case ModelData_ST_Cylinder: {
                                             ModelData_Direction dir = line.Direction();
                                             Vector3 localTowardRef = relativeToBounds.toLocal(dir.X(), dir.Y(), dir.Z());

                                             if (Math.abs(localTowardRef.x) > Constants.COARSE_TOLERANCE
                                                     || Math.abs(localTowardRef.y) > Constants.TOLERANCE) {
                                                  consistent = false;
                                                  break;
                                             }
                                             u0 = t0[0];
                                             u1 = t1[0];

                                             String val = strings[42];
                                             ArrayList<String> ps = (ArrayList<String>) data.get(strings[54]);
                                             ps.add(val);
                                             break;
                                        }
                                        case ModelData_ST_Plane:
                                             consistent = false;
                                             break;
                                        default:
                                             break;
                                   }
                                   break;
                              case ModelData_CT_Circle:
                                   curveName = strings[31];
                                   ModelData_Circle circle = ModelData_Circle.Cast(curve);
                                   switch (surface.Type()) {
                                        case ModelData_ST_Cylinder: {
                                             if (circle.Radius() != topRadius) {
                                                  consistent = false;
                                                  break;
                                             }
                                             ModelData_Axis2Placement pos = circle.Position();
                                             double px = pos.Location().X();
                                             double py = pos.Location().Y();
                                             double pz = pos.Location().Z();

                                             center.set(relativeToBounds.toLocal(new Point3(px, py, pz)));
                                             if (Math.abs(center.x) > Constants.TOLERANCE
                                                     || Math.abs(center.y) > Constants.TOLERANCE) {
                                                  consistent = false;
                                                  break;
                                             }

                                             u0 = t0[0];
                                             u1 = t1[0];

                                             String val;
                                             if (Math.abs(rotationRad.x - center.z) < Constants.TOLERANCE) {
                                                  val = strings[44];
                                             } else if (Math.abs(rotationRad.y - center.z) < Constants.TOLERANCE) {
                                                  val = strings[38];
                                             } else {
                                                  consistent = false;
                                                  break;
                                             }
                                             ArrayList<String> ps = (ArrayList<String>) data.get(strings[54]);
                                             ps.add(val);
                                             break;
                                        }
                                        case ModelData_ST_Plane: {
                                             if (circle.Radius() != topRadius) {
                                                  consistent = false;
                                                  break;
                                             }
                                             ModelData_Axis2Placement pos = circle.Position();
                                             double px = pos.Location().X();
                                             double py = pos.Location().Y();
                                             double pz = pos.Location().Z();

                                             center.set(relativeToBounds.toLocal(new Point3(px, py, pz)));
                                             if (Math.abs(center.x) > Constants.COARSE_TOLERANCE
                                                     || Math.abs(center.y) > Constants.TOLERANCE) {
                                                  consistent = false;
                                                  break;
                                             }

                                             u0 = t0[0];
                                             u1 = t1[0];

                                             String val;
                                             if (Math.abs(rotationRad.x - center.z) < Constants.TOLERANCE) {
                                                  val = strings[35];
                                             } else if (Math.abs(rotationRad.y - center.z) < Constants.TOLERANCE) {
                                                  val = strings[33];
                                             } else {
                                                  consistent = false;
                                                  break;
                                             }
                                             ArrayList<String> ps = (ArrayList<String>) cap.get(strings[54]);
                                             ps.add(val);
                                             ArrayList<Graphics2> pts = (ArrayList<Graphics2>) cap.get(strings[1]);

                                             pts.add(new Graphics2((float) u0, (float) u1));
                                             break;
                                        }
                                        default:
                                             break;
                                   }
                                   break;
                              case ModelData_CT_Ellipse:
                                   curveName = strings[36];
                                   ModelData_Ellipse.Cast(curve);
                                   consistent = false;
                                   break;
                              case ModelData_CT_Hyperbola:
                                   curveName = strings[9];
                                   consistent = false;
                                   break;
                              case ModelData_CT_Parabola:
                                   curveName = strings[20];
                                   consistent = false;
                                   break;
                              case ModelData_CT_Bezier:
                                   curveName = strings[43];
                                   consistent = false;
                                   break;
                              case ModelData_CT_BSpline:
                                   curveName = strings[53];
                                   consistent = false;
                                   break;
                              case ModelData_CT_Offset:
                                   curveName = strings[41];
                                   consistent = false;
                                   break;
                              case ModelData_CT_Trimmed:
                                   curveName = strings[59];
                                   consistent = false;
                                   break;
                              case ModelData_CT_Undefined:
                                   curveName = strings[55];
                                   consistent = false;
                                   break;
                              case ModelData_CT_UserDefined:
                                   curveName = strings[57];
                                   consistent = false;
                                   break;
                              default:
                                   curveName = "";
                                   consistent = false;
                                   break;
                         }

                         if (!consistent) break;
                    }
                    if (!consistent) break;
               }

               if (!consistent) return meshBodyFaces(solid, trsf, app, color);
          }


          Map1 cylData = null;

          if (consistent && datas != null) {
               cylData = addBRepBodiesHelper(topRadius, towardRef, origin, rotationRad, relativeToBounds, datas, caps);
          }

          if (cylData != null) {
               double cylRadius = (Double) cylData.get(strings[62]);
               Point3 topCenter = (Point3) cylData.get(strings[60]);
               Point3 bottomCenter = (Point3) cylData.get(strings[27]);
               boolean reversed = ((Boolean) cylData.get(strings[21])).booleanValue();

               Point3 endpointA = scalePoint(topCenter.x, topCenter.y, topCenter.z);
               Point3 endpointB = scalePoint(bottomCenter.x, bottomCenter.y, bottomCenter.z);

               double radius = cylRadius / 1000.0D;
               if (transform != null) {
                    Frame2 rxTx = new Frame2((float) radius, 0.0F, 0.0F);
                    transform.transform(rxTx);
                    radius = rxTx.length();
               }

               Geometric result = new Geometric(null, settings);
               result.setAxis(endpointA, endpointB, radius);
               result.finish();

               ArrayList<Body> arrayList = new ArrayList<>();
               arrayList.add(result);
               visitor.writeEntry(result, color);

               solidCount++;
               List<Body> meshes = arrayList;

               return meshes;
          }

          return meshBodyFaces(solid, trsf, app, color);
     }
     private Point3 scalePoint(double topCenterX, double topCenterY, double topCenterZ) {
          topCenterX /= 1000.0D;
          topCenterY /= 1000.0D;
          topCenterZ /= 1000.0D;

          double worldPointX = Angles.transformX(topCenterX, topCenterY, topCenterZ, 1.0D, transform);
          double worldPointY = Angles.transformY(topCenterX, topCenterY, topCenterZ, 1.0D, transform);
          double worldPointZ = Angles.transformZ(topCenterX, topCenterY, topCenterZ, 1.0D, transform);

          return new Point3(worldPointX, worldPointY, worldPointZ);
     }

     protected List<Body> meshBodyFaces(ModelData_Body solid, ModelData_Transformation trsf, ModelData_Appearance app,
                                        Color color) {
          boolean consistent = true;

          ModelData_Shape.Iterator faceIt = new ModelData_Shape.Iterator(solid, ModelData_ShapeType.ModelData_ST_Face);
          for (; faceIt.HasNext(); ) {
               ModelData_Face face = ModelData_Face.Cast(faceIt.Next());
               if (face.Surface().Type() != ModelData_SurfaceType.ModelData_ST_Cylinder && face
                       .Surface().Type() != ModelData_SurfaceType.ModelData_ST_Trimmed) {
                    continue;
               }
               consistent = false;
               break;
          }

          ModelData_BRepRepresentation brepRepresentation = new ModelData_BRepRepresentation(solid);
          ModelData_Appearance bodyColor = brepRepresentation.Appearance(solid);

          Color awtColor = null;
          ModelData_Color color3f = new ModelData_Color();
          if (bodyColor != null && bodyColor.ToColor(color3f)) {
               awtColor = new Color(color3f.R(), color3f.G(), color3f.B());
          }
          ModelAlgo_BRepMesher solidMesher = new ModelAlgo_BRepMesher(mesherParameters);

          ModelData_PolyShapeList polyShapeList = solidMesher.Compute(solid);

          List<Body> meshes = new ArrayList<>();

          for (long i = 0L; i < polyShapeList.Size(); i++) {
               ModelData_PolyVertexSet polyVertexSet = polyShapeList.Access(i);

               Body part = null;
               if (polyVertexSet.TypeId() == ModelData_IndexedTriangleSet.GetTypeId()) {
                    part = convertTriangles(polyVertexSet, trsf, consistent, app);

               } else if (polyVertexSet.TypeId() == ModelData_PolyLineSet.GetTypeId()) {
                    ModelData_PolyLineSet polyLine = ModelData_PolyLineSet.Cast(polyVertexSet);
                    part = convertPolyLine(polyLine, trsf);

               } else {
                    Log.Logger2.info(strings[11] + polyVertexSet
                            .TypeId());
               }


               if (part != null) {
                    if (awtColor != null) {

                         part.setColor(awtColor, false, false);
                    }

                    meshes.add(part);

                    visitor.writeEntry(part, color);
               }
          }
          return meshes;
     }

     public ByteArrayOutputStream getBuffer() {
          return buffer;
     }

     public String getHeader() {
          return header;
     }

     public String getFormat() {
          return format;
     }

     public boolean isReady() {
          return ready;
     }


     private Body convertPolyLine(ModelData_PolyLineSet polyLine, ModelData_Transformation trsf) {
          if (polyLine == null) return null;

          double[] cx = new double[1];
          double[] cy = new double[1];
          double[] cz = new double[1];


          ArrayList<Point32> points = new ArrayList<>();
          for (int i = 0; i < polyLine.NumberOfPolyLines(); i++) {
               for (int j = 0; j < polyLine.NumberOfVertices(i); j++) {
                    ModelData_Point modelVtx = polyLine.Coordinate(i, j);
                    cx[0] = modelVtx.X();
                    cy[0] = modelVtx.Y();
                    cz[0] = modelVtx.Z();

                    trsf.Transform(cx, cy, cz);


                    double scaledX = cx[0] / 1000.0D;
                    double scaledY = cy[0] / 1000.0D;
                    double scaledZ = cz[0] / 1000.0D;

                    double px = Angles.transformX(scaledX, scaledY, scaledZ, 1.0D, transform);
                    double py = Angles.transformY(scaledX, scaledY, scaledZ, 1.0D, transform);
                    double pz = Angles.transformZ(scaledX, scaledY, scaledZ, 1.0D, transform);

                    points.add(new Point32((float) px, (float) py, (float) pz));
               }

          }


          MapEntry stroke = new MapEntry(context, settings);
          stroke.setPoints(points);
          stroke.validate();

          return stroke;
     }

     private Body convertTriangles(ModelData_PolyVertexSet polyVertexSet, ModelData_Transformation trsf, boolean fine, ModelData_Appearance appearance) {
          Path texPath = this.visitor.getTexturePath(appearance);

          String textureKey = null;
          SurfaceStyle style = null;
          if (texPath != null) {
               textureKey = strings[15];
               style = SurfaceStyle.create(textureKey, false, texPath.toString());
          }
          List<Point3> points = new ArrayList<>();
          List<Frame2> normals = new ArrayList<>();
          List<TexCoord2f> uvs = new ArrayList<>();

          List<Section> sections = new ArrayList<>();
          Section section = new Section("");
          sections.add(section);

          ModelData_IndexedTriangleSet triSet = ModelData_IndexedTriangleSet.Cast(polyVertexSet);

          for (int i = 0; i < triSet.NumberOfVertices(); i++) {
               ModelData_Point vertex = triSet.Coordinate(i);

               double[] vx = new double[1];
               double[] vy = new double[1];
               double[] vz = new double[1];
               vx[0] = vertex.X();
               vy[0] = vertex.Y();
               vz[0] = vertex.Z();
               trsf.Transform(vx, vy, vz);


               double scaledX = vx[0] / 1000.0D;
               double scaledY = vy[0] / 1000.0D;
               double scaledZ = vz[0] / 1000.0D;

               double px = Angles.transformX(scaledX, scaledY, scaledZ, 1.0D, transform);
               double py = Angles.transformY(scaledX, scaledY, scaledZ, 1.0D, transform);
               double pz = Angles.transformZ(scaledX, scaledY, scaledZ, 1.0D, transform);

               Point3 p = new Point3(px, py, pz);

               points.add(p);
          }

          for (int j = 0; j < triSet.NumberOfNormals(); j++) {
               ModelData_Vectorf ff = triSet.Normal(j);
               ModelData_Vector normal = new ModelData_Vector(ff.X(), ff.Y(), ff.Z());
               normal.Transform(trsf);


               double px = Angles.transformX(normal.X(), normal.Y(), normal.Z(), 0.0D, transform);
               double py = Angles.transformY(normal.X(), normal.Y(), normal.Z(), 0.0D, transform);
               double pz = Angles.transformZ(normal.X(), normal.Y(), normal.Z(), 0.0D, transform);

               Frame2 np = new Frame2((float) px, (float) py, (float) pz);
               np.normalize();
               normals.add(np);


          }

          if (triSet.HasUVCoordinates()) {
               for (int j = 0; j < triSet.NumberOfUVCoordinates(); j++) {
                    ModelData_Point2d texCoord = triSet.UVCoordinate(j);
                    uvs.add(new TexCoord2f((float) texCoord.X(), (float) texCoord.Y()));

               }
          }


          int faceCount = triSet.NumberOfFaces();
          for (int fidx = 0; fidx < faceCount; fidx++) {
               Face f = new Face();
               if (textureKey != null) f.texture = textureKey;
               for (int k = 0; k < 3; k++) {
                    int vidx = triSet.CoordinateIndex(fidx, k);
                    int nidx = triSet.NormalIndex(fidx, k);
                    f.addVertex(vidx);
                    f.addNormal(nidx);
                    if (triSet.HasUVCoordinates()) {

                         int t = triSet.UVCoordinateIndex(fidx, k);

                         f.addUv(t);
                    }
               }
               section.addFace(f);
          }

          Point3[] pointArray = points.<Point3>toArray(new Point3[points.size()]);
          Frame2[] normalArray = normals.<Frame2>toArray(new Frame2[normals.size()]);
          TexCoord2f[] uvArray = null;
          if (!StringUtils.isEmpty(uvs)) {
               uvArray = uvs.<TexCoord2f>toArray(new TexCoord2f[uvs.size()]);
          }
          Geometry2 trimesh = new Geometry2(null);
          trimesh.vertices = pointArray;
          trimesh.normals = normalArray;
          if (uvArray != null)
               trimesh.texCoords = uvArray;

          trimesh.sections = sections;

          trimesh.finish();

          if (textureKey != null && style != null) {
               if (trimesh.textures == null) trimesh.textures = new HashMap<>();
               trimesh.textures.put(textureKey, style);
          }

          Body obj = trimesh.build(true, context, settings, true, this.emitFaces);


          if (meshCount % 1000 == 0) {
               Log.Logger2.debug(strings[19] + meshCount);
          }

          meshCount++;
          return obj;
     }

     static final Vector3 scratchVector = new Vector3(0.0D, 0.0D, 0.0D);

     static String formatPoint(ModelData_Point p) {
          scratchVector.set(p.X(), p.Y(), p.Z());
          return scratchVector.toString();
     }


     static String formatDirection(ModelData_Direction d) {
          scratchVector.set(d.X(), d.Y(), d.Z());
          return scratchVector.toString();
     }


     static String formatAxis3(ModelData_Axis3Placement axis) {
          scratchVector.set(axis.Axis().X(), axis.Axis().Y(), axis.Axis().Z());
          return scratchVector.toString();
     }


     static String formatAxis2(ModelData_Axis2Placement axis) {
          scratchVector.set(axis.Axis().X(), axis.Axis().Y(), axis.Axis().Z());
          return scratchVector.toString();
     }


     static Transform toMatrix(ModelData_Transformation trsf) {
          Transform matrix = new Transform();
          matrix.m00 = trsf.Data(0, 0);
          matrix.m10 = trsf.Data(1, 0);
          matrix.m20 = trsf.Data(2, 0);
          Environment3.refresh();
          matrix.m30 = 0.0D;

          matrix.m01 = trsf.Data(0, 1);
          matrix.m11 = trsf.Data(1, 1);
          matrix.m21 = trsf.Data(2, 1);
          matrix.m31 = 0.0D;

          matrix.m02 = trsf.Data(0, 2);
          matrix.m12 = trsf.Data(1, 2);
          matrix.m22 = trsf.Data(2, 2);
          matrix.m32 = 0.0D;

          matrix.m03 = trsf.Data(0, 3) / 1000.0D;
          matrix.m13 = trsf.Data(1, 3) / 1000.0D;
          matrix.m23 = trsf.Data(2, 3) / 1000.0D;
          matrix.m33 = 1.0D;

          return matrix;
     }


     static void printMatrix(Transform matrix, int columns) {
          for (int col = 0; col < 4; col++) {
               for (int i = 0; i < columns; i++) {
                    System.out.print(strings[63]);
               }
               for (int row = 0; row < 4; row++) {
                    double val = matrix.getElement(row, col);
                    System.out.print(String.format(strings[45], new Object[]{Double.valueOf(val)}) + " ");
               }
               System.out.println();
          }
     }


     static void printMatrixRows(Transform matrix) {
          for (int row = 0; row < 4; row++) {
               for (int col = 0; col < 4; col++) {
                    double val = matrix.getElement(row, col);
                    System.out.print(String.format(strings[52], new Object[]{Double.valueOf(val)}) + " ");
               }
               System.out.println();
          }
     }


     void addPolyRepresentation(ModelData_PolyRepresentation polyRepresentation, ModelData_Transformation trsf,
                                ModelData_Appearance appearance) {
          ModelData_PolyShapeList polyShapes = polyRepresentation.Get();


          for (int i = 0; i < polyShapes.Size(); i++) {
               ModelData_PolyVertexSet polyVertexSet = polyShapes.Access(i);
               if (polyVertexSet.TypeId() == ModelData_IndexedTriangleSet.GetTypeId()) {

                    Body trimesh = convertTriangles(polyVertexSet, trsf, true, appearance);

                    Color awtColor = toAwtColor(polyVertexSet.Appearance());

                    trimesh.setColor(awtColor, false, false);

                    this.visitor.writeEntry(trimesh, awtColor);

                    trimesh.release();

               } else {
                    Log.Logger2.error(strings[14] + polyVertexSet
                            .TypeId());
               }
          }
     }

     void addBRepBodies(ModelData_BRepRepresentation brepRepresentation, ModelData_Transformation trsf) {
          ModelData_BodyList bodies = brepRepresentation.Get();


          for (long j = 0L; j < bodies.Size(); j++) {
               ModelData_Body body = bodies.Access(j);
               boolean isSolid = false;
               ModelData_BodyType bodyType = body.BodyType();
               switch (bodyType) {
                    case ModelData_BT_Wireframe:
                    case ModelData_BT_Sheet:
                    case ModelData_BT_Solid:
                         isSolid = true;
                         break;
                    default:
                         Log.Logger2.info(strings[3] + bodyType);
                         break;
               }

               Color color = getBodyColor(brepRepresentation, body);
               if (isSolid)
                    meshBody(body, trsf, brepRepresentation
                            .Appearance(body), color);
          }
     }


     private Color toAwtColor(ModelData_Appearance appearance) {
          ModelData_Color color3f = new ModelData_Color();
          if (appearance != null &&
                  appearance.ToColor(color3f))
               return new Color(color3f
                       .R(), color3f
                       .G(), color3f
                       .B());
          return null;
     }


     public Color getBodyColor(ModelData_BRepRepresentation brepRepresentation, ModelData_Body body) {
          Color c = null;
          if (brepRepresentation != null)
               c = toAwtColor(brepRepresentation.Appearance(body));
          return c;
     }


     List<Body> meshBody(ModelData_Body solid, ModelData_Transformation trsf, ModelData_Appearance app, Color color) {
          return buildBody(solid, trsf, app, color);
     }


     public void process(String output, ModelData_Model model, ImportOptions options, boolean consistent, boolean melt, boolean resurface, boolean levelize) {
          long start = System.currentTimeMillis();

          this.visitor = new ModelWriteVisitor(output, consistent, options, melt, resurface, levelize, this.transform, context,

                  this, this.emitSmooth, this.emitNormals, this.emitUVs, this.writer, this.header, this.format, this.ready);


          if (model != null) {
               PartCounter visitor = new PartCounter(this);
               model.Accept(visitor);
               this.totalFaces = visitor.count;

               model.Accept(this.visitor);

               long diff = System.currentTimeMillis() - start;
               Log.Logger2.info(strings[4] + diff);
          }

          try {
               this.writer.writeUTF(strings[10]);
          } catch (IOException ex) {
               Log.Logger2.error(strings[61]);
               Log.Logger2.error(Log.stackTrace(ex));
          }
     }

     void reportProgress(int totalFaces) {
          float percent = (float) totalFaces / this.totalFaces * 100.0F;

          if (this.progressListener != null)
               this.progressListener.accept(Float.valueOf(20.0F + 0.8F * percent));
     }


     private boolean readFile(String input, ModelData_Model model) {
          String ext = FilenameUtils.getExtension(input).toUpperCase();

          Class<? extends Base_Reader> suitableReaderClass = readerRegistry.get(ext);
          try (Base_ProgressStatus status = new Base_ProgressStatus()) {
               Base_Reader suitableReader = suitableReaderClass.getConstructor().newInstance();
               if (this.progressListener != null) {
                    status.Register(new ProgressRelay(this, input));
                    suitableReader.SetProgressStatus(status);
               }

               return suitableReader.ReadFile(new Base_UTF16String(input)) &&
                       suitableReader.Transfer(model);
          } catch (ReflectiveOperationException|IllegalArgumentException|SecurityException throwable) {

               Log.Logger2.error(Log.stackTrace(throwable));
               return false;
          }
     }

     public static void registerReader(String extension, Class<? extends Base_Reader> clazz) {
          readerRegistry.put(extension.toUpperCase(), clazz);
     }


     private static String getReaderPrefix(Base_Reader reader) {
          String fullName = reader.getClass().getName();
          fullName = fullName.replaceAll(strings[18], "");
          int underscoreIdx = fullName.indexOf('_');
          return fullName.substring(0, underscoreIdx).toLowerCase();
     }
}
