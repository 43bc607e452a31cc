package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Environment4Test {
	/**
	 * A licence text with no signature, so every way of loading it must leave the product
	 * unlicensed.
	 */
	private static final String UNSIGNED = "# Licensee: Jane Doe\nlicence text that the vendor did not sign\n";

	@TempDir
	Path workspace;
	private AppEnvironment env;

	@BeforeEach
	void makeEnvironment() {
		// Each test gets its own temporary workspace, so no key file written by another test is
		// read back.
		env = new AppEnvironment() {
			@Override
			public Path getWorkspacePath() {
				return workspace;
			}
		};
	}

	@Test
	void refusesKeysAndLicenceFiles() throws Exception {
		// A key of the expected shape that is still not accepted; the error message must name
		// LICENSE_INVALID.
		Environment4 license = new Environment4(env, ProductType.MYSURVEYAPPLICATION, "ABCDE-FGHIJ-KLMNO-PQRST-UVWXY");
		assertFalse(license.isLicensed());
		assertFalse(license.isValid());
		assertTrue(license.getErrorMessage().contains("LICENSE_INVALID"), license.getErrorMessage());

		Path file = workspace.resolve("customer.lic");
		Files.writeString(file, UNSIGNED);
		license.loadLicenseFile(file.toFile());
		assertFalse(license.isLicensed());
		assertFalse(license.getLoadError().isEmpty());

		// The same unsigned text passed as a key is refused as well.
		assertFalse(new Environment4(env, UNSIGNED).isValid());
	}

	@Test
	void readsTheEditionOfTheKeptKeyFileAndRefusesItsLicence() {
		LicenseManager2 store = new Environment4(env, ProductType.MYSURVEYAPPLICATION).getLicenseManager();
		// Writes the kept key file with an edition code and the unsigned text, as a stored file
		// would hold them.
		assertTrue(store.writeLicenseFile(store.getKeyFile(), ActivationState.EDFAVANCEE.getCode(), UNSIGNED));

		// A new instance reads the kept file: its edition is taken even though its licence is
		// refused.
		Environment4 next = new Environment4(env, ProductType.MYSURVEYAPPLICATION);
		assertEquals(ActivationState.EDFAVANCEE, next.getActivationState());
		assertFalse(next.isLicensed());
		assertFalse(next.isValid());
	}

	@Test
	void keepsTheChosenEditionWithoutMakingTheLicenceValid() {
		// The chosen edition is kept in the workspace, so a later instance reads it back.
		new Environment4(env, ProductType.MYSURVEYAPPLICATION).setMode(ActivationState.EDFSTANDARD);

		Environment4 next = new Environment4(env, ProductType.MYSURVEYAPPLICATION);
		assertEquals(ActivationState.EDFSTANDARD, next.getActivationState());
		assertFalse(next.isValid());
	}
}
