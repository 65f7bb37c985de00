package br.com.elnoza.core.barcode;

import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import org.jdom.Element;

/**
 * <p>Classe reponsavel por acessar o documento de configuracao
 * para a rotina de impressao do Barcode.</p>.
 * 
 */
public class BarcodeConfiguration {
	
	/**
     * <p>Define a variável final INSTANCE de um objeto do tipo BarcodeConfiguration.</p>.
     * 
     */
	private static final BarcodeConfiguration INSTANCE = new BarcodeConfiguration();
	
	/**
     * <p>Define a variável final config de um objeto do tipo IConfigurationManager.</p>.
     * 
     */
	private final IConfigurationManager config = ServiceProvider.getInstance().getConfigurationManager();

	 /**
     * <p>Define a esacala da largura da imagem .</p>.
     * 
     */
	private int fatorEscalaLarguraImagem = 0;
	
	 /**
     * <p>Le do arquivo de configuracao do Barcode o fator de escala da largura da imagem.</p>.
     * 
     */
	private BarcodeConfiguration() {
		// Runs once, during class initialisation, because INSTANCE is built eagerly. A missing
		// file or tag, or a non-integer value, fails here and leaves the class unusable for the
		// rest of the JVM's life.
		Element root = config.loadDOMFile(config.getBarcodeConfigurationFileName());		
		// This is a pixel count added to the rendered width. For example, a 200-pixel barcode with
		// factor 20 becomes 220 pixels wide.
		this.fatorEscalaLarguraImagem = Integer.parseInt(root.getChild("imageWidthScaleFactor").getValue());
	}

	/**
     * <p>Retorna a escala da largura da imagem .</p>.
     * 
     * @return retorna fatorEscalaLarguraImagem (O fator lido da configuracao do barcode).
     */
	public int getImageWidthScaleFactor() {
		return this.fatorEscalaLarguraImagem;
	}

	/**
     * <p>Retorna a instancia unica de BarcodeConfiguration.</p>.
     * 
     * @return retorna INSTANCE
     */
	public static BarcodeConfiguration getInstance(){
		return INSTANCE;
	}
	
}
