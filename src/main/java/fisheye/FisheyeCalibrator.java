package fisheye;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;

import Sandbox.Transform;
import unnamed.Angles;
import unnamed.ImageFormat;
import unnamed.ImageUtils;
import unnamed.Item;
import unnamed.Log;
import unnamed.StringUtils;

public class FisheyeCalibrator
{
	// Strings are stored encoded and decoded once when the class loads
	private static final String[] STRINGS;

	static
	{
		String[] decoded = new String[31];
		int count = 0;
		String data = "V\r\u000ea6\u0000J\u0012@\u001dp3\r]\u0013\u000e\u000cpu\u0002L@\u0011V\u0009\u0001y<\r]\u0005LOs<\u0010\u0002\u0003\u0010Oo\u0004\u0005\u00095}4K]IOf<\u000e[V<\u000b>u\u001a@\u0002\u0001\u001b|:\u0006\u000f^<<>|H\u0007*3D<u@s%KF5}4|]IO=\u0009;\u0004_@GI\u0006C\u0006VH3F~A\u000f^<<>|H\u0007*3D<u\u001c]\u0017\u000e\u001cy4\u001cF\u0019\u000eO=\u0009;\u0004_@GI\u0006C\u0006VH3F~A\u00080\u0009\u00178 \u0018\u0015V\u0008\u001f\r\u000er07\n\u0012\u0011\u0004\u0005\u0009p'\rA\u0015\u0005001FF\u0002\u0005\u0002\u000e\u0010\u0009\u001c}0\u0011JY\u0009\u0002t2\r\\\u0006?\r\u000er0H\u000eZ@\u000e{2\u0004JV\u0005\u001dg:\u001a\u000f\u00180\u0009\u001df!HF\u001b\u0001\u0008pu\u0007IV\u0014\u0007pu\u0018N\u001f\u0012O\u0011\u0004\u0005\u0009p'\rA\u0015\u0005001FF\u0002\u0005\u0002\u0014Z@\u001bg4\u0006\\\u001a\u0001\u001b|:\u0006\u000f\u0013\u0012\u001dz'H\u001dV\u0008\u000efu\u001c@\u0019@\u0009p\"HF\u0018\u000c\u0006p'\u001b\u0003V\u0013\u0004|%\u0018J\u0012\u0007^<\rg0\u000e\u000f\u000cV\u0013\u0006s!H\u0006^<\u000b>|\u0019%\u0005\u000cz;\u000c\u000f\u001f\r\u000er0H@\u0010@\u001b}0H_\u0017\u0009\u001d5\u0006?\r\u000er0H\u0013V\r\u000ea6\u0000J\u0012@\u001dp3\r]\u0013\u000e\u000cpu\u0011\u0010\u0009\u001c}0\u0011JY\u0012\ns0\u001aJ\u0018\u0003\n\u0002{j\u0017\u0010\u0009\u001c}0\u0011JY\u0003\u000ey<\n]\u0017\u0014\u0006z;F[\u000e\u0014\u000eZ@\u000e{2\u0004JV\u0005\u001dg:\u001a\u000f\u0006V\u0017\u0006a=H";
		int dataLength = data.length();
		int chunkLength = 19;
		int key = 16;
		int pos = -1;
		boolean lastBlock = false;
		while(true)
		{
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do
			{
				int mask;
				switch(k % 7)
				{
					case 0:
						mask = 102;
						break;
					case 1:
						mask = 112;
						break;
					case 2:
						mask = 127;
						break;
					case 3:
						mask = 5;
						break;
					case 4:
						mask = 69;
						break;
					case 5:
						mask = 120;
						break;
					default:
						mask = 63;
						break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
				k++;
			}
			while(k < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if(pos < dataLength)
			{
				chunkLength = data.charAt(pos);
				continue;
			}
			if(lastBlock)
				break;
			data = ",\u0012\u0019lb\u001eV\u0006\u001b\u001d\"'\rJ\u000e\u0005Xm$_L\u0009\u0012Xk,\u0013Q\u0004\u0005\u000b8b\u0002[W\u0006(\u001a\u0019e'_\u0006(\u001a\u0019e'_\u001dMW\u0016mb\u000fW\u0012\u0012B\"6\rY\u000f\u0004\u0014c6\u0016W\u000fW\u001dp0\u0010JA\u0010\u0013\u0012\u001eg0\u001aV\u0002\u0012''&QR\u0011\u0010\nMW\u0011l.\u0016]\u0013\u0004X";
			dataLength = data.length();
			chunkLength = 33;
			key = 7;
			pos = -1;
			lastBlock = true;
		}
		STRINGS = decoded;
	}

    public static boolean runCalibration()
    {
    	ImageUtils.init();
    	
    	// Parse calibration file with translation + rotation matrix for each image
    	Path calibFile = Paths.get(STRINGS[21]);
    	Map<Integer, CalibrationEntry> calibrations = parseCalibrations(calibFile);
    	if(StringUtils.isEmpty(calibrations))
    		return false;
    	
    	// All the available IDs
    	List<Integer> allIds = new ArrayList<Integer>(calibrations.keySet());
    	Collections.shuffle(allIds, new Random(0));
    	
    	Path outPath = Paths.get(STRINGS[19]);
    	String outFormat = STRINGS[29];
    	
    	// Input image path
    	Path inputPath = Paths.get(STRINGS[7]);
    	String inputFormat = STRINGS[5] + ImageFormat.JPG.getExtension();
    	
    	// Fisheye distortion coefficients
    	MatOfFloat distMat = new MatOfFloat(new float[]{
    		0.054477718f,
    		0.023057126f,
			-0.021910382f,
			0.0056422194f});
    	
    	// Camera intrinsic matrix
    	Mat K = new Mat(3, 3, CvType.CV_32F);
    	K.put(0, 0, new float[]{ 847f, 0, 959.5f, 0, 847f, 719.5f, 0, 0, 1 });

    	CameraModel camModel = new CameraModel(K, distMat, DistortionModel.FISHEYE);
    	
    	int[] referenceIds = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 };
 	    
 	    // Descriptor scales
 	    float[] descriptorScales = new float[] { 1, 2, 4 };
 	    
    	// SIFT detector and matcher
    	FeatureType featureType = FeatureType.SIFT;
    	Feature2D detector = CvUtils.createDetector(featureType);
    	DescriptorMatcher descriptorMatcher = CvUtils.createMatcher(featureType);

    	List<MatchResult2> perfectData = new ArrayList<MatchResult2>();
    	List<MatchResult2> rawData = new ArrayList<MatchResult2>();
    	Set<Integer> perfectInliers = null;
    	
    	for(int id : allIds)
    	{
    		MatchResult2 mp = CvUtils.matchImage(
    				outPath, outFormat,
    				referenceIds,
    				detector, descriptorMatcher, 
    				CvUtils.loadImage(inputPath, String.format(inputFormat, id), id),
    				camModel, descriptorScales);
    		
    		Path refSiftFileName = outPath.resolve(String.format(STRINGS[11], mp.getImageId()));
    		Item refSift = new Item(refSiftFileName);
    		refSift.load(null, null, null);
    		
    		if(mp.isValid(5, -1.0))
    		{
    			Transform siftRot = mp.getTransform();

        		// Calculate the offset between this perfect estimation and original rotation
        		Transform fix1 = Angles.combine(new Transform[]{ refSift.getTransform(), Angles.invert(siftRot) });
        		Transform calibRot = new MatchResult2(calibrations.get(id).toTransform()).getTransform();

        		Transform fixup2 = Angles.combine(new Transform[]{ fix1, Angles.invert(calibRot) });
        		
				Log.Logger2.info(STRINGS[17]+id+STRINGS[18]+
					mp.getImageId()+STRINGS[23]+mp.getInliers()+STRINGS[2]+fixup2.toString());
				
				MatchResult2 perfect = new MatchResult2(fix1);
				perfect.setImageId(id);
				perfect.setInliers(mp.getInliers());
				MatchResult2 raw = new MatchResult2(fixup2);
				raw.setImageId(id);
				raw.setInliers(mp.getInliers());
        		perfectData.add(perfect);
        		rawData.add(raw);
    		}
    		else
    		{
    			Log.Logger2.info(STRINGS[8]+id+STRINGS[13]);
    		}
    		
    		// As soon as we have a perfect cluster in perfect data, find outliers on it.
    		// We also require at least 5 data points
    		if(rawData.size() >= 5)
    		{
    			InlierResult result = CvUtils.findInliers(rawData, 5);
    			Log.Logger2.info(STRINGS[24]+result.error);
    			
    			if(result.error < 0.6)
    			{
    				perfectInliers = result.inliers;
    				break;
    			}
    		}
    	}
    	if(perfectInliers == null)
    		return false;
    	
       	// Keep only the inliers, then find a pair to initialise the model
       	MatchResult2 firstPerfect = null, firstRaw = null, secondPerfect = null, secondRaw = null;
    	int firstId = -1, secondId = -1;
    	List<MatchResult2> perfectInlierData = new ArrayList<MatchResult2>();
    	List<MatchResult2> rawInlierData = new ArrayList<MatchResult2>();
       	for(int i = 0; i < rawData.size(); i++)
       	{
       		if(!perfectInliers.contains(rawData.get(i).getImageId()))
       			continue;

       		perfectInlierData.add(perfectData.get(i));
       		rawInlierData.add(rawData.get(i));
    	}

		int[] perfectMostInliers = CvUtils.findBestPair(rawInlierData);
		firstId = rawInlierData.get(perfectMostInliers[0]).getImageId();
		secondId = rawInlierData.get(perfectMostInliers[1]).getImageId();
		firstPerfect = perfectInlierData.get(perfectMostInliers[0]);
		secondPerfect = perfectInlierData.get(perfectMostInliers[1]);
		firstRaw = new MatchResult2(calibrations.get(firstId).toTransform());
		secondRaw = new MatchResult2(calibrations.get(secondId).toTransform());
			
		// Scale between the SIFT distance and the calibration distance of the pair
		double perfectNonPerfectDistance = CvUtils.positionDistance(firstRaw, secondRaw, -1);
		double siftDistance = CvUtils.positionDistance(firstPerfect, secondPerfect, -1);
		double distanceRatio = siftDistance/perfectNonPerfectDistance;
		Transform scaleTransform = new Transform(new double[] { distanceRatio, 0, 0, 0, 0, distanceRatio, 0, 0, 0, 0, distanceRatio, 0, 0, 0, 0, 1 });

		// Transform first and second images
		Transform firstRawRot = firstRaw.getTransform();
		Transform secondRawRot = secondRaw.getTransform();
		Transform firstSiftPerfectRot = Angles.combine(new Transform[]{ firstPerfect.getTransform(), scaleTransform, Angles.invert(firstRawRot) });
		Transform secondSiftPerfectRot = Angles.combine(new Transform[]{ secondPerfect.getTransform(), scaleTransform, Angles.invert(secondRawRot) });
		// Get SIFT-perfect fixup
		Transform fix4 = MatchResult2.combine(firstSiftPerfectRot, secondSiftPerfectRot);

		MatchResult2 firstSiftPerfect = new MatchResult2(firstSiftPerfectRot);
		MatchResult2 secondSiftPerfect = new MatchResult2(secondSiftPerfectRot);
		MatchResult2 fixup = new MatchResult2(fix4);
		
		Log.Logger2.info(STRINGS[10]+firstId+STRINGS[25]+firstSiftPerfect.describe());
		Log.Logger2.info(STRINGS[16]+secondId+STRINGS[1]+secondSiftPerfect.describe());
		Log.Logger2.info(STRINGS[4]+fixup.describe());

		// Now test 
    	for(int id : calibrations.keySet())
    	{
    		MatchResult2 mp = CvUtils.matchImage(
    				outPath, outFormat,
    				referenceIds,
    				detector, descriptorMatcher, 
    				CvUtils.loadImage(inputPath, String.format(inputFormat, id), id),
    				camModel, descriptorScales);
    		
    		Path refSiftFileName = outPath.resolve(String.format(STRINGS[6], mp.getImageId()));
    		Item refSift = new Item(refSiftFileName);
    		refSift.load(null, null, null);
    		
    		if(mp.isValid(5, -1.0))
    		{
        		Transform siftRot = mp.getTransform();
        		Transform siftTPerfect1 = Angles.combine(new Transform[]{ refSift.getTransform(), Angles.invert(siftRot) });
        		
        		Transform siftRaw = new MatchResult2(calibrations.get(id).toTransform()).getTransform();
        		Transform siftTPerfect2 = Angles.combine(new Transform[]{ fix4, siftRaw, Angles.invert(scaleTransform) });
        		
        		double fixupDistance = CvUtils.translationDistance(siftTPerfect1, siftTPerfect2);
        		double angleDifference = CvUtils.angleDifference(siftTPerfect1, siftTPerfect2);

    			Log.Logger2.info(STRINGS[27]+id+STRINGS[0]+mp.getImageId()+STRINGS[30]+mp.getInliers()+
    				STRINGS[12] + fixupDistance + STRINGS[22] + angleDifference);
    		}
    		else
    		{
    			Log.Logger2.info(STRINGS[26]+id+STRINGS[0]+mp.getImageId()+STRINGS[30]+mp.getInliers()+
        			STRINGS[28] + 999999 + STRINGS[9] + 999999);
    		}
    	}
    	return true;
    }

	private static Map<Integer, CalibrationEntry> parseCalibrations(Path filePath)
	{
    	byte[] pathBytes = null;		
		try
		{
			pathBytes = Files.readAllBytes(filePath);
		} 
		catch(IOException e)
		{
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
		String pathContent = new String(pathBytes).replace(STRINGS[20], "\n");
		
		Map<Integer, CalibrationEntry> calibMap = new TreeMap<Integer, CalibrationEntry>();
		
		Pattern rotationPattern = Pattern.compile(STRINGS[3]);

		Matcher calibPattern = rotationPattern.matcher(pathContent);
		boolean exit = false;
		while(!exit)
		{
			boolean found = calibPattern.find();
			if(!found)
			{
				exit = true;
				break;
			}

			int refId = Integer.parseInt(calibPattern.group(1));
			double[] rotMat = new double[9];
			for(int i = 0; i < 9; i++)
				rotMat[i] = Double.parseDouble(calibPattern.group(2+i));

			double[] transVec = new double[3];
			for(int i = 0; i < 3; i++)
				transVec[i] = Double.parseDouble(calibPattern.group(11+i));
		
			Matcher impatt = Pattern.compile(STRINGS[14]+refId+STRINGS[15]).matcher(pathContent);
			impatt.find();
			int siftId = Integer.parseInt(impatt.group(2));
			
			CalibrationEntry ent = new CalibrationEntry(refId, siftId, rotMat, transVec);
			calibMap.put(siftId, ent);
		}
		return calibMap;
	}
}
