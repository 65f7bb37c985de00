package br.com.elnoza.core.beans;

import br.com.elnoza.core.aq.driver.IDriver;

/**
 * Implementa a Classe responsável por definir o IDriver utilizado para realizar a chamada bem como seu alias
 *
 *
 */
public class DriverActionBean {
	/**
	 * Only nameDriver and sAlias take part in equals and hashCode. Description, owner driver and
	 * parameter alias are ignored.
	 */
	private String sAlias;

	private String szDescriptionText;

	private IDriver ownerDriver;

	private String parameterActionAlias;
	
	private String nameDriver;

	public DriverActionBean() {
		super();
	}

	/**
	 * Retorna o objeto IDriver dono desta ação.
	 * 
	 * @return driver que será utilizado 
	 */	
	public IDriver getOwnerDriver() {
		return ownerDriver;
	}

	/**
	 * 
	 * Setar o valor da configuração conforme o valor informado.
	 * 
	 * <p>Este metodo atualiza o objeto com valor atual e define o nome do Driver pelo nome da sua classe.</p>
	 *  
	 * @param ownerDriver
	 */	
	public void setOwnerDriver(IDriver ownerDriver) {
		this.ownerDriver = ownerDriver;
		// Overwrites any name set earlier with the driver's runtime class name. A null driver
		// throws NullPointerException here, after the field has already been assigned.
		setNameDriver(this.ownerDriver.getClass().getName());
	}

	/**
	 * Retorna o valor Alias do Driver atraves do método.
	 * 
	 * <p>Método que retorna o Alias do Driver atraves do método.</p>
	 * 
	 * @return Alias do Driver
	 */	
	public String getSAlias() {
		return sAlias;
	}

	/**
	 * Seta o Alias do Driver.
	 */	
	public void setSAlias(String alias) {
		sAlias = alias;
	}

	/**
	 * Retorna o valor do SzDescriptionText.
	 * 
	 * <p>Método que retorna a descrição do Driver.</p>
	 * 
	 * @return descrição do Driver
	 */		
	public String getSzDescriptionText() {
		return szDescriptionText;
	}

	/**
	 * Seta o valor do szDescriptionText.
	 * 
	 * <p>Método que seta o SzDescriptionText do Driver, respectivamente será a descrição do Driver.</p>
	 */		
	public void setSzDescriptionText(String szDescriptionText) {
		this.szDescriptionText = szDescriptionText;
	}

	/**
	 * Retorna o nome do Driver.
	 * 
	 * <p>Método que retorna a variável nameDriver passada no método setNameDriver, que representa o nome do Driver da configuração.</p>
	 * 
	 * @return nome do Driver
	 */		
	public String getNameDriver() {
		return nameDriver;
	}

	/**
	 * Seta o nome do Driver.
	 * 
	 * <p>Método que seta o nome Driver, esse nome é definido na configuração.</p>
	 */		
	public void setNameDriver(String nameDriver) {
		this.nameDriver = nameDriver;
	}

	/**
	 * Calcula o Hashcode do Objeto.
	 * 
	 * <p>Método que representa o Hashcode do objeto.</p>
	 * 
	 * @return Hashcode do objeto
	 */		
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Null fields contribute 0. With both null the result is 31 * (31 * 1 + 0) + 0 = 961.
		result = PRIME * result
				+ ((nameDriver == null) ? 0 : hashIgnoreCase(nameDriver));
		result = PRIME * result + ((sAlias == null) ? 0 : sAlias.hashCode());
		return result;
	}

	private static int hashIgnoreCase(String s) {
		int h = 0;
		for (int i = 0; i < s.length(); ) {
			int cp = s.codePointAt(i);
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
			i += Character.charCount(cp);
		}
		return h;
	}

	/**
	 * Verifica se o objeto é igual ao objeto informado por parâmetro.
	 * 
	 * <p>Verifica se o objeto enviado por parâmetro é igual ao objeto atual.</p>
	 */		
	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		// The classes must match exactly, so a subclass instance never equals a DriverActionBean.
		if (getClass() != obj.getClass()){
			return false;
		}
		DriverActionBean other = (DriverActionBean) obj;
		if (nameDriver == null) {
			if (other.nameDriver != null){
				return false;
			}
		} else if (!nameDriver.equalsIgnoreCase(other.nameDriver)){
			return false;
		}
		if (sAlias == null) {
			if (other.sAlias != null)
				return false;
		} else if (!sAlias.equals(other.sAlias)) {
			return false;
		}
		return true;
	}

	/**
	 * Retorna o alias do objeto de ação do driver.
	 * 
	 * <p>Método que retorna o alias do objeto de ação.</p>
	 * 
	 * @return alias do objeto de ação
	 */	
	public String getParameterActionAlias() {
		return parameterActionAlias;
	}

	/**
	 * Seta o alias do objeto de ação.
	 * 
	 * <p>Método que seta o alias do objetode ação do Driver de acordo com a configuração.</p>
	 * 
	 */	
	public void setParameterActionAlias(String parameterActionAlias) {
		this.parameterActionAlias = parameterActionAlias;
	}

}
