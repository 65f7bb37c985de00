/*
 * Gives access to a table's model-change handler, its data-service controller and the table
 * component itself.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabelaBasica;

public interface ITableControllers {
    public ITableModelChances getModelTabela();

    public ITableDSNController getDsnController();

    public BradescoTabelaBasica getTabela();
}
