/*
 * Schedules Quartz jobs described in an XML file. The single instance is built eagerly: it reads
 * BradescoTaskConfiguration.xml into Group and Task holders, turns each task into a Quartz
 * JobDetail paired with a simple or cron Trigger, and keeps that map for its whole lifetime. start
 * schedules every pair on a lazily created scheduler and starts it. shutdown stops the scheduler
 * and drops it, so a later start builds a new one. Configuration and scheduling failures are
 * rethrown as BradescoBranchException with the codes PROP_LOAD, QUARTZ_SCHED or SHUTDOWN_EXC.
 */
package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.quartz.CronExpression;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.impl.StdSchedulerFactory;

public class TaskService {
	private Scheduler sched;
	private final Map<JobDetail, Trigger> jobsInfo;
	/**
	 * Built during class initialization, so a configuration failure in the constructor surfaces as
	 * ExceptionInInitializerError on the first use of the class.
	 */
	private static final TaskService task = new TaskService();

	private TaskService() {
		try {
			List<Group> groups = loadGroupsFromXML();
			jobsInfo = buildJobs(groups);
		} catch (Exception e) {
			throw new BradescoBranchException("PROP_LOAD", e);
		}
	}

	public void start() {
		ServiceProvider.getInstance()
				.getLogManager()
				.write(TaskService.class, ILogManager.INFO, "Iniciando gestor de tarefas");
		try {
			// The scheduler is created only when absent; after shutdown nulls it, this makes a
			// fresh one, and the same JobDetail and Trigger objects are scheduled again.
			if (sched == null) {
				SchedulerFactory sf = new StdSchedulerFactory();
				sched = sf.getScheduler();
			}

			// Iteration follows HashMap order, so jobs are not scheduled in the XML order.
			for (Map.Entry<JobDetail, Trigger> entry : jobsInfo.entrySet()) {
				sched.scheduleJob(entry.getKey(), entry.getValue());
			}

			sched.start();
		} catch (Exception e) {
			throw new BradescoBranchException("QUARTZ_SCHED", e);
		}
		ServiceProvider.getInstance()
				.getLogManager()
				.write(TaskService.class, ILogManager.INFO, "Iniciado gestor de tarefas");
	}

	public void shutdown() {
		ServiceProvider.getInstance()
				.getLogManager()
				.write(TaskService.class, ILogManager.INFO, "Parando gestor de tarefas");
		try {
			if (sched != null) {
				// Quartz shutdown() without arguments does not wait for running jobs to finish.
				sched.shutdown();
				sched = null;
			}
		} catch (SchedulerException se) {
			throw new BradescoBranchException("SHUTDOWN_EXC", se);
		}
		ServiceProvider.getInstance()
				.getLogManager()
				.write(TaskService.class, ILogManager.INFO, "Parado gestor de tarefas");
	}

	@SuppressWarnings("unchecked")
	private Map<JobDetail, Trigger> buildJobs(List<Group> groups) throws Exception {
		Map<JobDetail, Trigger> jobs = new HashMap<JobDetail, Trigger>();
		for (Group group : groups) {
			for (Group.Task task : group.tasks) {
				// The Class element must name a class on the classpath; otherwise
				// ClassNotFoundException propagates and the constructor rethrows it as PROP_LOAD.
				Class taskClass = Class.forName(task.classTask);

				JobDetail detail = new JobDetail(group.name, task.name, taskClass);
				Trigger trigger = null;
				// A task with neither trigger child keeps a null triggerType, so this call throws
				// NullPointerException, which also ends as PROP_LOAD.
				if (task.triggerType.equals("simple")) {
					trigger = new SimpleTrigger(task.triggerGroup, task.triggerName);
					SimpleTrigger sTrigger = (SimpleTrigger) trigger;
					// The repeat count is the number of firings after the first: Repeat 3 with
					// Interval 60000 fires four times, one minute apart. A Repeat of 0 in the XML
					// was already turned into REPEAT_INDEFINITELY.
					sTrigger.setRepeatCount(task.repeat);
					sTrigger.setRepeatInterval(task.interval);
				} else if (task.triggerType.equals("cron")) {
					trigger = new CronTrigger(task.triggerGroup, task.triggerName);
					CronTrigger sTrigger = (CronTrigger) trigger;
					// An invalid CronString fails here with ParseException.
					sTrigger.setCronExpression(new CronExpression(task.cronExpression));
				} else {
					throw new IllegalAccessException("Tipo de trigger inválido: " + task.triggerType);
				}

				// Sem data de inicio configurada: inicia imediatamente
				if (task.startTime == 0) {
					trigger.setStartTime(new Date());
				} else {
					// A non-zero StartDate is read as milliseconds since the epoch.
					trigger.setStartTime(new Date(task.startTime));
				}

				for (Map.Entry<Object, Object> entry : task.jobDetail.jobDetailMap.entrySet()) {
					// A Key without a name attribute gives a null key, so its entry is skipped.
					if (entry.getKey() != null)
						detail.getJobDataMap().put(entry.getKey(), entry.getValue());
				}

				jobs.put(detail, trigger);
			}
		}
		return jobs;
	}

	private List<Group> loadGroupsFromXML() {
		List<Group> groups = new LinkedList<Group>();
		Element root =
				ServiceProvider.getInstance().getConfigurationManager().loadDOMFile("BradescoTaskConfiguration.xml");

		// A null root from loadDOMFile fails here with NullPointerException.
		List<Element> groupsEl = root.getChildren("Group");
		for (Element groupEl : groupsEl) {
			Group g = new Group();
			g.name = groupEl.getAttributeValue("name");

			List<Element> tasksEl = groupEl.getChildren("Task");
			for (Element taskEl : tasksEl) {

				// TriggerConfig, JobDetail/JobDetailMap and StartDate are required: when one is
				// missing, reading it below throws NullPointerException or NumberFormatException.
				Element triggerConfig = taskEl.getChild("TriggerConfig");

				Group.Task task = g.new Task();
				task.name = taskEl.getAttributeValue("name");
				task.triggerGroup = triggerConfig.getAttributeValue("group");
				task.triggerName = triggerConfig.getAttributeValue("name");

				int triggerCounter = 0;

				// Because of the else-if, a task with both SimpleTrigger and CronTrigger uses the
				// simple trigger.
				if (triggerConfig.getChild("SimpleTrigger") != null) {
					task.triggerType = "simple";
					triggerCounter++;
					int repeat = Integer.parseInt(triggerConfig.getChild("SimpleTrigger").getChildText("Repeat"));
					int interval =
							Integer.parseInt(triggerConfig.getChild("SimpleTrigger").getChildText("Interval"));
					long startTime =
							Long.parseLong(triggerConfig.getChild("SimpleTrigger").getChildText("StartDate"));

					if (repeat == 0)
						repeat = SimpleTrigger.REPEAT_INDEFINITELY;

					task.startTime = startTime;
					task.repeat = repeat;
					task.interval = interval;
				} else if (triggerConfig.getChild("CronTrigger") != null) {
					task.triggerType = "cron";
					task.cronExpression = triggerConfig.getChild("CronTrigger").getChildText("CronString");
					long startTime =
							Long.parseLong(triggerConfig.getChild("CronTrigger").getChildText("StartDate"));
					task.startTime = startTime;
					triggerCounter++;
				}

				if (triggerCounter > 1) {
					throw new BradescoBranchException("Somente pode existir um tipo de trigger por tarefa");
				}
				List<Element> keys = taskEl.getChild("JobDetail").getChild("JobDetailMap").getChildren("Key");

				Map<Object, Object> jobDetailMap = new HashMap<Object, Object>();
				for (Element keyEl : keys) {
					String key = keyEl.getAttributeValue("name");
					String value = keyEl.getChildText("Value");
					// When a Key name repeats, the last Value wins.
					jobDetailMap.put(key, value);
				}
				task.jobDetail.jobDetailMap = jobDetailMap;

				task.classTask = taskEl.getChildText("Class");

				g.tasks.add(task);
			}
			// Fim do for Task

			groups.add(g);
		}
		// Fim do for Group

		return groups;
	}

	private class Group {
		String name;
		List<Task> tasks = new LinkedList<Task>();

		/**
		 * Task is an inner class of Group, hence the g.new Task() construction during loading.
		 */
		private class Task {
			private String triggerName;
			private String triggerGroup;
			private String triggerType;
			private String name;
			private int repeat;
			private long interval;
			private String cronExpression;
			private String classTask;
			private long startTime;

			/**
			 * Inside Task, JobDetail refers to the nested holder below, not to the Quartz class.
			 */
			private JobDetail jobDetail = new JobDetail();

			private class JobDetail {
				private Map<Object, Object> jobDetailMap;
			}
		}
	}

	public static TaskService getInstance() {
		return task;
	}
}
