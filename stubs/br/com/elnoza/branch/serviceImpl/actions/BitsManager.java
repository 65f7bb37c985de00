/*
 * Stand-in for the Windows BITS (Background Intelligent Transfer Service) job manager, which has
 * no counterpart on this OS. Jobs live in memory; resumeJob copies each added file (http/https/
 * file URL or local path) to its destination on a background thread and keeps the BITS job states
 * and byte counters that callers read from the context.
 */
package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.service.IBitsManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Results go to the context container BITS-OUTPUT: guid (the new job, or the list of queued
 * jobs), displayName and result (state code or byte count). State codes follow the BITS order:
 * QUEUED 0, CONNECTING 1, TRANSFERRING 2, SUSPENDED 3, ERROR 4, TRANSIENT_ERROR 5, TRANSFERRED 6,
 * ACKNOWLEDGED 7, CANCELLED 8.
 */
public class BitsManager implements IBitsManager {

	static final int QUEUED = 0;
	static final int TRANSFERRING = 2;
	static final int ERROR = 4;
	static final int TRANSFERRED = 6;
	static final int ACKNOWLEDGED = 7;
	static final int CANCELLED = 8;

	private static final String GUID = "guid";
	private static final String DISPLAY_NAME = "displayName";
	private static final String RESULT = "result";

	private final IServiceProvider srvProvider;

	private final Map<String, Job> jobs = new LinkedHashMap<String, Job>();

	public BitsManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	private static class Job {
		final String displayName;
		final List<String[]> files = new ArrayList<String[]>();
		volatile int state = QUEUED;
		volatile long bytesTotal;
		volatile long bytesTransferred;
		int priority;
		Thread transfer;

		Job(String displayName) {
			this.displayName = displayName;
		}
	}

	private Job job(String guid) {
		synchronized (jobs) {
			Job job = jobs.get(guid);
			if (job == null) {
				throw new IllegalArgumentException("Job BITS inexistente: " + guid);
			}
			return job;
		}
	}

	private static IContainerItem output(IContext context, String key) {
		IContainerItem output = context.addContainerItem(BITS_OUTPUT_CONTAINER);
		if (output.getChildItem(key) != null) {
			output.removeItem(key);
		}
		return output;
	}

	private static void put(IContext context, String key, String value) {
		output(context, key).addSimpleItem(key, value);
	}

	public void createJob(String jobId, IContext context) {
		String guid = UUID.randomUUID().toString();
		synchronized (jobs) {
			jobs.put(guid, new Job(jobId));
		}
		put(context, GUID, guid);
	}

	/**
	 * source: URL (http, https, file) or local path; destination: local path.
	 */
	public void addFile(String jobId, String destination, String source, IContext context) {
		Job job = job(jobId);
		synchronized (job) {
			job.files.add(new String[] { source, destination });
		}
	}

	public void resumeJob(String jobId, IContext context) {
		final Job job = job(jobId);
		synchronized (job) {
			if (job.transfer != null || job.state == TRANSFERRED) {
				return;
			}
			job.state = TRANSFERRING;
			job.transfer = new Thread(new Runnable() {
				public void run() {
					transfer(job);
				}
			}, "BITS-" + jobId);
			job.transfer.setDaemon(true);
			job.transfer.start();
		}
	}

	private void transfer(Job job) {
		byte[] buffer = new byte[8192];
		try {
			for (String[] file : job.files) {
				URLConnection connection = url(file[0]).openConnection();
				job.bytesTotal += Math.max(0, connection.getContentLengthLong());
				File target = new File(file[1]);
				if (target.getParentFile() != null) {
					target.getParentFile().mkdirs();
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(target);
				try {
					for (int n; (n = in.read(buffer)) > 0;) {
						if (job.state == CANCELLED) {
							return;
						}
						out.write(buffer, 0, n);
						job.bytesTransferred += n;
					}
				} finally {
					in.close();
					out.close();
				}
			}
			job.bytesTotal = Math.max(job.bytesTotal, job.bytesTransferred);
			job.state = TRANSFERRED;
		} catch (Exception e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro na transferencia do job " + job.displayName, e);
			job.state = ERROR;
		}
	}

	private static URL url(String source) throws Exception {
		return source.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") && !source.matches("^[a-zA-Z]:\\\\.*") ? new URL(source)
				: new File(source).toURI().toURL();
	}

	public void getQueueJobs(IContext context) {
		IListItem list = output(context, GUID).addListItem(GUID);
		synchronized (jobs) {
			for (String guid : jobs.keySet()) {
				list.addSimpleItem().setValue(guid);
			}
		}
	}

	public void getStatusJob(String jobId, IContext context) {
		put(context, RESULT, String.valueOf(job(jobId).state));
	}

	public void getProgressBytesTotal(String jobId, IContext context) {
		put(context, RESULT, String.valueOf(job(jobId).bytesTotal));
	}

	public void getProgressBytesTransferred(String jobId, IContext context) {
		put(context, RESULT, String.valueOf(job(jobId).bytesTransferred));
	}

	public void getDisplayname(String jobId, IContext context) {
		put(context, DISPLAY_NAME, job(jobId).displayName);
	}

	/**
	 * Reconhece o job e o tira da fila.
	 */
	public void completeJob(String jobId, IContext context) {
		job(jobId).state = ACKNOWLEDGED;
		synchronized (jobs) {
			jobs.remove(jobId);
		}
	}

	/**
	 * Interrompe a copia, apaga os arquivos parciais e tira o job da fila.
	 */
	public void cancelJob(String jobId, IContext context) {
		Job job = job(jobId);
		int previous = job.state;
		job.state = CANCELLED;
		if (previous != TRANSFERRED) {
			for (String[] file : job.files) {
				new File(file[1]).delete();
			}
		}
		synchronized (jobs) {
			jobs.remove(jobId);
		}
	}

	public void setPriority(String jobId, int priority, IContext context) {
		job(jobId).priority = priority;
	}
}
