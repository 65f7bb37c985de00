package br.com.elnoza.core.systemservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import br.com.elnoza.core.aq.exceptions.BradescoServiceException;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.servicemanager.queue.QueueTask;
import br.com.elnoza.core.systemservice.annotations.LogonLifecycle;
import br.com.elnoza.core.systemservice.util.Cancel;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Lifecycle services loaded from the Services enum, their shortcuts, and the logon
 * veto.
 */
public class ServerSystemTest {

	@BeforeClass
	public static void init() {
		// As the start does, once per program.
		if (!ServerSystem.isServiceRegisted(Services.LOG)) {
			ServerSystem.init();
		}
	}

	@Test
	public void logonServiceReturningCancelVetoesTheLogon() throws Exception {
		List<Method> logonMethods = phase(LogonLifecycle.class);
		Map<Enum<?>, Class<?>> services = registry();
		Class<?> ctcx = services.get(Services.CTCX);
		Method veto = VetoService.class.getMethod("logon");
		services.put(Services.CTCX, VetoService.class);
		logonMethods.add(veto);
		try {
			Cancel cancel = ServerSystem.logon();
			assertNotNull(cancel);
			assertEquals("Caixa fechado", cancel.getReason());
		} finally {
			logonMethods.remove(veto);
			services.put(Services.CTCX, ctcx);
		}
		assertNull(ServerSystem.logon());
	}

	@Test
	public void shortcutsReachTheLoadedServices() {
		assertNotNull(SystemService.getLogService());
		assertSame(SystemService.getPABService(), SystemService.getPABService());
		assertNotNull(SystemService.getDriverService());
		assertNotNull(SystemService.getSearchService());
	}

	@Test
	public void pendingUpdateDaysCountFromTheOldestUpdateFile() throws Exception {
		File folder = new File(ServiceProvider.getInstance().getConfigurationManager().getPath(), "update");
		assertNull(SystemService.getPABService().getPendentDaysUpdates());
		folder.mkdirs();
		File update = new File(folder, "pacote.zip");
		update.createNewFile();
		try {
			update.setLastModified(System.currentTimeMillis() - 3L * 24L * 60L * 60L * 1000L - 1000L);
			assertEquals(Integer.valueOf(3), SystemService.getPABService().getPendentDaysUpdates());
		} finally {
			update.delete();
			folder.delete();
		}
	}

	@Test
	public void queuedTaskGivesItsResult() {
		Integer result = SystemService.getQueueService().getQueueManager("teste", Collections.singleton("fila"))
				.submitAndWait(new QueueTask<Integer>() {
					public Integer executeTask() {
						return Integer.valueOf(42);
					}
				}, "fila");
		assertEquals(Integer.valueOf(42), result);
	}

	@Test
	public void queuedTaskFailureReachesTheCaller() {
		try {
			SystemService.getQueueService().getQueueManager("teste", Collections.singleton("fila"))
					.submitAndWait(new QueueTask<Integer>() {
						public Integer executeTask() {
							throw new IllegalStateException("falhou");
						}
					}, "fila");
			fail("the task's failure reaches submitAndWait's caller");
		} catch (BradescoServiceException e) {
			assertEquals("falhou", e.getCause().getMessage());
		}
	}

	/**
	 * A logon service that refuses the logon.
	 */
	public static class VetoService {
		@LogonLifecycle
		public Cancel logon() {
			return new Cancel("Caixa fechado");
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Method> phase(Class<? extends Annotation> phase) throws Exception {
		Field field = ServerSystem.class.getDeclaredField("methods");
		field.setAccessible(true);
		return ((Map<Class<? extends Annotation>, List<Method>>) field.get(null)).get(phase);
	}

	@SuppressWarnings("unchecked")
	private static Map<Enum<?>, Class<?>> registry() throws Exception {
		Field field = ServerSystem.class.getDeclaredField("services");
		field.setAccessible(true);
		return (Map<Enum<?>, Class<?>>) field.get(null);
	}
}
