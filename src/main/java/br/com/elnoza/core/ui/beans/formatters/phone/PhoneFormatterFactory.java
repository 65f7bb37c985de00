package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;

/**
 * A factory for creating PhoneFormatter objects.
 */
public class PhoneFormatterFactory {
	
	/** The formatter factory. */
	private static PhoneFormatterFactory formatterFactory = null;
	
	/**
	 * Instantiates a new phone formatter factory.
	 */
	private PhoneFormatterFactory() {
		
	}
	
	/**
	 * Gets the instance.
	 * @return single instance of PhoneFormatterFactory
	 */
	public static PhoneFormatterFactory getInstance() {
    	// Locking on every call stops two threads from each creating an instance.
    	synchronized(PhoneFormatterFactory.class) {
    		if (formatterFactory == null) {
    			formatterFactory = new PhoneFormatterFactory();		
    		}
		}		
		return formatterFactory;
	}

	/**
	 * Gets the fomatter.
	 *
	 * @param bean the bean
	 * @return the fomatter
	 */
	public IPhoneFormattable getFomatter(final PhoneFormatterBean bean) {
		
		// A null type throws NullPointerException. Any type without a case here, including the
		// combined separators-and-zeros one, returns null.
		switch (bean.getType()) {					
					
			case SEM_FORMATACAO:
				return new NoFormatterPhone(bean);	
			
			case COM_SEPARADORES:
				return new SeparatorFormatter(bean);
			
			case COMPLETAR_COM_ZEROS:
				return new FillZerosPhoneFormatter(bean);
			default:
				return null;
		}		
	}
}
