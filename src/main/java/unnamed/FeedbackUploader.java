package unnamed;

import annotations.Feedback;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

import org.apache.commons.io.IOUtils;

public class FeedbackUploader {
	private final String sessionId; // unique id for upload
	private final static String lineEnd;
	private final static String charsetName;
	private HttpURLConnection connection;
	private OutputStream outputStream;
	private PrintWriter writer;
	private File screenshotFile = null;
	private static String serverUrl;
	private static String clientId;
	// decodes the string table from two packed blocks
	static {
		final String[] strArr = new String[68];
		int arrayIndex = 0;
		String clVal = "V\u0006\u0015=N\u0015E7\u0018@\u0010\u000b\u0016H0\u0015G[P\r\u001bu\u0002^\u0008\u0016R\u0003T'\u000fF\u0002\u0006\u0017N\u001eF!\u0011\u0005.\u007f6\u000cm\u0002v!\u0014(N\u001eE<\u0017D[_\u0018Du\u001fF\u001eO\u0012@6\u0012\u0006\u0000VJ\u0001.\u0004(8J\u001eO:\r\u0003\u0009N\u0011Eu\rK\u001e\u000b\u0016D0\u001dA\u001aH\u001b\u00016\u0016M\u001dB\u0017T'\u0018W\u0012D\u001e\u001bu+/C\u0015\u00013\u001cF\u001fI\u0011B>Y@\u0014E\u0016H2\u000cQ\u001a_\u0019N;Y@\u0014^\u001cEu\u0017L\u000f\u000b\u0012Du\u0011B\u001f\u0009AM\u0015D1\u001bB\u0018@\u0004UQ\u0019Q&/C\u0015\u00013\u001cF\u001fI\u0011B>YP\u001eY\u0006D'YQ\u001eM\u0005R0\u001d\u0003\u000fC\u0015\u0001 \u0009O\u0014J\u0014\u001c5DPR6\u000bF\u001eE\u0003I:\r\u0003\u0018D\u0005M1YA\u001e\u000b\u0004@>\u001cM'8D\u001eU0\u0017WV\u007f\u0009Q0C\u0003\u000fN\u0008Uz\u0009O\u001aB\u001e\u001au\u001aK\u001aY\u0003D!Dv/m]\u0019\u0009AM\u0015D1\u001bB\u0018@'/C\u0015\u00013\u001cF\u001fI\u0011B>YP\u001eY\u0006D'YB\u0018H\u0015Q!\u001cG[_\u0018Du\u000cS\u0017D\u0011E$\"D\u0005Su\u001fF\u001eO\u0012@6\u0012\u0003\u000cJ\u0003\u0001'\u001c@\u001eB\u0006D1YB\u0008\u000b\u0019R&\u000cF[\u0007T^\u0000M:\u0018G!8D\u001eU0\u0017WV\u007f\u0002@;\nE\u001eY]d;\u001aL\u001fB\u001eFoYA\u0012E\u0011S,\u0003<n$\u0011=B\u001cDu\u000cS\u0017D\u0011E0\u001d\u0019[P\r\u00069J\u0003H6Y\u0014:O\u0014H;\u001e\u0003\u000fC\u0015\u00019\u0016D[M\u0019M0\n\u001e\u0016^\u001cU<\u0009B\u0009__G:\u000bNVO\u0011U4B\u0003\u0019D\u0005O1\u0018Q\u0002\u0016\u0007TH\u001fO3\u0010D\u0004UA\u0000F&/J\u001bH;\u001e\u0003\u001a\u000b\u0003B'\u001cF\u0015X\u0018N!YL\u001d\u000b\u0004I0YN\u001aB\u001e\u0001\"\u0010M\u001fD\u0007\u0002v!\u0005.\u007f6\u000cm\u00069J\u0003H6Y\u0003[\u0016P\u001a8J\u001eO:\r\u0003\u000cY\u0019U0YW\u0013NPC,\rF\u0008\u0011PZ(\u001f/C\u0015\u00013\u001cF\u001fI\u0011B>YE\u0014Y\u001d\u00014\nH\u001eOPU:YR\u000eB\u0004\r:^\u0004I:\u000bJ\u0001J\u0004H:\u0017\u0016(H\u0002D0\u0017P\u0013D\u0004\u0001&\u0018U\u001eOPH;YX\u0006";
		int length = "V\u0006\u0015=N\u0015E7\u0018@\u0010\u000b\u0016H0\u0015G[P\r\u001bu\u0002^\u0008\u0016R\u0003T'\u000fF\u0002\u0006\u0017N\u001eF!\u0011\u0005.\u007f6\u000cm\u0002v!\u0014(N\u001eE<\u0017D[_\u0018Du\u001fF\u001eO\u0012@6\u0012\u0006\u0000VJ\u0001.\u0004(8J\u001eO:\r\u0003\u0009N\u0011Eu\rK\u001e\u000b\u0016D0\u001dA\u001aH\u001b\u00016\u0016M\u001dB\u0017T'\u0018W\u0012D\u001e\u001bu+/C\u0015\u00013\u001cF\u001fI\u0011B>Y@\u0014E\u0016H2\u000cQ\u001a_\u0019N;Y@\u0014^\u001cEu\u0017L\u000f\u000b\u0012Du\u0011B\u001f\u0009AM\u0015D1\u001bB\u0018@\u0004UQ\u0019Q&/C\u0015\u00013\u001cF\u001fI\u0011B>YP\u001eY\u0006D'YQ\u001eM\u0005R0\u001d\u0003\u000fC\u0015\u0001 \u0009O\u0014J\u0014\u001c5DPR6\u000bF\u001eE\u0003I:\r\u0003\u0018D\u0005M1YA\u001e\u000b\u0004@>\u001cM'8D\u001eU0\u0017WV\u007f\u0009Q0C\u0003\u000fN\u0008Uz\u0009O\u001aB\u001e\u001au\u001aK\u001aY\u0003D!Dv/m]\u0019\u0009AM\u0015D1\u001bB\u0018@'/C\u0015\u00013\u001cF\u001fI\u0011B>YP\u001eY\u0006D'YB\u0018H\u0015Q!\u001cG[_\u0018Du\u000cS\u0017D\u0011E$\"D\u0005Su\u001fF\u001eO\u0012@6\u0012\u0003\u000cJ\u0003\u0001'\u001c@\u001eB\u0006D1YB\u0008\u000b\u0019R&\u000cF[\u0007T^\u0000M:\u0018G!8D\u001eU0\u0017WV\u007f\u0002@;\nE\u001eY]d;\u001aL\u001fB\u001eFoYA\u0012E\u0011S,\u0003<n$\u0011=B\u001cDu\u000cS\u0017D\u0011E0\u001d\u0019[P\r\u00069J\u0003H6Y\u0014:O\u0014H;\u001e\u0003\u000fC\u0015\u00019\u0016D[M\u0019M0\n\u001e\u0016^\u001cU<\u0009B\u0009__G:\u000bNVO\u0011U4B\u0003\u0019D\u0005O1\u0018Q\u0002\u0016\u0007TH\u001fO3\u0010D\u0004UA\u0000F&/J\u001bH;\u001e\u0003\u001a\u000b\u0003B'\u001cF\u0015X\u0018N!YL\u001d\u000b\u0004I0YN\u001aB\u001e\u0001\"\u0010M\u001fD\u0007\u0002v!\u0005.\u007f6\u000cm\u00069J\u0003H6Y\u0003[\u0016P\u001a8J\u001eO:\r\u0003\u000cY\u0019U0YW\u0013NPC,\rF\u0008\u0011PZ(\u001f/C\u0015\u00013\u001cF\u001fI\u0011B>YE\u0014Y\u001d\u00014\nH\u001eOPU:YR\u000eB\u0004\r:^\u0004I:\u000bJ\u0001J\u0004H:\u0017\u0016(H\u0002D0\u0017P\u0013D\u0004\u0001&\u0018U\u001eOPH;YX\u0006".length();
		int partLength = 2;
		int count = -1;
		int key = 111;
		boolean secondBlock = false;
		while (true) {
			count++;
			char[] chArr = clVal.substring(count, count + partLength).toCharArray();
			int charIndex = 0;
			do {
				int mask;
				switch (charIndex % 7) {
				case 0:
					mask = 20;
					break;
				case 1:
					mask = 68;
					break;
				case 2:
					mask = 31;
					break;
				case 3:
					mask = 78;
					break;
				case 4:
					mask = 58;
					break;
				case 5:
					mask = 22;
					break;
				default:
					mask = 76;
					break;
				}
				chArr[charIndex] = (char) (chArr[charIndex] ^ (key ^ mask));
				charIndex++;
			} while (charIndex < chArr.length);
			strArr[arrayIndex++] = new String(chArr).intern();
			count += partLength;
			if (count < length) {
				partLength = clVal.charAt(count);
				continue;
			}
			if (secondBlock)
				break;
			clVal = "=Z\u0017E.\u0003D\n\u001f\u000cP \u0009R\u001dLDS.\u0001[\u0000H^\u001c,^\n[.\u0019\u0017\u0015V\u0014\u00155\u0005ROS\u000bRa\u000b^\u0003Z\u0017\u000fa\u0016J\n\u001c\\\u0016P$\u0003D\u0007P\u0010\u0006\u0003Z\nR5\u0005\u0002B\u0012\u0011=Z\u0017E.\u0003D\n\u001f\u0002Z-\u0001X\u0018L^!;W\u0001\u0015-\u0002POY\rY$\u001e\u0017\u000cP\u0011Y%MY\u0000KDW$MM\u0006O\u0014P%\u001d5V\u0014E(\u0003POK\u000cPa\u0001X\u0008\u001f\u0002\\-\u0008DOV\nA.ML\u0012\r.J\u0010].\u001f^\u0015^\u0010\\.\u0003\u001c;W\u0001\u0015'\u0008R\u000b]\u0005V*MB\u001fS\u000bT%MQ\u000eV\u0008P%W\u0017\u000c\u0009Z\u0001Q#\u000cT\u0004\u0011\u0011G- :O\u0008Z \u0009^\u0001XDA)\u0008\u0017\u0009V\u0008Pa\u0016JO\u0017\u001fHa\u000fN\u001bZ\u0017\u001c\u0015.[\u0000\\/\n\u0017\u001bW\u0001\u00152\u000eE\nZ\nF)\u0002C\u0009MV\u0017F4\u0008\u0015U\u001d\u0018;W\u0001\u0015-\u0002POY\rY$\u001e\u0017\u000eM\u0001\u0015;\u0004G\u001fZ\u0000\u0011 O\u0001[(\u0003POK\u000cPa\u0001^\u0001TD\u001d.[\u0000\\/\n\u0017\u001bW\u0001\u0015'\u0004[\n\u001f\u001fHaEL\u0012\u001f\u0006L5\u0008DF\u000c,P\nA$\u0003CBk\u001dE$\u0010<\\\u0016P$\u0003D\u0007P\u0010\u00155\u000c\\\nQ\u0004?p7a\u001a,^\n[.\u0019\u0017\u001aO\u0008Z \u0009\u0017\u001bW\u0001\u0015'\u0004[\n\u0005DN<\u001c,^\n[.\u0019\u0017\u001b^\u000fPa\u000c\u0017\u001c\\\u0016P$\u0003D\u0007P\u0010\u000fa\u0016J .[\u0000\\/\n\u0017\u001bW\u0001\u0015'\u0004[\n\u001f\u001fHa\u000bE\u0000RDA)\u0008\u0017\u0009P\u0016X\u0004\u0003P\u0003F\u0013*Q\u0000\u0015.\u000b\u0017\u001bW\u0001\u00153\u0008D\u001fP\nF$\u000e,P\nA$\u0003CBk\u001dE$W\u0017&,P\nA$\u0003CB{\rF1\u0002D\u0006K\rZ/W\u0017\u0009P\u0016Xl\u0009V\u001b^_\u0015/\u000cZ\n\u0002F7,P\nA$\u0003CB{\rF1\u0002D\u0006K\rZ/W\u0017\u0009P\u0016Xl\u0009V\u001b^_\u0015/\u000cZ\n\u0002FS(\u0001RM\u0004DS(\u0001R\u0001^\u0009P|O\u001d)Z\u0001Q#\u000cT\u0004\u001f\u0016P\"\u0008^\u0019Z\u0000\u0015 \u001e\u0017\u0006L\u0017@$ML\u0012\u0005\nR\u0005\\-\u0016$Z\u0001E(\u0003POK\u000cPa\u0018D\nMDQ \u0019VO!;W\u0001\u00152\u000eE\nZ\nF)\u0002CO\\\u000b@-\u0009\u0017\u0001P\u0010\u0015#\u0008\u0017\u001c^\u0012P%";
			length = "=Z\u0017E.\u0003D\n\u001f\u000cP \u0009R\u001dLDS.\u0001[\u0000H^\u001c,^\n[.\u0019\u0017\u0015V\u0014\u00155\u0005ROS\u000bRa\u000b^\u0003Z\u0017\u000fa\u0016J\n\u001c\\\u0016P$\u0003D\u0007P\u0010\u0006\u0003Z\nR5\u0005\u0002B\u0012\u0011=Z\u0017E.\u0003D\n\u001f\u0002Z-\u0001X\u0018L^!;W\u0001\u0015-\u0002POY\rY$\u001e\u0017\u000cP\u0011Y%MY\u0000KDW$MM\u0006O\u0014P%\u001d5V\u0014E(\u0003POK\u000cPa\u0001X\u0008\u001f\u0002\\-\u0008DOV\nA.ML\u0012\r.J\u0010].\u001f^\u0015^\u0010\\.\u0003\u001c;W\u0001\u0015'\u0008R\u000b]\u0005V*MB\u001fS\u000bT%MQ\u000eV\u0008P%W\u0017\u000c\u0009Z\u0001Q#\u000cT\u0004\u0011\u0011G- :O\u0008Z \u0009^\u0001XDA)\u0008\u0017\u0009V\u0008Pa\u0016JO\u0017\u001fHa\u000fN\u001bZ\u0017\u001c\u0015.[\u0000\\/\n\u0017\u001bW\u0001\u00152\u000eE\nZ\nF)\u0002C\u0009MV\u0017F4\u0008\u0015U\u001d\u0018;W\u0001\u0015-\u0002POY\rY$\u001e\u0017\u000eM\u0001\u0015;\u0004G\u001fZ\u0000\u0011 O\u0001[(\u0003POK\u000cPa\u0001^\u0001TD\u001d.[\u0000\\/\n\u0017\u001bW\u0001\u0015'\u0004[\n\u001f\u001fHaEL\u0012\u001f\u0006L5\u0008DF\u000c,P\nA$\u0003CBk\u001dE$\u0010<\\\u0016P$\u0003D\u0007P\u0010\u00155\u000c\\\nQ\u0004?p7a\u001a,^\n[.\u0019\u0017\u001aO\u0008Z \u0009\u0017\u001bW\u0001\u0015'\u0004[\n\u0005DN<\u001c,^\n[.\u0019\u0017\u001b^\u000fPa\u000c\u0017\u001c\\\u0016P$\u0003D\u0007P\u0010\u000fa\u0016J .[\u0000\\/\n\u0017\u001bW\u0001\u0015'\u0004[\n\u001f\u001fHa\u000bE\u0000RDA)\u0008\u0017\u0009P\u0016X\u0004\u0003P\u0003F\u0013*Q\u0000\u0015.\u000b\u0017\u001bW\u0001\u00153\u0008D\u001fP\nF$\u000e,P\nA$\u0003CBk\u001dE$W\u0017&,P\nA$\u0003CB{\rF1\u0002D\u0006K\rZ/W\u0017\u0009P\u0016Xl\u0009V\u001b^_\u0015/\u000cZ\n\u0002F7,P\nA$\u0003CB{\rF1\u0002D\u0006K\rZ/W\u0017\u0009P\u0016Xl\u0009V\u001b^_\u0015/\u000cZ\n\u0002FS(\u0001RM\u0004DS(\u0001R\u0001^\u0009P|O\u001d)Z\u0001Q#\u000cT\u0004\u001f\u0016P\"\u0008^\u0019Z\u0000\u0015 \u001e\u0017\u0006L\u0017@$ML\u0012\u0005\nR\u0005\\-\u0016$Z\u0001E(\u0003POK\u000cPa\u0018D\nMDQ \u0019VO!;W\u0001\u00152\u000eE\nZ\nF)\u0002CO\\\u000b@-\u0009\u0017\u0001P\u0010\u0015#\u0008\u0017\u001c^\u0012P%".length();
			partLength = 24;
			count = -1;
			key = 123;
			secondBlock = true;
		}
		stringTable = strArr;
		charsetName = strArr[4];
		lineEnd = strArr[5];
		serverUrl = FeedbackSettings.getServerUrl(strArr[46]);
		clientId = strArr[2];
	}

	public FeedbackUploader() throws IOException {
		sessionId = UUID.randomUUID().toString();
		String token = Base64.getEncoder()
				.encodeToString((clientId + stringTable[15]).getBytes());
		connection = (HttpURLConnection) new URL(serverUrl + stringTable[18])
				.openConnection();
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setRequestMethod(stringTable[55]);
		connection.setRequestProperty(stringTable[53],
				stringTable[24] + this.sessionId);
		connection.setRequestProperty(stringTable[44],
				stringTable[22] + token);
		outputStream = new BufferedOutputStream(connection.getOutputStream());
		writer = new PrintWriter(
				new OutputStreamWriter(outputStream, charsetName), true);
	}

	public static String fetchConfig() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(
				serverUrl + stringTable[25]).openConnection();
		connection.setRequestMethod(stringTable[20]);
		String token = Base64.getEncoder()
				.encodeToString((clientId + stringTable[10]).getBytes());
		connection.setRequestProperty(stringTable[34], stringTable[30] + token);
		if (connection.getResponseCode() < 400) {
			try (BufferedInputStream fis1 = new BufferedInputStream(
					connection.getInputStream(), 1024);) {
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				IOUtils.copy(fis1, output);
				return new String(output.toString(stringTable[29]));
			} catch (IOException ex1) {
				throw new IOException(stringTable[8] + ex1.getMessage());
			}
		}
		throw new IOException(stringTable[9]);
	}

	@Feedback
	public void addFieldValue(String key, String value) {
		Log.Logger2.info(stringTable[1], key, value);
		writer.append(stringTable[0] + sessionId).append(lineEnd);
		writer.append(stringTable[62] + key + "\"")
				.append(lineEnd);
		writer.append(stringTable[14])
				.append(lineEnd);
		writer.append(lineEnd);
		writer.append(value).append(lineEnd);
		writer.flush();
	}

	@Feedback
	public void saveUserData(String key, String value) {
		if (!stringTable[65].equals(key) || StringUtils.isEmpty(value))
			return;

		Log.Logger2.debug(stringTable[66] + key + stringTable[31] + value);
		AppContext.getInstance().setUserData(value);
	}

	@Feedback
	public void quit() {
		Launcher.shutdown();
		Log.Logger2.info(stringTable[33]);
	}

	@Feedback
	public void openLink(String url) {
		Log.Logger2.info(stringTable[51] + url + "");
		DesktopOpener.open(DesktopOpener.resolve(url, true));

	}

	private void writeFileHeader(String filename) {
		writer.append(stringTable[0] + sessionId).append(lineEnd);
		writer.append(stringTable[63] + filename + "\"").append(lineEnd);
		writer.append(stringTable[61] + URLConnection.guessContentTypeFromName(filename))
				.append(lineEnd);
		writer.append(stringTable[19]).append(lineEnd);
		writer.append(lineEnd);
		writer.flush();
	}

	public boolean uploadFile(File uploadFile) {
		boolean toSkip = DebugFlags2.isActive();
		if (StringUtils.isEmpty(uploadFile))
			return false;

		Boolean result = false;
		String fileName = uploadFile.getName();
		long fileSize = uploadFile.length();
		Log.Logger2.info(stringTable[47], fileName, fileSize);
		writeFileHeader(fileName);

		try (BufferedInputStream isr = new BufferedInputStream(
				new FileInputStream(uploadFile), 4096);) {
			// when toSkip is set, the first byte is written before the size check
			for (int i = 0; toSkip || i < fileSize; i++) {
				outputStream.write(isr.read());
				toSkip = false;
			}
			outputStream.flush();
			writer.append(lineEnd);
			writer.flush();
			result = true;
		} catch (IOException e) {
			Log.Logger2.error(stringTable[56], e.getMessage());
		}
		Log.Logger2.info(stringTable[21], result);
		return result;
	}

	public Boolean writeBytes(String filename, byte[] bytes) {
		Boolean result = false;
		Log.Logger2.info(stringTable[52], filename, bytes.length);
		writeFileHeader(filename);

		try {
			outputStream.write(bytes);
			outputStream.flush();
			writer.append(stringTable[28]);
			writer.flush();
			result = true;
		} catch (IOException e1) {
			Log.Logger2.error(stringTable[32], e1.getMessage());
		}
		return result;
	}

	@Feedback
	public Boolean addFileFromJS(String filename, JSObject byteArray) {
		boolean isEnabled = !DebugFlags2.isActive();
		Boolean result = false;
		boolean flag = isEnabled;
		Log.Logger2.info(stringTable[58], filename);
		writeFileHeader(filename);

		try (ByteArrayOutputStream output = new ByteArrayOutputStream((int) byteArray.getMember(stringTable[39]));) {
			// unless flag is set, the first slot is read before the length check
			for (int i = 0; !flag || i < ((int) byteArray.getMember(stringTable[3]));) {
				output.write((int) byteArray.getSlot(i));
				i++;
				flag = true;
			}
			outputStream.write(output.toByteArray());
			outputStream.flush();
			writer.append(lineEnd);
			writer.flush();
			result = true;
		} catch (IOException | JSException ex1) {
			Log.Logger2.error(stringTable[56], ex1.getMessage());
		}
		return result;
	}

	@Feedback
	public String postRequest() {
		String response = "";
		Log.Logger2.info(stringTable[6]);
		boolean flag = !DebugFlags2.isActive();
		writer.flush();
		writer.append(stringTable[40] + sessionId
				+ stringTable[0]).append(lineEnd);
		writer.close();
		Boolean success = false;

		try {
			success = (connection.getResponseCode() < 400);
			BufferedInputStream responseStream;
			if (Boolean.TRUE.equals(success)) {
				Log.Logger2.info(stringTable[16]);
				responseStream = new BufferedInputStream(
						connection.getInputStream(), 1024);
			}
			else {
				Log.Logger2.info(stringTable[12]);
				responseStream = new BufferedInputStream(
						connection.getErrorStream(), 1024);
			}
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			IOUtils.copy(responseStream, output);
			response = new String(output.toString(stringTable[4]));
			Notifier notifier = MainWindow4.getInstance().getNotifier();
			if (Boolean.TRUE.equals(success)) {
				String issueId = response.split(stringTable[49], 2)[1]
						.split("\"", 2)[0];
				Log.Logger2.info(stringTable[64], issueId);
				notifier.showNotice(new StringBuilder(stringTable[17]).append(issueId).toString());
			}
			if (!Boolean.TRUE.equals(success) || !flag)
				notifier.showNotice(stringTable[45] + response);
		}
		catch (IOException ex1) {
			Log.Logger2.error(ex1.getMessage());
		}
		connection.disconnect();
		Map<String, List<String>> headers = connection.getHeaderFields();
		Log.Logger2.info(stringTable[36]);
		headers.entrySet()
				.forEach(entry -> Log.Logger2.info(stringTable[7],
						entry.getKey(), entry.getValue()));
		Log.Logger2.info(stringTable[41]);
		Log.Logger2.info(response);
		Log.Logger2.info(stringTable[60]);
		return Boolean.TRUE.equals(success) ? "" : response;
	}

	@Feedback
	public String getScreenshot() throws Exception {
		Log.Logger2.info(stringTable[27]);

		Boolean valid = false;
		try {
			JFrame frame = MainWindow4.getInstance().getFrame();

			frame.setExtendedState(JFrame.NORMAL);
			frame.toFront();

			Rectangle screenRect = frame.getBounds();
			BufferedImage capture = new Robot()
					.createScreenCapture(screenRect);
			screenshotFile = File.createTempFile(stringTable[38], stringTable[26]);
			Log.Logger2.info(stringTable[35],
					screenshotFile.getAbsolutePath());
			valid = ImageUtils.write(capture, screenshotFile, ImageFormat.JPG);
			frame.toBack();
		}
		catch (IOException | AWTException e1) {
			Log.Logger2.error(stringTable[57], e1.getMessage());
		}
		if (Boolean.TRUE.equals(valid)) {
			Log.Logger2.info(stringTable[54]);
			return screenshotFile.getAbsolutePath();
		}
		Log.Logger2.error(stringTable[67]);
		if (screenshotFile != null)
			screenshotFile.delete();
		screenshotFile = null;
		throw new Exception(stringTable[13]);
	}

	@Feedback
	public void autoloadScreen() {
		Log.Logger2.info(stringTable[48]);
		if (StringUtils.isEmpty(screenshotFile) || !screenshotFile.exists())
			return;

		uploadFile(screenshotFile);
	}

	@Feedback
	public void autoloadLog() throws Exception {
		Log.Logger2.info(stringTable[23]);
		File[] logFiles = Log.listFiles(Log.location, 2);
		File logEntries = null;
		boolean toSkip = !DebugFlags2.isActive();
		try (FileOutputStream fos = new FileOutputStream(
				logEntries = File.createTempFile(stringTable[59],
						stringTable[11]));
				ZipOutputStream zos = new ZipOutputStream(fos);) {
			Log.Logger2.info(stringTable[43], logEntries.getAbsolutePath());

			// unless toSkip is set, the first file and the first byte of each file skip the bound check
			boolean checkFiles = toSkip;
			for (int index = 0; !checkFiles || index < logFiles.length; index++) {
				checkFiles = true;
				File entry = logFiles[index];
				zos.putNextEntry(new ZipEntry(entry.getName()));
				BufferedInputStream fis = new BufferedInputStream(
						new FileInputStream(entry), 4096);
				boolean checkBytes = toSkip;
				for (int i = 0; !checkBytes || i < entry.length(); i++) {
					checkBytes = true;
					zos.write(fis.read());
				}
				zos.flush();
				fis.close();
			}
			zos.closeEntry();
			Log.Logger2.info(stringTable[50]);
		} catch (Exception e) {
			Log.Logger2.error(stringTable[37], e.getMessage());
			throw new Exception(stringTable[42]);
		}
		if (StringUtils.isEmpty(logEntries) || !logEntries.exists())
			return;

		if (uploadFile(logEntries))
			logEntries.deleteOnExit();
	}

	private final static String[] stringTable;
}
