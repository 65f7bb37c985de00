package br.com.elnoza.core.actionsengine;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**<P>Thread utilizada para realizar o preload das classes do Framework utilizadas para a inicializacao
 * da aplicacao. Esta Thread eh chamada no momento da inicializacao.
 * As classes sao lidas do arquivo de configuracao <BR>classPreload.xml<BR> e os parametros de cada classe
 * sao ordenados pelo atributo order.</P>
 */
public class ClassPreloadThread extends Thread implements Comparator {
	private static final String MESSAGE_NOT_FOUND = " .Not found";
	private static final String ERROR_INSTANCIATING_CLASS = "Error instanciating class ";
	private static final String MESSAGE_REASON = " .Reason:";
	private static final String ERROR_READING_CONFIG_FILE = "Error reading config File ";
	private static final String MESSAGE_NO_PRELOADING = "No preloading";

	public static final int ZERO = 0;
	private static final String ERROR_CLASS = "Error tratando a classe ";
    private static final String MESSAGE_PRELOAD_CLASS = "--- Preload class ";

	private static final String PRELOAD_FILE = "classPreload.xml";

	/**Tag do arquivo XML que descreve uma classe a ser instanciada.*/
   	private static final String CLASS_ELEMENT = "class";

	/**Tag do arquivo XML que descreve um parametro do construtor. O valor do nodo contem o valor do parametro
   	 * no momento da geracao do objeto.*/
   	private static final String PARAMETER_ELEMENT = "param";

   	/**Tag do arquivo XML para obter o atributo order de um nodo. Este atributo contem a ordem do parametro
     * no construtor.*/
    private static final String ORDER_ATTR = "order";

    /**Tag do arquivo XML para obter o atributo name de um nodo. Este atributo contem o nome da classe.*/
    private static final String NAME_ATTR = "name";

	private IServiceProvider srvProvider = null;

	private Document configDoc = null;



   	/**Cria uma nova instancia da classe.
     * @param serviceProvider o provedor de servicos.
   	 */
	public ClassPreloadThread(IServiceProvider serviceProvider) {
		// Although this is a Thread, the constructor calls run() directly. Preloading therefore
		// finishes in the constructing thread before the constructor returns.
		this.srvProvider = serviceProvider;
	    try {
	    	// Forma para fazer a leitura do arquivo
	        SAXBuilder builder = new SAXBuilder();
	        // The file is resolved relative to this class's package. Any read failure leaves
	        // configDoc null and skips preloading.
	        configDoc = builder.build(this.getClass().getResource(PRELOAD_FILE));
		} catch (Exception ex){
			this.trace(ERROR_READING_CONFIG_FILE + PRELOAD_FILE);
		}

		if (configDoc != null) {
			this.run();
		} else {
			this.trace(MESSAGE_NO_PRELOADING);
		}
	}



   	/**Le o arquivo <BR>classPreload.xml<BR> para realizar o preload. Para cada classe:
   	 * 		<BR>1) Obtencao da classe
   	 * 		<BR>2) Instanciacao.
   	 *
   	 * Em caso de erro em algum dos passos, o erro eh registrado no trace.
   	 */
   	@Override
   	public void run(){
   		try {
   			List classes = this.configDoc.getRootElement().getChildren(CLASS_ELEMENT);

			Iterator itClasses = classes.iterator();

			Element classElement = null;
			String name = null;

			while (itClasses.hasNext()) {
				classElement = (Element) itClasses.next();

				// Each class has its own try block, so one failing entry does not stop the others.
				try{
					name = classElement.getAttributeValue(NAME_ATTR);
					ArrayList<Element> params = new ArrayList<Element>();
					List parameters = classElement.getChildren(PARAMETER_ELEMENT);
					if (parameters != null && !parameters.isEmpty()) {
						Iterator itParams = parameters.iterator();
						while (itParams.hasNext()) {
							params.add((Element)itParams.next());
						}

						// Parameters are sorted by their order attribute so that list position
						// matches constructor position.
						Collections.sort(params, this);
					}
					this.instanciateObject(name, params);
   				} catch (Exception ex){
   					this.trace(ERROR_CLASS + classElement);
   				}
   			}
   		}catch (Exception ex) {
   			this.trace(ERROR_READING_CONFIG_FILE + ex.getMessage());
   		}
   	}

    /**Instancia o objeto da classe com respectivos parametros.
     *
     * @param className nome da classe a ser instanciada
     * @param params os valores do parametro que a classe recebe no momento da instanciacao
     */
    private void instanciateObject(String className, ArrayList<Element> params){
    	try {
  			Class classObj = Class.forName(className);

  			if (classObj != null) {
  				if (params != null && !params.isEmpty()) {
  					int totalParams = params.size();

  					Class[] parameterTypes = new Class[totalParams];

  					for (int i=0; i < totalParams ; i++) {
						// Each param's name attribute is the fully qualified type of that
						// constructor parameter, and its text is the value.
						parameterTypes[i] = Class.forName(params.get(i).getAttributeValue(NAME_ATTR));
  					}

					Constructor c = classObj.getConstructor(parameterTypes);
					Object [] initargs = new Object[totalParams];

					for (int i=0; i < totalParams; i++) {
						String value = params.get(i).getValue();
						// Se eh uma interface, nao instanciar
						if (parameterTypes[i].isInterface()) {
							initargs[i] = null;
						} else {
							initargs[i] = this.instanceObject(parameterTypes[i], value);
						}
						parameterTypes[i] = Class.forName(params.get(i).getAttributeValue(NAME_ATTR));
					}
		  			// Utilizado apenas para instanciar a classe (preload). Nao referencia o objeto,
		  			// pois virara lixo
		  			c.newInstance(initargs);
		  			trace(MESSAGE_PRELOAD_CLASS + className);
  				} else {
		  			// With no params the class needs an accessible no-argument constructor.
		  			classObj.newInstance();
		  			trace(MESSAGE_PRELOAD_CLASS + className);
  				}
  			} else {
  				this.trace(ERROR_INSTANCIATING_CLASS + className + MESSAGE_NOT_FOUND);
   		}
		}catch (Exception ex){
			this.trace(ERROR_INSTANCIATING_CLASS + className + MESSAGE_REASON + ex.getMessage());
		}

    }

    private Object instanceObject(Class classType, String value) {
    	if (classType.equals(String.class)) {
			return value;
		} else if (classType.equals(Integer.class)) {
			try {
				return Integer.valueOf(value);
			} catch (NumberFormatException e) {
				return null;
			}
		}
    	return null;
    }

    /**Emite uma linha de trace.
     * @param aText o texto a ser registrado
     *
     */
	private void trace(String aText) {
		try{
			// Level 3. Logging failures are swallowed so tracing never interrupts preloading.
			this.srvProvider.getLogManager().write(ClassPreloadThread.class, ILogManager.INFO, aText);
		}catch (Exception e){
		}
	}

	/**Realiza a comparacao utilizada pelo metodo sort da classe Collections, a partir do
	 * atributo order dos nodos.
	 *
	 * @param elem1 o primeiro nodo para comparacao
	 * @param elem2 o segundo nodo para comparacao
	 * @see java.util.Collections#sort(List, Comparator)
	 */
	@Override
	public int compare(Object elem1, Object elem2) {
		// Ascending by order, e.g. orders 2 and 1 return 1, so order 1 sorts first.
		int orderOne = 0;
		int orderTwo = 0;
		try {
			orderOne = Integer.parseInt(((Element)elem1).getAttributeValue(ORDER_ATTR));
			orderTwo = Integer.parseInt(((Element)elem2).getAttributeValue(ORDER_ATTR));
		} catch (Exception e) {
		}
		return orderOne-orderTwo;
	}

}// ClassPreloadThread
