package br.com.elnoza.core.aq.service.impd;

/**
 * Criterios de pesquisa de documentos IMPD, passados a
 * IIMPDManager.searchDocuments.
 */
public class SearchDocumentTO {

}
