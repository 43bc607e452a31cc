package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectTest {

	@Test
	void profileIsWrittenAndReadBack(@TempDir Path dir) {
		Project written = new Project("Bridge", dir);
		written.setId("B-7");
		written.setLocation("Lyon");
		written.setOperator("Ann");
		written.setLabel("north pier");
		written.setTags("scan,2024");
		assertTrue(written.saveTo(dir, FileType.MYP));

		Project read = Project.open(dir, true);
		assertTrue(read.hasProfileFile());
		assertEquals("Bridge", read.getName());
		assertEquals("B-7", read.getId());
		assertEquals("Lyon", read.getLocation());
		assertEquals("Ann", read.getOperator());
		assertEquals("north pier", read.getLabel());
		assertEquals("scan,2024", read.getTags());
		// Compared in the stored format, so only what that format holds has to survive the round
		// trip.
		assertEquals(DateFormats.format(written.getCreationDate(), DateFormats.STORED),
				DateFormats.format(read.getCreationDate(), DateFormats.STORED));
	}

	@Test
	void profileOutsideTheNamingConventionIsSavedAgain(@TempDir Path dir) throws Exception {
		// The profile's file name is not FileType.MYP's name. Opening it must also write the file
		// under the conventional name.
		Files.writeString(dir.resolve("old profile.myp"), "name=Dam\nid=D-1\n");

		Project project = Project.open(dir, true);

		assertEquals("Dam", project.getName());
		assertTrue(Files.exists(dir.resolve(FileType.MYP.getFileName())));
	}

	@Test
	void unnamedProjectGetsGeneratedNameWhenSaved(@TempDir Path dir) {
		Project project = new Project(dir);
		assertFalse(project.hasName());

		project.saveTo(dir, FileType.MYP);

		assertTrue(project.getName().startsWith(SurveyKind.MY_SURVEY.getPrefix()));
	}

	@Test
	void bookmarkWithoutSchemeGivesIdLocationRevisionAndDescription() {
		// With nothing before the first "|", there is no scheme and the fields are split. "UNIT"
		// ends the revision and starts the description.
		Project project = new Project("|42|Paris|UNITv1.2.3Survey");
		assertEquals("42", project.getId());
		assertEquals("Paris", project.getLocation());
		assertEquals("v1.2.3", project.getRevision());
		assertEquals("Survey", project.getDescription());

		// With a scheme present, the whole string becomes the id and the location is left empty.
		Project other = new Project("web|42|Paris|UNITv1.2.3Survey");
		assertEquals("web", other.getScheme());
		assertEquals("web|42|Paris|UNITv1.2.3Survey", other.getId());
		assertEquals("", other.getLocation());
	}
}
