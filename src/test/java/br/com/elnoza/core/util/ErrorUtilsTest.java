package br.com.elnoza.core.util;

import org.junit.Assert;
import org.junit.Test;

/**
 * The expected strings pin the exact output format: one frame per line, each starting with a tab
 * and ending with a newline, with no "at" prefix.
 */
public class ErrorUtilsTest {

	/**
	 * Each frame records the source line it was called from, and the runner's frames depend on the
	 * JVM and the runner, so the texts are checked frame by frame against the trace itself.
	 */
	private static void assertFrames(final String header, final StackTraceElement[] frames, final String text) {
		Assert.assertTrue(text, text.startsWith(header));
		final String[] lines = text.substring(header.length()).split("\n", -1);
		Assert.assertEquals(frames.length + 1, lines.length);
		for (int i = 0; i < frames.length; i++) {
			Assert.assertEquals("\t" + frames[i], lines[i]);
		}
		Assert.assertEquals("", lines[frames.length]);
	}
	
	@Test
	public void getStackTraceAsString() {
		// The cast picks the array overload for a null argument, which yields an empty string
		// rather than an exception.
		Assert.assertEquals("", ErrorUtils.getStackTraceAsString((StackTraceElement[]) null));
		// The first expected frame is Thread.getStackTrace itself, so the formatter keeps every
		// element it is given.
		final StackTraceElement[] frames = Thread.currentThread().getStackTrace();
		final String text = ErrorUtils.getStackTraceAsString(frames);
		assertFrames("", frames, text);
		Assert.assertTrue(text.startsWith("\tjava.base/java.lang.Thread.getStackTrace("));
		Assert.assertTrue(text.split("\n")[1].startsWith("\tbr.com.elnoza.core.util.ErrorUtilsTest.getStackTraceAsString(ErrorUtilsTest.java:"));
	}
	
	@Test
	public void getStackTraceAsStringThrowable() {
		// The cast picks the Throwable overload, and null again gives an empty string.
		Assert.assertEquals("", ErrorUtils.getStackTraceAsString((Throwable) null));
		
		// The first line is the exception itself and its message, not its cause; the frames are
		// the exception's own.
		final Exception e = new Exception("Exc1", new NullPointerException("ExcBase"));
		final String text = ErrorUtils.getStackTraceAsString(e);
		assertFrames("java.lang.Exception: Exc1\n", e.getStackTrace(), text);
		Assert.assertTrue(text.contains("\n\tbr.com.elnoza.core.util.ErrorUtilsTest.getStackTraceAsStringThrowable(ErrorUtilsTest.java:"));
	}
	
	@Test
	public void getCause() {
		// A null throwable has no cause and yields null.
		Assert.assertNull(ErrorUtils.getCause(null));
		
		final NullPointerException cause = new NullPointerException("ExcBase");
		// The direct cause is returned as the same instance.
		Assert.assertEquals(cause, ErrorUtils.getCause(new Exception("Exc1", cause)));
		
		// Without a cause the result is null, not the exception itself. That is what sets it apart
		// from getCauseOrSelf.
		Assert.assertEquals(null, ErrorUtils.getCause(new Exception("Exc1")));
	}
	
	@Test
	public void getCauseOrSelf() {
		Assert.assertNull(ErrorUtils.getCauseOrSelf(null));
		
		final Exception cause = new Exception("Exc1");
		// An exception with no cause falls back to itself.
		Assert.assertEquals(cause, ErrorUtils.getCauseOrSelf(cause));
	}
}
