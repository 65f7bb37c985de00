/*
 * JAXB root element carrying one code string, exposed through the postoCode getter and setter.
 */
package br.com.elnoza.core.serviceImpl;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PostoCode {
	
	private String code;

	public String getPostoCode() {
		return code;
	}

	public void setPostoCode(String postoCode) {
		this.code = postoCode;
	}

}
