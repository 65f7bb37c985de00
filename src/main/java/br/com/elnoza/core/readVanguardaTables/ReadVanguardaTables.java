package br.com.elnoza.core.readVanguardaTables;

import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IReadVanguardaTables;
import br.com.elnoza.core.aq.service.IWsConnector;
import br.com.elnoza.core.serviceImpl.EnvironmentInfo;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.MD5;
import br.com.elnoza.core.ws.connector.WsConnector;
import br.com.elnoza.core.xmlmanager.service.IXMLManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Acessar arquivos de tabelas XML do servidor (vanguarda) e copiá-los para a pasta local 
 * de uma máquina de Agências.
 *
 */
public class ReadVanguardaTables implements IReadVanguardaTables {

    /**
     * Instancia Log.
     */
    private ILogManager log = ServiceProvider.getInstance().getLogManager();
    
    /**
     * Instancia XMLManager.
     */
    private IXMLManager manager = ((ICommonsServiceProvider)ServiceProvider.getInstance()).getXMLManager();
    
    /**
     * Instancia EnvironmentInfo.
     */
    private EnvironmentInfo enviroInfo = new EnvironmentInfo(ServiceProvider.getInstance());
    
    /**
     * Obtém o nome do servidor.
     */
    private String serverName = enviroInfo.getBranchServerName();

    /**
     * URL de acesso aos serviços.
     */
    private String WS_NAME = "http://" + serverName + ":9090/eageReadVanguardaTablesWS/server";
    
    /**
     * Serviço que converte todas as tabelas.
     */
    private final String CONVERT_ALL_FILES_SERVICE = "convertAllFiles";
    
    /**
     * Serviço que converte uma tabela.
     */
    private final String CONVERT_ONE_FILE_SERVICE = "convertOneFile";
    
    /**
     * Serviço que copia uma tabela.
     */
    private final String COPY_ONE_FILE_SERVICE = "copyFile";
    
    /**
     * Serviço que obtêm o nome de todos os arquivos.
     */
    private final String GET_XML_FILES_SERVICE = "getXmlFiles";
    
    /**
     * Serviço que obtêm o checksun de um arquivo.
     */
    private final String GET_CHECKSUM_SERVICE = "getChecksum";
    
    /**
     * Serviço que obtêm a data de modificação de um arquivo.
     */
    private final String GET_XML_DATE_SERVICE = "getXmlDate";
    
    /**
     * Serviço que obtêm o tamanho de um arquivo.
     */
    private final String GET_XML_SIZE_SERVICE = "getXmlSize";
    
    /**
     * Serviço que obtêm a data do bootstrap.
     */
    private final String GET_BOOTSTRAP_DATE_SERVICE = "getBootstrapDate";
    
    /**
     * Serviço que verifica a conexão com o servidor.
     */
    private final String CHECK_CONNECTION_SERVICE = "checkConnection";
    
    /**
     * Pasta onde o arquivo será convertido, copiado ou atualizad.
     */
    private final String DESTINATION_TABLES = ServiceProvider.getInstance().getConfigurationManager().getKey("XMLManagerDefaultFolder");
    
    /**
     * Instancia {@link Call}.
     */
    private static Call call;
    
    /**
     * Instancia {@link IWsConnector}.
     */
    private static IWsConnector wsconnector;

    /**
     * Uses the static call an earlier two-argument construction set; while there is none (the
     * table load has not run yet), the tables server is located first.
     */
    public ReadVanguardaTables(){
        if (call == null) {
            try {
                // loadServerWS builds the two-argument instance, which stores the new call.
                wsconnector = new WsConnector();
                WS_NAME = wsconnector.loadServerWS("eageReadVanguardaTablesWS", ReadVanguardaTables.class,
                        (Call) new Service().createCall());
            } catch (Exception e) {
                log.write(ReadVanguardaTables.class, ILogManager.ERROR, "Servidor eageReadVanguardaTablesWS n\u00e3o localizado", e);
            }
        }
    }
    
	/**
	 * Construtor com a chamada e o endereço do serviço.
	 */
	public ReadVanguardaTables(Call call, String WS_NAME) {
        // call is static, so this replaces it for every instance. WS_NAME is per instance.
        ReadVanguardaTables.call = call;
        this.WS_NAME = WS_NAME;
    }

    @Override
    public void convertAllFiles() throws Exception {
        log.write(ReadVanguardaTables.class, ILogManager.INFO,"convertAllFilesIniciando execução");
        
        // The server conversion runs first and its return value is ignored. The listing and copies
        // below start only after it returns.
        call.setOperationName(CONVERT_ALL_FILES_SERVICE);
        Object[] param = {};
        call.invoke(param);
        
        List<String> listFile = getXmlFiles();
        
        for(String file : listFile){
        	byte[] bytes = copyFile(file);
        	// Each name is appended directly to the destination folder, so the configured folder
        	// must end with a separator: "tables" plus "a.xml" gives "tablesa.xml". A failure on
        	// one file is logged inside deserealizeFile and the loop goes on.
        	deserealizeFile(bytes, new File(DESTINATION_TABLES + file));
        }
    }
    
    @Override
    public <T> void convertOneFile(Class<T> beanClass) throws Exception {
    	// The manager is refreshed after the local file is compared with the server and updated.
        convertOneFileFinal(nameFileOk(beanClass));
    	manager.refresh(beanClass);
    }
    
    /**
     * Comando que executa a conversão da tabela.
     * 
     * @param fileName
     * @throws Exception
     */
    private void convertOneFileFinal(String fileName) throws Exception{ 

    	log.write(ReadVanguardaTables.class, ILogManager.INFO,"convertOneFileIniciando execução");

    	//Obtendo o arquivo que está na pasta 
    	File localFile = new File(DESTINATION_TABLES + fileName + ".xml");

    	if (localFile.exists()){
    		//Obtendo o hashcode
    		byte[] localBytes = serializeFile(localFile);
    		if (localBytes == null) {
    			throw new IOException("Falha ao ler " + localFile);
    		}
    		String localFileChecksum = createChecksum(localBytes);
    		
	    	// Only an existing local file whose MD5 hex differs from the server checksum is
	    	// replaced. A missing local file is logged and never fetched here.
	    	if(localFileChecksum.equals(getXmlChecksum(fileName + ".xml"))){
	    		log.write(ReadVanguardaTables.class, ILogManager.INFO,fileName +" local é o mesmo que consta no servidor.");
	    	}else{
	    		
		    	call.setOperationName(CONVERT_ONE_FILE_SERVICE);
		        Object[] param = {fileName};
		        // The returned bytes are written to the same path that was just hashed.
		        byte[] bytes = (byte[]) call.invoke(param); 
		
		    	deserealizeFile(bytes, new File(DESTINATION_TABLES + fileName + ".xml"));
	    	}
    	} else {
    		// Across this class, level 1 is used for failures and level 3 for progress.
    		log.write(ReadVanguardaTables.class, ILogManager.ERROR,localFile+" não existe");
    	}

    }
    
    @Override
    public void copyAllFiles() throws Exception{
    	
    	log.write(ReadVanguardaTables.class, ILogManager.INFO,"Iniciando execução de copyAllFiles");
    	List<String> listFile = getXmlFiles();
    
    	// No conversion is requested here; the server files are copied as they stand.
    	for(String file : listFile){
    		call.setOperationName(COPY_ONE_FILE_SERVICE);
    		Object[] param = {file};
    		byte[] bytes = (byte[]) call.invoke(param); 
    		deserealizeFile(bytes, new File(DESTINATION_TABLES + file));
    	}
    }

    @Override
    public byte[] copyFile(String fileName) throws Exception {
    	call.setOperationName(COPY_ONE_FILE_SERVICE);
    	Object[] param = {fileName};
    	return (byte[]) call.invoke(param);
    
    }
    
    @Override
    public List<String> getXmlFiles() throws Exception{
        
    	call.setOperationName(GET_XML_FILES_SERVICE);
    	Object[] param = {};
        // The cast is unchecked, so an element that is not a String fails only when it is used as
        // one.
        return (List<String>) call.invoke(param);
            
    }

    @Override
    public <T> String getXmlChecksum(Class<T> beanClass) throws Exception {
    	
    	String nameXmlFile = nameFileOk(beanClass) + ".xml";
    	
        call.setOperationName(GET_CHECKSUM_SERVICE);
        Object[] param = {nameXmlFile};
        return (String) call.invoke(param);
    }
    
    /**
     * Takes the file name with its extension, unlike the class-based overload, which appends
     * ".xml" itself.
     */
    protected String getXmlChecksum(String nameXmlFile) throws Exception {
        
        call.setOperationName(GET_CHECKSUM_SERVICE);
        Object[] param = {nameXmlFile};
        return (String) call.invoke(param);
    }


    @Override
    public <T> String getXmlDate(Class<T> beanClass) throws Exception {
    	
    	String nameXmlFile = nameFileOk(beanClass) + ".xml";
    	
        call.setOperationName(GET_XML_DATE_SERVICE);
        Object[] param = {nameXmlFile};
        return (String) call.invoke(param);   
    }

    @Override
    public <T> String getXmlSize(Class<T> beanClass) throws Exception {
    	
    	String nameXmlFile = nameFileOk(beanClass) + ".xml";
        
    	call.setOperationName(GET_XML_SIZE_SERVICE);
        Object[] param = {nameXmlFile};
        return (String) call.invoke(param);        
    }
    
    /**
     * Código que gera o checksum MD5 dos bytes informados.
     * @param bytes
     * @return
     */
    private String createChecksum(byte[] bytes){
        
        MD5 md5 = new MD5();
        md5.Init();
        md5.Update(bytes);
        
        // The hex string is compared with String.equals against the server value, so both sides
        // must use the same letter case.
        return md5.asHex();
    }
    
    @Override
    public String getBootstrapDate() throws Exception{
    	
        call.setOperationName(GET_BOOTSTRAP_DATE_SERVICE);
        Object[] param = {};
        return (String) call.invoke(param); 
    
    }
    
    /**
     * Validando e nomeando o arquivo Xml que foi copiado do servidor.
     * @param bytes
     * @param newFile
     */
    private void deserealizeFile(byte[] bytes, File newFile){
        // Writes outside the destination folder are refused before any folder is created, so a
        // name containing ".." cannot place a file elsewhere.
        if (!isInsideDestination(newFile)) {
            log.write(ReadVanguardaTables.class, ILogManager.ERROR, new StringBuilder("O arquivo ").
                                                                append(newFile.getPath()).
                                                                append(" está fora da pasta de destino e não foi copiado").
                                                                toString());
            return;
        }
        FileOutputStream fos = null;
        try {
        	// Both the folders and the output stream resolve the relative path under user.dir, the
        	// same base the check above uses.
        	newFile.getParentFile().mkdirs();
            // With append set to false, an existing file is truncated and overwritten.
            fos = new FileOutputStream(
                                                            new StringBuilder(String.valueOf(System.getProperty("user.dir"))).
                                                                append(File.separatorChar).
                                                                append(newFile.getPath())
                                                            .toString(),
                                                                false);
                fos.write(bytes);
                fos.flush();
                fos.close();
                    
            log.write(ReadVanguardaTables.class, ILogManager.INFO,new StringBuilder("Arquivo ").
                                                                                            append(newFile.getName()).
                                                                                            append(" copiado com sucesso").
                                                                                            toString()); 
        }
        catch (Exception ex) {
            if (fos != null) {
                try { fos.close(); } catch (IOException ignored) { }
            }
            // Only the parent folder is removed, and File.delete succeeds only when that folder is
            // empty.
            newFile.getParentFile().delete();
            log.write(ReadVanguardaTables.class, ILogManager.ERROR,"O arquivo não foi copiado");
            log.write(ReadVanguardaTables.class, ILogManager.ERROR,ex.getMessage(), ex);
        }
    }
    
    
    /**
     * Verifica se o arquivo informado permanece dentro da pasta de destino das tabelas.
     * @param target
     * @return se o arquivo está contido na pasta de destino
     */
    private boolean isInsideDestination(File target) {
        try {
            String userDir = String.valueOf(System.getProperty("user.dir"));
            // Both paths are canonicalised, so ".." segments and symbolic links are resolved
            // before the comparison.
            String base = new File(userDir + File.separatorChar + DESTINATION_TABLES).getCanonicalPath();
            String path = new File(userDir + File.separatorChar + target.getPath()).getCanonicalPath();
            // A trailing separator is required so that a sibling such as "tables2" does not match
            // the base "tables".
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        }
        catch (IOException ex) {
            // If canonicalisation fails, the file is treated as outside the folder and is not
            // written.
            return false;
        }
    }
    
    /**
     * Obtendo o arquivo local e em seguida serializá-lo
     * @param file
     * @return
     */
    private byte[] serializeFile(File file) {
        FileInputStream fis = null;
        try {
            
            // Reads in 1 KB chunks until end of stream. A missing file or any read error is logged
            // and null is returned.
            if (file.exists()) {
                
                fis = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int bytesRead = 0;
                while ((bytesRead = fis.read(buf)) != -1) {
                    bos.write(buf, 0, bytesRead);
                }
                fis.close();
                bos.close();
                return bos.toByteArray();
            } else {
                log.write(ReadVanguardaTables.class, ILogManager.ERROR,"O arquivo a ser convertido não existe");
            }
            
        }
        catch(RemoteException rex){
            log.write(ReadVanguardaTables.class, ILogManager.ERROR,rex.getStackTrace(), rex);
        }
        catch (Exception ex) {
            log.write(ReadVanguardaTables.class, ILogManager.ERROR,ex.getStackTrace(), ex);
        }
        finally {
            if (fis != null) {
                try { fis.close(); } catch (IOException ignored) { }
            }
        }
        return null;
    }
    
    @Override
    public boolean checkConnection() {
        
        try {
        	
        	call.setOperationName(CHECK_CONNECTION_SERVICE);
            // The service takes one empty-string argument. Only the exact reply "true" counts as
            // connected; a null reply throws inside the try and also gives false.
            Object[] param = {""};
            String connectionOk = (String) call.invoke(param);
            
            if (connectionOk.equals("true")) {
                return true;
            }
        }
        catch (Exception ex) {
            return false;
        }
        return false;
    }
    
    /**
     * Obtêm o nome da classe.
     * @param beanClass
     * @return nome da classe convertido.
     * @throws Exception
     */
    private <T> String nameFileOk(Class<T> beanClass) throws Exception{
    	Pattern p = Pattern.compile("Type");
    	Matcher m = p.matcher(beanClass.getSimpleName());
    	
    	// If "Type" appears anywhere in the simple name, the last four characters are dropped:
    	// CurrencyType gives "Currency", but TypeCode gives "Type".
    	if(m.find()){
    		int size = (beanClass.getSimpleName().length()-4);
        	return beanClass.getSimpleName().substring(0, size);
    	}else{
    		return beanClass.getSimpleName();
    	}
    	
    }
}
