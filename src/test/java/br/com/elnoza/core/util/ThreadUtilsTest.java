/*
 * Checks that values set through ThreadUtils stay private to each thread. Ten threads store their
 * own name under the same key and read it back after a short pause. The test asserts that every
 * thread read back its own name.
 */
package br.com.elnoza.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class ThreadUtilsTest {
	
	// Written by ten threads at once, so the map must be synchronized.
	Map<String, String> output = Collections.synchronizedMap(new HashMap<String, String>());
	List<Thread> threads = new ArrayList<Thread>();
	
	@Test
	public void getAndSetValueInConcurrenceThreads() throws Exception {
		
		Runnable r = new Runnable() {
			
			@Override
			public void run() {
				ThreadUtils.setValue("name", Thread.currentThread().getName());
				// Math.random() * 2 cast to long gives a pause of 0 or 1 ms, letting other threads
				// write the same key in between.
				ThreadUtils.sleep((long) (Math.random() * 2D));
				System.out.println(String.format("%s: %s", 
						Thread.currentThread().getName(), 
						ThreadUtils.getValue("name")));
				
				output.put(Thread.currentThread().getName(),
						(String) ThreadUtils.getValue("name"));
			}
		};
		
		for (int i = 0; i < 10; i++) {
			threads.add(thread(r, "T"+i));
		}
		
		//room for a lap!!
		ThreadUtils.sleep(10L);
		
		for (Thread t : threads) {
			t.join();
		}
		
		Assert.assertEquals(10L, output.size());
		for (String thread : output.keySet()) {
			Assert.assertEquals(thread, output.get(thread));
		}
	}
	
	private Thread thread(Runnable r, String name) {
		Thread thread = new Thread(r, name);
		thread.start();
		return thread;
	}
}
