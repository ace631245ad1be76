/*
 * Tests two upload helpers, one for multipart files and one for a temp file plus a file name. Each
 * stores the file under a generated 36-character name of hex digits and dashes, keeping the
 * extension. FileUpload.deleteFile then removes stored files given as one comma-separated string.
 */
package org.renmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import example.WebContext;

/** Files land in the web application's upload/ folder: target/web/upload. */
public class UploadTest {
	private final File upload = new File(WebContext.ROOT, "upload");

	/**
	 * The content goes into a fresh temp file, and the name may be null to model an upload without
	 * a file name.
	 */
	private static FileUpload photo(String content, String name) throws Exception {
		FileUpload f = new FileUpload();
		f.setPhoto(File.createTempFile("photo", null));
		Files.write(f.getPhoto().toPath(), content.getBytes());
		f.setPhotoFileName(name);
		return f;
	}

	/**
	 * Runs before every test.
	 */
	@Before
	public void bind() throws Exception {
		WebContext.bind();
	}

	@Test
	public void bothUploadsKeepTheExtensionAndDeleteFileRemovesThem() throws Exception {
		String m = MultipartFileUpload.upload(new MockMultipartFile("file", "a.jpg", "image/jpeg", "jpg".getBytes()));
		String p = FileUpload.upload(photo("png", "b.png"));
		assertTrue(m.matches("[0-9a-f-]{36}\\.jpg") && p.matches("[0-9a-f-]{36}\\.png"));
		assertEquals("jpg", new String(Files.readAllBytes(new File(upload, m).toPath())));
		assertEquals("png", new String(Files.readAllBytes(new File(upload, p).toPath())));

		// Both names are passed in one comma-joined string; deleting a name already gone returns
		// false.
		assertTrue(FileUpload.deleteFile(m + "," + p));
		assertFalse(new File(upload, m).exists() || new File(upload, p).exists());
		assertFalse(FileUpload.deleteFile(m));
	}

	@Test
	public void noFileGivesNoName() throws Exception {
		assertEquals("", MultipartFileUpload.upload(null));
		// An empty original name with zero bytes yields "" just as null does.
		assertEquals("", MultipartFileUpload.upload(new MockMultipartFile("file", "", null, new byte[0])));
		assertEquals("", FileUpload.upload(photo("", null)));
	}

	@Test
	public void aNameWithoutExtensionOrWithFoldersStaysInTheUploadFolder() throws Exception {
		String m = MultipartFileUpload.upload(new MockMultipartFile("file", "Makefile", null, "all".getBytes()));
		// Only ".png" survives, so the dot and slash in "v1.2/" never reach the stored name.
		String p = FileUpload.upload(photo("png", "v1.2/b.png"));
		assertTrue(m.matches("[0-9a-f-]{36}") && p.matches("[0-9a-f-]{36}\\.png"));
		assertTrue(FileUpload.deleteFile(m + "," + p));
	}
}
