/*
 * Logs this machine's CPU and memory use and its running processes through the log manager from
 * ServiceProvider. Constructing an instance starts two java.util.Timer schedules, each firing at
 * once: one lists processes every 10 minutes, the other logs CPU and memory percentages through
 * Sigar every minute. The process listing is also public, so callers can run it on demand. Each
 * Timer has its own thread, and the timers are not kept in fields.
 */
package br.com.elnoza.core.performancemonitor;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.hyperic.sigar.CpuPerc;
import org.hyperic.sigar.Mem;
import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;

public class PerformanceMonitor {

	public PerformanceMonitor() {
		super();
		this.startLogRunningProcess();
		this.startMonitorMemCPU();
	}

	private void startMonitorMemCPU() {
		TimerTask task = new TimerTask() {
			public void run() {
				// A new Sigar handle is made on each tick and closed in the finally block.
				Sigar sigar = new Sigar();				
				Mem mem = null;
				try {
					mem = sigar.getMem();
				} catch (SigarException e1) {
					// A memory failure leaves mem null. CPU is still logged and the memory line is
					// skipped.
					getLogManager().write(this, ILogManager.ERROR, "Erro ao obter o gerenciador de memória da máquina: " + e1.getMessage());
				}

				try {
					CpuPerc cpu = sigar.getCpuPerc();

					// Sigar's CpuPerc.format renders the CPU value, while memory gets two decimals
					// and a hand-added percent sign, e.g. 45.678 becomes "45.68%".
					String usoCpu = CpuPerc.format(cpu.getCombined());
					String usoMemoria = mem != null ? String.format("%.2f", mem.getUsedPercent()) : null;

					getLogManager().write(this, ILogManager.INFO, "Uso da CPU " + usoCpu);
					if (usoMemoria != null) {
						getLogManager().write(this, ILogManager.INFO, "Uso da memória " + usoMemoria + "%");
					}
				} catch (SigarException e) {
					getLogManager().write(this, ILogManager.ERROR,
							"Erro ao logar a utilização de memória e CPU da estação: " + e.getMessage());
				} finally {
					sigar.close();
				}
			}
		};
		Timer timer = new Timer();
		// Iniciar o timer a cada 1 minuto
		timer.scheduleAtFixedRate(task, 0, 60000);
	}

	private void startLogRunningProcess() {
		TimerTask task = new TimerTask() {
			public void run() {
				// Scheduled runs pass false, so the restart message appears only when a caller
				// passes true.
				logRunningProcess(Boolean.FALSE);
			}
		};
		Timer timer = new Timer();
		// Iniciar o timer a cada 10 minutos
		timer.scheduleAtFixedRate(task, 0, 600000);
	}

	/**
	 * Runs tasklist.exe from its fixed Windows path (ps elsewhere) and writes each output line at level 3. The
	 * caller blocks until the output ends. Passing true adds a leading restart message.
	 */
	public void logRunningProcess(boolean restart) {
		if (restart) {
			getLogManager().write(this, ILogManager.INFO, "Logando processos no restart da estação.");
		}

		InputStream inputStream = null;

		try {
			String cmd = File.separatorChar == '\\' ? "c:\\windows\\system32\\tasklist.exe" : "ps -e";
			Process process = Runtime.getRuntime().exec(cmd);
			inputStream = process.getInputStream();

			BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream));
			String linha = "";
			// Blank and whitespace-only output lines are skipped.
			while ((linha = buffer.readLine()) != null) {
				if (linha.trim().length() > 0) {
					getLogManager().write(this, ILogManager.INFO, linha);
				}
			}
		} catch (IOException e) {
			getLogManager().write(this, ILogManager.ERROR,
					"Erro ao logar os processos em execução na estação: " + e.getMessage());
		} finally {
			try {
				// Only the process's standard output is closed, and errors while closing are
				// swallowed.
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * método para obter o manager de log
	 *
	 * @return ILogManager
	 */
	private static ILogManager getLogManager() {
		// The manager is looked up on every call, not cached.
		return ServiceProvider.getInstance().getLogManager();
	}
}
