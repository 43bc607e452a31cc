package unnamed;

import annotations.Nullable2;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

import org.apache.commons.io.FilenameUtils;

public class ExportHelper {

	private static ExportProgressDialog progressDialog = null;

	private ExportHelper() {
	}

	public static String exportDocument(Window owner, Folder folder, AppContext appContext,
			MainWindow4 mainFrame) {
		Path newDir = appContext.getExportDirectory();
		String prefix = appContext.getPrefix();
		String currentExportFile = (String) folder.getProperty(SettingKeys.EXPORT_FILE);

		String fileName = "";
		if (null != currentExportFile && !currentExportFile.equals("")) {
			newDir = Paths.get(currentExportFile).getParent();
			fileName = FilenameUtils.getBaseName(currentExportFile);
		}

		return runExport(owner, folder, appContext, mainFrame, fileName, newDir, prefix, "", "", null, false, null);
	}

	public static String runExport(Window owner, Folder folder, AppContext appContext,
			MainWindow4 mainFrame, String fileName, Path newDir, String prefix, String sep,
			String sep2, @Nullable2 FileEntry row, boolean unhideInteractivity, String options) {

		Project2 project = folder.getProject();
		ImportOptions additionalExportValues = folder.getImportOptions();

		String newFileName = Exporter2.DEFAULT.resolve(fileName.trim(), true);
		File file = newDir.resolve(newFileName).toFile();
		try {
			if (!DebugFlags2.ensureFile(file)) {
				Log.Logger2.error(strings[24] + file);
				return "";
			}
		} catch (IOException e) {
			// passed on unchecked, this method declares no exceptions
			throw sneakyThrow(e);
		}

		String filePath = "";

		long now = new Date().getTime();
		long startTime = Log.now();

		Log.Logger2.info(strings[12] + folder.getName() + strings[19]
				+ fileName + strings[0] + newDir + "");
		String waiting = strings[20] + fileName
				+ strings[5] + newDir
				+ strings[10];

		if (null == progressDialog) {
			progressDialog = new ExportProgressDialog(owner,
					Dialog.ModalityType.APPLICATION_MODAL, waiting, true, true, "");
		}
		progressDialog.setMessage(waiting);

		BiConsumer<Float, String> sink = (progress, msg) -> {
			progressDialog.setProgress(progress);
			progressDialog.setStatus(msg);
		};

		CompletableFuture<ConfigStore> json;
		try {
			prepareExport(folder, fileName, row, unhideInteractivity, project, additionalExportValues);

			json = ModelUtils.exportAsync(file,
					fileName, Files.createTempDirectory(strings[18]).toFile(),
					additionalExportValues, prefix, now, appContext, BuildInfo.getVersion(),
					BuildInfo.getBuildNumber(), sep, sep2, sink, options);
		} catch (IOException e) {
			String error = strings[1];
			ConfigStore failure = new ConfigStore();
			failure.put(strings[3], error);
			json = CompletableFuture.completedFuture(failure);
			Log.Logger2.error(error);
		}

		if (!json.isDone()) {
			json.thenRun(progressDialog::hide);
			progressDialog.show();
		}

		assert json.isDone();
		ConfigStore configStore = null;
		try {
			configStore = json.get();
			filePath = configStore.getString(strings[9], "");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		} catch (ExecutionException e) {
			filePath = Log.stackTrace(e);
		}

		if (filePath.startsWith(strings[17])) {

			Log.logElapsed(strings[8] + fileName + "", startTime);

			if (null != row) {
				String validationVersion = filePath.substring(7);
				TaskState taskState = row.getState();
				Database taskDatabase = row.getOwner() != null ? row.getOwner().getDatabase()
						: null;
				Folder groupRecord = taskDatabase != null ? taskDatabase.getFolder(taskState == null ? Category2.Subscriptions
						: Category2.ValidationProcess)
						: null;

				groupRecord = Folder.resolve(groupRecord, validationVersion);
				if (null == groupRecord) {
					Log.Logger2.warn(strings[25]);
					groupRecord = folder;
				}

				String extensionFromRow = !options.contains(strings[4]) ? strings[22] : null;

				groupRecord.extract(
						(String) extensionFromRow, validationVersion,
						prefix, sep2,
						sep, now);

			} else {
				Log.Logger2.warn(strings[13]);
			}

			if (row != null && Database.contains(folder)) {
				ModelInfo modelInfo = project.getModelRegistry().create(
						row.getKey());
				modelInfo.source = strings[21];
				modelInfo.parentId = folder.getParent() != null ? (int) folder.getParent().getId() : 0; // the root folder: 0, as in the folder table
				modelInfo.setFolder(folder);
				modelInfo.folderId = (int) folder.getId();
				modelInfo.modified = false;
				modelInfo.published = false;
				modelInfo.data = (byte[]) configStore.get(strings[2]);

				String name = configStore.getString(strings[6], "");
				modelInfo.name = name;
				String comment = configStore.getString(strings[11], "");
				modelInfo.comment = comment;

				row.setModelInfo(modelInfo);
			}

			ConfigStore configRow = new ConfigStore();
			configRow.put(strings[26], folder);
			configRow.put(strings[14], file);

			MainWindow4.getEventBus().post(EventTopic.GROUP_SHARED, configRow);

		} else {

			ActionPanel2 card = Notifier.create("",
					strings[23], 0f);
			String errorString = strings[7]
					+ fileName + strings[15] + filePath;
			card.setMessage(errorString);
			card.display();
		}

		return filePath;
	}

	protected static void prepareExport(Folder groupData, String fileName,
			FileEntry row, boolean unhideInteractivity, Project2 project,
			ImportOptions currentovalues) {

		if (row == null)
			return;

		if (row.getState() == null && !unhideInteractivity)
			return;

		TaskState taskState = row.getState();
		Database taskDatabase = row.getOwner() != null ? row.getOwner().getDatabase()
				: null;
		Folder groupRecord = taskDatabase != null ? taskDatabase.getFolder(taskState == null ? Category2.Subscriptions
				: Category2.ValidationProcess)
				: null;

		groupRecord = Folder.resolve(groupRecord, row.getTarget());

		syncSubscriptions(groupData, fileName, row, project, currentovalues, groupRecord);
	}

	protected static void syncSubscriptions(final Folder groupData,
			String fileName, FileEntry task, Project2 project,
			ImportOptions currentovalues, Folder taskSubscriptions) {

		Category2 category = Category2.ValidationProcess;
		if (null == taskSubscriptions)
			return;

		if (taskSubscriptions.getParent().getCategoryId() == category.getId())
			return;

		GroupStore currentGroupStore = currentovalues.getGroupStore();
		Folder validationFolder = project.getDatabase().getFolder(category);

		if (!taskSubscriptions.getName().equals(fileName)) {

			String validationName = fileName;
			ImportOptions validationOptions = currentGroupStore
					.createOptions(validationName, 0, validationFolder != null ? validationFolder
							.getId() : 0L, null);

			Folder validationRecord = validationOptions.getFolder();

			validationRecord.setProperty(strings[16], task.getTarget(), true);

			validationRecord.getProperties().putAll(groupData.getProperties());

			currentGroupStore.link(groupData.getImportOptions(), validationOptions,
					true);

			return;
		}

		currentGroupStore.link(taskSubscriptions.getImportOptions(),
				validationFolder.getImportOptions(), true);

	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static final String[] strings;
	// decodes the packed string table, two blocks with their own chunk length and mask
	static {
		String[] decoded = new String[27];
		int count = 0;
		String packed = "L0\u000c\u001f\u0019us\u00035\u0006\u000e\u0004o5\u001a81\u0007K\u0013-e\u0003+\u0016K\u0015:`\u0000=B\u0005\u0019!5\u001f-\u0003\u0019\u0002\u0004\u00088\u0016\n\u0005\u0009+\u0010\u0004\u0004\u0004\u0007<\u001bV\u0006L0\u000c\u001f\u0019u\u0004\u00028\u000f\u000e\u000e81\u0007K\u0013-e\u0003+\u0016K\u001935\u0009)!\u0012\u0004\u0004!p\u0008y\u0008\n0\u000e\u000e&4a\u0004\u0004LwLE\u0007\u000f6\u000f\u0006\u0013;a\u0015)!\u0012\u0004\u0004!|\u0002>B\u001f\u001e05\n6\u000e\u000f\u0013'5\u001f\"6B\u0019\u00136z\u001e=B\u001f\u0019uy\u00057\u0009K\u0002=pL<\u001a\u001b\u0019'aL-\r\u0004\n0\u000e\u000e\u0009L?\u0003\u0002\u001a0qVy\u0006\u00188\u0010\u000c\u0013!\u0007\u001f-\r\u0019\u00131/\u0006\u0009!\u0012\u0004\u0004!\u0004L8\u0011K\n)!\u0012\u0004\u0004!|\u0002>B\u0006\u0009!\u0012\u0004\u0004!\u0003\u0001*\u0018\r)!\u0012\u0004\u0004!5\n8\u000b\u0007\u00131\u001f/8\u000c\u0005\u0019!5\u000f+\u0007\n\u000205\u00181\u0007K\u0013-e\u0003+\u0016K\u0010<y\u0009cB";
		int packedLength = "L0\u000c\u001f\u0019us\u00035\u0006\u000e\u0004o5\u001a81\u0007K\u0013-e\u0003+\u0016K\u0015:`\u0000=B\u0005\u0019!5\u001f-\u0003\u0019\u0002\u0004\u00088\u0016\n\u0005\u0009+\u0010\u0004\u0004\u0004\u0007<\u001bV\u0006L0\u000c\u001f\u0019u\u0004\u00028\u000f\u000e\u000e81\u0007K\u0013-e\u0003+\u0016K\u001935\u0009)!\u0012\u0004\u0004!p\u0008y\u0008\n0\u000e\u000e&4a\u0004\u0004LwLE\u0007\u000f6\u000f\u0006\u0013;a\u0015)!\u0012\u0004\u0004!|\u0002>B\u001f\u001e05\n6\u000e\u000f\u0013'5\u001f\"6B\u0019\u00136z\u001e=B\u001f\u0019uy\u00057\u0009K\u0002=pL<\u001a\u001b\u0019'aL-\r\u0004\n0\u000e\u000e\u0009L?\u0003\u0002\u001a0qVy\u0006\u00188\u0010\u000c\u0013!\u0007\u001f-\r\u0019\u00131/\u0006\u0009!\u0012\u0004\u0004!\u0004L8\u0011K\n)!\u0012\u0004\u0004!|\u0002>B\u0006\u0009!\u0012\u0004\u0004!\u0003\u0001*\u0018\r)!\u0012\u0004\u0004!5\n8\u000b\u0007\u00131\u001f/8\u000c\u0005\u0019!5\u000f+\u0007\n\u000205\u00181\u0007K\u0013-e\u0003+\u0016K\u0010<y\u0009cB"
				.length();
		char chunkLength = '\u000e';
		int mask = 41;
		boolean lastBlock = false;
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 69;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 75;
					break;
				case 3:
					key = 66;
					break;
				case 4:
					key = 95;
					break;
				case 5:
					key = 124;
					break;
				default:
					key = 60;
					break;
				}
				chars[index] = (char) (chars[index] ^ (mask ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (lastBlock)
				break;
			packed = "3'S\u000c\u0006(m\u0019)\u0007\u0013\u0008*$\u001b'\u001f\u001e\u00026>]<\u001b\u001fG\"k\u0011,\u0016\u0008G/a\r<]\u0006\u001b'\u001f\u001e\u00026";
			packedLength = "3'S\u000c\u0006(m\u0019)\u0007\u0013\u0008*$\u001b'\u001f\u001e\u00026>]<\u001b\u001fG\"k\u0011,\u0016\u0008G/a\r<]\u0006\u001b'\u001f\u001e\u00026"
					.length();
			chunkLength = '&';
			mask = 56;
			lastBlock = true;
			offset = -1;
		}
		strings = decoded;
	}

}
