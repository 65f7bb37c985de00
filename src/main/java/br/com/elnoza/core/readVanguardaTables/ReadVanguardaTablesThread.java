/*
 * Runnable that, on each run, creates a new Axis call, uses WsConnector to locate the tables web
 * service, and wraps both in a ReadVanguardaTables. If the server answers the connection check, it
 * downloads every table into the local folder and then refreshes the XML manager. If the check
 * fails, it only logs an informational message. Any exception is caught and logged, so run() never
 * throws.
 */
package br.com.elnoza.core.readVanguardaTables;

import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IReadVanguardaTables;
import br.com.elnoza.core.aq.service.IWsConnector;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ws.connector.BradescoWSConfigurationException;
import br.com.elnoza.core.ws.connector.WsConnector;
import br.com.elnoza.core.xmlmanager.serviceImpl.XMLManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Classe reponsável por copiar as tabelas contidas em uma pasta localizada no servidor 
 * e copiá-las para uma máquina de Agência.
 *
 */
public class ReadVanguardaTablesThread implements Runnable{

    /**
     * Instancia o service da chamada de WS's.
     */
    private Call call;
    
    /**
     * Instancia IREadVanguardaTables.
     */
    private IReadVanguardaTables readTables;
    
    /**
     * Instancia o serviço de conexão WebService.
     */
    private IWsConnector wsconnector;
    
    
    /**
     * Formatos da data.
     */
    private DateFormat df = new SimpleDateFormat("yyyyMMdd");
    
    /**
     * Data atual.
     */
    private Date today = new Date();
    
    /**
     * Nome do WebService.
     */
    private String WS_NAME;

     @Override
    public void run() {

         try {
        	 
             call = (Call) new Service().createCall();
             wsconnector = new WsConnector();
             // The address returned here is paired with this same call in the next step.
             WS_NAME = wsconnector.loadServerWS("eageReadVanguardaTablesWS", ReadVanguardaTables.class, call);
             
             // The two-argument constructor stores the call in a static field, so
             // ReadVanguardaTables instances built later with the no-argument constructor reuse it
             // instead of locating the server again.
             readTables = new ReadVanguardaTables(call, WS_NAME);
            
             if(readTables.checkConnection()){
            	 // Asks the server to convert all tables, then copies each file it lists into the
            	 // destination folder; the refresh must come after so the manager reloads the new
            	 // files.
            	 readTables.convertAllFiles();
            	 //Atualizando o XMLManager
                 ((XMLManager) ((ICommonsServiceProvider) ServiceProvider.getInstance()).getXMLManager()).refreshAll();
            	 
             }else{
                 ServiceProvider
                         .getInstance()
                         .getLogManager()
                         .write(ReadVanguardaTablesThread.class,
                                         ILogManager.INFO,
                                         "Falha na conexão com o servidor eageReadVanguardaTablesWS");
             }
        }
        catch (BradescoWSConfigurationException bwse){
        	ServiceProvider
            .getInstance()
            .getLogManager()
            .write(ReadVanguardaTablesThread.class,
                            ILogManager.ERROR,
                            bwse.getStackTrace(), bwse);
        }
        catch (Exception ex){
        	// Errors during conversion, copying or locating the server are all logged here at
        	// ERROR level.
        	ServiceProvider
            .getInstance()
            .getLogManager()
            .write(ReadVanguardaTablesThread.class,
                            ILogManager.ERROR,
                            ex.getStackTrace(), ex);
        }

    }

}
