package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

public class LogMonitorUtils
{
	private static ILogManager log = ServiceProvider.getInstance().getLogManager();

	/**
	 * Captures the primary screen size as a PNG into the "log" folder under the configured path,
	 * with a ".log" suffix on the name. Any failure is only logged at info level, for example a
	 * headless VM where Robot cannot be built.
	 */
	public static void screenLog(String screenLogName)
	{
		try
		{
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension screenSize = toolkit.getScreenSize();
			Rectangle screenRect = new Rectangle(screenSize);
			Robot robot = new Robot();
			BufferedImage screenCapturedImage = robot.createScreenCapture(screenRect);
			
			LogUtils.info(LogMonitorUtils.class, "Criando ScreenLog : " + screenLogName );
			
			ImageIO.write(screenCapturedImage, "png", new File(new File(ServiceProvider.getInstance().getConfigurationManager().getPath() + "/log"), screenLogName + ".log"));
		}
		catch (Exception e)
		{
			LogUtils.info(LogMonitorUtils.class, "Erro ao fazer ScreenLog");
		}
		finally
		{
			// Runs on success and on failure, so every call also dumps thread stacks.
			ThreadUtils.generateStackTraceDump();
		}
	}
	
	public static void screenLog()
	{
		// Fourteen digits at one-second resolution. Two calls in the same second get the same
		// name, and the later image overwrites the earlier one.
		String data = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String screenLogName = "Screen" + data;
		
		screenLog(screenLogName);
	}
	
	public static int removeOldestScreen()
	{
		LogUtils.debug(ThreadUtils.class, "Limpeza de arquivos de ScreenLog anteriores a 5 dias");
		
	    // Five days in milliseconds: 1000 * 60 * 60 * 24 * 5 = 432,000,000.
	    long periodOfDays = 1000L * 60L * 60L * 24L * 5L;
	    
        final long beforeDay = System.currentTimeMillis() - periodOfDays;
        
        // Diretório no servidor que contém os arquivos a serem excluidos
        String pathCurrentDirectory = ServiceProvider.getInstance().getConfigurationManager().getPath() + "/log";
        
		File currentDirectory = new File(pathCurrentDirectory);
		
		FilenameFilter filter = new FilenameFilter()
		{
            public boolean accept(File dir,String name)
            {
                // Case-sensitive substring match anywhere in the name, not only at the start used
                // by screenLog.
                if (name.contains("Screen"))
                {
                    File tmpFile = new File(dir,name);
                    
                    if (tmpFile.lastModified() < beforeDay)
                    {
                        return true;
                    }
                }
                return false;
            }
        };
        
        String[] listFiles = currentDirectory.list(filter);
        
        for (String filePathName : listFiles)
		{
            new File(currentDirectory, filePathName).delete();
		}
        
        // Counts the files matched; the result of delete is not checked.
        return listFiles.length;
	}
}
