/* Stand-in (stubs/): plain replacement for the branch printer (the authenticator/journal printer and its device driver), which cannot be attached here. It serves the print actions cpImprime, cpImprimeAuthenticadora, cpReimprime and cpCortePapel: the text it is sent (param "text" of the IN container, with its ##{{n}} control markers) is turned into printer bytes by PrintTextFormatter.raw and appended to a file that plays the paper roll; the paper cut appends the cut command. The file is <work folder>/printer/printer.prn, or the one named by the driver attribute "outputFile". */
package br.com.elnoza.standin;

import br.com.elnoza.branch.aq.driver.DeviceDriver;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.print.PrintTextFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The printer: every print action appends the raw bytes of its text to the roll file.
 */
public class PrinterStandInDriver extends DeviceDriver {

	/** Actions that print the text they are sent. */
	private static final String[] PRINT_ACTIONS = { "cpImprime", "cpImprimeAuthenticadora", "cpReimprime" };

	private static final String CUT_ACTION = "cpCortePapel";

	/** Partial cut command of the printer: ESC m. */
	private static final String CUT_COMMAND = "\u001Bm";

	private static final String IN = "IN";

	private static final String TEXT = "text";

	public PrinterStandInDriver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	/**
	 * The roll file: the driver attribute outputFile, or printer/printer.prn under the work folder.
	 */
	public File getOutputFile() {
		String name = null;
		try {
			name = getDriverConfigAttribute().getString("outputFile");
		} catch (Exception e) {
			name = null;
		}
		if (name == null || name.trim().length() == 0) {
			name = getServiceProvider().getConfigurationManager().getPath() + File.separator + "printer"
					+ File.separator + "printer.prn";
		}
		return new File(name);
	}

	@Override
	protected IDataServiceNode executeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData)
			throws ActionNotResumableException, ActionIllegalArgumentNotResumableException {
		if (CUT_ACTION.equals(sActionAlias)) {
			write(CUT_COMMAND, sActionAlias);
			return oInputOutputData;
		}
		for (String action : PRINT_ACTIONS) {
			if (action.equals(sActionAlias)) {
				IContainerObject in = oInputOutputData == null ? null : oInputOutputData.getContainerObject(IN);
				ISimpleObject text = in == null ? null : in.getSimpleObject(TEXT);
				if (text == null) {
					List<String> params = new ArrayList<String>();
					params.add(TEXT);
					params.add(sActionAlias);
					throw new ActionIllegalArgumentNotResumableException("FWDRV_0009", TEXT_EMPTY, params);
				}
				write(PrintTextFormatter.raw(String.valueOf(text.getValue())), sActionAlias);
				return oInputOutputData;
			}
		}
		throw new ActionNotResumableException("PRINTER_001", "A\u00e7\u00e3o desconhecida da impressora: *1*", sActionAlias);
	}

	/**
	 * Appends the printer characters (one byte each) to the roll.
	 */
	private void write(String raw, String action) throws ActionNotResumableException {
		File file = getOutputFile();
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(file, true);
			try {
				out.write(raw.getBytes(StandardCharsets.ISO_8859_1));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new ActionNotResumableException("PRINTER_002", "Erro na impress\u00e3o (*1*): *2*", Arrays.asList(action, e.getMessage()));
		}
	}

	@Override
	protected IDataServiceNode createDriverAction(String sActionAlias, IDataServiceNode oInputData) {
		return oInputData;
	}

	@Override
	protected IDataServiceNode resumeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData) {
		return oInputOutputData;
	}

}
