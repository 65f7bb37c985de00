package br.com.elnoza.core.xmlmanager.beans.bins;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de linhaType complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="linhaType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MD20_BIN" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="MD20_FUNCAO" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_AGENCIA_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_AGENCIA_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_CONTA_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_CONTA_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_TIPO_CONTA_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_TIPO_CONTA_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_SERVICO_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_SERVICO_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_VIA_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_VIA_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_VENCIMENTO_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_VENCIMENTO_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_FORMATO_VENCIMENTO" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_VERSAO_TRK_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_VERSAO_TRK_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_SVC_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_SVC_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_CVV_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_CVV_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_REFERENCIA_POS" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_REFERENCIA_TAM" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="MD20_FLAG_PRIME" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MD20_RESERVA_1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}short" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = { "md20BIN", "md20FUNCAO", "md20AGENCIATAM", "md20AGENCIAPOS",
		"md20CONTAPOS", "md20CONTATAM", "md20TIPOCONTAPOS", "md20TIPOCONTATAM", "md20SERVICOPOS", "md20SERVICOTAM",
		"md20VIAPOS", "md20VIATAM", "md20VENCIMENTOPOS", "md20VENCIMENTOTAM", "md20FORMATOVENCIMENTO",
		"md20VERSAOTRKPOS", "md20VERSAOTRKTAM", "md20SVCPOS", "md20SVCTAM", "md20CVVPOS", "md20CVVTAM",
		"md20REFERENCIAPOS", "md20REFERENCIATAM", "md20FLAGPRIME", "md20RESERVA1" })
public class LinhaType {

	// propOrder lists these Java field names, not the MD20_ XML names. Renaming a field means
	// updating propOrder, while the XML name stays fixed by @XmlElement. md20BIN is a primitive
	// int, so a missing element reads as 0.
	@XmlElement(name = "MD20_BIN")
	protected int md20BIN;

	// Every field from here to md20REFERENCIATAM is a primitive byte mapped from xs:byte. Each one
	// holds -128 to 127, and a missing element leaves 0, which cannot be told apart from a real 0.
	@XmlElement(name = "MD20_FUNCAO")
	protected byte md20FUNCAO;

	// Output order follows propOrder, not field declaration order. propOrder puts MD20_AGENCIA_TAM
	// before MD20_AGENCIA_POS, while every later pair has _POS first, and this order must keep
	// matching the schema sequence.
	@XmlElement(name = "MD20_AGENCIA_TAM")
	protected byte md20AGENCIATAM;

	@XmlElement(name = "MD20_AGENCIA_POS")
	protected byte md20AGENCIAPOS;

	@XmlElement(name = "MD20_CONTA_POS")
	protected byte md20CONTAPOS;

	@XmlElement(name = "MD20_CONTA_TAM")
	protected byte md20CONTATAM;

	@XmlElement(name = "MD20_TIPO_CONTA_POS")
	protected byte md20TIPOCONTAPOS;

	@XmlElement(name = "MD20_TIPO_CONTA_TAM")
	protected byte md20TIPOCONTATAM;

	@XmlElement(name = "MD20_SERVICO_POS")
	protected byte md20SERVICOPOS;

	@XmlElement(name = "MD20_SERVICO_TAM")
	protected byte md20SERVICOTAM;

	@XmlElement(name = "MD20_VIA_POS")
	protected byte md20VIAPOS;

	@XmlElement(name = "MD20_VIA_TAM")
	protected byte md20VIATAM;

	@XmlElement(name = "MD20_VENCIMENTO_POS")
	protected byte md20VENCIMENTOPOS;

	@XmlElement(name = "MD20_VENCIMENTO_TAM")
	protected byte md20VENCIMENTOTAM;

	@XmlElement(name = "MD20_FORMATO_VENCIMENTO")
	protected byte md20FORMATOVENCIMENTO;

	@XmlElement(name = "MD20_VERSAO_TRK_POS")
	protected byte md20VERSAOTRKPOS;

	@XmlElement(name = "MD20_VERSAO_TRK_TAM")
	protected byte md20VERSAOTRKTAM;

	@XmlElement(name = "MD20_SVC_POS")
	protected byte md20SVCPOS;

	@XmlElement(name = "MD20_SVC_TAM")
	protected byte md20SVCTAM;

	@XmlElement(name = "MD20_CVV_POS")
	protected byte md20CVVPOS;

	@XmlElement(name = "MD20_CVV_TAM")
	protected byte md20CVVTAM;

	@XmlElement(name = "MD20_REFERENCIA_POS")
	protected byte md20REFERENCIAPOS;

	@XmlElement(name = "MD20_REFERENCIA_TAM")
	protected byte md20REFERENCIATAM;

	// When the element is empty, the value is "". When it is absent, the value stays null, even
	// though it is marked required.
	@XmlElement(name = "MD20_FLAG_PRIME", required = true)
	protected String md20FLAGPRIME;

	// A null value here is omitted on marshal, since the element is not nillable, so the output
	// would no longer match the schema's required sequence.
	@XmlElement(name = "MD20_RESERVA_1", required = true)
	protected String md20RESERVA1;

	// A Short wrapper, so an absent id attribute reads as null. Attributes are unordered and so
	// are not listed in propOrder.
	@XmlAttribute
	protected Short id;

	/**
	 * Obtem o valor da propriedade md20BIN.
	 * 
	 */
	public int getMD20BIN() {
		// Under FIELD access JAXB never calls this getter, so its name has no effect on the XML.
		return md20BIN;
	}

	/**
	 * Define o valor da propriedade md20BIN.
	 * 
	 */
	public void setMD20BIN(int value) {
		// No range or sign check is made. Any int is kept and written back unchanged.
		this.md20BIN = value;
	}

	/**
	 * Obtem o valor da propriedade md20FUNCAO.
	 * 
	 */
	public byte getMD20FUNCAO() {
		return md20FUNCAO;
	}

	/**
	 * Define o valor da propriedade md20FUNCAO.
	 * 
	 */
	public void setMD20FUNCAO(byte value) {
		// Callers holding an int must cast it to byte, and values above 127 wrap: for example,
		// (byte) 200 becomes -56 and is written as -56.
		this.md20FUNCAO = value;
	}

	/**
	 * Obtem o valor da propriedade md20AGENCIATAM.
	 * 
	 */
	public byte getMD20AGENCIATAM() {
		return md20AGENCIATAM;
	}

	/**
	 * Define o valor da propriedade md20AGENCIATAM.
	 * 
	 */
	public void setMD20AGENCIATAM(byte value) {
		// The same byte rule applies to every _TAM and _POS setter below: the value is stored as
		// given, with no check against the other fields.
		this.md20AGENCIATAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20AGENCIAPOS.
	 * 
	 */
	public byte getMD20AGENCIAPOS() {
		return md20AGENCIAPOS;
	}

	/**
	 * Define o valor da propriedade md20AGENCIAPOS.
	 * 
	 */
	public void setMD20AGENCIAPOS(byte value) {
		this.md20AGENCIAPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20CONTAPOS.
	 * 
	 */
	public byte getMD20CONTAPOS() {
		return md20CONTAPOS;
	}

	/**
	 * Define o valor da propriedade md20CONTAPOS.
	 * 
	 */
	public void setMD20CONTAPOS(byte value) {
		this.md20CONTAPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20CONTATAM.
	 * 
	 */
	public byte getMD20CONTATAM() {
		return md20CONTATAM;
	}

	/**
	 * Define o valor da propriedade md20CONTATAM.
	 * 
	 */
	public void setMD20CONTATAM(byte value) {
		this.md20CONTATAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20TIPOCONTAPOS.
	 * 
	 */
	public byte getMD20TIPOCONTAPOS() {
		return md20TIPOCONTAPOS;
	}

	/**
	 * Define o valor da propriedade md20TIPOCONTAPOS.
	 * 
	 */
	public void setMD20TIPOCONTAPOS(byte value) {
		this.md20TIPOCONTAPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20TIPOCONTATAM.
	 * 
	 */
	public byte getMD20TIPOCONTATAM() {
		return md20TIPOCONTATAM;
	}

	/**
	 * Define o valor da propriedade md20TIPOCONTATAM.
	 * 
	 */
	public void setMD20TIPOCONTATAM(byte value) {
		this.md20TIPOCONTATAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20SERVICOPOS.
	 * 
	 */
	public byte getMD20SERVICOPOS() {
		return md20SERVICOPOS;
	}

	/**
	 * Define o valor da propriedade md20SERVICOPOS.
	 * 
	 */
	public void setMD20SERVICOPOS(byte value) {
		this.md20SERVICOPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20SERVICOTAM.
	 * 
	 */
	public byte getMD20SERVICOTAM() {
		return md20SERVICOTAM;
	}

	/**
	 * Define o valor da propriedade md20SERVICOTAM.
	 * 
	 */
	public void setMD20SERVICOTAM(byte value) {
		this.md20SERVICOTAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20VIAPOS.
	 * 
	 */
	public byte getMD20VIAPOS() {
		return md20VIAPOS;
	}

	/**
	 * Define o valor da propriedade md20VIAPOS.
	 * 
	 */
	public void setMD20VIAPOS(byte value) {
		this.md20VIAPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20VIATAM.
	 * 
	 */
	public byte getMD20VIATAM() {
		return md20VIATAM;
	}

	/**
	 * Define o valor da propriedade md20VIATAM.
	 * 
	 */
	public void setMD20VIATAM(byte value) {
		this.md20VIATAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20VENCIMENTOPOS.
	 * 
	 */
	public byte getMD20VENCIMENTOPOS() {
		return md20VENCIMENTOPOS;
	}

	/**
	 * Define o valor da propriedade md20VENCIMENTOPOS.
	 * 
	 */
	public void setMD20VENCIMENTOPOS(byte value) {
		this.md20VENCIMENTOPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20VENCIMENTOTAM.
	 * 
	 */
	public byte getMD20VENCIMENTOTAM() {
		return md20VENCIMENTOTAM;
	}

	/**
	 * Define o valor da propriedade md20VENCIMENTOTAM.
	 * 
	 */
	public void setMD20VENCIMENTOTAM(byte value) {
		this.md20VENCIMENTOTAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20FORMATOVENCIMENTO.
	 * 
	 */
	public byte getMD20FORMATOVENCIMENTO() {
		return md20FORMATOVENCIMENTO;
	}

	/**
	 * Define o valor da propriedade md20FORMATOVENCIMENTO.
	 * 
	 */
	public void setMD20FORMATOVENCIMENTO(byte value) {
		this.md20FORMATOVENCIMENTO = value;
	}

	/**
	 * Obtem o valor da propriedade md20VERSAOTRKPOS.
	 * 
	 */
	public byte getMD20VERSAOTRKPOS() {
		return md20VERSAOTRKPOS;
	}

	/**
	 * Define o valor da propriedade md20VERSAOTRKPOS.
	 * 
	 */
	public void setMD20VERSAOTRKPOS(byte value) {
		this.md20VERSAOTRKPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20VERSAOTRKTAM.
	 * 
	 */
	public byte getMD20VERSAOTRKTAM() {
		return md20VERSAOTRKTAM;
	}

	/**
	 * Define o valor da propriedade md20VERSAOTRKTAM.
	 * 
	 */
	public void setMD20VERSAOTRKTAM(byte value) {
		this.md20VERSAOTRKTAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20SVCPOS.
	 * 
	 */
	public byte getMD20SVCPOS() {
		return md20SVCPOS;
	}

	/**
	 * Define o valor da propriedade md20SVCPOS.
	 * 
	 */
	public void setMD20SVCPOS(byte value) {
		this.md20SVCPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20SVCTAM.
	 * 
	 */
	public byte getMD20SVCTAM() {
		return md20SVCTAM;
	}

	/**
	 * Define o valor da propriedade md20SVCTAM.
	 * 
	 */
	public void setMD20SVCTAM(byte value) {
		this.md20SVCTAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20CVVPOS.
	 * 
	 */
	public byte getMD20CVVPOS() {
		return md20CVVPOS;
	}

	/**
	 * Define o valor da propriedade md20CVVPOS.
	 * 
	 */
	public void setMD20CVVPOS(byte value) {
		this.md20CVVPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20CVVTAM.
	 * 
	 */
	public byte getMD20CVVTAM() {
		return md20CVVTAM;
	}

	/**
	 * Define o valor da propriedade md20CVVTAM.
	 * 
	 */
	public void setMD20CVVTAM(byte value) {
		this.md20CVVTAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20REFERENCIAPOS.
	 * 
	 */
	public byte getMD20REFERENCIAPOS() {
		return md20REFERENCIAPOS;
	}

	/**
	 * Define o valor da propriedade md20REFERENCIAPOS.
	 * 
	 */
	public void setMD20REFERENCIAPOS(byte value) {
		this.md20REFERENCIAPOS = value;
	}

	/**
	 * Obtem o valor da propriedade md20REFERENCIATAM.
	 * 
	 */
	public byte getMD20REFERENCIATAM() {
		return md20REFERENCIATAM;
	}

	/**
	 * Define o valor da propriedade md20REFERENCIATAM.
	 * 
	 */
	public void setMD20REFERENCIATAM(byte value) {
		this.md20REFERENCIATAM = value;
	}

	/**
	 * Obtem o valor da propriedade md20FLAGPRIME.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMD20FLAGPRIME() {
		return md20FLAGPRIME;
	}

	/**
	 * Define o valor da propriedade md20FLAGPRIME.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMD20FLAGPRIME(String value) {
		// Passing null removes MD20_FLAG_PRIME from marshalled output rather than writing an empty
		// element.
		this.md20FLAGPRIME = value;
	}

	/**
	 * Obtem o valor da propriedade md20RESERVA1.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMD20RESERVA1() {
		return md20RESERVA1;
	}

	/**
	 * Define o valor da propriedade md20RESERVA1.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMD20RESERVA1(String value) {
		// Passing "" writes an empty MD20_RESERVA_1 element, while null drops the element
		// entirely.
		this.md20RESERVA1 = value;
	}

	/**
	 * Obtem o valor da propriedade id.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getId() {
		return id;
	}

	/**
	 * Define o valor da propriedade id.
	 * 
	 * @param value
	 *            allowed object is {@link Short }
	 * 
	 */
	public void setId(Short value) {
		// Passing null removes the id attribute from the marshalled linha element.
		this.id = value;
	}

}
