package br.com.elnoza.core.xmlmanager.beans.bcosinc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BcosIncType", propOrder = {
        "linha"
})
public class BcosIncType {

	protected List<LinhaType> linha;

	/**
	 * Gets the value of the linha property.
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the linha property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getLinha().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link LinhaType }
	 */
	public List<LinhaType> getLinha() {
		// The list is created on first access, so this getter never returns null.
		if (linha == null) {
			linha = new ArrayList<LinhaType>();
		}
		return this.linha;
	}

}
