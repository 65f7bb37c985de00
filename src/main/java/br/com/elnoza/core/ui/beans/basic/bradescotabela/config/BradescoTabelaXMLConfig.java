package br.com.elnoza.core.ui.beans.basic.bradescotabela.config;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.DefaultFilterColumnTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.DefaultFilterConditionTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.FilterManagerTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter.CriterioOrdenacao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Classe para gerenciar a geração de arquivos xml
 * armazenados no cliente onde estará sendo executado
 * as configurações do usuário quando necessitar da
 * tabela
 */
public class BradescoTabelaXMLConfig {

	/**
	 * Atribute
	 */
	private BradescoTabela tabela = null;
	
	
	/**
	 * Construct
	 * @param BradescoTabela
	 */
	public BradescoTabelaXMLConfig(BradescoTabela tabela){
		this.tabela = tabela;
	}
	
	/**
	 * Responsável para gerar arquivo onde
	 * estara  gravado as configuração da tabela
	 * para utilização futura da mesma
	 * @param Vector
	 * @param Vector
	 */
	public void createXML(Vector vNames, Vector vValues){

		// This flag records whether any section was added. If visibility, ordering and filter are
		// all empty, no file is written, and any file already on disk is left unchanged.
		boolean entrouCondicao = false;

		//cria um documento vazio
		Document documento = new Document();

		//cria o elemento raiz que vai zer o marcador
		//inicial e em torno dele conter os marcadores
		//da visibilidade, ordenação e filtro
		Element xmlConfig = new Element("XMLConfig");
		documento.setRootElement(xmlConfig);


		//Cria o elemento composto pelo nó visibilidade
		if (vNames.size() != 0){
			entrouCondicao = true;
			Element visibilidade = new Element("visibilidade");
			
			//Cria o elemento columnVisibility e insere os seguintes atributos
			//	name		= nome da coluna em código como CPCDOITEM
			//	visible		= sua visibilidade atual, true ou false
			int i;
			// vValues is read in step with vNames, so it must have at least as many entries as
			// vNames. Each value is saved through toString(), for example "true".
			for (i = 0; i < vNames.size(); i++) {
				Element columnVisibility = new Element("columnVisibility");
				columnVisibility.setAttribute("name", vNames.get(i).toString());
				columnVisibility.setAttribute("visible", vValues.get(i).toString());
				visibilidade.addContent(columnVisibility);
			}

			//Adiciona o elemento visibilidade como filho do elemento raiz
			xmlConfig.addContent(visibilidade);
		}


		// Cria o elemento composto pelo nó ordenacao
		List<CriterioOrdenacao> listaCriteriosOrdenacao = getTabela().getLstCriteriosOrdenacao();
		if (listaCriteriosOrdenacao.size() > 0){
			entrouCondicao = true;
			CriterioOrdenacao criterio;
			Element ordenacao = new Element("ordenacao");
			
			//Cria o elemento columnOrdering e insere os seguintes atributos
			//	name		= nome da coluna em código como CPCDOITEM
			//	orderType	= tipo da ordenação
			//	columnType	= id do critério
			int i;
			for (i=0; i < listaCriteriosOrdenacao.size(); i++) {
				criterio = listaCriteriosOrdenacao.get(i);
				Element columnOrdering = new Element("columnOrdering");
				columnOrdering.setAttribute("name", criterio.getNome());
				columnOrdering.setAttribute("orderType",String.valueOf(criterio.getOrdem()));
				columnOrdering.setAttribute("columnType",criterio.getId());
				ordenacao.addContent(columnOrdering);
			}
			
			//Adiciona o elemento ordenacao como filho do elemento raiz
			xmlConfig.addContent(ordenacao);
		}
			
//		Cria o elemento composto pelo nó filtro e insere os seguintes atributos
//		name			= nome da coluna em código como CPCDOITEM
//		typeConjunction	= tipo de conjunção entre as duas condições
		
		if (getTabela().getVConfigColumnFilter().size() > 0) {
			entrouCondicao = true;
			Element filtro = new Element("filtro");
			int i;
			for (i = 0; i < getTabela().getVConfigColumnFilter().size(); i++) {
				DefaultFilterColumnTabela defaultFilterColumnTabela;
				defaultFilterColumnTabela = (DefaultFilterColumnTabela) getTabela().getVConfigColumnFilter().get(i);
				Element filterCritery = new Element("filterCritery");
				filterCritery.setAttribute("name", defaultFilterColumnTabela.getIdColumn());
				filterCritery.setAttribute("typeConjunction",String.valueOf(defaultFilterColumnTabela.getTypeConjunction()));
			//	Cria o primeiro elemento firstCondiction e seus atributos
			//		data = o valor a ser comparado
			//		criterio = o critério de comparação
				List lstCondicoes = defaultFilterColumnTabela.getConditions();
				// Every saved filter column must have at least one condition. get(0) on an empty
				// list throws. The data of each saved condition must be non-null.
				DefaultFilterConditionTabela primeiraCondicao = (DefaultFilterConditionTabela) lstCondicoes.get(0);
				Element firstCondiction = new Element("firstCondiction");
				firstCondiction.setAttribute("data", primeiraCondicao.getDataToCompare().toString());
				firstCondiction.setAttribute("criterio", String.valueOf(primeiraCondicao.getCriteria()));
				// Adiciona o elemento firstCondiction como filho do elemento filterCritery
				filterCritery.addContent(firstCondiction);
				
// Cria o segundo elemento secondCondiction e seus atributos pois pode acontecer deste não existir previamente definido
// 		data = o valor a ser comparado
//		criterio = o critério de comparação
				if(lstCondicoes.size() > 1){
					DefaultFilterConditionTabela segundaCondicao = (DefaultFilterConditionTabela) lstCondicoes.get(1);
					Element secondCondiction = new Element("secondCondiction");
					secondCondiction.setAttribute("data", segundaCondicao.getDataToCompare().toString());
					secondCondiction.setAttribute("criterio", String.valueOf(segundaCondicao.getCriteria()));
					// Adiciona o elemento secondCondiction como filho do elemento filterCritery
					filterCritery.addContent(secondCondiction);
				}
				
				// Adiciona o elemento filterCritery como filho do elemento filtro
				filtro.addContent(filterCritery);
			}
			xmlConfig.addContent(filtro);
		}
		
		// Escreve a estrutura gerada em um xml
		if (entrouCondicao) {
			try {
				//cria o object outputter para imprimir o xml no disco        
				XMLOutputter xout = new XMLOutputter();
				// try-with-resources closes the stream even when output fails. xmlFileName creates
				// the config folder; a write failure ends in the logged IOException. Nothing is
				// propagated to the caller.
				try (FileOutputStream f = new FileOutputStream(this.xmlFileName())) {
					xout.output(documento,f);
				}
			} catch (IOException e) {
				ServiceProvider.getInstance().getLogManager().write(this,ILogManager.ERROR,"Erro ao gerar o XML de configuração da Tabela "+e.getMessage());
			}       
		}
	}
	
	/**
	 * Método responsável por remover o arquivo xml
	 * de acordo com a path utilizada
	 */
	public void removeXML(){
		File file = new File (this.xmlFileName());
		// The result of delete is ignored, so a file that does not exist is not an error.
		file.delete();
	}
	
	/**
	 * Método responsável pela geração da estrutura do path
	 * para recuperar ou armazenar o arquivo xml contendo as configurações
	 * solicitadas
	 * @return
	 */
	public String xmlFileName(){
		String idUsuario = ServiceProvider.getInstance().getSecurityManager().getUserInfo().getUserName();
		String idOperacao = getTabela().getDialog().getOperation().getProjectOperationBean().getOperationName();
		String idTela = getTabela().getDialog().getClass().getSimpleName();
		String idDadoTabela = getTabela().getDataId();
		
		String root = ServiceProvider.getInstance().getConfigurationManager().getPersistencePath();
		File folder = new File(root, "config");
		folder.mkdirs();
		return new File(folder, idUsuario+"_"+idOperacao+"_"+idTela+"_"+idDadoTabela+".xml").getPath();
	}
	
	/**
	 * Retorna a tabela que vai criar o arquivo XML
	 * @return
	 */
	public BradescoTabela getTabela() {
		return tabela;
	}
	/**
	 * Seta a tabela que vai criar o arquivo XML
	 * @param tabela
	 */
	public void setTabela(BradescoTabela tabela) {
		this.tabela = tabela;
	}

	
	/**
	 * Lê o xml de configuração da tabela; caso este exista.
	 */
    public void readConfigurationXML() {
        SAXBuilder builder = new SAXBuilder();
        // Não resolve entidades externas
        builder.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        File xmlFile = new File(this.xmlFileName());
  
        //Verifica se o arquivo existe
        if (xmlFile.exists()){
	        try {   
			    Document document = builder.build(xmlFile);  
			    Element rootNode = document.getRootElement(); 
			    
			    //Preenche a visibilidade
			    visibilityConfiguration(rootNode);
			    
			    //Preenche a ordenação
			    orderingConfiguration(rootNode);
			    
			    //Preenche o filtro
			    filterConfiguration(rootNode);            
			    
			    getTabela().setConfigurationModified(true);
			} catch (IOException io){
				ServiceProvider.getInstance().getLogManager().write(this,ILogManager.ERROR,"O arquivo XML não foi encontrado.", io);
			} catch (JDOMException jdomex) {
				ServiceProvider.getInstance().getLogManager().write(this,ILogManager.ERROR,"O arquivo XML foi corrompido.", jdomex);
	        }
        }else{
        	getTabela().setConfigurationModified(false);
        }
    }
    
	/**
	 * @param rootNode
	 * @throws DataConversionException
	 */
	private void filterConfiguration( Element rootNode ) throws DataConversionException {
		
		//Preenche o filtro
		List listFilters = rootNode.getChildren("filtro");
		FilterManagerTabela filter = getTabela().getFilterManager();
		Vector vConfigFilterCols = new Vector();
		
		for (int i=0; listFilters.size() > i; i++) {
			
			Element nodeFilters = (Element)listFilters.get(i);
			List<Element> childrenFilters = nodeFilters.getChildren();
			
			for (Element element : childrenFilters) {
				// Each filterCritery needs name, typeConjunction and a firstCondiction carrying
				// data and criterio. Integer attributes that fail to parse raise
				// DataConversionException.
				String idColumn = element.getAttribute("name").getValue();
				int typeConjunction = element.getAttribute("typeConjunction").getIntValue();
				String firstData = element.getChild("firstCondiction").getAttribute("data").getValue();
				int firstCriteria = element.getChild("firstCondiction").getAttribute("criterio").getIntValue();
				
				DefaultFilterColumnTabela filterColumn = new DefaultFilterColumnTabela(idColumn);
				filterColumn.setTypeConjunction(typeConjunction);
					
				DefaultFilterConditionTabela firstCondition = new DefaultFilterConditionTabela();
				firstCondition.setDataToCompare(firstData);
				firstCondition.setCriteria(firstCriteria);
				// Slots 0 and 1 match the firstCondiction and secondCondiction written by
				// createXML.
				filterColumn.setConditionAt(0, firstCondition);
					
	    		if (element.getChild("secondCondiction") != null){
	    			String secondData = element.getChild("secondCondiction").getAttribute("data").getValue();
	    			int secondCriteria = element.getChild("secondCondiction").getAttribute("criterio").getIntValue();
						
	    			DefaultFilterConditionTabela secondCondition = new DefaultFilterConditionTabela();
	    			secondCondition.setDataToCompare(secondData);
	    			secondCondition.setCriteria(secondCriteria);
	    			filterColumn.setConditionAt(1, secondCondition);
	    		}
	    		// One vector collects every filter column. It is set on the table again after each
	    		// element, so the final call holds all columns read.
	    		vConfigFilterCols.add(filterColumn);
		        getTabela().setVConfigColumnFilter(vConfigFilterCols);
		        getTabela().getSorterRowTabela().setRowFilter(filter);
			}
		}	
	}

	/**
	 * @param rootNode
	 * @throws DataConversionException
	 */
	private void orderingConfiguration(Element rootNode) throws DataConversionException {
		List listOrdering = rootNode.getChildren("ordenacao");
		for (int i=0; listOrdering.size() > i; i++) {
			
			Element nodeOrdering = (Element)listOrdering.get(i);
			List<Element> childrenOrdering = nodeOrdering.getChildren();
			
            // Children are read from last to first. Each criterion is inserted at the same position,
            // so the list keeps file order, and the first criterion written is toggled last.
            int posicaoInsercao = getTabela().getLstCriteriosOrdenacao().size();
            for(int index = childrenOrdering.size()-1;index>=0;index--){
            		
            	String idColumn        	= childrenOrdering.get(index).getAttribute("name").getValue();
            	int typeOrdering       	= childrenOrdering.get(index).getAttribute("orderType").getIntValue();
            	String columnType      	= childrenOrdering.get(index).getAttribute("columnType").getValue();
            	
            	CriterioOrdenacao criterioOrdenacao = new CriterioOrdenacao();
            	criterioOrdenacao.setOrdem(typeOrdering);
            	criterioOrdenacao.setId(columnType);
            	criterioOrdenacao.setNome(idColumn);
            		
            	// The existing criteria list is not cleared, so loading appends to whatever it
            	// already holds.
            	getTabela().getLstCriteriosOrdenacao().add(posicaoInsercao, criterioOrdenacao);
            	// The saved name must match an existing column, because its model index is taken
            	// from it.
            	getTabela().getSorterRowTabela().toggleSortOrder(getTabela().getColumn(idColumn).getModelIndex(), typeOrdering);
            }
		}
	}
	

	/**
	 * @param rootNode
	 * @throws DataConversionException
	 */
	private void visibilityConfiguration(Element rootNode) throws DataConversionException {
		
		List listVisibility = rootNode.getChildren("visibilidade");
		
		for (int i=0; listVisibility.size() > i; i++) {
			Element nodeVisibility = (Element)listVisibility.get(i);
			List<Element> childrenVisibility = nodeVisibility.getChildren();

			for (Element element : childrenVisibility) {
				String idColumn = element.getAttribute("name").getValue();
				boolean isVisible = element.getAttribute("visible").getBooleanValue();
				
				// Every saved column name must match a column of the table.
				getTabela().getColumn(idColumn).setVisible(isVisible);
			}
		}
	}
}
