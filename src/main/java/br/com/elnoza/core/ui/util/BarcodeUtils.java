/*
 * Reads named fields out of a barcode by first classifying it and then delegating to the matching
 * parser. The type comes from IBeanBarcode.Type.getType applied to the barcode text. Arrecadacao
 * barcodes go to the arrecadacao parser, and cobranca barcodes go to the cobranca parser. Every
 * getter returns null when the barcode is of neither type, or of a type the field does not exist
 * for. For example, product, segment, company id, effective id and control4 exist only for
 * arrecadacao, while due date, agency, bank and currency exist only for cobranca. The instance is
 * created on the first getInstance call.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;

public class BarcodeUtils implements IBeanBarcode{
	
	private static BarcodeUtils instance;
	/**
	 * Builds the single instance on first call and returns that same object afterwards.
	 */
	public static BarcodeUtils getInstance() {
		if(instance==null){
			instance = new BarcodeUtils();
		}
		return instance;
	}
	private BarcodeUtils(){}

	/**
	 * Fetched once when the singleton is built. Constructing this class therefore also obtains
	 * both parser singletons.
	 */
	private IBeanCBArrecadacao arrecadacao = CBArrecadacaoUtils.getInstance();
	private IBeanCBCobranca cobranca = CBCobrancaUtils.getInstance();

	public String getProduto(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getProduto(barcode);
		}else{
			return null;
		}
	}

	public String getSegmento(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getSegmento(barcode);
		}else{
			return null;
		}
	}

	/**
	 * Answers only for cobranca; an arrecadacao barcode gives null.
	 */
	public String getVencimento(ISimpleObject barcode) {
		if(isCobranca(barcode)){
			return cobranca.getVencimento(barcode);
		}else{
			return null;
		}
	}

	/**
	 * Tries arrecadacao first, then cobranca. Each check reclassifies the barcode, so a cobranca
	 * value is typed twice.
	 */
	public String getValor(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getValor(barcode);
		}else if(isCobranca(barcode)){
			return cobranca.getValor(barcode);
		}else{
			return null;
		}
	}

	public String getIdEmpresa(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getIdEmpresa(barcode);
		}else{
			return null;
		}
	}

	public String getAgencia(ISimpleObject barcode) {
		if(isCobranca(barcode)){
			return cobranca.getAgencia(barcode);
		}else{
			return null;
		}
	}

	public String getLivre(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getLivre(barcode);
		}else if(isCobranca(barcode)){
			return cobranca.getLivre(barcode);
		}else{
			return null;
		}
	}

	public String getVerificador(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getVerificador(barcode);
		}else if(isCobranca(barcode)){
			return cobranca.getVerificador(barcode);
		}else{
			return null;
		}
	}

	public String getControl1(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getControl1(barcode);
		}else if(isCobranca(barcode)){
			return cobranca.getControl1(barcode);
		}else{
			return null;
		}
	}

	public String getControl2(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getControl2(barcode);
		}else if(isCobranca(barcode)){
			return cobranca.getControl2(barcode);
		}else{
			return null;
		}
	}

	public String getControl3(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getControl3(barcode);
		}else if(isCobranca(barcode)){
			return cobranca.getControl3(barcode);
		}else{
			return null;
		}
	}

	/**
	 * Only the arrecadacao parser has a fourth control digit, so cobranca also yields null here.
	 */
	public String getControl4(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getControl4(barcode);
		}else{
			return null;
		}
	}

	public String getBanco(ISimpleObject barcode) {
		if(isCobranca(barcode)){
			return cobranca.getBanco(barcode);
		}else{
			return null;
		}
	}

	public String getMoeda(ISimpleObject barcode) {
		if(isCobranca(barcode)){
			return cobranca.getMoeda(barcode);
		}else{
			return null;
		}
	}

	public String getIdEfetivo(ISimpleObject barcode) {
		if(isArrecadacao(barcode)){
			return arrecadacao.getIdEfetivo(barcode);
		}else{
			return null;
		}
	}
	
	/**
	 * A null object yields a null type without calling getValue. Both isX checks are then false,
	 * and every getter returns null.
	 */
	public IBeanBarcode.Type getType(ISimpleObject barcode) {
		if(barcode==null){
			return null;
		}else{
			return IBeanBarcode.Type.getType(barcode.getValue());
		}
	}

	/**
	 * Same classification for callers that hold the raw text rather than a wrapped object.
	 */
	public IBeanBarcode.Type getType(String barcode) {
		if(barcode==null){
			return null;
		}else{
			return IBeanBarcode.Type.getType(barcode);
		}
	}
	
	/**
	 * Enum constants are unique instances, so == is the correct equality test here.
	 */
	public boolean isCobranca(ISimpleObject barcode){
		if(getType(barcode)==IBeanBarcode.Type.COBRANCA){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isArrecadacao(ISimpleObject barcode){
		if(getType(barcode)==IBeanBarcode.Type.ARRECADACAO){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isCobranca(String barcode){
		if(getType(barcode)==IBeanBarcode.Type.COBRANCA){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isArrecadacao(String barcode){
		if(getType(barcode)==IBeanBarcode.Type.ARRECADACAO){
			return true;
		}else{
			return false;
		}
	}
	
}
