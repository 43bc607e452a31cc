package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecordCatalogTest {

	@Test
	void projectRecordedInCatalogueIsOpenedAgainFromIt(@TempDir Path projects, @TempDir Path catalogues) {
		Path folder = projects.resolve("bridge");
		Project created = new Project("Bridge", folder);
		created.setId("B-7");
		created.saveTo(folder, FileType.MYP);
		AppEnvironment env = AppEnvironment.getInstance();
		RecordCatalog catalogue = new RecordCatalog("ann", "MySurvey");
		FileEntry2 record = catalogue.getOrCreateRecord(env, created);

		catalogue.exportXml(created, false, env.getName(), catalogues);
		// A new catalogue made with the same two arguments reads only what the export wrote. The
		// same UUID shows the record was kept, not made again.
		RecordCatalog read = new RecordCatalog("ann", "MySurvey");
		read.loadDirectory(catalogues, false);

		FileEntry2 found = read.findRecord(env.getName(), created);
		assertNotNull(found);
		assertEquals(record.getUuid(), found.getUuid());
		Project opened = Project.open(found.getPath(), true);
		assertEquals("Bridge", opened.getName());
		assertEquals("B-7", opened.getId());
	}
}
