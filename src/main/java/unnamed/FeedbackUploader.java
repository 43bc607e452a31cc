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
		String clVal = "";
		int length = "".length();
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
			clVal = "";
			length = "".length();
			partLength = 24;
			count = -1;
			key = 123;
			secondBlock = true;
		}
		stringTable = strArr;
		charsetName = strArr[4];
		lineEnd = strArr[5];
		serverUrl = strArr[46];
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
		writer.append(stringTable[62] + key + "")
				.append(lineEnd);
		writer.append(stringTable[14])
				.append(lineEnd);
		writer.append(lineEnd);
		writer.append(value).append(lineEnd);
		writer.flush();
	}

	@Feedback
	public void saveUserData(String key, String value) {
		if (!stringTable[65].equals(key) || Checks.isEmpty(value))
			return;

		Log.Logger2.debug(stringTable[66] + key + stringTable[31] + value);
		AppContext.getInstance().setUserData(value);
	}

	@Feedback
	public void quit() {
		ShutdownHelper.shutdown();
		Log.Logger2.info(stringTable[33]);
	}

	@Feedback
	public void openLink(String url) {
		Log.Logger2.info(stringTable[51] + url + "");
		DesktopOpener.open(DesktopOpener.resolve(url, true));

	}

	private void writeFileHeader(String filename) {
		writer.append(stringTable[0] + sessionId).append(lineEnd);
		writer.append(stringTable[63] + filename + "").append(lineEnd);
		writer.append(stringTable[61] + URLConnection.guessContentTypeFromName(filename))
				.append(lineEnd);
		writer.append(stringTable[19]).append(lineEnd);
		writer.append(lineEnd);
		writer.flush();
	}

	public boolean uploadFile(File uploadFile) {
		boolean toSkip = DebugFlags2.isActive();
		if (Checks.isMissing(uploadFile))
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
		boolean isEnabled = DebugFlags2.isEnabled();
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
		boolean flag = DebugFlags2.isEnabled();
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
						.split("", 2)[0];
				Log.Logger2.info(stringTable[64], issueId);
				notifier.show(new StringBuilder(stringTable[17]).append(issueId).toString());
			}
			if (!Boolean.TRUE.equals(success) || !flag)
				notifier.show(stringTable[45] + response);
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
			valid = ImageUtils.save(capture, screenshotFile, ImageFormat.JPG);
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
		if (Checks.isMissing(screenshotFile) || !screenshotFile.exists())
			return;

		uploadFile(screenshotFile);
	}

	@Feedback
	public void autoloadLog() throws Exception {
		Log.Logger2.info(stringTable[23]);
		File[] logFiles = Log.getLogFiles(2);
		File logEntries = null;
		boolean toSkip = DebugFlags2.isEnabled();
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
		if (Checks.isMissing(logEntries) || !logEntries.exists())
			return;

		if (uploadFile(logEntries))
			logEntries.deleteOnExit();
	}

	private final static String[] stringTable;
}
