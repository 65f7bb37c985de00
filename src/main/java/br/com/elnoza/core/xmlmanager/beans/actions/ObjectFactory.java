/*
 * Registers with JAXB the bean classes and named XML elements of an actions document, so a
 * JAXBContext built on this package can map that XML to beans and back. The bean factories return
 * fresh objects built with each bean's no-argument constructor. The element factories wrap one
 * value in a JAXBElement that carries the element's QName, its declared Java type and the class it
 * is scoped to. The static QName constants are the shared state: the global actions element and
 * the userprofile element each have one, and each of the forty parameter names has one constant
 * reused by two methods, one scoped to ParamsType and one to ActionType.Params. Four of those
 * parameters (type, bandSize, band and timeout) carry Byte values, and the other thirty-six carry
 * String.
 */
package br.com.elnoza.core.xmlmanager.beans.actions;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _UserprofilesTypeUserprofile_QNAME = new QName("", "userprofile");

	/**
	 * Name of the one unscoped element in this registry. Because its declaration has no scope, it
	 * is global, and it is the name under which an ActionsType can appear as a document root.
	 */
	private final static QName _Actions_QNAME = new QName("", "actions");
	
	private final static QName _ParamsTypeStream_QNAME = new QName("", "stream");
	private final static QName _ParamsTypeVisibility_QNAME = new QName("", "visibility");
	/**
	 * QName local parts are case-sensitive, so the capitalised CodigoFuncional here and a
	 * lower-case codigoFuncional in a document would be different elements. The mixed casing
	 * across these constants must match the XML exactly.
	 */
	private final static QName _ParamsTypeCodigoFuncional_QNAME = new QName("", "CodigoFuncional");
	/**
	 * Backs a Byte-typed element in both scopes, together with bandSize, band and timeout. The
	 * remaining thirty-six constants back String elements.
	 */
	private final static QName _ParamsTypeType_QNAME = new QName("", "type");
	private final static QName _ParamsTypeBandSize_QNAME = new QName("", "bandSize");
	private final static QName _ParamsTypeOperacao_QNAME = new QName("", "operacao");
	private final static QName _ParamsTypeActivityId_QNAME = new QName("", "activityId");
	/**
	 * Although it is read alongside flag-like names, its element is String-typed, so its text is
	 * passed through without any boolean conversion. The same holds for logout and
	 * showCaptureDialog below.
	 */
	private final static QName _ParamsTypeFlowWithPagination_QNAME = new QName("", "flowWithPagination");
	private final static QName _ParamsTypeMarcacao_QNAME = new QName("", "Marcacao");
	private final static QName _ParamsTypeBand_QNAME = new QName("", "band");
	private final static QName _ParamsTypePdcProcessName_QNAME = new QName("", "pdcProcessName");
	private final static QName _ParamsTypeContingencyType_QNAME = new QName("", "contingencyType");
	private final static QName _ParamsTypeComandId_QNAME = new QName("", "comandId");
	private final static QName _ParamsTypeMoney_QNAME = new QName("", "money");
	/**
	 * Its element is String-typed rather than numeric, so its text reaches the bean unconverted.
	 * The same goes for size and money, in contrast to the Byte-typed bandSize above.
	 */
	private final static QName _ParamsTypeLength_QNAME = new QName("", "length");
	private final static QName _ParamsTypeSynchDependence_QNAME = new QName("", "synchDependence");
	private final static QName _ParamsTypeMotivo_QNAME = new QName("", "Motivo");
	private final static QName _ParamsTypePdcProcessVersion_QNAME = new QName("", "pdcProcessVersion");
	private final static QName _ParamsTypeRequestName_QNAME = new QName("", "requestName");
	private final static QName _ParamsTypeResponseName_QNAME = new QName("", "responseName");
	private final static QName _ParamsTypeText_QNAME = new QName("", "text");
	private final static QName _ParamsTypeIdMenu_QNAME = new QName("", "IdMenu");
	private final static QName _ParamsTypeRegistrada_QNAME = new QName("", "Registrada");
	private final static QName _ParamsTypeAutorizacao_QNAME = new QName("", "Autorizacao");
	private final static QName _ParamsTypeMoreInfo_QNAME = new QName("", "moreInfo");
	private final static QName _ParamsTypeInputData_QNAME = new QName("", "inputData");
	private final static QName _ParamsTypeSize_QNAME = new QName("", "size");
	/**
	 * Kept with the spelling AplicationId because the constant must equal the element name in the
	 * XML character for character. Correcting the spelling here alone would stop matching existing
	 * documents.
	 */
	private final static QName _ParamsTypeAplicationId_QNAME = new QName("", "AplicationId");
	private final static QName _ParamsTypeProduct_QNAME = new QName("", "product");
	private final static QName _ParamsTypeLogout_QNAME = new QName("", "logout");
	private final static QName _ParamsTypeArgValues_QNAME = new QName("", "argValues");
	private final static QName _ParamsTypeIdCaller_QNAME = new QName("", "idCaller");
	private final static QName _ParamsTypeSessionId_QNAME = new QName("", "sessionId");
	private final static QName _ParamsTypeParam1_QNAME = new QName("", "Param1");
	private final static QName _ParamsTypeShowCaptureDialog_QNAME = new QName("", "showCaptureDialog");
	private final static QName _ParamsTypeModality_QNAME = new QName("", "modality");
	private final static QName _ParamsTypeOutput_QNAME = new QName("", "output");
	/**
	 * The only Byte-typed constant declared after the String ones. Byte holds -128 to 127, so a
	 * timeout of 60 fits while 200 cannot be held in the element's value.
	 */
	private final static QName _ParamsTypeTimeout_QNAME = new QName("", "timeout");
	private final static QName _ParamsTypeFlowId_QNAME = new QName("", "flowId");
	/**
	 * Last of the forty parameter names. A new parameter needs a constant here, a
	 * ParamsType-scoped factory method and an ActionType.Params-scoped one, all using the same
	 * name string.
	 */
	private final static QName _ParamsTypeCampoRetornoKey_QNAME = new QName("", "campoRetornoKey");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package.
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link UserprofilesType }.
	 * 
	 */
	public UserprofilesType createUserprofilesType() {
		// Every call constructs a new object, and the factory keeps no reference to it, so the
		// caller owns the result and two calls never share an instance.
		return new UserprofilesType();
	}

	/**
	 * Create an instance of {@link ActionType }.
	 * 
	 */
	public ActionType createActionType() {
		// Builds only the outer ActionType. A Params object from this factory comes from a
		// separate call to createActionTypeParams.
		return new ActionType();
	}
	
	/**
	 * Create an instance of {@link ParamsType }.
	 * 
	 */
	public ParamsType createParamsType() {
		// Builds the top-level ParamsType. The next method builds ActionType's nested Params, and
		// the two accept the same forty element names, each through its own scoped factory
		// methods.
		return new ParamsType();
	}
	
	/**
	 * Create an instance of {@link ActionType.Params }.
	 * 
	 */
	public ActionType.Params createActionTypeParams() {
		// The expression new ActionType.Params() compiles without an enclosing ActionType
		// instance, which shows that Params is a static nested class and can be created on its
		// own.
		return new ActionType.Params();
	}
	
	/**
	 * Create an instance of {@link TypeType }.
	 * 
	 */
	public TypeType createTypeType() {
		// TypeType is registered here only through this instance factory. No element declaration
		// in this class uses it as a declared type or a scope.
		return new TypeType();
	}

	/**
	 * Create an instance of {@link ActionsType }.
	 * 
	 */
	public ActionsType createActionsType() {
		// The result is the value type of the global actions element. To produce it under the
		// actions name, it can be passed to createActions.
		return new ActionsType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "userprofile", scope = UserprofilesType.class)
	public JAXBElement<String> createUserprofilesTypeUserprofile(String value) {
		// The third argument records UserprofilesType as the scope, so this userprofile
		// declaration applies only inside that type's content. A null value is still accepted, and
		// the element's isNil() then reports true.
		return new JAXBElement<String>(_UserprofilesTypeUserprofile_QNAME, String.class, UserprofilesType.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ActionsType }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "actions")
	public JAXBElement<ActionsType> createActions(ActionsType value) {
		// A null scope argument gives the element global scope, matching the unscoped annotation
		// above. The value is not checked, so a null ActionsType produces an element whose isNil()
		// is true.
		return new JAXBElement<ActionsType>(_Actions_QNAME, ActionsType.class, null, value);
	}
	
		
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
	 * 
	 */
	
	@XmlElementDecl(namespace = "", name = "stream", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeStream(String value) {
		// First of forty ParamsType-scoped factories. Its twin createActionTypeParamsStream uses
		// the same QName but records ActionType.Params as the scope, so the two produce elements
		// that differ only in their scope field.
		return new JAXBElement<String>(_ParamsTypeStream_QNAME, String.class, ParamsType.class, value);
	}
	
	/**
	 * The name on the annotation, the QName constant and the String declared type all describe one
	 * element. The runtime reads the annotation, while the created JAXBElement carries the
	 * constant, so both must name the same thing.
	 */
	@XmlElementDecl(namespace = "", name = "visibility", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeVisibility(String value) {
		return new JAXBElement<String>(_ParamsTypeVisibility_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "CodigoFuncional", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeCodigoFuncional(String value) {
		return new JAXBElement<String>(_ParamsTypeCodigoFuncional_QNAME, String.class, ParamsType.class, value);
	}
	
	/**
	 * Declared as Byte, so the element's value must fit -128 to 127. For example, 5 is held as
	 * Byte 5, while 128 is outside the range a Byte can represent.
	 */
	@XmlElementDecl(namespace = "", name = "type", scope = ParamsType.class)
	public JAXBElement<Byte> createParamsTypeType(Byte value) {
		return new JAXBElement<Byte>(_ParamsTypeType_QNAME, Byte.class, ParamsType.class, value);
	}
	
	/**
	 * A null Byte is accepted by the JAXBElement constructor, and the element then reports isNil()
	 * as true instead of carrying a number.
	 */
	@XmlElementDecl(namespace = "", name = "bandSize", scope = ParamsType.class)
	public JAXBElement<Byte> createParamsTypeBandSize(Byte value) {
		return new JAXBElement<Byte>(_ParamsTypeBandSize_QNAME, Byte.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "operacao", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeOperacao(String value) {
		return new JAXBElement<String>(_ParamsTypeOperacao_QNAME, String.class, ParamsType.class, value);
	}
	
	/**
	 * Carried as plain String text. Any identifier format is left to the code that reads the
	 * value, since nothing here validates it.
	 */
	@XmlElementDecl(namespace = "", name = "activityId", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeActivityId(String value) {
		return new JAXBElement<String>(_ParamsTypeActivityId_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "flowWithPagination", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeFlowWithPagination(String value) {
		return new JAXBElement<String>(_ParamsTypeFlowWithPagination_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Marcacao", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeMarcacao(String value) {
		return new JAXBElement<String>(_ParamsTypeMarcacao_QNAME, String.class, ParamsType.class, value);
	}
	
	/**
	 * The third of the four Byte-typed ParamsType elements. Its declared class Byte.class must
	 * agree with the generic parameter and with the method's argument type.
	 */
	@XmlElementDecl(namespace = "", name = "band", scope = ParamsType.class)
	public JAXBElement<Byte> createParamsTypeBand(Byte value) {
		return new JAXBElement<Byte>(_ParamsTypeBand_QNAME, Byte.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "pdcProcessName", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypePdcProcessName(String value) {
		return new JAXBElement<String>(_ParamsTypePdcProcessName_QNAME, String.class, ParamsType.class, value);
	}
	
	/**
	 * The value is wrapped as given. Empty or null text is not rejected here, and only null makes
	 * isNil() true.
	 */
	@XmlElementDecl(namespace = "", name = "contingencyType", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeContingencyType(String value) {
		return new JAXBElement<String>(_ParamsTypeContingencyType_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "comandId", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeComandId(String value) {
		return new JAXBElement<String>(_ParamsTypeComandId_QNAME, String.class, ParamsType.class, value);
	}
	
	/**
	 * String-typed, so an amount such as 10.50 keeps its exact text, with no conversion to a
	 * number and no rounding at this layer.
	 */
	@XmlElementDecl(namespace = "", name = "money", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeMoney(String value) {
		return new JAXBElement<String>(_ParamsTypeMoney_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "length", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeLength(String value) {
		return new JAXBElement<String>(_ParamsTypeLength_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "synchDependence", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeSynchDependence(String value) {
		return new JAXBElement<String>(_ParamsTypeSynchDependence_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Motivo", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeMotivo(String value) {
		return new JAXBElement<String>(_ParamsTypeMotivo_QNAME, String.class, ParamsType.class, value);
	}
	
	/**
	 * The version is kept as text, so a value like 1.0 and 1.00 remain distinct strings and are
	 * not compared numerically here.
	 */
	@XmlElementDecl(namespace = "", name = "pdcProcessVersion", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypePdcProcessVersion(String value) {
		return new JAXBElement<String>(_ParamsTypePdcProcessVersion_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "requestName", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeRequestName(String value) {
		return new JAXBElement<String>(_ParamsTypeRequestName_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "responseName", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeResponseName(String value) {
		return new JAXBElement<String>(_ParamsTypeResponseName_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "text", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeText(String value) {
		return new JAXBElement<String>(_ParamsTypeText_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "IdMenu", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeIdMenu(String value) {
		return new JAXBElement<String>(_ParamsTypeIdMenu_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Registrada", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeRegistrada(String value) {
		return new JAXBElement<String>(_ParamsTypeRegistrada_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Autorizacao", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeAutorizacao(String value) {
		return new JAXBElement<String>(_ParamsTypeAutorizacao_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "moreInfo", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeMoreInfo(String value) {
		return new JAXBElement<String>(_ParamsTypeMoreInfo_QNAME, String.class, ParamsType.class, value);
	}
	
	/**
	 * Wraps the whole inputData text as one String. Any inner structure it has is not parsed by
	 * this factory.
	 */
	@XmlElementDecl(namespace = "", name = "inputData", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeInputData(String value) {
		return new JAXBElement<String>(_ParamsTypeInputData_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "size", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeSize(String value) {
		return new JAXBElement<String>(_ParamsTypeSize_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "AplicationId", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeAplicationId(String value) {
		return new JAXBElement<String>(_ParamsTypeAplicationId_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "product", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeProduct(String value) {
		return new JAXBElement<String>(_ParamsTypeProduct_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "logout", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeLogout(String value) {
		// logout is String-typed like flowWithPagination, so its value is not restricted to true
		// or false by this declaration.
		return new JAXBElement<String>(_ParamsTypeLogout_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "argValues", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeArgValues(String value) {
		return new JAXBElement<String>(_ParamsTypeArgValues_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "idCaller", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeIdCaller(String value) {
		return new JAXBElement<String>(_ParamsTypeIdCaller_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "sessionId", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeSessionId(String value) {
		// Held as text only. The factory does not generate or check the value, which comes
		// entirely from the caller or the parsed XML.
		return new JAXBElement<String>(_ParamsTypeSessionId_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Param1", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeParam1(String value) {
		return new JAXBElement<String>(_ParamsTypeParam1_QNAME, String.class, ParamsType.class, value);
	}

	@XmlElementDecl(namespace = "", name = "showCaptureDialog", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeShowCaptureDialog(String value) {
		// showCaptureDialog binds to String, so any text, including values other than true or
		// false, is carried unchanged to the caller.
		return new JAXBElement<String>(_ParamsTypeShowCaptureDialog_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "modality", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeModality(String value) {
		return new JAXBElement<String>(_ParamsTypeModality_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "output", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeOutput(String value) {
		return new JAXBElement<String>(_ParamsTypeOutput_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "timeout", scope = ParamsType.class)
	public JAXBElement<Byte> createParamsTypeTimeout(Byte value) {
		// timeout is the fourth Byte element. With the same range of -128 to 127 as the others, a
		// wait expressed in this element cannot exceed 127.
		return new JAXBElement<Byte>(_ParamsTypeTimeout_QNAME, Byte.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "flowId", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeFlowId(String value) {
		return new JAXBElement<String>(_ParamsTypeFlowId_QNAME, String.class, ParamsType.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "campoRetornoKey", scope = ParamsType.class)
	public JAXBElement<String> createParamsTypeCampoRetornoKey(String value) {
		// Last ParamsType-scoped factory. The block that follows repeats all forty names for
		// ActionType.Params in a slightly different order. The order does not matter, because each
		// declaration is identified by its name together with its scope.
		return new JAXBElement<String>(_ParamsTypeCampoRetornoKey_QNAME, String.class, ParamsType.class, value);
	}
	
	
	/**
	 * Starts the ActionType.Params declarations. The same name stream is declared again with a
	 * different scope, so a stream element inside ActionType.Params resolves to this method rather
	 * than to createParamsTypeStream.
	 */
	@XmlElementDecl(namespace = "", name = "stream", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsStream(String value) {
		return new JAXBElement<String>(_ParamsTypeStream_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "visibility", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsVisibility(String value) {
		// Reuses the ParamsType constant, so the element name stays identical in both scopes. Only
		// the recorded scope class differs from createParamsTypeVisibility.
		return new JAXBElement<String>(_ParamsTypeVisibility_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "CodigoFuncional", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsCodigoFuncional(String value) {
		return new JAXBElement<String>(_ParamsTypeCodigoFuncional_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "type", scope = ActionType.Params.class)
	public JAXBElement<Byte> createActionTypeParamsType(Byte value) {
		// Keeps the same Byte type as its ParamsType twin, so the same XML text binds the same way
		// whichever class encloses it.
		return new JAXBElement<Byte>(_ParamsTypeType_QNAME, Byte.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "bandSize", scope = ActionType.Params.class)
	public JAXBElement<Byte> createActionTypeParamsBandSize(Byte value) {
		// Like the ParamsType version, a bandSize above 127 or below -128 cannot be represented in
		// this element's Byte value.
		return new JAXBElement<Byte>(_ParamsTypeBandSize_QNAME, Byte.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "operacao", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsOperacao(String value) {
		return new JAXBElement<String>(_ParamsTypeOperacao_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "activityId", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsActivityId(String value) {
		return new JAXBElement<String>(_ParamsTypeActivityId_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Marcacao", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsMarcacao(String value) {
		// In this block Marcacao comes before flowWithPagination, the reverse of the ParamsType
		// block. Method order has no effect on which declaration the runtime uses.
		return new JAXBElement<String>(_ParamsTypeMarcacao_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "flowWithPagination", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsFlowWithPagination(String value) {
		// String-typed here too, so both scopes pass the flowWithPagination text through without
		// conversion.
		return new JAXBElement<String>(_ParamsTypeFlowWithPagination_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "pdcProcessName", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsPdcProcessName(String value) {
		return new JAXBElement<String>(_ParamsTypePdcProcessName_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "band", scope = ActionType.Params.class)
	public JAXBElement<Byte> createActionTypeParamsBand(Byte value) {
		// The third Byte element in this scope. It is placed after pdcProcessName here but before
		// it in the ParamsType block.
		return new JAXBElement<Byte>(_ParamsTypeBand_QNAME, Byte.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "contingencyType", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsContingencyType(String value) {
		return new JAXBElement<String>(_ParamsTypeContingencyType_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "comandId", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsComandId(String value) {
		return new JAXBElement<String>(_ParamsTypeComandId_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "length", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsLength(String value) {
		// length is declared before money here, the reverse of the ParamsType order, and both stay
		// String-typed in this scope as well.
		return new JAXBElement<String>(_ParamsTypeLength_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "money", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsMoney(String value) {
		// The amount text is kept exactly as written, with no numeric parsing, matching
		// createParamsTypeMoney.
		return new JAXBElement<String>(_ParamsTypeMoney_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "synchDependence", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsSynchDependence(String value) {
		return new JAXBElement<String>(_ParamsTypeSynchDependence_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Motivo", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsMotivo(String value) {
		return new JAXBElement<String>(_ParamsTypeMotivo_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "pdcProcessVersion", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsPdcProcessVersion(String value) {
		// Matches createParamsTypePdcProcessVersion in name and type, so a version written under
		// either enclosing class is read as the same String.
		return new JAXBElement<String>(_ParamsTypePdcProcessVersion_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "requestName", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsRequestName(String value) {
		return new JAXBElement<String>(_ParamsTypeRequestName_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "responseName", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsResponseName(String value) {
		// Both requestName and responseName are plain String elements in this scope. The factory
		// does not check that either names anything that exists.
		return new JAXBElement<String>(_ParamsTypeResponseName_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "text", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsText(String value) {
		return new JAXBElement<String>(_ParamsTypeText_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "IdMenu", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsIdMenu(String value) {
		return new JAXBElement<String>(_ParamsTypeIdMenu_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Registrada", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsRegistrada(String value) {
		// Element names here keep the capitalisation used in the ParamsType block: Registrada,
		// Autorizacao and Motivo each start with a capital letter.
		return new JAXBElement<String>(_ParamsTypeRegistrada_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Autorizacao", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsAutorizacao(String value) {
		return new JAXBElement<String>(_ParamsTypeAutorizacao_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "moreInfo", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsMoreInfo(String value) {
		return new JAXBElement<String>(_ParamsTypeMoreInfo_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "inputData", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsInputData(String value) {
		return new JAXBElement<String>(_ParamsTypeInputData_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "AplicationId", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsAplicationId(String value) {
		// Keeps the AplicationId spelling used by the shared constant, so both scopes match the
		// same element name.
		return new JAXBElement<String>(_ParamsTypeAplicationId_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "size", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsSize(String value) {
		// size is declared after AplicationId here but before it in the ParamsType block. Since
		// declarations are keyed by name and scope, swapping them changes nothing.
		return new JAXBElement<String>(_ParamsTypeSize_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "product", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsProduct(String value) {
		return new JAXBElement<String>(_ParamsTypeProduct_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "logout", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsLogout(String value) {
		return new JAXBElement<String>(_ParamsTypeLogout_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "idCaller", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsIdCaller(String value) {
		// idCaller comes before argValues here, the reverse of the ParamsType order. Both remain
		// String-typed.
		return new JAXBElement<String>(_ParamsTypeIdCaller_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "argValues", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsArgValues(String value) {
		return new JAXBElement<String>(_ParamsTypeArgValues_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "sessionId", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsSessionId(String value) {
		return new JAXBElement<String>(_ParamsTypeSessionId_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "showCaptureDialog", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsShowCaptureDialog(String value) {
		// showCaptureDialog is placed before Param1 here, whereas the ParamsType block puts Param1
		// first. The binding is the same either way.
		return new JAXBElement<String>(_ParamsTypeShowCaptureDialog_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "Param1", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsParam1(String value) {
		// Param1 keeps its capital P and trailing digit exactly, since the local part must match
		// the XML element name character for character.
		return new JAXBElement<String>(_ParamsTypeParam1_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "modality", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsModality(String value) {
		return new JAXBElement<String>(_ParamsTypeModality_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "output", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsOutput(String value) {
		return new JAXBElement<String>(_ParamsTypeOutput_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "flowId", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsFlowId(String value) {
		// flowId is declared before campoRetornoKey and timeout in this block. In the ParamsType
		// block, timeout comes before flowId.
		return new JAXBElement<String>(_ParamsTypeFlowId_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "campoRetornoKey", scope = ActionType.Params.class)
	public JAXBElement<String> createActionTypeParamsCampoRetornoKey(String value) {
		// Last String-typed declaration for ActionType.Params. All forty parameter names are now
		// declared for both scopes except timeout, which follows.
		return new JAXBElement<String>(_ParamsTypeCampoRetornoKey_QNAME, String.class, ActionType.Params.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "timeout", scope = ActionType.Params.class)
	public JAXBElement<Byte> createActionTypeParamsTimeout(Byte value) {
		// Final declaration: the Byte-typed timeout for ActionType.Params. It completes the fourth
		// Byte element in this scope, so each scope has the same four Byte and thirty-six String
		// elements.
		return new JAXBElement<Byte>(_ParamsTypeTimeout_QNAME, Byte.class, ActionType.Params.class, value);
	}
}
