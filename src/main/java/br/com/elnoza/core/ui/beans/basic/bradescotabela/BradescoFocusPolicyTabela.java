package br.com.elnoza.core.ui.beans.basic.bradescotabela;

/**
 * Coordinates column navigation between the frozen table and the main table, skipping hidden
 * columns. It keeps no state of its own; it reads and writes the boundary columns and flags held
 * by the BradescoTabela it receives.
 */
public final class BradescoFocusPolicyTabela 
{
	private BradescoTabela bradescoTabela = null;
	
	public BradescoFocusPolicyTabela( BradescoTabela bradescoTabela)
	{
		this.bradescoTabela = bradescoTabela;
	}

	/**
	 * Controla a navegação do foco entre a tabela e a tabela congelada,
	 * que dividem o mesmo JScrollPane, pulando as colunas não visíveis.
	 */
	public void focusPolicy()
	{
		// SE (EXISTIR TABELA CONGELADA)
		if (bradescoTabela.getTabelaCongelada() != null)
		{
			// Verifica referencia das colunas
			verifyReferenceColumns();
	
			// SE A (TABELA CONGELADA ESTIVER COM FOCO)
			if (bradescoTabela.getTabelaCongelada().getHasFocus())
			{
				// Limpa a marca de foco da tabela congelada
				bradescoTabela.getTabelaCongelada().setHasFocus(false);
				
				// Analisa a coluna selecionada, se for maior que índice da última
				// coluna congelada, significa que passou a selecionar celulas da tabela não congelada
				if (bradescoTabela.getTabelaCongelada().getSelectedColumn() > bradescoTabela.getLastColumnFix())
				{
					// Salva a ultima linha de referência
					bradescoTabela.setLastRowController(bradescoTabela.getTabelaCongelada().getSelectedRow());
					// Marca que houve troca de tabela
					bradescoTabela.setTableChanged(true);
					// Seleciona a linha atual da tabela congelada na tabela não congelada
					// na primeira coluna visivel.
					bradescoTabela.getTabela().changeSelection(bradescoTabela.getLastRowController(), 
					bradescoTabela.getFirstColumnTable(), 
					false, 
					false);
					bradescoTabela.setChangeCurrentSelect(false);
					// Tira a selecao da tabela congelada
					bradescoTabela.getTabelaCongelada().clearSelection();
					// Seta o foco na nova tabela
					bradescoTabela.getTabela().requestFocus();
				}
				else
				{
					// SE (HOUVE TROCA DE TABELA)
					if(bradescoTabela.isTableChanged())
					{
						// Seta a ultima coluna selecionada como a última coluna congelada
						bradescoTabela.getTabelaCongelada().setLastColumnSelected(bradescoTabela.getLastColumnFix());
						// Reseta o tableChanged
						bradescoTabela.setTableChanged(false);
					}
					// SE (ESTIVER INDO PARA COLUNA ADJACENTE)
					if(Math.abs(bradescoTabela.getTabelaCongelada().getLastColumnSelected() - 
					bradescoTabela.getTabelaCongelada().getSelectedColumn()) ==1)
					{
						// Only a one-column step is adjusted, so a hidden neighbour can be
						// skipped. A larger jump, such as a click, keeps the column that was
						// chosen.
						focusPolicyFixedTable();
					}
				}
			}
			
			// SE B (TABELA ESTIVER COM FOCO)
			else if (bradescoTabela.getTabela().getHasFocus())
			{
				// Limpa a marca de foco da tabela
				bradescoTabela.getTabela().setHasFocus(false);
				// Analisa a coluna selecionada, se for menor que a primeira coluna
				// visivel da tabela, significa que deve voltar para a tabela congelada
				if (bradescoTabela.getTabela().getSelectedColumn() < bradescoTabela.getFirstColumnTable())
				{
					// Se for coluna 0 e estiver na ultima linha da tabela
					if (bradescoTabela.getTabela().getSelectedColumn() == 0 && 
					(bradescoTabela.getTabela().getSelectedRow()+1) == 
					(bradescoTabela.getTabela().getRowCount()))
					{
						// Volta para a primeira célula da tabela congelada
						bradescoTabela.getTabelaCongelada().changeSelection(0, 
						0, 
						false, 
						false);
					}
					else
					{
						// Salva a linha corrente da tabela
						bradescoTabela.setLastRowController(bradescoTabela.getTabela().getSelectedRow());
						// Marca que houve troca de tabela
						bradescoTabela.setTableChanged(true);
						// Seleciona a linha atual da tabela na tabela congelada
						// na última coluna congelada.
						bradescoTabela.getTabelaCongelada().changeSelection(bradescoTabela.getLastRowController(), 
						bradescoTabela.getLastColumnFix(), 
						false, 
						false);
					}
					// Both branches end with the selection on the frozen table. From column 0 of
					// the last row, it wraps to cell (0, 0) instead of staying on the same row.
					bradescoTabela.setChangeCurrentSelect(false);
					// Tira a selecao da tabela
					bradescoTabela.getTabela().clearSelection();
					// Seta o foco na tabela congelada
					bradescoTabela.getTabelaCongelada().requestFocus();
				}
				else
				{
					// Verifica referencia das colunas
					verifyReferenceColumns();
					// SE (HOUVE TROCA DE TABELA)
					if(bradescoTabela.isTableChanged())
					{
						// Seta a ultima coluna selecionada como a primeira coluna da tabela
						bradescoTabela.getTabela().setLastColumnSelected(bradescoTabela.getFirstColumnTable());
						// Reseta o tableChanged
						bradescoTabela.setTableChanged(false);
					}
			
					// SE (ESTIVER INDO PARA COLUNA ADJACENTE)
					if(Math.abs(bradescoTabela.getTabela().getLastColumnSelected() - 
					bradescoTabela.getTabela().getSelectedColumn()) ==1)
					{
						// As in the frozen table, only a step to the adjacent column is corrected.
						focusPolicyTable();
					}
				}
			}
		}
		// SENAO (NÃO EXISTE TABELA CONGELADA)
		else
		{
			// SE (ESTA TABELA PASSOU PARA COLUNA ADJACENTE)
			if(Math.abs(bradescoTabela.getTabela().getLastColumnSelected() - bradescoTabela.getTabela().getSelectedColumn()) == 1)
			{
				// Without a frozen table, only the main table's boundaries matter.
				focusPolicyTable();
			}else 
			{
				// Verifica referencia das colunas
				verifyReferenceColumns();
				
				// Ao passar da última coluna para a coluna 0, seleciona a primeira coluna visivel
				if (bradescoTabela.getTabela().getSelectedColumn() == 0 && 
				bradescoTabela.getTabela().getLastColumnSelected() == bradescoTabela.getLastColumnTable() &&
				bradescoTabela.getTabela().getSelectedColumnCount() > 1)
				{
					// A wrap from the last visible column lands on column 0. The selection is
					// moved to the first visible column of the same row, so a hidden column 0 is
					// not left selected.
					bradescoTabela.getTabela().changeSelection(bradescoTabela.getTabela().getSelectedRow(), bradescoTabela.getFirstColumnTable(), false,  false);
				}
			}
		}
	}

	/** Move a seleção da tabela para a próxima coluna visivel na direção da navegação
	 */
	public void focusPolicyTable()
	{
		// A lastColumnSelected of -1 means there was no previous column, since changeSelection
		// stores getSelectedColumn(). In that case no forward correction is made.
		if((bradescoTabela.getTabela().getLastColumnSelected()) <
			bradescoTabela.getTabela().getSelectedColumn() && 
		(bradescoTabela.getTabela().getLastColumnSelected()) !=-1)
		{		
			// If no visible column lies to the right, nextStep stays on the previous column and
			// the selection returns there. Example: previous 2, columns 3 and 4 of 5 hidden, so
			// the selection goes back to 2. With only column 3 hidden, it moves to 4.
			int nextStep = bradescoTabela.getTabela().getLastColumnSelected();
			for (int i = nextStep + 1 ; i < bradescoTabela.getTabela().getColumnCount(); i++)
			{
				if (bradescoTabela.getTabela().getColumn(i).isVisible())
				{
					nextStep = i;
					break;
				}
			}
			bradescoTabela.getTabela().changeSelection(bradescoTabela.getTabela().getSelectedRow(), nextStep,
				false,
				false);
			return;
		}
		else if((bradescoTabela.getTabela().getLastColumnSelected()) >
		bradescoTabela.getTabela().getSelectedColumn())
		{
			// Mirror of the forward case. The search goes down to column 0, and with nothing
			// visible the selection returns to the previous column.
			int nextStep = bradescoTabela.getTabela().getLastColumnSelected();
			for (int i = nextStep -1 ; i >= 0; i--)
		{
			if (bradescoTabela.getTabela().getColumn(i).isVisible())
			{
				nextStep = i;
				break;
			}
		}
			bradescoTabela.getTabela().changeSelection(bradescoTabela.getTabela().getSelectedRow(), nextStep,
				false,
				false);
			return;
		}
	}

	/** Move a seleção da tabela congelada para a próxima coluna visivel na direção da navegação
	*/
	public void focusPolicyFixedTable()
	{
		// Same rule as focusPolicyTable, applied to the frozen table.
		if((bradescoTabela.getTabelaCongelada().getLastColumnSelected()) <
		bradescoTabela.getTabelaCongelada().getSelectedColumn() && 
		(bradescoTabela.getTabelaCongelada().getLastColumnSelected()) !=-1)
		{		
			int nextStep = bradescoTabela.getTabelaCongelada().getLastColumnSelected();
			for (int i = nextStep + 1 ; i < bradescoTabela.getTabelaCongelada().getColumnCount(); i++)
			{
				if (bradescoTabela.getTabelaCongelada().getColumn(i).isVisible())
				{
					nextStep = i;
					break;
				}
			}
			bradescoTabela.getTabelaCongelada().changeSelection(bradescoTabela.getTabelaCongelada().getSelectedRow(), 
					nextStep,
					false,
					false);
			return;
		}
		else if((bradescoTabela.getTabelaCongelada().getLastColumnSelected()) >
		bradescoTabela.getTabelaCongelada().getSelectedColumn())
		{
			int nextStep = bradescoTabela.getTabelaCongelada().getLastColumnSelected();
			for (int i = nextStep -1 ; i >= 0; i--)
		{
			if (bradescoTabela.getTabelaCongelada().getColumn(i).isVisible())
			{
				nextStep = i;
				break;
			}
		}
			bradescoTabela.getTabelaCongelada().changeSelection(bradescoTabela.getTabela().getSelectedRow(), 
					nextStep,
					false,
					false);
			return;
		}
	}

	
	/** 
	 * Calcula a primeira e a última coluna visivel da tabela e
	 * a última coluna visivel da tabela congelada.
	 */
	public void verifyReferenceColumns() 
	{
		// Recomputed on each call because column visibility can change. With no visible column,
		// firstColumnTable and lastColumnTable keep their earlier values.
		for (int i = 0; i < bradescoTabela.getTabela().getColumnCount(); i++)
	{
		if (bradescoTabela.getTabela().getColumn(i).isVisible())
		{
			bradescoTabela.setFirstColumnTable(i);
			break;
		}
	}
	// No break here: the last visible index is the highest one found.
	for (int i = 0; i < bradescoTabela.getTabela().getColumnCount(); i++)
	{
		if (bradescoTabela.getTabela().getColumn(i).isVisible())
		{
			bradescoTabela.setLastColumnTable(i);
		}
	}
	// Always stored, so with no visible frozen column the boundary becomes -1.
	int lastColumTabFix = -1;
	// Tabela congelada, usada como referência para a fronteira entre as tabelas
	if(bradescoTabela.getTabelaCongelada()!=null)
	{
		for (int i = 0; i < bradescoTabela.getTabelaCongelada().getColumnCount(); i++)
	{
		if (bradescoTabela.getTabelaCongelada().getColumn(i).isVisible())
		{
			lastColumTabFix = i;
		}
	}
		bradescoTabela.setLastColumnFix(lastColumTabFix);
	}	
	}
}
