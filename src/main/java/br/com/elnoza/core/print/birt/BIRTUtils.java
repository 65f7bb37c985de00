/*
 * Reads integer print settings from an XML configuration file and concatenates PDF files. The
 * first call to any of the three getters loads the file into a static map, and later calls read
 * from that cache. A setting that is missing or not numeric falls back to a fixed default.
 * mergePDFs copies every page of each input file, in list order, into one temporary PDF, keeping
 * bookmarks and form fields.
 */
package br.com.elnoza.core.print.birt;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.NumberUtils;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PRAcroForm;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.SimpleBookmark;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Classe utilitária para a biblioteca BIRT.
 */
final class BIRTUtils {
	private static final String SECONDS_TO_RETRY_PRINT = "secondsToRetryPrint";
	private static final String RETRY_LIMIT = "retryLimit";
	private static final String SECONDS_TO_STOP_ENGINE = "secondsToStopEngine";
	private static final String configFileName = "BradescoBIRTSettings.xml";
	private static IServiceProvider serviceProvider;
	/**
	 * Stays null until the first getValueOrDefault call. If the configuration file cannot be
	 * loaded, initialize leaves this map empty, so every getter returns its default and the file
	 * is not read again.
	 */
	private static Map<String, String> properties;

	private BIRTUtils()
	{	
		
	}
	
	private static void loadAttributeValue(Element root, String key)
	{
		// getChildText yields null when the child element is absent, and a stored null later
		// resolves to the default.
		String value = root.getChildText(key);
		
		properties.put(key, value);
	}
	
	public static int getSecondsToRetryPrint()
	{
		return getValueOrDefault(SECONDS_TO_RETRY_PRINT, 15);
	}
	
	public static int getRetryLimit()
	{
		return getValueOrDefault(RETRY_LIMIT, 3);
	}
	
	public static int getSecondsToStopEngine()
	{
		return getValueOrDefault(SECONDS_TO_STOP_ENGINE, 300);
	}
	
	/**
	 * Synchronized so that concurrent first calls do not both run initialize against a half-filled
	 * map.
	 */
	private static synchronized int getValueOrDefault(String key, int defaultValue)
	{
		if (properties == null)
		{
			initialize();
		}
		
		String value = properties.get(key);
		
		// For example, a retryLimit text of "abc" fails the numeric check and returns 3.
		if ((value == null) || (!NumberUtils.isNumeric(value)))
		{
			return defaultValue;
		}
		
		return Integer.parseInt(value);
	}
	
	private static void initialize()
	{
		serviceProvider = ServiceProvider.getInstance();
		properties = new HashMap<>();
		Element root = serviceProvider.getConfigurationManager().loadDOMFile(configFileName);
		
		if (root == null)
		{
			return;
		}
		
		loadAttributeValue(root, SECONDS_TO_RETRY_PRINT);
		loadAttributeValue(root, SECONDS_TO_STOP_ENGINE);
		loadAttributeValue(root, RETRY_LIMIT);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static File mergePDFs(List<File> reports) throws Exception
	{
		// Counts the pages already written by earlier reports. If the first report has 4 pages, a
		// bookmark to page 2 in the second report is shifted to page 6.
		int pageOffset = 0;
		ArrayList<Object> master = new ArrayList<Object>();
		int reportIndex = 0;
		File outFile = File.createTempFile("eBranchMerged",".pdf");
		Document document = null;
		PdfCopy writer = null;
		FileOutputStream out = null;

		try
		{
		for (File report : reports)
		{
			writeLog("Concatenando o arquivo: " + report.getAbsolutePath());
		    PdfReader reader = new PdfReader(report.toURI().toURL());
		    reader.consolidateNamedDestinations();
		    int pageCount = reader.getNumberOfPages();
		    List bookmarks = SimpleBookmark.getBookmark(reader);
		    
		    if (bookmarks != null) 
		    {
		        if (pageOffset != 0) 
		        {
		            SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
		        }
		        
		        master.addAll(bookmarks);
		    }
		    
		    pageOffset += pageCount;
		    
		    // The first report fixes the page size, from its first page, and opens the writer that
		    // every later report reuses.
		    if (reportIndex == 0)
		    {
		        document = new Document(reader.getPageSizeWithRotation(1));
		        out = new FileOutputStream(outFile);
		        writer = new PdfCopy(document, out);
		        document.open();
		    }
		    
		    // The counter is advanced inside the call, so the pages imported are 1 through
		    // pageCount, matching the 1-based page numbers of PdfReader.
		    for (int i = 0; i < pageCount;)
		    {
		        PdfImportedPage page = writer.getImportedPage(reader, ++i);
		        writer.addPage(page);
		    }
		    
		    PRAcroForm form = reader.getAcroForm();
		    
		    if (form != null) 
		    {
		        writer.copyAcroForm(reader);
		    }
		    
		    reportIndex++;
		}
		
		// Outlines from all reports are set once, after every page has been added.
		if (!master.isEmpty()) 
		{
		    writer.setOutlines(master);
		}
		
		document.close();
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}
		
		return outFile;
	}
	
	private static void writeLog(String msg)
	{
		// The service provider instance is fetched directly, so logging does not depend on one of
		// the getters having run first.
		ServiceProvider.getInstance().getLogManager().write(BIRTUtils.class, ILogManager.INFO, msg);
	}
}
