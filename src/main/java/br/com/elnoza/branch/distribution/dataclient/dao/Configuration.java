package br.com.elnoza.branch.distribution.dataclient.dao;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * This object represent information read from the Configuration File. It
 * contains the user information (ID and its name), Groups of applications
 * (including its environment), the ACL flag and the user profile.
 * <p>
 * This object is also responsible of reading and writing its own information
 * from/to a file.
 * <p>
 * The application groups are kept in a map, every entry in this map is a
 * {@link ApplicationGroup} object that holds the information of the
 * applications in this group.
 */
public class Configuration implements Serializable {

	/**
	 * Stored files hold serialized Configuration objects. If this value changes, existing files no
	 * longer deserialize and read returns null.
	 */
	private static final long serialVersionUID = -1L;

	public static final String DEF_FILE_NAME = "BradescoDistributionClient";

	public static final String CFG_FILE_EXT = "cfg";

	public static final String DEF_FILENAME = DEF_FILE_NAME + "." + CFG_FILE_EXT;

	/** Used as a pseudo Application alias, to the "self-update" feature. */
	public static final String UPDATE_ALIAS = "DIST.AUTOUPDATE";

	/**
	 * Used as a pseudo Application Group description, to the
	 * "self-update" feature.
	 */
	public static final String UPDATE_DESCRIPTION = "DIST.AUTOUPDATE";

	/** Used as a pseudo Application Group identifier. */
	public static final int UPDATE_GRP_ID = 9999;

	/** If the ACL must be used or not */
	private boolean bUseACL = true;

	/** The user's ID. */
	private String userId;

	/** The user's name */
	private String userName;

	/** The profile that this user is following. */
	private String userProfile;

	/**
	 * The map with the application groups of this configuration. Every value
	 * is an ApplicationGroup object. The key is the ID of the Application
	 * Group.
	 */
	private Map htApplGroups;

	/** Defines the guest's profile */
	public static final int PROFILE_GUEST = 1;

	/** Defines the administrator's profile */
	public static final int PROFILE_ADMINISTRATOR = 2;

	/** Defines the administrator's profile for Database. */
	public static final int PROFILE_DB_ADMINISTRATOR = 4;

	/** Defines the administrator's profile for Application Configuration. */
	public static final int PROFILE_APP_ADMINISTRATOR = 8;

	/** Classes that may appear in a stored configuration. */
	private static final String[] STORED_CLASSES = {
			Configuration.class.getName(),
			ApplicationGroup.class.getName(),
			Application.class.getName(),
			"java.util.HashMap",
			"java.util.ArrayList",
			"java.util.Properties",
			"java.util.Hashtable",
			"java.util.Collections$SynchronizedMap",
			"java.lang.String",
			"java.lang.Boolean",
			"java.lang.Integer",
			"java.lang.Number" };

	/**
	 * Exact name match against STORED_CLASSES. Deserialization also resolves superclasses, so
	 * Hashtable (for Properties) and Number (for Integer) are listed, as is the synchronized map
	 * wrapper used by ApplicationGroup. A new field type must be added to that list, or every
	 * stored file fails to load.
	 */
	private static boolean isStoredClass(String className) {
		for (int i = 0; i < STORED_CLASSES.length; i++) {
			if (STORED_CLASSES[i].equals(className)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Create the configuration
	 * 
	 * @param user
	 *            the new user's ID.
	 * @param name
	 *            the new user's name.
	 */
	public Configuration(String user, String name) {
		userId = user;
		userName = name;
		htApplGroups = new HashMap();
	}

	/**
	 * Assign the user's profile in this configuration.
	 * 
	 * @param profile
	 *            the profile assigned to the user that created this
	 *            configuration.
	 */
	public void setUserProfile(String profile) {
		userProfile = profile;
	}

	/**
	 * Assigns if the default ACL must be used or not.
	 * 
	 * @param useACL
	 *            set to true if the ACL must be used, false otherwise.
	 */
	public void setACL(boolean useACL) {
		bUseACL = useACL;
	}

	/**
	 * Add an application group to this configuration.
	 * 
	 * @param grp
	 *            the application group to add.
	 */
	public void addApplGroup(ApplicationGroup grp) {
		// Groups are keyed by the decimal string of their ID, so 9999 is stored under "9999".
		// Adding a group with an existing ID replaces the earlier one.
		htApplGroups.put(Integer.toString(grp.getGroupID()), grp);
	}

	/**
	 * Returns a String representation of the object.
	 * 
	 * @return a String representation of the object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("UserId = ").append(userId);
		buffer.append(" Name = ").append(userName);
		buffer.append(" ACL? = ").append(bUseACL);
		buffer.append("\n").append(htApplGroups);
		return buffer.toString();
	}

	/**
	 * @return if the ACL is being used or not
	 */
	public boolean useACL() {
		return bUseACL;
	}

	/**
	 * @return the user's ID.
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return the user's name
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Assigns the user's ID
	 * 
	 * @param id
	 *            the new user's id
	 */
	public void setUserId(String id) {
		userId = id;
	}

	/**
	 * Assigns the user's name
	 * 
	 * @param name
	 *            the new user's name.
	 */
	public void setUserName(String name) {
		userName = name;
	}

	/**
	 * @return the user's profile.
	 */
	public String getUserProfile() {
		return userProfile;
	}

	/**
	 * Remove application from the configuration.
	 * 
	 * @param appl
	 *            the application to remove.
	 */
	public void removeApplication(Application appl) {
		// Removes the application from every group that holds it and drops a group once it is
		// empty. Removal goes through the iterator so the loop can continue.
		Iterator en = htApplGroups.values().iterator();
		ApplicationGroup grp;
		String alias = appl.getAlias();
		String env = appl.getEnvironment();

		while (en.hasNext()) {
			grp = (ApplicationGroup) en.next();
			if (grp.containsApplication(alias, env)) {
				grp.removeApplication(appl);
				if (grp.getNumberOfApplications() < 1) {
					en.remove();
				}
			}
		}
	}

	/**
	 * Update the application in the Hash.
	 * 
	 * @param appl
	 *            the application with new data
	 */
	public void updateApplication(Application appl) {
		// Only groups that already hold the alias in that environment are changed. Nothing is
		// added.
		Iterator en = htApplGroups.values().iterator();
		ApplicationGroup grp;
		String alias = appl.getAlias();
		String env = appl.getEnvironment();

		while (en.hasNext()) {
			grp = (ApplicationGroup) en.next();
			if (grp.containsApplication(alias, env)) {
				grp.updateApplication(appl);
			}
		}
	}

	/**
	 * @return the ID of the group that contains the application, or -1 if it
	 *         is not found in this configuration.
	 * @param applAlias the alias of the application being searched.
	 * @param env the environment of the application being searched.
	 */
	public int containsApplication(String applAlias, String env) {
		// Both arguments are trimmed before lookup, and a null argument throws
		// NullPointerException. When several groups hold the alias, the first one found wins, and
		// HashMap order is not defined.
		Iterator en = htApplGroups.values().iterator();
		ApplicationGroup grp;
		int groupID = -1;

		while (en.hasNext()) {
			grp = (ApplicationGroup) en.next();
			if (grp.containsApplication(applAlias.trim(), env.trim())) {
				groupID = grp.getGroupID();
				break;
			}
		}
		return groupID;
	}

	/**
	 * @return the application alias present in this configuration per environment
	 */
	public Map getApplicationAlias() {
		ApplicationGroup grp;
		String env;
		List ret;
		Iterator appIterator, envIterator;
		Map map = new HashMap();

		// Results are keyed by environment only. If two groups share an environment, the later
		// group's list replaces the earlier one.
		Iterator en = htApplGroups.values().iterator();
		while (en.hasNext()) {
			grp = (ApplicationGroup) en.next();
			envIterator = grp.getEnvironments();
			while (envIterator.hasNext()) {
				env = (String)envIterator.next();
				appIterator = grp.getApplicationAlias(env);
				ret = new ArrayList();
				while (appIterator.hasNext()) {
					ret.add(appIterator.next());
				}
				map.put(env, ret);
			}
		}
		return map;
	}

	/**
	 * @return the application which alias matches with applicationAlias
	 * @param applAlias the alias of the application being searched.
	 * @param env the environment of the application being searched.
	 */
	public Application getApplication(String applAlias, String env) {
		Iterator en = htApplGroups.values().iterator();
		ApplicationGroup grp;

		while (en.hasNext()) {
			grp = (ApplicationGroup) en.next();
			if (grp.containsApplication(applAlias.trim(), env.trim())) {
				return grp.getApplication(applAlias, env.trim());
			}
		}
		return null;
	}

	/**
	 * @return the number of application groups in this configuration
	 */
	public int getNumberOfApplicationGroups() {
		return htApplGroups.size();
	}

	/**
	 * @return the application group which id matches the groupID.
	 * @param grpID the group ID
	 */
	public ApplicationGroup getApplicationGroup(int grpID) {
		return getApplicationGroup(Integer.toString(grpID));
	}

	/**
	 * @return the application group which id matches the groupID.
	 * @param grpID the group ID
	 */
	public ApplicationGroup getApplicationGroup(String grpID) {
		return (ApplicationGroup) htApplGroups.get(grpID);
	}

	/**
	 * @return the application groups enumeration, every entry is the ID of an
	 *         {@link ApplicationGroup}.
	 */
	public Iterator getApplicationGroups() {
		return htApplGroups.keySet().iterator();
	}

	/**
	 * Save this configuration file into the disk. The name of the file is built
	 * from <code>DEF_FILE_NAME</code> plus .cfg extension. This process is
	 * made using the GZIP to compress.
	 */
	public boolean write() {
		// Writes DEF_FILENAME in the working directory.
		return write(new File(System.getProperty("user.dir") + File.separator + DEF_FILENAME));
	}

	/**
	 * Save this configuration into the given file. This process is
	 * made using the GZIP to compress.
	 * @param configFile the configuration file.
	 * @return true sucessfull, false otherwise
	 */
	public boolean write(File configFile) {
		FileOutputStream fos = null;
		ByteArrayOutputStream bos;
		GZIPOutputStream zos;
		ObjectOutputStream oos;
		boolean bRet = false;

		try {
			// Opening without append truncates an existing file at this point, before
			// serialization starts.
			fos = new FileOutputStream(configFile.getPath(), false);

			// The object is serialized to memory first, then compressed into the file in a single
			// write.
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			oos.close();

			zos = new GZIPOutputStream(fos);
			zos.write(bos.toByteArray());
			zos.close();

			fos.flush();
			fos.close();
			bRet = true;
		} catch (Exception ioe) {
			bRet = false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		return bRet;
	}

	/**
	 * Retrieve the configuration object from the disk. The name of the file is
	 * built from <code>DEF_FILE_NAME</code>plus .cfg extension. This process
	 * is made using the GZIP to compress.
	 */
	public static Configuration read() {
		// Candidate files are tried in this order and the first one that exists is read. If none
		// exists, the working-directory file is read, and a missing file there gives null.
		File cfgOriginal = new File("../../BradescoDistributionClient.cfg");
		
		File cfgClient = new File("C:/Client/BradescoDistributionClient.cfg");
		
		File cfgSuperPatch = new File("../BradescoDistributionClient.cfg");
		
		if(cfgOriginal.exists()){ 
			return read(new File(("../../BradescoDistributionClient.cfg")));
		} else if(cfgClient.exists()){
			return read(new File(("C:/Client/BradescoDistributionClient.cfg")));
		} else if(cfgSuperPatch.exists()){
			return read(new File(("../BradescoDistributionClient.cfg")));
		} else{
			return read(new File(System.getProperty("user.dir") + File.separator + DEF_FILENAME));
			}

		}
	
	public static Configuration read(File configFile) {
		FileInputStream fis = null;
		GZIPInputStream zis;
		ByteArrayOutputStream bos;
		ByteArrayInputStream bis;
		ObjectInputStream ois;
		int iBuffer = 0;
		Configuration ret = null;

		try {
			fis = new FileInputStream(configFile.getPath());
			zis = new GZIPInputStream(fis);
			bos = new ByteArrayOutputStream();
			// The whole decompressed content is buffered in memory, one byte per read call, before
			// deserializing.
			while ((iBuffer = zis.read()) != -1) {
				bos.write(iBuffer);
			}
			zis.close();
			bis = new ByteArrayInputStream(bos.toByteArray());
			// Any class outside STORED_CLASSES stops deserialization with InvalidClassException,
			// which is caught below and gives null.
			ois = new ObjectInputStream(bis) {
				protected Class resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!isStoredClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(),
								"Unexpected class in configuration file");
					}
					return super.resolveClass(desc);
				}
			};

			ret = (Configuration) ois.readObject();
			fis.close();

		} catch (FileNotFoundException fe) {
			// A missing file is logged with its absolute path, and the caller receives null.
			ServiceProvider
			.getInstance()
			.getLogManager()
			.write(Configuration.class, ILogManager.ERROR,
					"Arquivo " + configFile.getAbsolutePath() + " não encontrado");

			ret = null;
		} catch (Exception ioe) {
			// Any other failure, including a rejected class or a corrupt archive, is logged and
			// gives null.
			ServiceProvider.getInstance().getLogManager().write(Configuration.class, ILogManager.ERROR, ioe);
			ret = null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return ret;
	}
}
