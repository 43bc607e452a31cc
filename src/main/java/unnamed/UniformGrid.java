package unnamed;

import Sandbox.Matrix4;
import Sandbox.Point32;
import Sandbox.Point3i;
import bench.ClContext;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.poi.util.IntList;

public class UniformGrid {
	
	/* package */IntList[][][] cellLists;
	
	private int[][][] cellTriangleBase;
	
	/* package */int usedCellCount;
	
	/* package */ByteBuffer cellTable;
	
	/* package */ByteBuffer cellIndices;
	
	private int maxCellSize;
	
	/* package */Countable shape;
	/* package */float cellSize;
	/* package */int cellCount;
	/* package */int triangleCount;
	/* package */int[] gridDims;
	/* package */float[] origin;
	/* package */float[] boundsMax;
	/* package */float[] extent;
	/* package */float[] cellExtent;
	/* package */int leafCapacity;
	/* package */BoundingBox geometry;
	/* package */Geometry2 mesh;

	public UniformGrid(Countable shape, float cellSize) {
		this.shape = shape;
		mesh = this.shape.getMesh();
		this.cellSize = cellSize;
		
		if ((mesh == null) || mesh.sections.isEmpty()) {
			Log.Logger2.error(messages[0x7] + toString()); // $NON-NLS-1$
			return;
		}
		
		if (!mesh.isValid()) {
			Log.Logger2.error(messages[0x3]); // $NON-NLS-1$
			return;
		}
		
		triangleCount = mesh.getTriangleCount();
	}

	private static Config[] triangles;

	public static void setTriangles(Config[] value) {
		triangles = value;
	}

	public static Config[] getTriangles() {
		return triangles;
	}

	private static final String[] messages;
	static {
		// Decodes the message table from two encoded parts, each with its own key.
		String[] decoded = new String[0xC];
		int offset = 0;
		String s = "n9C\u000e?;\rN8_\u0009ft\u0008\u000b [\u001ff|\u001cB0\u0009Zc5_Mq\u0016:~:V\u000c#uNL&Z\u001e|;\u0002J&T\u001f5oNH1_\u0016fs\u0001G0@Zc\u007fN_&Z\u001b(|\u0002N'\u001fZ'm\u000bY5T\u001ff>@\u00192\\i!U\u001c#iNX=I\u001f5;\u0019Y;]\u001d|;\rN8_Z2z\u000cG1\u0013_\"4KOt\u001b\u001f>k\u000bH V\u001ef>\n\u0002x\u0013\u0019#w\u0002\u000b=]\u001e/x\u000bXt\u0016\u001ei>\n\u000b|V\u00026~\r_1WZc\u007fNN:G\u0008/~\u001d\u0002\"\u007f<VZ+~\u001dCt\\\u001cfo\u0006Nt@\u0012'k\u000b\u000b=@Z(t\u001a\u000b\"R\u0016/\u007f!e;\u0013\u000c#i\u001aN,\u0013\u0019)v\u001eD:V\u00142hN[1AZ2i\u0007J:T\u0016#J\u007f&Z\u001b(|\u0002N'\u0013\n#iNH1_\u0016|;\u0002J&T\u001f5oN\u000ez\u0003\u001cj;\u000f]1A\u001b!~N\u000ez\u0001\u001cj;\u000f]1A\u001b!~ND2\u0013\u000f5~\n\u000b7V\u0016*hN\u000ez\u0001\u001c"; //$NON-NLS-1$
		int length = "n9C\u000e?;\rN8_\u0009ft\u0008\u000b [\u001ff|\u001cB0\u0009Zc5_Mq\u0016:~:V\u000c#uNL&Z\u001e|;\u0002J&T\u001f5oNH1_\u0016fs\u0001G0@Zc\u007fN_&Z\u001b(|\u0002N'\u001fZ'm\u000bY5T\u001ff>@\u00192\\i!U\u001c#iNX=I\u001f5;\u0019Y;]\u001d|;\rN8_Z2z\u000cG1\u0013_\"4KOt\u001b\u001f>k\u000bH V\u001ef>\n\u0002x\u0013\u0019#w\u0002\u000b=]\u001e/x\u000bXt\u0016\u001ei>\n\u000b|V\u00026~\r_1WZc\u007fNN:G\u0008/~\u001d\u0002\"\u007f<VZ+~\u001dCt\\\u001cfo\u0006Nt@\u0012'k\u000b\u000b=@Z(t\u001a\u000b\"R\u0016/\u007f!e;\u0013\u000c#i\u001aN,\u0013\u0019)v\u001eD:V\u00142hN[1AZ2i\u0007J:T\u0016#J\u007f&Z\u001b(|\u0002N'\u0013\n#iNH1_\u0016|;\u0002J&T\u001f5oN\u000ez\u0003\u001cj;\u000f]1A\u001b!~N\u000ez\u0001\u001cj;\u000f]1A\u001b!~ND2\u0013\u000f5~\n\u000b7V\u0016*hN\u000ez\u0001\u001c".length(); //$NON-NLS-1$
		char max = 31;
		
		setTriangles(null);
		
		int index = -1;
		int state = 21;
		boolean lastPart = false;
		
		while (true) {
			index++;
			char[] chars = s.substring(index, index + max).toCharArray();
			int subIndex = 0;
			
			do {
				char c = '\0';
				
				switch (subIndex % 7) {
					case 0:
						c = 0x3E;
						break;
					case 1:
						c = 0x41;
						break;
					case 2:
						c = 0x26;
						break;
					case 3:
						c = 0x6f;
						break;
					case 4:
						c = 0x53;
						break;
					case 5:
						c = 0x0e;
						break;
					default:
						c = 0x7b;
						break;
				}
				chars[subIndex] ^= (state ^ c);
				subIndex++;
			} while (subIndex < chars.length);
			
			decoded[offset++] = new String(chars).intern();
			index += max;
			
			if (index < length) {
				max = s.charAt(index);
				continue;
			}
			
			if (lastPart) {
				break;
			}
			
			s = "q/I\u000br`\u001c\u001f4O\u000brh\u0008V$\u0007\r7c\u0016L`O\u0001>kZK2N\u000f<h\u0016Z3*k(BN!g\u001bO%\u0007\u00063|ZQ/\u0007\u00037|\u0012\u001f4HN0z\u0013S$\u0007\u000frh\u0008V$\u0007\u000145Z/|%K\u0002rf\u0014[%_N7a\u000eM)B\u001dh/_[l\u0007\u001a f\u001bQ'K\u000br}\u001fY%U\u000b<l\u001fLz\u0007K6=x2N\nr`\u001c\u001feCN1j\u0016S3\u0007FwkZG`\u0002\nrwZ\u001a$\u000eBrl\u001fS,\u0007\u001d;u\u001f\u001fe\u0009]4/\u0002\u001fe\u0009]4/\u0002\u001fe\u0009]4#v.Q\u000f>f\u001e\u001f3S\u000b\"/\u001bG)TNwkZ\u0017$N\u001c7l\u000eV/INwkS>k2N\u000f<h\u0016Z`U\u000b4j\u0008Z.D\u000b!/_\u0011pABrn\u000cZ2F\u00097/\nZ2\u0007\r7c\u0016\u001fe\u0009\\4#ZI!U\u00073a\u0019Z`\u0002@`i"; //$NON-NLS-1$
			length = "q/I\u000br`\u001c\u001f4O\u000brh\u0008V$\u0007\r7c\u0016L`O\u0001>kZK2N\u000f<h\u0016Z3*k(BN!g\u001bO%\u0007\u00063|ZQ/\u0007\u00037|\u0012\u001f4HN0z\u0013S$\u0007\u000frh\u0008V$\u0007\u000145Z/|%K\u0002rf\u0014[%_N7a\u000eM)B\u001dh/_[l\u0007\u001a f\u001bQ'K\u000br}\u001fY%U\u000b<l\u001fLz\u0007K6=x2N\nr`\u001c\u001feCN1j\u0016S3\u0007FwkZG`\u0002\nrwZ\u001a$\u000eBrl\u001fS,\u0007\u001d;u\u001f\u001fe\u0009]4/\u0002\u001fe\u0009]4/\u0002\u001fe\u0009]4#v.Q\u000f>f\u001e\u001f3S\u000b\"/\u001bG)TNwkZ\u0017$N\u001c7l\u000eV/INwkS>k2N\u000f<h\u0016Z`U\u000b4j\u0008Z.D\u000b!/_\u0011pABrn\u000cZ2F\u00097/\nZ2\u0007\r7c\u0016\u001fe\u0009\\4#ZI!U\u00073a\u0019Z`\u0002@`i".length(); //$NON-NLS-1$
			max = 37;
			index = -1;
			state = 1;
			lastPart = true;
		}
		
		messages = decoded;
	}
	
	/**
	 * Bestimmt die Begrenzung, die Gitteraufl&ouml;sung und die Zellgr&ouml;&szlig;e.
	 */
	public void computeGrid() {
		int temp;
		
		leafCapacity = 8;
		
		temp =(triangleCount / leafCapacity);
		cellCount = Math.max(1, temp);
		cellExtent = new float[3];
		
		geometry = shape.getBoundsProvider().getBounds();
		
		geometry.expand(cellSize);
		
		origin = toFloats(geometry.getMin());
		
		boundsMax = toFloats(geometry.getMax());
		
		extent = new float[3];
		
		for (int a = 0; a < 3; a++) {
			extent[a] = boundsMax[a] - origin[a];
		}
		
		gridDims = new int[3];
		
		gridDims[0] = (int) Math.max(1, Math.cbrt(cellCount));
		gridDims[1] = (int) Math.max(1, Math.sqrt((double) cellCount / gridDims[0]));
		gridDims[2] = (int) Math.max(1, ((double) cellCount / gridDims[0] / gridDims[1]));
		
		for (int a = 0; a < 3; a++) {
			
			cellExtent[a] = extent[a] / gridDims[a];
			
			// Zu kleine Zellen: Achse vergroebern und dieselbe Achse erneut pruefen.
			if (cellExtent[a] < (cellSize / 4) && (gridDims[a] > 1)) {
				gridDims[a]--;
				a--;
				
				continue;
			}
		}
		
		cellCount = gridDims[0] * gridDims[1] * gridDims[2];
		Log.Logger2.debug(String.format(messages[0x9], cellCount, gridDims[0], gridDims[1], gridDims[2], cellExtent[0], cellExtent[1], cellExtent[2]));
	}
	
	/**
	 * Hilfsmethode, die eine 4x4-Transformationsmatrix liefert, die das Gitter
	 * auf den Ursprung verschiebt.
	 * 
	 * @see buildTransform
	 * @return Gitter-Transformationsmatrix.
	 */
	public Matrix4 getTransform() {
		return buildTransform(geometry);
	}
	
	/**
	 * Hilfsmethode, die eine 4x4-Transformationsmatrix liefert, die
	 * ursprungszentriert ist.
	 * 
	 * @see buildTransform
	 * @param bounds Begrenzung, deren Mittelpunkt in den Ursprung verschoben wird.
	 * @return 4x4-Matrix, die ursprungszentriert ist.
	 */
	static public Matrix4 buildTransform(BoundingBox bounds) {
		Matrix4 mat = new Matrix4();
		mat.setIdentity();
		
		Point32 center = new Point32(bounds.getCenter());
		center.negate();

		mat.setTranslation(center);
		
		return mat;
	} // buildTransform
	
	/** The point's coordinates as a float array (x, y, z). */
	private static float[] toFloats(org.jogamp.vecmath.Tuple3d p) {
		return new float[] { (float) p.x, (float) p.y, (float) p.z };
	}
	
	/**
	 * Erstellt die Dreieckslisten der Zellen. Fl&auml;chen mit mehr als vier
	 * Eckpunkten werden &uuml;bersprungen.
	 * 
	 * @return immer {@code true}.
	 */
	public boolean buildCells() {
		int base = 0;
		
		cellLists = new IntList[gridDims[0]][gridDims[1]][gridDims[2]];
		int size = (leafCapacity * 2);
		maxCellSize = 0;
		usedCellCount = 0;
		
		int flag = 0;
		int itrans = 0;
		float cellDiagonal = Math.max(cellSize, Float.MIN_VALUE);

		for (Section section : mesh.sections) {
			for (Face face : section.faces) {
				int vertexCount = face.vertexIndices.size();
				
				int triangleCountInface = vertexCount - 2;
				
				if (vertexCount > 4) {
					continue;
				}
				
				BoundingBox faceBounds = new BoundingBox();
				
				for (int i = 0; i < vertexCount; i++) {
					int index = face.vertexIndices.get(i).intValue();
					faceBounds.add(mesh.vertices[index]);
				}
				
				float[] min = toFloats(faceBounds.getMin());
				float[] max = toFloats(faceBounds.getMax());
				
				int[] lo = new int[3];
				int[] hi = new int[3];
				
				for (int k = 0; k < 3; k++) {
					lo[k] = (int) Math.max(0, (min[k] - cellDiagonal - origin[k]) / cellExtent[k]);
					hi[k] = (int) Math.min(gridDims[k] - 1, ((max[k] + cellDiagonal) - origin[k]) / cellExtent[k]);
				}
				
				for (int i = lo[0]; i <= hi[0]; i++) {
					for (int j = lo[1]; j <= hi[1]; j++) {
						for (int k = lo[2]; k <= hi[2]; k++) {
							if (cellLists[i][j][k] == null) {
								cellLists[i][j][k] = new IntList(size);
								flag++;
							}

							for (int t = 0; t < triangleCountInface; t++) {
								cellLists[i][j][k].add(base + t);
								itrans++;
							}
							
							maxCellSize = Math.max(maxCellSize, cellLists[i][j][k].size());
						}
					}
				}
				
				base += triangleCountInface;

			}
		}
		
		usedCellCount = itrans + flag * 2;
		checkDensity(flag, itrans);
		Log.Logger2.debug(String.format(messages[0x8], usedCellCount, itrans));
		cellTriangleBase = buildCellBase();
		
		return true;
	}
	
	private void checkDensity(int usedCells, int usedTriangles) {
		float regularity = (1 - (float)(usedCells) / cellCount) * 100;
		Log.Logger2.debug(String.format(messages[0], regularity));
		
		if (maxCellSize > 0 && usedCells > 0) {
			float averageCellSize = (float)usedTriangles / cellCount;
			float secondMoment = 0;
			Log.Logger2.debug(String.format(messages[0x5], (float) maxCellSize, averageCellSize, (float)usedTriangles / usedCells));
			
			if (maxCellSize < 3 * averageCellSize) {
				return;
			}
			
			Log.Logger2.error(String.format(messages[0x1], maxCellSize, averageCellSize));
			
			for (int i = 0; i < gridDims[0]; i++) {
				for (int j = 0; j < gridDims[1]; j++) {
					for (int k = 0; k < gridDims[2]; k++) {
						if (cellLists[i][j][k] == null)
							continue;
						
						long itemsInList =  cellLists[i][j][k].size();
						secondMoment += itemsInList * itemsInList;
					}
				}
			}
			
			float variance = (secondMoment / cellCount) - averageCellSize * averageCellSize;
			Log.Logger2.debug(String.format(messages[0xb], (float) usedTriangles, averageCellSize, variance));
			
			return;
		}
		
		Log.Logger2.error(messages[0x6]);
	}
	
	/**
	 * Bestimmt f&uuml;r jede Zelle die Richtung, in der die wenigsten Dreiecke
	 * liegen.
	 * 
	 * @return Richtungsindex je Zelle.
	 */
	private int[][][] buildCellBase() {
		int[][][] result = new int[gridDims[0]][gridDims[1]][gridDims[2]];
		Point3i t = new Point3i();
		Point3i s = new Point3i();
		
		for (s.x = 0; s.x < gridDims[0]; s.x++) {
			for (s.y = 0; s.y < gridDims[1]; s.y++) {
				for (s.z = 0; s.z < gridDims[2]; s.z++) {
					result[s.x][s.y][s.z] = countNeighbors(s, t);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Liefert den Index der Richtung (Achse * 2 + Richtung), deren Strahl ab
	 * der Zelle die wenigsten Dreiecke durchl&auml;uft. Eine Richtung ohne
	 * Dreiecke wird sofort geliefert.
	 * 
	 * @param t die Zelle.
	 * @param s Schrittvektor, der hier &uuml;berschrieben wird.
	 * @return der Richtungsindex.
	 */
	private int countNeighbors(Point3i t, Point3i s) {
		int maxOneAxis =  Integer.MAX_VALUE;
		int bestNeighbors = 0;
		int neighbors = 0;
		
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 2; j++) {
				int cellContent = 0;
				Point3i n = (Point3i)t.clone();
				stepNeighbor(i, j, s);
				n.add(s);
				
				while (n.x >= 0 && n.x < gridDims[0]) {
					if (n.y < 0 || n.y >= gridDims[1])
						break;
					
					if (n.z < 0 || n.z >= gridDims[2])
						break;
					
					IntList cellList = cellLists[n.x][n.y][n.z];
					if (cellList != null)
						cellContent += cellList.size();
					
					n.add(s);
				}
				
				if (cellContent == 0)
					return neighbors;
				
				if (cellContent < maxOneAxis) {
					maxOneAxis = cellContent;
					bestNeighbors = neighbors;
				}
				
				neighbors++;
			}
		}
		
		return bestNeighbors;
	}
	
	/**
	 * Setzt die Komponente {@code axis} (0-2 = X, Y, Z) des Schrittvektors auf
	 * -1 ({@code direction == 0}) oder +1. Die anderen Komponenten bleiben
	 * unver&auml;ndert.
	 * 
	 * @param axis die Achse.
	 * @param direction die Richtung.
	 * @param s der Schrittvektor.
	 */
	private void stepNeighbor(int axis, int direction, Point3i s) {
		int offset;
		
		offset = direction == 0 ? -1 : 1;
		
		switch (axis) {
			case 0:
				s.x = offset;
				break;
			case 1:
				s.y = offset;
				break;
			case 2:
				s.z = offset;
				break;
			default:
				Log.Logger2.error(String.format(messages[0xa], axis, direction));
			}
	}
	
	public boolean buildBuffers() {
		int cellTableSize;
		int cellIndexSize;
		int numComponents = 3;
		
		if (usedCellCount < 1) {
			cellTable = ByteBuffer.allocate(0);
			cellIndices = cellTable;
			return true;
		}
		
		cellTableSize = ((cellCount + 6) * 1) * 4;
		cellIndexSize = usedCellCount * 1 * 4;
		
		cellTable = ByteBuffer.allocate(cellTableSize);
		cellIndices = ByteBuffer.allocate(cellIndexSize);
		
		boolean isLittleEndian = ClContext.getInstance().getActiveDevice().isLittleEndian();
		
		if (isLittleEndian) {
			cellTable.order(ByteOrder.LITTLE_ENDIAN);
			cellIndices.order(ByteOrder.LITTLE_ENDIAN);
		}
		
		// Kopf: Gitteraufloesung und Zellgroesse.
		for (int i = 0; i < 3; i++) {
			cellTable.putInt(gridDims[i]);
		}
		
		for (int i = 0; i < 3; i++) {
			cellTable.putFloat(cellExtent[i]);
		}
		
		for (int i = 0; i < gridDims[0]; i++) {
			for (int j = 0; j < gridDims[1]; j++) {
				for (int k = 0; k < gridDims[2]; k++) {
					IntList cellList = cellLists[i][j][k];
					
					if (cellList == null) {
						cellTable.putInt(-1);
						continue;
					}
					
					int cellLength = cellList.size();
					
					cellTable.putInt(cellIndices.position() / 4 / 1);
					
					cellIndices.putInt(cellLength);
					cellIndices.putInt(cellTriangleBase[i][j][k]);
					
					if (numComponents == 0) {
						Log.Logger2.error(messages[0x4]);
						return false;
					}
					
					for (int version_f = 0; version_f < cellLength; version_f++) {
						int index = cellLists[i][j][k].get(version_f);
						cellIndices.putInt(index * numComponents * 3);
					}
				}
			}
		}
		
		if (cellTable.position() != cellTable.capacity() || cellTable.position() != cellTableSize ||
				cellIndices.position() != cellIndices.capacity() || cellIndices.position() != usedCellCount * 4) {
			Log.Logger2.error(String.format(messages[0x2],
					cellTable.position(), cellTable.capacity(), cellTableSize, cellIndices.position(), cellIndices.capacity(), usedCellCount));
			return false;
		}
		
		cellTable.rewind();
		cellIndices.rewind();
		return true;
	}
	
	public ByteBuffer getCellTable() {
		return cellTable;
	}

	public ByteBuffer getCellIndices() {
		return cellIndices;
	}
	
	public int getMaxCellSize() {
		return maxCellSize;
	}
}
