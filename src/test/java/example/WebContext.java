package example;

import java.io.File;
import java.nio.file.Files;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Binds a mock request and response whose web application's real path is target/web:
 * its WEB-INF/classes links to target/classes (the configs), and upload/ is the upload folder.
 */
public abstract class WebContext {
	public static final File ROOT = new File("target/web").getAbsoluteFile();

	public static ServletRequestAttributes bind() throws Exception {
		File classes = new File(ROOT, "WEB-INF/classes");
		// The link is made once, and later runs reuse it so configs resolve from target/classes.
		if (!classes.exists()) {
			classes.getParentFile().mkdirs();
			Files.createSymbolicLink(classes.toPath(), new File("target/classes").getAbsoluteFile().toPath());
		}
		new File(ROOT, "upload").mkdirs();
		// The "file:" prefix makes real paths resolve in the file system under ROOT.
		ServletRequestAttributes attributes = new ServletRequestAttributes(new MockHttpServletRequest(
				new MockServletContext("file:" + ROOT)), new MockHttpServletResponse());
		// Binding to the thread lets static helpers reach the request and response. Each bind
		// replaces the last.
		RequestContextHolder.setRequestAttributes(attributes);
		return attributes;
	}
}
