package br.com.elnoza.core.log;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Gerenciador de log da arquitetura.
 * <p>
 * Grava as mensagens no arquivo TerminalFinanceiro.log da pasta de log (pasta "log" sob a
 * propriedade de sistema elnoza.home, ou sob &lt;user.dir&gt;/work), que come&ccedil;a com a linha
 * "Version : v_X_Y_Z" do arquivo de vers&otilde;es. Erros e fatais tamb&eacute;m v&atilde;o para a
 * sa&iacute;da de erro.
 * <p>
 * N&atilde;o consulta o gerenciador de configura&ccedil;&atilde;o: a carga dos servi&ccedil;os do
 * canal (inclusive a do pr&oacute;prio gerenciador de configura&ccedil;&atilde;o) registra suas
 * falhas por aqui.
 */
public class LogManager implements ILogManager {

	private static final String LOG_NAME = "TerminalFinanceiro.log";

	private static final String VERSIONS_FILE = "/BradescoVersions.xml";

	private static final String[] LEVELS = { "FATAL", "ERROR", "WARN", "INFO", "DEBUG" };

	/** Nivel maximo gravado. */
	private static final int LEVEL = INFO;

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss,SSS");

	private PrintWriter out = null;

	public LogManager(IServiceProvider srvProvider) {
		try {
			File folder = new File(System.getProperty("elnoza.home",
					System.getProperty("user.dir") + File.separator + "work"), "log");
			folder.mkdirs();
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(new File(folder, LOG_NAME)), "UTF-8"), true);
			out.println("Version : v_" + readVersion().replace('.', '_'));
		} catch (Exception e) {
			// Sem arquivo, o log segue apenas na saida de erro.
			out = null;
			e.printStackTrace();
		}
	}

	/**
	 * Versao do produto, lida do elemento "version" do arquivo de versoes do classpath.
	 */
	private String readVersion() {
		try {
			InputStream is = getClass().getResourceAsStream(VERSIONS_FILE);
			try {
				Element root = new SAXBuilder().build(is).getRootElement();
				return root.getChildTextTrim("version");
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return "0_0_0";
		}
	}

	@Override
	public void write(Object source, int level, Object message) {
		write(source, level, message, null);
	}

	@Override
	public void write(Object source, int level, Object message, Throwable t) {
		String name;
		if (source instanceof String) {
			name = (String) source;
		} else if (source instanceof Class) {
			name = ((Class) source).getName();
		} else if (source == null) {
			name = "";
		} else {
			name = source.getClass().getName();
		}
		write(name, level, message, t);
	}

	@Override
	public void write(Class source, int level, Object message) {
		write(source, level, message, null);
	}

	@Override
	public void write(Class source, int level, Object message, Throwable t) {
		write(source == null ? "" : source.getName(), level, message, t);
	}

	@Override
	public void write(String source, int level, Object message) {
		write(source, level, message, null);
	}

	@Override
	public synchronized void write(String source, int level, Object message, Throwable t) {
		if (level > LEVEL) {
			return;
		}
		String line = dateFormat.format(new Date()) + " " + LEVELS[Math.max(FATAL, Math.min(level, DEBUG))]
				+ " [" + Thread.currentThread().getName() + "] " + source + " - " + message;
		if (out != null) {
			out.println(line);
			if (t != null) {
				t.printStackTrace(out);
			}
		}
		if (level <= ERROR) {
			System.err.println(line);
			if (t != null) {
				t.printStackTrace();
			}
		}
	}

	@Override
	public boolean isDebugEnable(Class clazz) {
		return LEVEL >= DEBUG;
	}

	@Override
	public boolean isInfoEnable(Class<?> clazz) {
		return LEVEL >= INFO;
	}
}
