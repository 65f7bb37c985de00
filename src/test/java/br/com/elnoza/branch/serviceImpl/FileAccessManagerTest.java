package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.aq.service.IFileAccessManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Per-operation read and write access to a file.
 */
public class FileAccessManagerTest {

	private final IFileAccessManager access = ServiceProvider.getInstance().getFileAccessManager();

	private final File file = new File("remessa.txt");

	@Test
	public void secondWriterIsRefusedUntilTheFirstReleases() {
		IOperation op1 = operation();
		IOperation op2 = operation();
		assertEquals(FileAccessManager.ACCESS_GRANTED, access.getFullAccessToWrite(op1, file));
		assertEquals(FileAccessManager.ACCESS_DENIED, access.getFullAccessToWrite(op2, new File(file.getAbsolutePath())));
		assertEquals(FileAccessManager.ACCESS_DENIED, access.getAccessToReadOnly(op2, file));

		assertEquals(FileAccessManager.ACCESS_GRANTED, access.releaseFileAccess(op1, file));
		assertEquals(FileAccessManager.ACCESS_GRANTED, access.getFullAccessToWrite(op2, file));
		assertEquals(FileAccessManager.ACCESS_GRANTED, access.releaseFileAccess(op2, file));
	}

	@Test
	public void readersShareButKeepWritersOut() {
		IOperation op1 = operation();
		IOperation op2 = operation();
		assertEquals(FileAccessManager.ACCESS_GRANTED, access.getAccessToReadOnly(op1, file));
		assertEquals(FileAccessManager.ACCESS_GRANTED, access.getAccessToReadOnly(op2, file));
		assertEquals(FileAccessManager.ACCESS_DENIED, access.getFullAccessToWrite(op1, file));

		assertEquals(FileAccessManager.ACCESS_GRANTED, access.releaseFileAccess(op1, file));
		assertEquals(FileAccessManager.ACCESS_NOT_HELD, access.releaseFileAccess(op1, file));
		assertEquals(FileAccessManager.ACCESS_GRANTED, access.releaseFileAccess(op2, file));
	}

	/**
	 * An operation only stands for its identity here.
	 */
	private static IOperation operation() {
		return (IOperation) Proxy.newProxyInstance(IOperation.class.getClassLoader(), new Class[] { IOperation.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("equals".equals(method.getName())) {
							return Boolean.valueOf(proxy == args[0]);
						}
						if ("hashCode".equals(method.getName())) {
							return Integer.valueOf(System.identityHashCode(proxy));
						}
						return null;
					}
				});
	}
}
