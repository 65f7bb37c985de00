package br.com.elnoza.core.print;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.print.IPrintable;

import java.awt.Point;

/**
 * Printer handlers either print a container in a given mode or print an IPrintable, and can cut
 * paper or reprint after a fault.
 */
public interface IPrintHandler {
	
	/**
	 * Fields in an interface are implicitly static and final, so id is always 0.
	 */
	public static int id = 0;

	/**
	 * Serviço responsável por realizar a impressão.
	 * 
	 * @param printMode
	 * @param container
	 * @param tempoConfirmacao
	 * @param cortePapel
	 * @param offSetCupom
	 */
	public void print(String printMode, IContainerObject container, int tempoConfirmacao, boolean cortePapel, Point offSetCupom);
	
	/**
	 * (Objeto interno da impressora) Método responsável por realizar a impressão do objeto recebido como 
	 * parâmetro. Internamente deve-se utilizar o IPrintable para gerar a string de impressão que será 
	 * imprimida.
	 * @param objectToPrint
	 * @param waitPrinter
	 * @param cutPaper
	 */
	public void print(IPrintable objectToPrint, int waitPrinter, boolean cutPaper);
	
	/**
	 * (Objeto interno da impressora) Método responsável por realizar a ação de cortar papel.
	 */
	public void cortePapel();
	
	/**
	 * (Objeto interno da impressora) Método para realizar o reprint em caso de condições adverças durante
	 * o processo de impressão.
	 * @param waitPrinter tempo de espera para reimpressão após a impressora voltar a funcionar.
	 * @param cutPaper informar se o papel deve ser cortado após o reprint.
	 */
	public void reprint(int waitPrinter, boolean cutPaper);
	
	
	public String getPrefix();
}
