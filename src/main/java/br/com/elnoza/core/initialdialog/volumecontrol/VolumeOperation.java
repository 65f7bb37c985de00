/*
 * Two interchangeable ways of setting volume and mute, chosen by enum constant: NIRCMD runs an
 * external command line and waits for it to finish, while JAIR_DLL delegates to ControlSound. Each
 * constant overrides both changeVolume and changeMute, and the base methods only throw. Failures
 * in the command path are logged through the service provider's log manager.
 */
package br.com.elnoza.core.initialdialog.volumecontrol;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.volumecontrol.ControlSound;

import java.io.IOException;

enum VolumeOperation {
	NIRCMD {
		public int changeVolume(int value) {
			try {
				// Appends the value as the command's last argument, runs the command, and returns
				// the process exit code once waitFor finishes.
				return RUNTIME.exec(
						new StringBuilder("nircmdc.exe changesysvolume ").append(value).toString()).waitFor();
			} catch (InterruptedException e) {
				logError(this.getClass(),"changeVolume", e);
			} catch (IOException e) {
				logError(this.getClass(),"changeVolume", e);
			}
			// Reached only after an exception has been logged, so a failed run surfaces as an
			// IllegalStateException rather than as a return value.
			throw new IllegalStateException();
		}


		public void changeMute(String value) {
			try {
				String command = new StringBuilder("nircmdc.exe mutesysvolume ").append(value).toString();
				
				// Unlike changeVolume, failures here are only logged, and the exit code is
				// ignored.
				RUNTIME.exec(command).waitFor();
			} catch (InterruptedException e) {
				logError(this.getClass(),"changeMute", e);
			} catch (IOException e) {
				logError(this.getClass(),"changeMute", e);
			}
		}
	},
	JAIR_DLL{
		public int changeVolume(int value) {
			return ControlSound.setVolume(value);
		}
		
		public void changeMute(String value) {
			// Passes true only for "0"; "1" or any other string passes false.
			ControlSound.mute(value.equalsIgnoreCase("0"));
		}
	};
	
	private static final IServiceProvider srvProvider = ServiceProvider.getInstance();
	private static final Runtime RUNTIME = Runtime.getRuntime();
	/**
	 * A single shared error instance, thrown by the base methods if a constant does not override
	 * them.
	 */
	private static final AbstractMethodError ABSTRACT_METHOD_ERROR = new AbstractMethodError("Use implementation type.");
	 
	public int changeVolume(int value) {
		throw ABSTRACT_METHOD_ERROR;
	}
	
	public void changeMute(String value) {
		throw ABSTRACT_METHOD_ERROR;
	}
	
	private static ILogManager getLogManager(){
		return srvProvider.getLogManager();
	 }
	
	private static void logError(Class<? extends VolumeOperation> clazz, String msg, Throwable e){
		getLogManager().write(clazz, ILogManager.ERROR, msg, e);
	 }
}
