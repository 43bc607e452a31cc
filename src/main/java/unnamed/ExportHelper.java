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

	private static DialogUtil progressDialog = null;

	private ExportHelper() {
	}

	public static String exportDocument(Window owner, Folder folder, AppContext appContext,
			MainWindow4 mainFrame) {
		Path newDir = appContext.getExportDirectory();
		String prefix = appContext.getPrefix();
		String currentExportFile = folder.getProperty(SettingKeys.EXPORT_FILE);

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
			progressDialog = new DialogUtil(owner,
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

			if (Database.contains(folder)) {
				ModelInfo modelInfo = project.getModelRegistry().create(
						row.getKey());
				modelInfo.source = strings[21];
				modelInfo.parentId = (int) folder.getParent().getId();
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

			validationRecord.getSettings().copyFrom(groupData.getSettings());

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
		String packed = "";
		int packedLength = ""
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
			packed = "";
			packedLength = ""
					.length();
			chunkLength = '&';
			mask = 56;
			lastBlock = true;
			offset = -1;
		}
		strings = decoded;
	}

}
