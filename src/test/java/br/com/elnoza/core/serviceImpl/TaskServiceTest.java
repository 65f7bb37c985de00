package br.com.elnoza.core.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobExecutionContext;

/**
 * The tasks of BradescoTaskConfiguration.xml run between logon (start) and logoff
 * (shutdown).
 */
public class TaskServiceTest {

	private static final AtomicInteger RUNS = new AtomicInteger();

	@Test
	public void taskRunsAfterStartAndStopsAtShutdown() throws InterruptedException {
		TaskService.getInstance().start();
		long limit = System.currentTimeMillis() + 5000L;
		while (RUNS.get() < 2 && System.currentTimeMillis() < limit) {
			Thread.sleep(50L);
		}
		TaskService.getInstance().shutdown();
		// A run already under way when the scheduler stops may still finish.
		Thread.sleep(200L);
		int runs = RUNS.get();
		assertTrue(runs >= 2);
		Thread.sleep(400L);
		assertEquals(runs, RUNS.get());
	}

	/**
	 * The job the test task names; adds the configured increment.
	 */
	public static class CountJob implements Job {
		public void execute(JobExecutionContext context) {
			RUNS.addAndGet(Integer.parseInt(context.getMergedJobDataMap().getString("incremento")));
		}
	}
}
