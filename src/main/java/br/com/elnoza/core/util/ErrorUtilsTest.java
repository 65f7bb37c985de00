package br.com.elnoza.core.util;

import org.junit.Assert;
import org.junit.Test;

/**
 * The expected strings pin the exact output format: one frame per line, each starting with a tab
 * and ending with a newline, with no "at" prefix.
 */
public class ErrorUtilsTest {

	/**
	 * This text holds only under the JUnit 4 Eclipse runner on this JVM, because the runner and
	 * reflection frames are part of it. Each frame also records the source line it was called
	 * from, so moving the call changes the text.
	 */
	private static final String STACK1 = "\tjava.lang.Thread.getStackTrace(Thread.java:1436)\n" +
			"\tbr.com.bradesco.core.util.ErrorUtilsTest.getStackTraceAsString(ErrorUtilsTest.java:13)\n" +
			"\tsun.reflect.NativeMethodAccessorImpl.invoke0(Native Method)\n" +
			"\tsun.reflect.NativeMethodAccessorImpl.invoke(NativeMethodAccessorImpl.java:39)\n" +
			"\tsun.reflect.DelegatingMethodAccessorImpl.invoke(DelegatingMethodAccessorImpl.java:25)\n" +
			"\tjava.lang.reflect.Method.invoke(Method.java:597)\n" +
			"\torg.junit.runners.model.FrameworkMethod$1.runReflectiveCall(FrameworkMethod.java:44)\n" +
			"\torg.junit.internal.runners.model.ReflectiveCallable.run(ReflectiveCallable.java:15)\n" +
			"\torg.junit.runners.model.FrameworkMethod.invokeExplosively(FrameworkMethod.java:41)\n" +
			"\torg.junit.internal.runners.statements.InvokeMethod.evaluate(InvokeMethod.java:20)\n" +
			"\torg.junit.runners.BlockJUnit4ClassRunner.runNotIgnored(BlockJUnit4ClassRunner.java:79)\n" +
			"\torg.junit.runners.BlockJUnit4ClassRunner.runChild(BlockJUnit4ClassRunner.java:71)\n" +
			"\torg.junit.runners.BlockJUnit4ClassRunner.runChild(BlockJUnit4ClassRunner.java:49)\n" +
			"\torg.junit.runners.ParentRunner$3.run(ParentRunner.java:193)\n" +
			"\torg.junit.runners.ParentRunner$1.schedule(ParentRunner.java:52)\n" +
			"\torg.junit.runners.ParentRunner.runChildren(ParentRunner.java:191)\n" +
			"\torg.junit.runners.ParentRunner.access$000(ParentRunner.java:42)\n" +
			"\torg.junit.runners.ParentRunner$2.evaluate(ParentRunner.java:184)\n" +
			"\torg.junit.runners.ParentRunner.run(ParentRunner.java:236)\n" +
			"\torg.eclipse.jdt.internal.junit4.runner.JUnit4TestReference.run(JUnit4TestReference.java:49)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.TestExecution.run(TestExecution.java:38)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.RemoteTestRunner.runTests(RemoteTestRunner.java:467)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.RemoteTestRunner.runTests(RemoteTestRunner.java:683)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.RemoteTestRunner.run(RemoteTestRunner.java:390)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.RemoteTestRunner.main(RemoteTestRunner.java:197)\n";
	
	/**
	 * The first line is the inner NullPointerException and its message. This shows that the
	 * Throwable overload prints the cause, and the outer "Exc1" never appears.
	 */
	private static final String STACK_THROWABLE = "java.lang.NullPointerException: ExcBase\n" +
			"\tbr.com.bradesco.core.util.ErrorUtilsTest.getStackTraceAsStringThrowable(ErrorUtilsTest.java:19)\n" +
			"\tsun.reflect.NativeMethodAccessorImpl.invoke0(Native Method)\n" +
			"\tsun.reflect.NativeMethodAccessorImpl.invoke(NativeMethodAccessorImpl.java:39)\n" +
			"\tsun.reflect.DelegatingMethodAccessorImpl.invoke(DelegatingMethodAccessorImpl.java:25)\n" +
			"\tjava.lang.reflect.Method.invoke(Method.java:597)\n" +
			"\torg.junit.runners.model.FrameworkMethod$1.runReflectiveCall(FrameworkMethod.java:44)\n" +
			"\torg.junit.internal.runners.model.ReflectiveCallable.run(ReflectiveCallable.java:15)\n" +
			"\torg.junit.runners.model.FrameworkMethod.invokeExplosively(FrameworkMethod.java:41)\n" +
			"\torg.junit.internal.runners.statements.InvokeMethod.evaluate(InvokeMethod.java:20)\n" +
			"\torg.junit.runners.BlockJUnit4ClassRunner.runNotIgnored(BlockJUnit4ClassRunner.java:79)\n" +
			"\torg.junit.runners.BlockJUnit4ClassRunner.runChild(BlockJUnit4ClassRunner.java:71)\n" +
			"\torg.junit.runners.BlockJUnit4ClassRunner.runChild(BlockJUnit4ClassRunner.java:49)\n" +
			"\torg.junit.runners.ParentRunner$3.run(ParentRunner.java:193)\n" +
			"\torg.junit.runners.ParentRunner$1.schedule(ParentRunner.java:52)\n" +
			"\torg.junit.runners.ParentRunner.runChildren(ParentRunner.java:191)\n" +
			"\torg.junit.runners.ParentRunner.access$000(ParentRunner.java:42)\n" +
			"\torg.junit.runners.ParentRunner$2.evaluate(ParentRunner.java:184)\n" +
			"\torg.junit.runners.ParentRunner.run(ParentRunner.java:236)\n" +
			"\torg.eclipse.jdt.internal.junit4.runner.JUnit4TestReference.run(JUnit4TestReference.java:49)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.TestExecution.run(TestExecution.java:38)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.RemoteTestRunner.runTests(RemoteTestRunner.java:467)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.RemoteTestRunner.runTests(RemoteTestRunner.java:683)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.RemoteTestRunner.run(RemoteTestRunner.java:390)\n" +
			"\torg.eclipse.jdt.internal.junit.runner.RemoteTestRunner.main(RemoteTestRunner.java:197)\n";
	
	@Test
	public void getStackTraceAsString() {
		// The cast picks the array overload for a null argument, which yields an empty string
		// rather than an exception.
		Assert.assertEquals("", ErrorUtils.getStackTraceAsString((StackTraceElement[]) null));
		// The first expected frame is Thread.getStackTrace itself, so the formatter keeps every
		// element it is given.
		Assert.assertEquals(STACK1, ErrorUtils.getStackTraceAsString(Thread.currentThread().getStackTrace()));
	}
	
	@Test
	public void getStackTraceAsStringThrowable() {
		// The cast picks the Throwable overload, and null again gives an empty string.
		Assert.assertEquals("", ErrorUtils.getStackTraceAsString((Throwable) null));
		
		Assert.assertEquals(STACK_THROWABLE, ErrorUtils.getStackTraceAsString(new Exception("Exc1",
				new NullPointerException("ExcBase"))));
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
