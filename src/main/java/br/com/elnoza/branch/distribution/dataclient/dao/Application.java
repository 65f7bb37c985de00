/*
 * Holds one client application's launch settings: text fields, launch flags, a list of update IPs
 * and two property sets. Every string setter trims its argument, and a null argument is stored as
 * null. setSettings decodes a positional flag string into the five booleans, overwriting any
 * earlier setter calls. getFileName and getFile hide their values unless the own-file flag is on.
 * getIP and toString build printable views of the same state.
 */
package br.com.elnoza.branch.distribution.dataclient.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Represents one application of the client.
 */
public class Application implements Serializable {

	/** Serial version UID. */
	private static final long serialVersionUID = -486051073155017154L;

	/** Separator used to split the IPs when stored as String */
	public static final String IP_SEPARATOR = ",";

	/**
	 * Character indexes read by setSettings; a flag is true only when its character is '1'. For
	 * example, "11101" gives own file, Java and console on, launch-on-error off and auto start on.
	 */
	private static final int USE_OWN_CFG_POS = 0;
	private static final int JAVA_APP_POS = 1;
	private static final int JAVA_MODE_POS = 2;
	private static final int ERROR_LAUNCH_POS = 3;
	private static final int AUTOSTART_POS = 4;
	/**
	 * Character at JAVA_MODE_POS that selects console mode; anything else means no console.
	 */
	private static final char JAVA_CONSOLE = '1';
	private String alias;
	private String description;
	private String applDir;
	private String applGif;
	private String startIn;
	private String invoker;
	private String environment;

	private String fileName;
	private String classPath;
	private String systemPath;
	private String javaParameters;
	/**
	 * The list passed to setIP is stored as given, so later changes to that list show here; addIP
	 * appends to that same list.
	 */
	private ArrayList vIP;
	/**
	 * Only exposed through getFile while bUseFile is true.
	 */
	private Properties file;
	private Properties systemProperties;

	private boolean bUseFile;
	private boolean bUseJava;
	private boolean bUseJavaConsole;
	private boolean bLaunchIfError;
	private boolean bAutoStart;

	/**
	 * Starts with empty strings, an empty IP list and the console flag on while the Java flag is
	 * off.
	 */
	public Application(String appAlias) {
		alias = "";
		description = "";
		applDir = "";
		applGif = "";
		startIn = "";
		bUseFile = false;
		bUseJava = false;
		bUseJavaConsole = true;
		bLaunchIfError = false;
		bAutoStart = false;
		invoker = "";
		environment = "";
		fileName = "";
		classPath = "";
		systemPath = "";
		javaParameters = "";
		if (appAlias != null) {
			appAlias = appAlias.trim();
		}
		// Replaces the empty default set above; a null alias stays null.
		alias = appAlias;
		vIP = new ArrayList();
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation of the object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Application: ").append(alias);
		buffer.append("\n\tDescription = ").append(description);
		buffer.append("\n\tEnvironment = ").append(environment);
		buffer.append("\n\tHome Dir    = ").append(applDir);
		buffer.append("\n\tStart in    = ").append(startIn);
		buffer.append("\n\tAuto start  = ").append(bAutoStart);
		buffer.append("\n\tError start = ").append(bLaunchIfError);
		buffer.append("\n\tIcon        = ").append(applGif);
		// Prints the IPs joined by IP_SEPARATOR, not a URL.
		buffer.append("\n\tURLUpdater  = ").append(getIP());
		buffer.append("\n\tLauncher    = ").append(invoker);
		buffer.append("\n\tSystemPath  = ").append(systemPath);
		if (useJava()) {
			if (useJavaConsole()) {
				buffer.append("\n\tJAVA with console");
			} else {
				buffer.append("\n\tJAVA without console");
			}
			buffer.append("\n\t\tClasspath = ").append(classPath);
		}
		if (useFile()) {
			buffer.append("\n\t\tOwn File    = ").append(fileName);
			buffer.append("\n\t\tValues = ").append(file);
		}
		return buffer.toString();
	}

	/**
	 * Like the other string setters, a null argument replaces the empty default with null, so the
	 * matching getter can then return null.
	 */
	public void setDescription(String desc) {
		if (desc != null) {
			desc = desc.trim();
		}
		description = desc;
	}

	public void setHomeDirectory(String dir) {
		if (dir != null) {
			dir = dir.trim();
		}
		applDir = dir;
	}

	public void setStartInDirectory(String dir) {
		if (dir != null) {
			dir = dir.trim();
		}
		startIn = dir;
	}

	public void setEnvironment(String env) {
		if (env != null) {
			env = env.trim();
		}
		environment = env;
	}

	public void setInvoker(String appInvoker) {
		if (appInvoker != null) {
			appInvoker = appInvoker.trim();
		}
		invoker = appInvoker;
	}

	public void setIconName(String imageName) {
		if (imageName != null) {
			imageName = imageName.trim();
		}
		applGif = imageName;
	}

	public void setFileName(String appFileName) {
		if (appFileName != null) {
			appFileName = appFileName.trim();
		}
		fileName = appFileName;
	}

	public void setClassPath(String appClassPath) {
		if (appClassPath != null) {
			appClassPath = appClassPath.trim();
		}
		classPath = appClassPath;
	}

	public void setSystemPath(String appSystemPath) {
		if (appSystemPath != null) {
			appSystemPath = appSystemPath.trim();
		}
		systemPath = appSystemPath;
	}

	public void setJVMParameters(String parameters) {
		if (parameters != null) {
			parameters = parameters.trim();
		}
		javaParameters = parameters;
	}

	public void setFile(Properties appFile) {
		file = appFile;
	}

	public void setSystemProperties(Properties appSystemProperties) {
		systemProperties = appSystemProperties;
	}

	public void addIP(String ip) {
		if (ip != null) {
			ip = ip.trim();
		}
		vIP.add(ip);
	}

	/**
	 * A null list here makes later getIP and addIP calls throw NullPointerException.
	 */
	public void setIP(ArrayList appIPList) {
		vIP = appIPList;
	}

	public void setUseJava(boolean appUseJava) {
		bUseJava = appUseJava;
	}

	public void setUseJavaConsole(boolean appUseJavaConsole) {
		bUseJavaConsole = appUseJavaConsole;
	}

	public void setUseFile(boolean appUseFile) {
		bUseFile = appUseFile;
	}

	public void setLaunchEvenIfError(boolean bLaunch) {
		bLaunchIfError = bLaunch;
	}

	public void setAutoStartEnabled(boolean appAutoStart) {
		bAutoStart = appAutoStart;
	}

	/**
	 * Each flag is decoded in its own try block, so a short string only clears the flags it is
	 * missing. A null string clears every flag. "1" sets own file and clears the rest.
	 */
	public void setSettings(String settings) {
		// Prepare for failure
		try {
			bUseFile = (settings.charAt(USE_OWN_CFG_POS) == '1');
		} catch (Exception e) {
			bUseFile = false;
		}

		try {
			bUseJava = (settings.charAt(JAVA_APP_POS) == '1');
			if (bUseJava) {
				// Console mode is read only for Java applications; otherwise it is forced false,
				// unlike the constructor default of true.
				bUseJavaConsole = (settings.charAt(JAVA_MODE_POS) == JAVA_CONSOLE);
			} else {
				bUseJavaConsole = false;
			}
		} catch (Exception e) {
			bUseJava = false;
			bUseJavaConsole = false;
		}

		try {
			bLaunchIfError = (settings.charAt(ERROR_LAUNCH_POS) == '1');
		} catch (Exception e) {
			bLaunchIfError = false;
		}

		try {
			bAutoStart = (settings.charAt(AUTOSTART_POS) == '1');
		} catch (Exception ex) {
			bAutoStart = false;
		}
	}

	/**
	 * @return true if this application uses its own file.
	 */
	public boolean useFile() {
		return bUseFile;
	}

	public boolean useJava() {
		return bUseJava;
	}

	public boolean useJavaConsole() {
		return bUseJavaConsole;
	}

	public ArrayList getIPList() {
		return vIP;
	}

	/**
	 * Returns null while the own-file flag is off, even when a file name was set.
	 */
	public String getFileName() {
		if (useFile()) {
			return fileName;
		} else {
			return null;
		}
	}

	public Properties getFile() {
		if (useFile()) {
			return file;
		} else {
			return null;
		}
	}

	public String getHomeDirectory() {
		return applDir;
	}

	public String getStartInDirectory() {
		return startIn;
	}

	public String getEnvironment() {
		return environment;
	}

	public String getIconName() {
		return applGif;
	}

	public Properties getSystemProperties() {
		return systemProperties;
	}

	public String getDescription() {
		return description;
	}

	public String getAlias() {
		return alias;
	}

	public String getInvoker() {
		return invoker;
	}

	public String getClassPath() {
		return classPath;
	}

	public String getSystemPath() {
		return systemPath;
	}

	public String getJVMParameters() {
		return javaParameters;
	}

	public boolean getLaunchEvenIfError() {
		return bLaunchIfError;
	}

	public boolean isAutoStartEnabled() {
		return bAutoStart;
	}

	/**
	 * Joins all entries of the IP list into a single string, separated by
	 * <code>IP_SEPARATOR</code>.
	 * 
	 * @return the IP to update this application
	 */
	public String getIP() {
		// Walks the list in order and puts the separator between entries. ["a","b"] gives "a,b",
		// and an empty list gives "".
		StringBuffer buffer = new StringBuffer();
		int total = vIP.size();
		for (int i = 0; i < total; i++) {
			// The check uses the buffer length, so empty leading entries add no separator.
			// ["","b"] gives "b".
			if (buffer.length() > 0) {
				buffer.append(IP_SEPARATOR);
			}
			// Entries are appended through StringBuffer.append(Object), so a null entry prints as
			// "null".
			buffer.append(vIP.get(i));
		}
		return buffer.toString();
	}
}
