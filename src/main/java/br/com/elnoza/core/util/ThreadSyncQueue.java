/*
 * Runs queued CallbackRunnable tasks one at a time per nesting level, each on its own new thread,
 * using one shared singleton. The list holds one queue per level, and currentLevel selects the
 * queue that new entries join. putThreadInQueue starts processNextThread only when it finds that
 * queue empty. While a task runs, anything it queues goes one level deeper. When the task ends,
 * its thread waits for that deeper queue to drain, then removes the task's entry and reports
 * through its callback. Every change to the list or to currentLevel happens while holding the
 * instance lock.
 */
package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ThreadSyncQueue {
	
	/**
	 * Milliseconds between checks of the sub-queue while a finished task waits for the tasks it
	 * queued.
	 */
	private static int DEFAULT_SLEEP_TIME = 250;
	
	/**
	 * Holds one queue per nesting level, with index 0 for top-level entries. The head of a queue
	 * stays in it while it runs, so a non-empty queue means its level is busy.
	 */
	private List<BlockingQueue<CallbackRunnable>> runnableQueue = new ArrayList<BlockingQueue<CallbackRunnable>>();
	
	private static ThreadSyncQueue instance;
	/**
	 * Index of the queue that new entries join; it rises by one when a task starts and drops by
	 * one when it ends.
	 */
	private static int currentLevel = 0;
	
	private ThreadSyncQueue () {

	}
	
	public static synchronized ThreadSyncQueue getInstance() {
		if (instance == null) {
			instance = new ThreadSyncQueue();
		}
		return instance;
	}
	
	public void putThreadInQueue(CallbackRunnable thread) {
		//Colocar a THREAD na fila
		trace ("Colocou a thread "+thread.getRunnable().getID()+ " na fila sincrona.");
		
		boolean startConsuming = false;
		synchronized (instance) {
			// Creates the queue for the current level on first use; on the very first call the
			// list is empty, so one queue is added.
			while (runnableQueue.size() <= currentLevel){
				runnableQueue.add(new LinkedBlockingQueue<CallbackRunnable>());
			}
			
			// Only the entry that finds its queue empty starts processing; later entries wait
			// behind the running head.
			startConsuming = runnableQueue.get(currentLevel).isEmpty();			
			runnableQueue.get(currentLevel).add(thread);
		}
		if (startConsuming) {
			processNextThread();
		}
	}
	
	static int lastID = -1;	
	public void processNextThread () {

		CallbackRunnable runnable;
		synchronized (instance) {
			runnable = runnableQueue.get(currentLevel).peek();
		}
		
		if (runnable != null) {

			final CallbackRunnable finalRunnable = runnable;
			final int id = finalRunnable.getRunnable().getID();
			// Two calls can peek the same head before it finishes; the id check stops a second
			// thread from being started for it.
			if (lastID == id) {
				trace("Esta tentando reexecutar a thread: "+id);
				trace("Impedindo a execução duplicada na thread: "+Thread.currentThread().getName());
				return;
			}
			lastID = id;
			
			trace("Vai executar a thread "+id);
			Thread thread = new Thread (new Runnable() {

				@Override
				public void run() {
					Throwable t = null;
					String threadId = null;
					try {
						threadId = Integer.toString(finalRunnable.getRunnable().getID());
						trace("Rodando a thread: "+finalRunnable.getRunnable().getID());
						
						
						// From here on, entries put by the running task go into the new deeper
						// queue, so they don't wait behind this task.
						synchronized (instance) {
							currentLevel++;
							runnableQueue.add(new LinkedBlockingQueue<CallbackRunnable>());
						}
							
						finalRunnable.getRunnable().run();
					} catch (Throwable throwable) {
						t = throwable;
					}
					finally {
												
						boolean isSubQueueEmpty = true;
						synchronized (instance) {
							isSubQueueEmpty = runnableQueue.get(currentLevel).isEmpty();
						}
						
						// The task's own entry is removed only after everything it queued has
						// finished.
						while (! isSubQueueEmpty) {
							try {
								trace("Aguardando Threads que estao na sub fila finalizar.");
								Thread.sleep(DEFAULT_SLEEP_TIME);
								
								synchronized (instance) {
									isSubQueueEmpty = runnableQueue.get(currentLevel).isEmpty();
								}
							} catch (InterruptedException e) {
								//Ignore
							}								
						}
												
						synchronized (instance) {
							// Drops the sub-queue, steps back one level and removes this task's
							// entry, which peek left at the head.
							runnableQueue.remove(currentLevel);
							currentLevel --;
							runnableQueue.get(currentLevel).remove();
						}

						trace("Terminada a thread: "+finalRunnable.getRunnable().getID());
												
						trace("Vai notifica fim da thread: "+finalRunnable.getRunnable().getID());
						// The throwable is null when the task returned normally.
						finalRunnable.getRunnableCallback().hasFinished(threadId, t);

					}
				}
			}, "Thread-EVT-Sincrona Nivel: "+currentLevel);
			
			thread.start();			

		} else {
			trace("Não encontrou nenhuma thread na fila.");
			return;
		}		
	}
	
	public void trace (String msg) {
		ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.INFO, msg);
	}
	
	/**
	 * Empties the current level's queue under the lock, then reports each drained entry as
	 * finished with no throwable.
	 */
	public void cleanAllQueue () {
		synchronized (instance) {
			List<IRunnableCallback> notifyList = new ArrayList<IRunnableCallback>();
			List<String> threadIds = new ArrayList<String>();
			clearCurrentQueue(notifyList, threadIds, runnableQueue.get(currentLevel));

			for (int i = 0; i < notifyList.size(); i++) {
				notifyList.get(i).hasFinished(threadIds.get(i), null);				
			}			
		}
	}	

	private void clearCurrentQueue(List<IRunnableCallback> notifyList, List<String> threadIds, BlockingQueue<CallbackRunnable> blockingQueue) {

		CallbackRunnable callbackRunnable = blockingQueue.poll();		
		while (callbackRunnable != null) {

			notifyList.add(callbackRunnable.getRunnableCallback());
			threadIds.add(callbackRunnable.getRunnable().getID()+"");
			callbackRunnable = blockingQueue.poll();
		}
	}
}
