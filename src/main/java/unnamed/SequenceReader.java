package unnamed;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import Sandbox.Matrix3;
import Sandbox.Quaternion;

public class SequenceReader
{
	public String title = strings[16];
	
	File file = null;
	public File getFile()
	{
		return file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}
	
	FileBytes data;
	
	private Map<String, BaseConfig> tracks = new TreeMap<String, BaseConfig>();	

	private Map<String, ConfigShape> frames = new TreeMap<String, ConfigShape>();
	
	public Collection<ConfigShape> getFrames()
	{
		return frames.values();
	}
	
	private ConfigShape firstFrame;
	
	public ConfigShape getFrame(String id)
	{
		if (!frames.containsKey(id))
		{
			return firstFrame;
		}
		return frames.get(id);
	}
	
	private List<Layer2> layers;
	
	private BoundingBox transform;
	
	private SequenceReader(File absoluteFile)
	{
		setFile(absoluteFile);
	}
	
	private static long bitMask(int numOfBits)
	{
	    int mask = 0;
	    for (int bit = 0; bit < numOfBits; bit++)
	    {
	        mask |= (1<<bit);
	    }
	    return mask;
	}
	
	private void loadData() throws FileNotFoundException, IOException
	{
	    data = FileHeaders.readHeader(getFile());
	}
	
	private String loadXml(boolean write)
			throws FileNotFoundException, IOException
	{
	    byte[] content = FileHeaders.readContent(getFile(), data);
	    
		if ( write == true )
    	{
			String str = new String(content);
			
    	    File file = null;
    		String fileName = FilenameUtils.getBaseName(this.file.getName()) + strings[35];
            Path total_path = this.file.toPath().getParent().resolve(fileName);       
            file = total_path.toFile();
    	    if (!file.exists())
    	    {
                try
    			{
    				file.createNewFile();
    			}
    			catch (IOException e)
    			{
    				Log.Logger2.debug(Log.stackTrace(e));
    			}
    	    }
			    
    	    try (PrintWriter out = new PrintWriter(file))
    	    {
    	        out.println(str);
    	    }
    		catch (FileNotFoundException e)
    		{
    			Log.Logger2.debug(Log.stackTrace(e));
    		}
    	}
		
		Document doc = FileHeaders.parseDocument(content);
		if ( doc == null)
		{
			return null;
		}
		
	    doc.getDocumentElement().normalize();
	    
	    Element root = doc.getDocumentElement();
	    Element xmlBranch = (Element) root.getElementsByTagName(strings[51]).item(0);
	    
	    try
		{
		    Element tracksBranch = (Element) xmlBranch.getElementsByTagName(strings[9]).item(0);
		    if ( tracksBranch != null )
		    {
		    	Element trackBranch = (Element) tracksBranch.getElementsByTagName(strings[10]).item(0);
		    	Element chunksBranch = (Element) trackBranch.getElementsByTagName(strings[65]).item(0);
			    BaseConfig chunk = new BaseConfig(this, chunksBranch);
			    
			    tracks.put(strings[23], chunk);
		    }
			
	        
			Element boundsBranch = (Element) xmlBranch.getElementsByTagName(strings[17]).item(0);
		    if ( boundsBranch != null )
		    {
		    	transform = new BoundingBox();
		    	
		    	double llx = 0.0;
		    	double lly = 0.0;
		    	double llz = 0.0;
		    	double urx = 0.0;
		    	double ury = 0.0;
		    	double urz = 0.0;
		    	
		    	NodeList nodes = boundsBranch.getChildNodes();
		    	
		    	for (int i = 0; i < nodes.getLength(); i++)
				{
					Node node = nodes.item(i);
					if ((node instanceof Element))
					{
						ChannelConfig chanVal = new ChannelConfig((Element) node);
						String nodeName = node.getNodeName();
						if (nodeName.equals(strings[21]))
						{
							llx = chanVal.getValue().doubleValue();
						}
						else if (nodeName.equals(strings[45]))
						{
							lly = chanVal.getValue().doubleValue();
						}
						else if (nodeName.equals(strings[28]))
						{
							llz = chanVal.getValue().doubleValue();
						}
						else if (nodeName.equals(strings[13]))
						{
							urx = chanVal.getValue().doubleValue();
						}
						else if (nodeName.equals(strings[30]))
						{
							ury = chanVal.getValue().doubleValue();
						}
						else if (nodeName.equals(strings[27]))
						{
							urz = chanVal.getValue().doubleValue();
						}
					}
				}
				
				transform.includeXYZ(llx, lly, llz);
				transform.includeXYZ(urx, ury, urz);
		    }
			
			NodeList frameNodes = xmlBranch.getElementsByTagName(strings[5]);
		    
		    for (int i = 0; i < frameNodes.getLength(); i++)
		    {
		    	if (!(frameNodes.item(i) instanceof Element))
		    		continue;
			    Element node = (Element)frameNodes.item(i);
		    	
			    String fTypeName = "";
		    	NodeList fTypeNode = node.getElementsByTagName(strings[34]);
		    	if (fTypeNode != null && fTypeNode.getLength() > 0)
		    	{
		    		fTypeName = fTypeNode.item(0).getTextContent();
		    		while (fTypeName.startsWith("0"))
		    		{
		    			fTypeName = fTypeName.substring(1);
		    		}
		    		while ((fTypeName.length() < 3))
		    		{
		    			fTypeName = "0" + fTypeName;
		    		}
		    	}
		    	
		    	String frameId = FilenameUtils.getBaseName(this.file.getName());
		    	NodeList fIdNode = node.getElementsByTagName(strings[53]);
		    	if (fIdNode != null && fIdNode.getLength() > 0)
		    	{
		    		frameId = fIdNode.item(0).getTextContent();
		    		
		    		// ids only need to be made unique when there is more than one frame
		    		if (frameNodes.getLength() > 1)
		    		{
		    			if (verbose && !fTypeName.equals(""))
		    			{
		    				frameId += "" + fTypeName;
		    			}
		    			
		    			String baseId = frameId;
		    			for (int nameInc = 1; frames.containsKey(frameId); nameInc++)
		    			{
		    				frameId = baseId + strings[52] + nameInc;
		    			}
		    		}
		    	}
		    	
		    	NodeList fSplinesNode = node.getElementsByTagName(strings[40]);
	 	    	if (fSplinesNode != null && fSplinesNode.getLength() > 0)
	 	    	{	 	    		
	 	    		Element chunksElem = (Element) fSplinesNode.item(0);
	 	    		ConfigShape frame = new ConfigShape(this, chunksElem, node, frameId, fTypeName);
	 	    		
	 	    		frames.put(frameId, frame);
	 	    		
	 	    		if(firstFrame == null)
	 	    			firstFrame = frame;
	 	    	}
		    }

		    
		}
		catch (IOException e)
		{
			Log.Logger2.debug(Log.stackTrace(e));
		}
	    
	    Element layersXml = (Element) root.getElementsByTagName(strings[49]).item(0);

		if ( layersXml != null )
		{
			NodeList layersNode = layersXml.getElementsByTagName(strings[32]);
			Log.Logger2.info(strings[24] + layersNode.getLength());
			
			layers = new ArrayList<Layer2>(layersNode.getLength());
		    
		    for (int i = 0; i < layersNode.getLength(); i++)
		    {
		    	Node node = layersNode.item(i);
		    	layers.add(new Layer2(this, node));
		    }
		}

		return new String(content);
	}
	
	public Sample[] readSamples(BaseConfig chunk, int count) throws IOException
	{
		if(count < 0 || count > chunk.size)
			count = (int) chunk.size;
		
		Sample[] samples = new Sample[count];
		
		SampleCursor cursor = new SampleCursor(this.getFile(), chunk, data.header);
		for(int i = 0; i < count; i++)
        {
			samples[i] = cursor.next();
        }
		
		return samples;
	}
	
	public long forEachSample(BaseConfig chunk, Consumer<Sample> action, long count) throws IOException, Exception
	{
		if(count < 0 || count > chunk.size)
			count = (int) chunk.size;
		
		SampleCursor cursor = new SampleCursor(this.getFile(), chunk, data.header);
		for(int i = 0; i < count && cursor.hasNext(); i++)
        {
			action.accept(cursor.next());
        }
		
		return cursor.rowsRead;
	}
	
	public long forEachBlock(BaseConfig chunk, Consumer<Block> action, int count, long maxRows) throws IOException, Exception
	{
		if(maxRows < 0 || maxRows > chunk.size)
			maxRows = (int) chunk.size;
		
		SampleCursor cursor = new SampleCursor(this.getFile(), chunk, data.header);
		
		Block current = null;
		do
        {
			current = cursor.nextBlock(count);
			action.accept(current);
			
			maxRows -= count;
        }while(maxRows > 0 && cursor.hasNext());
		
		return cursor.rowsRead;
	}
	
	private void writeHeader(PrintWriter bw, ConfigShape frame)
	{
    	bw.println(String.format(strings[0], frame.width()).replace(",", "."));
    	bw.println(String.format(strings[33], frame.height()).replace(",", "."));
    	bw.println(String.format(strings[31], frame.translation.x, frame.translation.y, frame.translation.z).replace(",", "."));
    	bw.println(String.format(strings[25], frame.transform.m00, frame.transform.m01, frame.transform.m02).replace(",", "."));
    	bw.println(String.format(strings[25], frame.transform.m10, frame.transform.m11, frame.transform.m12).replace(",", "."));
    	bw.println(String.format(strings[25], frame.transform.m20, frame.transform.m21, frame.transform.m22).replace(",", "."));
    	bw.println(String.format(strings[20], frame.transform.m00, frame.transform.m01, frame.transform.m02).replace(",", "."));
    	bw.println(String.format(strings[60], frame.transform.m10, frame.transform.m11, frame.transform.m12).replace(",", "."));
    	bw.println(String.format(strings[60], frame.transform.m20, frame.transform.m21, frame.transform.m22).replace(",", "."));
    	bw.println(String.format(strings[47], frame.translation.x, frame.translation.y, frame.translation.z).replace(",", "."));
	}
	
	public static SequenceReader openPath(Path absolutePath, boolean writeXml)
	{
		return openFile(absolutePath.toFile(), writeXml);
	}
	
	public static SequenceReader openFile(File absoluteFile, boolean writeXml)
	{
		if (absoluteFile == null)
		{
			throw new IllegalArgumentException(strings[12]);
		}
		if (!absoluteFile.exists())
		{
			throw new IllegalArgumentException(strings[43]);
		}
		if (!absoluteFile.toString().toLowerCase().endsWith(strings[62]))
		{
			throw new IllegalArgumentException(strings[26]);
		}
		Log.Logger2.info(strings[63] + absoluteFile.getAbsolutePath());
		try
		{
			SequenceReader ad = new SequenceReader(absoluteFile);
			ad.loadData();
			ad.loadXml(writeXml);
            return ad;
		}
		catch (IOException e)
		{
			Log.Logger2.error(strings[15]);
			Log.Logger2.error(Log.stackTrace(e));
		}
		return null;
	}
	
	public ConfigShape getFirstFrame()
	{
		return firstFrame;
	}
	
	public static void main(String[] args){
		Path absolutePath = Paths.get(strings[61]);
		SequenceReader reader = null;
		reader = unnamed.SequenceReader.openPath(absolutePath, true);
		
		try
		{
			System.out.println(strings[8]);
		    Sample[] samples = reader.readSamples(reader.getFirstFrame(), 50);
		    
		    for(Sample sample : samples)
		    {
		    	System.out.println(sample);
		    }
		}
		catch (IOException e)
		{
			Log.Logger2.error(strings[18]);
			Log.Logger2.error(Log.stackTrace(e));
			
			exitWithMessage(strings[2]);
		}
		catch(NullPointerException e)
		{
			System.out.println(strings[39]);
		}
		
		try
		{
			long min = 0;
			int iterations = 10;
			int rows = 125376;
			long[] results = new long[iterations];
		    
			// forEachSample()
		    {
		    	final String optionName = strings[37];
		    	
		    	AtomicLong counters = new AtomicLong();

		    	final ConfigShape frame = reader.getFirstFrame();
	
		    	if (frame.hasChannel(strings[1]))
		    	{
			    	Consumer<Sample> zeroSamples = (sample) -> {
						if(sample.getValue(optionName).doubleValue() == 0.0)
							counters.incrementAndGet();
					};
			
					Consumer<Block> zeroBlocks = (block) -> {
						for(int i=0; i < block.rowCount; i++)
						{
							if(block.getValue(i, optionName).doubleValue() == 0.0)
								counters.incrementAndGet();
						}
					};
			
			    	for (int i = 0; i < results.length; i++)
					{
						long start = System.currentTimeMillis();
			    		reader.forEachSample(frame, zeroSamples, rows);
			    		results[i] = System.currentTimeMillis() - start;
					}
					printTimings(strings[66], iterations, rows, results);	
					
					System.out.println(strings[55] + counters.getAndSet(0));
	
			    	for (int i = 0; i < results.length; i++)
					{
						long start = System.currentTimeMillis();
			    		reader.forEachBlock(frame, zeroBlocks, 10, rows);
			    		results[i] = System.currentTimeMillis() - start;
					}
					printTimings(strings[44], iterations, rows, results);	
					
					System.out.println(strings[70] + counters.getAndSet(0));
					
			    	for (int i = 0; i < results.length; i++)
					{
						long start = System.currentTimeMillis();
			    		reader.forEachBlock(frame, zeroBlocks, 100, rows);
			    		results[i] = System.currentTimeMillis() - start;
					}
					printTimings(strings[56], iterations, rows, results);	
					
					System.out.println(strings[70] + counters.getAndSet(0));
					
			    	for (int i = 0; i < results.length; i++)
					{
						long start = System.currentTimeMillis();
			    		reader.forEachBlock(frame, zeroBlocks, 1000, rows);
			    		results[i] = System.currentTimeMillis() - start;
					}
					printTimings(strings[50], iterations, rows, results);	
					
					System.out.println(strings[70] + counters.getAndSet(0));
					
					min = System.currentTimeMillis();
		    	}
		    }
			
		    // Save Splines
		    {
		    	Path dir = Paths.get(strings[3]);
		    	
				final ConfigShape frame = reader.getFirstFrame();
				{
	    	    	if(frame.hasSplines())
	    	    	{
						String prefix = FilenameUtils.getBaseName(absolutePath.toString());
						String baseName = prefix + strings[64];
		    	    	File outputFile = dir.resolve(baseName).toFile();

						int blockSize = 1000;
						long actual;
						
			    	    try (PrintWriter out = new PrintWriter(new BufferedOutputStream(new FileOutputStream(outputFile), 4*1024*1024)))
			    	    {	
			    	    	int w = frame.width();
			    	    	int h = frame.height();
			    	    	int h1 = h - 1;
			    			BufferedImage motion = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
			    			BufferedImage depth = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
			    			String separator = " ";
			    			Consumer<Block> action = (block) -> {
			    				StringBuilder sb = new StringBuilder(50);
								for (int i = 0; i < block.rowCount; i++)
								{
									sb.setLength(0);
								    appendDouble(block.getValue(i, frame.xName).doubleValue(), 5, sb);
								    sb.append(separator);
				    				appendDouble(block.getValue(i, frame.yName).doubleValue(), 5, sb);
				    				sb.append(separator);
				    				appendDouble(block.getValue(i, frame.zName).doubleValue(), 5, sb);
				    				sb.append(separator);
				    				
				    				double dis = block.getValue(i, frame.disparityName).doubleValue();
				        			appendDouble(dis, 5, sb);
				        			sb.append(separator);
				        			
				        			int r = block.getValue(i, frame.rName).intValue();
				        			sb.append(String.valueOf(r));
				        			sb.append(separator);
				        			int g = block.getValue(i, frame.gName).intValue();
				        			sb.append(String.valueOf(g));
				        			sb.append(separator);
				        			int b = block.getValue(i, frame.bName).intValue();
				        			sb.append(String.valueOf(b));
				        			sb.append(separator);
				        			
				        			int x = block.getValue(i, frame.xImage).intValue();
				        			int y = block.getValue(i, frame.yImage).intValue();
				        			
				        			motion.setRGB(x, h1 - y, 0xff << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff) << 0);
				        			int z = ((int)(dis * 0xff)) & 0xff;
				        			depth.setRGB(x, h1 - y, 0xff << 24 | z << 16 | z << 8 | z << 0);
				        			
					    		    out.println(sb.toString());
								}
			    			};
			    			reader.writeHeader(out, frame);
			    			actual = reader.forEachBlock(frame, action, blockSize, -1L);
			    			
			    			ImageUtils.write(depth, outputFile.toPath().getParent().resolve(prefix + strings[67]).toFile(), ImageFormat.PNG);
			    			ImageUtils.write(motion, outputFile.toPath().getParent().resolve(prefix + strings[59]).toFile(), ImageFormat.PNG);
			    		}
						long[] results2 = new long[1];
						results2[0] = System.currentTimeMillis() - min;
						printTimings(strings[68], results2.length, actual, results2);	
						return;
				}
			}
		    }

			Path parent = absolutePath.getParent();
			
			for(Layer2 layer : reader.layers)
			{
				String outputName = layer.name + layer.format.getExtension();
				File outputFile = parent.resolve(outputName).toFile();
				
				long start = System.currentTimeMillis();
				java.awt.image.BufferedImage image = layer.render();
				long end = System.currentTimeMillis() - start;
				
				ImageUtils.write(image, outputFile, layer.format);
			
				System.out.format(strings[41], image.getWidth(), image.getHeight(), end);
				System.out.println();
			}
		}
		catch (Exception e)
		{
			Log.Logger2.error(strings[6]);
			Log.Logger2.error(Log.stackTrace(e));
			exitWithMessage(strings[69]);
		}
		
	}
	
	private static void printTimings(String title, int iterations, long count, long[] times)
	{
		System.out.format(strings[48], title, iterations*count, count, iterations);
		
		long sum = Arrays.stream(times).sum();
		System.out.format(strings[54], sum / 1000.0);
		
		double dAVG = Arrays.stream(times).average().getAsDouble();
		System.out.format(strings[7], dAVG / 1000.0);
		
		System.out.format(strings[29], (sum*1000000.0)/(iterations*count));
		
		System.out.format(strings[22], (long)(int)(count*iterations/(sum/1000.0)));
	}
	
	private static void exitWithMessage(String message)
	{
		System.out.println(message);
		try
		{
			System.in.read();
		}
		catch (IOException e)
		{
			Log.Logger2.debug(Log.stackTrace(e));
		}
		System.exit(1);
	}

    public static float parseFloat(String value, String val_descrip, boolean logError)
    {
        float val = 0;
        try
		{
        	val = Float.parseFloat(value);
		}
		catch (NumberFormatException e)
		{
			if(logError)
			{
				String value_err = "";
				if(value != null)
				{
					value_err = strings[36] + value + "";
				}
				
				if(val_descrip != null && !val_descrip.equals(""))
				{
					Log.Logger2.warn(strings[42] + val_descrip + value_err);
				}
				else
				{
					Log.Logger2.warn(strings[11] + value_err);
				}
			}
		}
        return val;
    }
    
    public static double parseDouble(String value, String val_descrip, boolean logError)
    {
    	double val = 0.0;
        try
		{
        	val = Double.parseDouble(value);
		}
		catch (NumberFormatException e)
		{
			if(logError)
			{
				String value_err = "";
				if(value != null)
				{
					value_err = strings[36] + value + "";
				}
				
				if(val_descrip != null && !val_descrip.equals(""))
				{
					Log.Logger2.warn(strings[46] + val_descrip + value_err);
				}
				else
				{
					Log.Logger2.warn(strings[58] + value_err);
				}
			}
		}
        return val;
    }
    
    public static int parseInt(String value, String val_descrip, boolean logError)
	{
        int val = 0;
        try
		{
            val = Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			if(logError)
			{
				String value_err = "";
				if(value != null)
				{
					value_err = strings[36] + value + "";
				}
				
				if(val_descrip != null && !val_descrip.equals(""))
				{
					Log.Logger2.warn(strings[19] + val_descrip + value_err);
				}
				else
				{
					Log.Logger2.warn(strings[14] + value_err);
				}
			}
		}
        return val;
    }
    
    public static long parseLong(String value, String val_descrip, boolean logError)
	{
		long val = 0;
	
		try
		{
			val = Long.parseLong(value);
		}
		catch (NumberFormatException e)
		{
			if(logError)
			{
				String value_err = "";
				if(value != null)
				{
					value_err = strings[4] + value + "";
				}
				
				if(val_descrip != null && !val_descrip.equals(""))
				{
					Log.Logger2.warn(strings[38] + val_descrip + value_err);
				}
				else
				{
					Log.Logger2.warn(strings[57] + value_err);
				}
			}
		}
		return val;
	}
    
    static Matrix3 quaternionToMatrix(float x, float y, float z, float w)
	{
		Matrix3 m = new Matrix3();
		Quaternion q = new Quaternion(x, y, z, w);
	    q.normalize();
	
	    x = q.x;
	    y = q.y;
	    z = q.z;
	    w = q.w;
	
	    m.m00 = 1.0f * (x*x + y*y - z*z - w*w);
	    m.m01 = 1.0f * 2.0f * (y * z - x * w);
	    m.m02 = 1.0f * 2.0f * (x * z + y * w);
	    m.m10 = 1.0f * 2.0f * (x * w + y * z);
	    m.m11 = 1.0f * (x*x - y*y + z*z - w*w);
	    m.m12 = 1.0f * 2.0f * (z * w - x * y);
	    m.m20 = 1.0f * 2.0f * (y * w - x * z);
	    m.m21 = 1.0f * 2.0f * (x * y + z * w);
	    m.m22 = 1.0f * (x*x - y*y - z*z + w*w);
	    
	    return m;
	}
    
    public static String formatDouble(double num, int places)
    {
    	StringBuilder sb = new StringBuilder(21);
    	appendDouble(num, places, sb);
    	return sb.toString();
    }
    
    public static void appendDouble(double num, int places, StringBuilder sb)
    {     
	    if(num < 0)
	    {
	        sb.append('-');
	        num = -num;
	    }
	    int mul = powers[places];
	    long whole = (long)(num * mul + 0.5);
	    sb.append(whole / mul).append('.');
	    long decimal = whole % mul;
	    for(int p = places-1; p > 0 && decimal < powers[p]; p--) {
	        sb.append('0');
	    }
	    sb.append(decimal);
    }
    
    private static final int[] powers;
    
	public long sumSizes()
	{
		long total = -1;
		if ( frames != null && frames.size() > 0)
		{
			total = 0;
			for (ConfigShape shape : frames.values())
			{
				total += shape.size;
			}
		}
		return total;
	}
    
    static int bitLength(long minValue, long maxValue)
    {
    	long valueCount = (maxValue - minValue);
    	
        int n = 0;
        if ((valueCount & 0xFFFFFFFF00000000L) != 0)
        {
            valueCount >>= 32;
            n += 32;
        }
        if ((valueCount & 0x00000000FFFF0000L) != 0)
        {
            valueCount >>= 16;
            n += 16;
        }
        if ((valueCount & 0x000000000000FF00L) != 0)
        {
            valueCount >>= 8;
            n += 8;
        }
        if ((valueCount & 0x00000000000000F0L) != 0)
        {
            valueCount >>= 4;
            n += 4;
        }
        if ((valueCount & 0x000000000000000CL) != 0)
        {
            valueCount >>= 2;
            n += 2;
        }
        if ((valueCount & 0x0000000000000002L) != 0)
        {
            valueCount >>= 1;
            n += 1;
        }
        if ((valueCount & 0x0000000000000001L) != 0)
            n++;
	    return n;
    }
    
	public BoundingBox getTransform()
	{
		if (transform != null)
		{
			return transform;
		}
		return new BoundingBox();
	}
    
    static final String[] strings;
    static int sampleCount;
	public static boolean verbose;
	/** guard holder of the obfuscated flow: non-null, under which the callers read as the plain program */
	private static final int[] GUARD = new int[0];

	public static int[] getGuard()
	{
		return GUARD;
	}
	static final ByteOrder byteOrder;

	static
	{
		// Decodes the string table: length-prefixed parts of two data blocks, each XOR-masked
		String[] decoded = new String[71];
		int count = 0;
		String data = "4F\u0009xL9w]\u0000Xe[0RM8~WS_~Vm`V\u0012U1V%w\u0013\u0000P|R!w@]\u0011AP(a@St\u007fV(`\u0013\u0007^1G5{G]\u0001?\u0009=\u0002;s_\u0006T+\u0002\u000bgG.f\\\u0001ryK!v\u0019RM8~WS_~VmwK\u0003^cVmf[\u0016\u0011bA,|\u0011pT(`R\u0014T+\u0002h<\u0000\u0015\u0011b\u0007#\u001bCG,vZ\u001dV1V%w\u0013\u0015XcQ92\u0006C\u0011aM$|G\u0000\u0014aM$|G4C~W={]\u0014brJ(\u007fV\u0000\u000evP\"gC\u001a_v`4^Z\u001dT\u0016RM8~WS_~Vm`V\u0012U1Cmt_\u001cPe\r_MmtZ\u001fT1E$dV\u001d\u0008io,jZ\u001eD|\u0019RM8~WS_~Vm`V\u0012U1C#2Z\u001dEtE(`\u001cRM8~WS_~Vm`V\u0012U1V%w\u0013\u0000RpLmtZ\u001fT\u0004BA,|\u000frC?fV\u0000XpL\u000f}F\u001dUb\u001aRM8~WS_~Vm`V\u0012U1V%w\u0013\u0000P|R!w@\u001bRM8~WS_~Vm`V\u0012U1V%w\u0013\u001a_eG*wAS\u00084Dm7US\u0014w\u0008io$|Z\u001eD|\u0017aM$|G\u0000\u0011aG?2@\u0016R~L)(\u0013VU4L\u000evP\"gC\u001a_v`4^Z\u001dT\u0008XO,uV\u0000\u000b1\u00084Dm7US\u0014w\u001bEJ(2U\u001a]t\u0002$a\u0013\u001d^e\u0002,|\u00136\u0004&\u0002+{_\u0016\u0008ko,jZ\u001eD|\u0008ko$|Z\u001eD|\u0014aG?2C\u001cX\u007fVw2\u0016]\u0002w\u0002#a\u0016\u001d\u0008ho,jZ\u001eD|\u00084Dm7US\u0014w\u000bgG.f\\\u0001ryK!v\u00024F\u0012bG#a\\\u0001btP$s_=D|@(`\u0004?Z ~\u0009=\u0002;s_\u0006T+\u0002\u0009xL9w]\u0000Xe[ RM8~WS_~Vm`V\u0012U1V%w\u0013\u001f^\u007fEm{]\u0007TvG?2";
		int dataLength = data.length();
		int partLength = 2;
		int key = 93;
		int pos = -1;
		boolean secondPass = false;
		for (;;)
		{
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
					case 0:
						mask = 76;
						break;
					case 1:
						mask = 127;
						break;
					case 2:
						mask = 16;
						break;
					case 3:
						mask = 79;
						break;
					case 4:
						mask = 110;
						break;
					case 5:
						mask = 46;
						break;
					default:
						mask = 108;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			
			pos += partLength;
			if (pos < dataLength)
			{
				partLength = data.charAt(pos);
				continue;
			}
			if (secondPass)
			{
				break;
			}
			secondPass = true;
			data = "4;YC$k,\u0005sT\u000c.f3@=SC1a!\u000e \u0012\u0006\u0010<U\r6q\u001eE7\u001c\u001bb'$@:Q\u0002%g`\u0017!U\u00176g.@:RCgf`\r \u0019#<I\u000f&\".\u000f'\u001c\u0011'c$@'T\u0006bd,\u000f2HC\u001c4;YC1a!\u000esZ\n.g`\u0004<Y\u0010bl/\u0014sY\u001b+q4\u0010\u0006<N&#a(\"?S\u0000)*qPz\u0008\u0019\u001eU\r+o5\r\u001a#<I\u000f&\".\u000f'\u001c\u0011'c$@'T\u0006bf/\u00151P\u0006b\u0008E5\u001cF$\"e\u0006$E \u0006Cgf`\u00162P\u0016'q`HvXC2m)\u000e'OOb'$@!I\r1+e\u000e\u0008\u0009>]\u0004'qr$\u0012\u0006<N&#a(\"?S\u0000)*qPc\u000cJ\u0006\u00042H\u0002qF\u0001?\u0004\u000e2Q\u0006\u000f\u0014<H\u0002.8`E}\u000f\u0005bqe\u000e\u001b\u0006<N&#a(32Q\u0013.g`\u001a6N\u000cbt!\u000c&Y\u0010x\"\u0011\u0006<N&#a(\"?S\u0000)*qPc\u0015\u001d#<I\u000f&\".\u000f'\u001c\u0011'c$@2\u001c\u000f-l'@:R\u0017'e%\u0012\u0017#<I\u000f&\".\u000f'\u001c\u0011'c$@2\u001c\u0007-w\"\u000c6\n?0S\u000f-pn\u0010=[\u0008E5\u001cF$\"e\u0006\u0008\u00130]\rlguW\u0004N6\u0009T\u0016/#Y\r+l'@'T\u0006bq#\u0001=\u001c\u0005+n%@\u000b?#S\n,v3N'D\u0017\u0006\u0007!S\u00162q\r\u0006<N&#a(32Q\u0013.g\u000e?:R\u0017'l3\u0009'EM2l'\u0006\u0005+L\u000c0v#%+L\u000c0v`\u00062U\u000f'fn@\u0003N\u00061q`%=H\u00060\"4\u000fsY\u001b+vn\u001a\u0006<N&#a(\"?S\u0000)\":\u0005!SC4c,\u00156OYb";
			dataLength = data.length();
			partLength = 24;
			pos = -1;
			key = 44;
		}
		strings = decoded;
		
		sampleCount = 1000;
		
		verbose = false;
		byteOrder = ByteOrder.LITTLE_ENDIAN;
		powers = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};
	}
}
