package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.output.CountingOutputStream;
import org.jogamp.vecmath.Quat4f;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import Sandbox.Matrix3;
import Sandbox.Transform;
import Sandbox.Vector3;

/**
 * write position data (rotation and translation) into an XML document
 */

public class XmlPositionWriter
{
	private Path path;

	public boolean updatePlacement(Transform transform)
	{
		Matrix3 matrix3 = new Matrix3();
		transform.get(matrix3);

		Vector3 vector3 = new Vector3();
		transform.get(vector3);

		return writeRotationAndTranslation(matrix3, vector3);
	}

	public XmlPositionWriter(Path path)
	{
		this.path = path;
	}

	/**
	 * Encoded strings used by this class: XML names, output properties and messages.
	 */
	private static final String[] xmlNames;
	static {
		String[] names = new String[27];
		int count = 0;
		String data = "d)i|R&vf\u001fB(\u007f\u007fRovn3*dD&ldg~{So@L\u000b*`S,lh(d*B(\u007f\u007fRovn3*dD&ldg~{Sohn4cg_ v!.dgYoli\"*u_#}\u0004u>zv\u0002o(\u0009R3xfU;ms\"\u001eU/o3P&tdgbrEovngnrB.+Ego\u007fS\"}o3\u000bu5k}E#yu.e}\u0003y*f\u0003x\"y";
		int dataLength = data.length();
		char partLength = '\b';
		int pos = -1;
		// the strings are stored in two blocks, each decoded with its own seed
		int seed = 63;
		while (true) {
			++pos;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 62;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 44;
					break;
				case 4:
					key = 9;
					break;
				case 5:
					key = 112;
					break;
				default:
					key = 39;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ key));
				++index;
			} while (index < chars.length);

			names[count++] = new String(chars).intern();

			if ((pos += partLength) < dataLength) {
				partLength = data.charAt(pos);
			} else if (seed == 63) {
				data = "/t\".\u001ez+3\u000b+~5;\u0005a\u00075r:+\u0005\u001bw9.\u001e\u0004-t%*\u0005\u0008O\u0010bR\u0004-t%*\u0009\u000eo$:\u0009g1/~\u00069z\".YW)&s\";\u001a)krc;#Dr4<x>*D|6:4.<\u0006g94u2*\u0004gi<v9:\u0004g\u000b)i7!\u0019\u007f%)r9!\u00060~\"'\u0005w\u00064u2*\u0004g\u0004)b&*\u0005\u001bw9.\u001e\u00142v?;Gk)162*\u0009\u007f%/z\"&\u0005}\u0008/t\".\u001ez+3%\u0009s3o\u000er0<(\u0012o\u000f\u007f!0~8;J{%.;8 Je!>o9=){-1\u007f";
				dataLength = data.length();
				partLength = '\b';
				pos = -1;
				seed = 99;
			} else {
				xmlNames = names;
				break;
			}
		}
	}

	/**
	 * write rotation and translation into the XML file
	 *
	 * @param rotation    rotation
	 * @param translation translation
	 * @return true, in case of success
	 */
	public boolean writeRotationAndTranslation(Matrix3 rotation, Vector3 translation)
	{
		int[] guard = SequenceReader.getGuard();
		try {
			// parse the file
			File f = path.toFile();
			FileBytes fileBytes = FileHeaders.readHeader(f);
			Document doc = FileHeaders.parse(FileHeaders.openContent(f,fileBytes));
			if (doc == null)
				return false;
			Element documentElement = doc.getDocumentElement();
			documentElement.normalize();

			List<Element> inst = DomUtil.toList(documentElement.getElementsByTagName(xmlNames[13]));
			if (StringUtils.isEmpty(inst)) {
				inst = new ArrayList<>(1);
				Element satem = (Element)documentElement.getElementsByTagName(xmlNames[17]).item(0);
				if (satem == null)
					throw new IOException(xmlNames[6]);
				Element placementList = (Element)satem.getElementsByTagName(xmlNames[11]).item(0);
				if (placementList == null)
					throw new IOException(xmlNames[26]);
				Element installationTemplate = DomUtil.appendChild(placementList,xmlNames[15],"");

				inst.add(installationTemplate);
			}

			Quat4f q = new Quat4f();
			q.set(rotation);

			// overwrite rotation and translation of every element
			for (Element instElem: inst) {
				instElem.setAttribute(xmlNames[22],xmlNames[16]);

				Node namesObj = instElem.getElementsByTagName(xmlNames[10]).item(0);
				Element namesPart = namesObj instanceof Element ? (Element)namesObj : DomUtil.appendChild(instElem,xmlNames[25],"");
				namesPart.setTextContent("");
				namesPart.setAttribute(xmlNames[3],xmlNames[5]);

				Element a_dir = DomUtil.appendChild(namesPart,"x",String.valueOf(q.x));
				a_dir.setAttribute(xmlNames[3],xmlNames[23]);
				a_dir = DomUtil.appendChild(namesPart,"y",String.valueOf(q.y));
				a_dir.setAttribute(xmlNames[3],xmlNames[12]);
				a_dir = DomUtil.appendChild(namesPart,"z",String.valueOf(q.z));
				a_dir.setAttribute(xmlNames[3],xmlNames[12]);
				a_dir = DomUtil.appendChild(namesPart,"w",String.valueOf(q.w));
				a_dir.setAttribute(xmlNames[3],xmlNames[12]);

				Node origObj = instElem.getElementsByTagName(xmlNames[19]).item(0);
				Element origPart = origObj instanceof Element ? (Element) origObj : DomUtil.appendChild(instElem,xmlNames[7],"");
				origPart.setAttribute(xmlNames[3],xmlNames[5]);
				origPart.setTextContent("");
				a_dir = DomUtil.appendChild(origPart,"x",String.valueOf(translation.x));
				a_dir.setAttribute(xmlNames[3],xmlNames[12]);
				a_dir = DomUtil.appendChild(origPart,"y",String.valueOf(translation.y));
				a_dir.setAttribute(xmlNames[3],xmlNames[12]);
				a_dir = DomUtil.appendChild(origPart,"z",String.valueOf(translation.z));
				a_dir.setAttribute(xmlNames[3],xmlNames[12]);
			}
			documentElement.normalize();

			try (BackupOutputStream backupOut = new BackupOutputStream(f,fileBytes.header,fileBytes.footer)) {
				try(CountingOutputStream buffOut = new CountingOutputStream(backupOut)) {
					Transformer tx = 
							TransformerFactory.newInstance().newTransformer();
					tx.setOutputProperty(xmlNames[20],xmlNames[8]);
					tx.setOutputProperty(xmlNames[21],xmlNames[9]);
					tx.setOutputProperty(xmlNames[0],xmlNames[14]);
					tx.setOutputProperty(xmlNames[24],xmlNames[4]);
					tx.setOutputProperty(xmlNames[18],"2");

					tx.transform(new DOMSource(documentElement), new StreamResult(buffOut));
					fileBytes.contentLength = buffOut.getByteCount();
				}
			}

			fileBytes.fileLength = f.length();
			FileHeaders.writeHeader(f,fileBytes);

		}
		catch (IOException e) {
			Log.Logger2.error(xmlNames[2]);
			Log.Logger2.error(Log.stackTrace(e));
			return false;

		}
		catch (TransformerException e) {
			Log.Logger2.error(xmlNames[1]);
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
		return true;
	}

}
