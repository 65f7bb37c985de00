/*
 * Keeps named lists of file beans for each operation and does file work on them: readiness checks,
 * opening files with the system program, copying and name search. The lists live in a concurrent
 * map keyed by the operation ID joined to a list ID, and the add methods create a list on first
 * use. Save copies a source only if it is already registered in the given list, and the copy goes
 * through copyDirectory, which recurses into folders and copies each file through channels. The
 * search methods fill the one shared listFile, which each new search clears, so a list returned
 * earlier changes when another search runs.
 */
package br.com.elnoza.core.serviceImpl.filemanager;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.aq.service.IBasicFileBean;
import br.com.elnoza.core.aq.service.IFileManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FileManager implements IFileManager{

	/**
	 * Shared result of every search; it is cleared at the start of each search and returned
	 * itself, so every caller holds the same instance.
	 */
	private List<File> listFile = new ArrayList<File>();
	
	/**
	 * The key is the operation ID followed directly by the list ID, e.g. ID "12" and list "A" give
	 * "12A"; each list holds a bean at most once by equals().
	 */
	private Map<String, List<BasicFileBean>> map = new ConcurrentHashMap<String, List<BasicFileBean>>();

	/**
	 * Retorna a mesma instância do bean registrada na lista da operação, ou null.
	 */
	private BasicFileBean getBean(IOperation op, String idList, BasicFileBean bean){
		
		// contains() matches by equals(), as adding and removing do, and the registered instance
		// equal to the bean is returned; with no list for this operation and list ID, null.
		if(this.map.containsKey(((Operation) op).getID()+idList) && this.map.get(((Operation) op).getID()+idList).contains(bean)){
			
			Iterator<BasicFileBean> iterator = this.map.get(((Operation) op).getID()+idList).iterator();
			
			while(iterator.hasNext()){
				
				BasicFileBean comp = iterator.next();
				
				// Returns the registered instance rather than the argument, so save works on the
				// bean held in the list.
				if(comp.equals(bean)){
					return comp;
				}
			}
		}
		
			return null;
		
	}
	
	private static FileManager fileManager = null;
	
	/**
	 * Private so the instance built in the static block is the only one.
	 */
	private FileManager(){
		
	}
	
	public static FileManager getInstance(){
		return fileManager;
	}
	
	static {
		
		// This block has to stay below the null initializer because static initializers run in
		// text order; placed above the field, the null would overwrite the instance.
		fileManager = new FileManager();
		
	}
	
	private IServiceProvider getServiceProvider(){
		return ServiceProvider.getInstance();
	}
	
	@Override
	public DriverBean getDriverBean(IBasicFileBean bean){
		return new DriverBean(bean);
	}
	
	@Override
	public AvailablePath getAvailablePath(IBasicFileBean bean){
		return new AvailablePath(bean);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean addAllBasicFileBeans(IOperation operation, String idLista, final List<BasicFileBean> beans){
		
		if(beans != null){
			
			// A null argument creates nothing and returns false; otherwise the key gets a list
			// even when every bean turns out to be a duplicate.
			if(!this.map.containsKey(((Operation) operation).getID()+idLista)){
				
				this.map.put(((Operation) operation).getID()+idLista, new ArrayList<BasicFileBean>());
				
			}
			
			for(BasicFileBean bean: beans){
				
				// Beans already present by equals() are skipped, so adding the same list twice
				// leaves one copy of each.
				if(!this.map.get(((Operation) operation).getID()+idLista).contains(bean)){
					this.map.get(((Operation) operation).getID()+idLista).add(bean);
				}
				
			}
			
			return true;
		}

		return false;
	}
	
	@Override
	public int addBasicFileBean(IOperation operation, String idLista, final BasicFileBean bean) {
		
		// The list is created before the null check, so a null bean still registers the key and
		// returns 1; a new or already present bean returns 0.
		if(!this.map.containsKey(((Operation) operation).getID()+idLista)){
			
			this.map.put(((Operation) operation).getID()+idLista, new ArrayList<BasicFileBean>());
			
		}
		
		if(bean != null){
			
			if(!this.map.get(((Operation) operation).getID()+idLista).contains(bean)){
				this.map.get(((Operation) operation).getID()+idLista).add(bean);
			}
			
			return 0;

			
		}else{

			return 1;
		}
		
		
	}

	@Override
	public IBasicFileBean getBasicFileBean(IOperation operation, String idLista, int index) throws IndexOutOfBoundsException{
		
		if(!this.map.containsKey(((Operation) operation).getID()+idLista)){
			
			return null;
			
		}
		
		// An index outside the list throws IndexOutOfBoundsException from the list itself.
		return this.map.get(((Operation) operation).getID()+idLista).get(index);
		
	}

	@Override
	public List<BasicFileBean> getBasicFileBeans(IOperation operation, String idLista){
		// Returns the stored list itself, so changes made by the caller affect later lookups and
		// saves; null when the key has no list.
		return this.map.get(((Operation) operation).getID()+idLista);
	}
	
	@Override
	public int isReadyToOpen(IBasicFileBean bfb) {
		// 0 means ready and 1 not ready; the other readiness checks use the same codes.
		if(getAvailablePath(bfb).isAvailableFile()){
			return 0;
		}
		return 1;
	}

	@Override
	public int isReadyToSaveFrom(IBasicFileBean bfb) {
		if(getDriverBean(bfb).exists()){
			return 0;
		}
		return 1;
	}

	@Override
	public int isReadyToSaveTo(IBasicFileBean bfb) {
		// The save target only has to exist here; free space is checked later in save.
		if(getDriverBean(bfb).exists()){
			return 0;
		}
		return 1;
	}

	@Override
	public int isReadyToSaveAll(Set<IBasicFileBean> bfb) {
		// Stops at the first bean whose drive entry does not exist and returns 1; an empty set
		// returns 0.
		for(IBasicFileBean bean : bfb){
			if(!getDriverBean(bean).exists()){
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * Retorna o arquivo do bean, caso ele esteja disponível; do contrário, null.
	 */
	@Override
	public File read(IBasicFileBean bfb){
			
		return internalRead(bfb);

	}
	
	/**
	 * Pegar o arquivo a partir do caminho deste
	 */
	@SuppressWarnings("deprecation")
	private File internalRead(IBasicFileBean bfb){
		
		// A null bean gives null without any log entry.
		if(bfb != null && getAvailablePath(bfb).isAvailableFile()){
			
			getServiceProvider().getLogManager().write(this, ILogManager.INFO, "Bean do arquivo " + bfb.getAbsolutePathName() + " carregado em mem\u00f3ria.");
			
			return new File(bfb.getAbsolutePathName());
			
		}else{
			
			return null;
			
		}
		
	}

	@Override
	public int removeBasicFileBean(IOperation operation, String idLista, final IBasicFileBean basicFileBean){
		
		// Returns 1 both when the key has no list and when the bean is not in it.
		if(!this.map.containsKey(((Operation) operation).getID()+idLista)){
			return 1;
		}else{
			
			if(this.map.get(((Operation) operation).getID()+idLista).contains(basicFileBean)){
				this.map.get(((Operation) operation).getID()+idLista).remove(basicFileBean);
				return 0;
			}else{
				return 1;
			}
		}
		
	}
	
	
	
	@Override
	public int open(IBasicFileBean bfb){
		
		
			// Returns 0 once the program is launched, 1 if launching throws IOException, and 2 if
			// the file is not available.
			if(isReadyToOpen(bfb) == 0){
				
				try {
					
					String s = bfb.getAbsolutePathName();
			        // It's better to create a List with all the parameters.
			        List<String> lista = new ArrayList<String>();
			        if (SystemOS.isWindowsOS()) {
			        lista.add("cmd.exe");
			        lista.add("/c");
			        lista.add("start");
			        // start takes its first quoted argument as the window title, so this empty
			        // title keeps the quoted path from being taken as the title.
			        lista.add("\"\"");
			        lista.add("\"" + s + "\"");
			        } else {
			        	// Fora do Windows, o programa que o sistema associa ao tipo do arquivo.
			        	lista.add("xdg-open");
			        	lista.add(s);
			        }
			        // Building the process with the parameters
			        ProcessBuilder pb = new ProcessBuilder(lista);
			        // The process is not waited on, so 0 only means the launch call succeeded.
			        pb.start();
					
			        getServiceProvider().getLogManager().write(this, ILogManager.INFO, "Executou o arquivo " + bfb.getAbsolutePathName());
			        

					return 0;
					
				} catch ( IOException ex ) {
					
			        
					getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Problema na abertura do arquivo", ex );
					return 1;
					
				    
				}
				
			}else{
				
				   getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Problema na abertura do arquivo!");
				return 2;
				
			}
		

	}

	@SuppressWarnings("deprecation")
	@Override
	public Map<String, Integer> save(IOperation operation, String idList, List<BasicFileBean> origem, BasicFileBean destino) {

		Map<String, Integer> mapResults = new HashMap<String, Integer>();
		
			if(origem != null){
				
				for(BasicFileBean bean: origem){

					// Results are keyed by absolute path, so two source beans with the same path
					// keep only the later code.
					mapResults.put(bean.getAbsolutePath(), save(operation, idList, bean, destino));
					
				}
			}
		
		return mapResults;
	}

	@SuppressWarnings("deprecation")
	/**
	 * Se retornar 0, tudo ok, do contrário, erros.
	 * 
	 * destino - para onde deve ser transferido.
	 */
	@Override
	public int save(IOperation operation, String idList, BasicFileBean sourceLocation, BasicFileBean targetLocation){
		
		// Checks run in order: the target exists (else -3), the source is registered (else -1),
		// there is enough space (else -4); after that the copy's own code, 0, -1 or -2, is
		// returned.
		if(isReadyToSaveTo(targetLocation) == 0){

			if(getBean(operation, idList, sourceLocation) == null){
				getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Arquivo de origem n\u00e3o est\u00e1 na lista! - N\u00e3o copiou o arquivo: " + sourceLocation.getAbsolutePath());
				return -1;
			}

			// Compares the registered bean's size with the target drive's free space; equal values
			// count as not enough.
			if(getDriverBean(getBean(operation, idList, sourceLocation)).getFileSpace() < getDriverBean(targetLocation).getFreeSpace()){

				   	if(getBean(operation, idList, sourceLocation).isDirectory()){
				   		// A folder is copied into a new subfolder of the target named like the
				   		// source, while a file goes straight to copyDirectory, which places it
				   		// inside the target when the target is a folder.
				   		return copyDirectory(getBean(operation, idList, sourceLocation), new File(targetLocation + File.separator + sourceLocation.getName()));
				   	}else{
				   		return copyDirectory(getBean(operation, idList, sourceLocation), targetLocation);
				   	}
				
			}else{

				getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Espa\u00e7o em disco insuficiente! - N\u00e3o copiou o arquivo: " + sourceLocation.getAbsolutePath());
				return -4;
				
			}

		}else{

			getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Diret\u00f3rio informado para destino n\u00e3o existe!");
			return -3;
			
		}

	}

	/**
	 * Faz a cópia de um diretório para outro.
	 *  retorna: 
	 *	- (-1) = arquivo não encontrado
	 *  - 0 = tudo ok
	 *  - (-2) - Erro desconhecido de IO
	 */
	private int copyDirectory(File sourceLocation, File targetLocation){
	
		// verifica se é diretorio caso seja, entra na pasta e inicia o processo recursivo. 
		if (sourceLocation.isDirectory()) { 
			
			// caso não exista ele cria.
			if (!targetLocation.exists()) {
				// mkdirs also creates any missing parent folders.
				targetLocation.mkdirs();
				getServiceProvider().getLogManager().write(this, ILogManager.INFO, "Criou a pasta \"" + targetLocation.getName()+" no diret\u00f3rio " + targetLocation.getAbsolutePath());
			}
			
			String[] children = sourceLocation.list();
			
			// A null listing is handled like an empty folder, and the folder then counts as
			// copied.
			if(children != null){
				int result = 0;
				for (int i=0; i<children.length; i++) {
					
					// Every entry is attempted; the first child error is returned once all have
					// been attempted.
					int childResult = copyDirectory(new File(sourceLocation, children[i]),new File(targetLocation, children[i]));
					// Only the first error is kept: if the children return 0, -2 and -1, the
					// folder returns -2.
					if(childResult != 0 && result == 0){
						result = childResult;
					}
					
				} 
				if(result != 0){
					return result;
				}
			}
			
		}else{
			
			try{
				
				FileChannel oriChannel = new FileInputStream(sourceLocation).getChannel();

				FileChannel destChannel = null; 

				try{
				// When the target is an existing folder, the file keeps its name inside it;
				// otherwise the target path itself becomes the new file and replaces any file
				// already there.
				if(targetLocation.isDirectory()){
					destChannel = new FileOutputStream(targetLocation + File.separator + sourceLocation.getName()).getChannel();
				}else{
					destChannel = new FileOutputStream(targetLocation).getChannel();
				} 

				// Copies from position 0 for the source's size as read at this moment.
				destChannel.transferFrom(oriChannel, 0, oriChannel.size());
			
				oriChannel.close();
			
				destChannel.close();
				

				}finally{
					// Closing again after the explicit closes has no effect; on an exception, this
					// nested finally still closes the output even if closing the input fails.
					try{
						oriChannel.close();
					}finally{
						// destChannel stays null when opening the output throws, e.g. a missing
						// parent folder gives FileNotFoundException and -1.
						if(destChannel != null){
							destChannel.close();
						}
					}
				}

			}catch(FileNotFoundException e){
			
				getServiceProvider().getLogManager().write(this, ILogManager.ERROR, e);
				return -1;
			
			}catch (IOException e) {
				
				 getServiceProvider().getLogManager().write(this, ILogManager.ERROR, e);
					return -2;
					
			}
			
		}
		
		// This is also logged for a folder once all of its children were copied without error.
		getServiceProvider().getLogManager().write(this, ILogManager.INFO, "Copiou o arquivo de \"" + sourceLocation.getAbsolutePath() + "\" para " + targetLocation.getAbsolutePath() + "\\" + sourceLocation.getName());
		
		return 0;
		
	}
	
	@Override
	public List<? extends File> searchFileRecursiveExactly(final String fileName, final String initialPath){
		return this.searchFile(initialPath, fileName, true, true);
	}
	
	@Override
	public List<? extends File> searchFileOnlyRecursive(final String fileName, final String initialPath){
		return this.searchFile(initialPath, fileName, true, false);
	}
	
	@Override
	public List<? extends File> searchFileOnlyExactly(final String fileName, final String initialPath){
		return this.searchFile(initialPath, fileName, false, true);
	}

	/**
	 * O caminho deve ser completo mas o arquivo pode ser passado apenas o nome ou parte do nome. 
	 */
	@Override
	public List<? extends File> searchFile(final String fileName, final String initialPath){
		// The public overload takes the name first and the private one the path first; with
		// neither flag set, only the direct entries whose names contain fileName are found.
		return this.searchFile(initialPath, fileName, false, false);
	}
	
	private List<? extends File> searchFile(final String initialPath, final String fileName, boolean isRecursive, boolean isExactly){
		
		listFile.clear();
		
		if(isRecursive){
		
			return varreDir(new File(initialPath), fileName, isExactly);
			
		}else{
			
			if(!isExactly){
				
				File file = new File(initialPath);
			
				String[] string = file.list();
			
				if(string != null){
					for (int i = 0; i < string.length; i++){
					
						// Substring match: "rel" finds both "relatorio.txt" and "arel.doc".
						if(string[i].contains(fileName)){
						
							listFile.add(new File(initialPath + File.separator + string[i]));
						
						}
					
					}
				}
				
				return listFile;
						
			}else{
					
				// Exact mode without recursion only tests whether initialPath/fileName exists,
				// giving zero or one result.
				File file = new File(initialPath + File.separator + fileName);
					
				if(file.exists()){
					
					listFile.add(file);
					
				}
					
				return listFile;
				
			}
			
		}
	}

	/**
	 * Walks the tree depth first, adding each matching entry of a folder before descending into
	 * it; a path that is not a folder returns the list unchanged.
	 */
	private List<File> varreDir(File file, String fileName, boolean isExactly){

        if (file.isDirectory()) {
            
            File[] files = file.listFiles();
           
            if(files != null){
            	for (int i = 0; i < files.length; i++) {
	                
	                String[] string = file.list();
	                
	                if(string != null){
		                if (string.length > 0) {
		                 
		                	if(isExactly){

		                		// contentEquals needs the whole name to match, case included.
		                		if(string[i].contentEquals(fileName)){
			                        
			                		listFile.add(new File(files[i].getAbsolutePath()));
			           
			                	}
		                		
		                	}else{
		               
		                		if(string[i].contains(fileName)){
			                        
			                		listFile.add(new File(files[i].getAbsolutePath()));
			           
			                	}                       		
		                		
		                	}
		                	
		                	
		                }
	                }
	                
	                // Recursing into a plain file adds nothing, so only folders are walked.
	                varreDir(files[i], fileName, isExactly);
	                
	            }
            }
        }
        
        return listFile;

    }
	
	@Override
	public void clearBasicFileBean(IOperation operation){
		
		// Removes every key whose text begins with the operation ID.
		// Removing while iterating is allowed because this is a ConcurrentHashMap key set.
		for(String string: this.map.keySet()){
			
			// Matching by prefix drops the lists of every list ID registered for this operation.
			if(string.startsWith(((Operation) operation).getID())){
				
				this.map.remove(string);
				
			}
			
		}
	}	
	
	@Override
	public void clearBasicFileBean(IOperation operation, String idList){
		
		// With no list for the key, nothing is removed.
		if(this.map.containsKey(((Operation) operation).getID()+idList)){
			
			this.map.remove(((Operation) operation).getID()+idList);
			
		}
			
	}	

}
