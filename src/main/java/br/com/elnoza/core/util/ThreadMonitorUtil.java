/*
 * Blocks a thread under a string id until another thread releases that id. notifyThread records
 * the id in a shared synchronized list and wakes every waiter on the singleton's monitor; each
 * waiter rechecks the list under that monitor and leaves after removing one occurrence of its id.
 * A notification sent before the wait stays recorded, so the later wait returns at once.
 */
package br.com.elnoza.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThreadMonitorUtil {

	private static ThreadMonitorUtil instace = new ThreadMonitorUtil();

	private static List<String> notifiedThreads = Collections.synchronizedList(new ArrayList<String>());

	private ThreadMonitorUtil() {

	}

	public static void putInWaitState(String id) {

		instace.waitForNotify(id);
	}

	public static void notifyThread(String id) {

		trace("Realizando notificação da thread: " + id);
		notifiedThreads.add(id);
		synchronized(instace) {
			instace.notifyAll();
		}
		trace("Notificou a thread: " + id);
	}

	private void waitForNotify(String id) {

		trace("Vai colocar a thread " + id + " em waiting."); 
		while(true) {
			synchronized (instace) {
				if (!notifiedThreads.contains(id)) {
					try {
						instace.wait();
					}
					catch (InterruptedException ie) {
					}
				} else {
					notifiedThreads.remove(id);
					break;
				}
			}
		}
		trace("Thread " + id + " liberada."); 
	}

	private static void trace(String msg) {

		LogUtils.info(instace, msg);
	}
}
