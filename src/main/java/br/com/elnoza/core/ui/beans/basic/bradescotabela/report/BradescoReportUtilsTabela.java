/*
 * Builds the header layout used when a table is exported to a report. For each column shown in the
 * main table, or shown in the frozen table, it finds the column's groups and wraps either the lone
 * column or its first group in a tree of BradescoReportTabelaColuna nodes. A
 * BradescoReportTabelaGrupoColuna holds each tree with its row and merge counts.
 * getBradescoReportTableColumnGroupSequence then flattens those trees level by level, using
 * getCountRows for the depth and getRowColumns for the nodes at each depth. The count helpers read
 * the same column model and keep no state between calls.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.report;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoGrupoColunas;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class BradescoReportUtilsTabela {

	/**
	 * Retorna a tabela de grupo de colunas (Header da TABELA)
	 * @param table
	 * @return
	 */
	public static List<BradescoReportTabelaGrupoColuna> getBradescoReportTableColumnGroupTree(BradescoTabela table) {
		List<BradescoReportTabelaGrupoColuna> groups = new ArrayList<BradescoReportTabelaGrupoColuna>();
		List<String> columnsId = new ArrayList<String>();
		// Declared outside the loop so that each visible column's tree is available to the dedup
		// step below.
		BradescoReportTabelaGrupoColuna columnsGroup = null;
		int iColumns = table.getTabela().getColumnCount();
		for (int i = 0; i < iColumns; i++) {
			ColumnConfigBean column = (ColumnConfigBean) table.getTabela().getColumnModel().getColumn(i);
			// A column is included when it is visible in the main table, or when it is already in
			// the frozen table and visible there; getCountColumns uses the same test.
			if(column.isVisible() || (column.isAlreadyInFixedTable() && table.getTabelaCongelada().getColumn(i).isVisible())) {				
				// A null enumeration means the column belongs to no group; otherwise its first
				// element becomes the tree root.
				Enumeration groupColumns = table.getTabela().getHeader().getColumnGroups(column);
				
				// Se a coluna não possui grupos
				if (groupColumns == null) {
					// An ungrouped column becomes a single-node tree with one header row and a
					// merge count of zero.
					BradescoReportTabelaColuna columnRoot = new BradescoReportTabelaColuna();
					columnRoot.setColumn(column);
					columnsGroup = new BradescoReportTabelaGrupoColuna();
					columnsGroup.setRoot(columnRoot);
					columnsGroup.setMergeColumns(0);
					columnsGroup.setRows(1);
					
				// Coluna possui pais...	
				} else {
					if (groupColumns.hasMoreElements()) {
						Object nextElement = groupColumns.nextElement();
						// Próximos elementos do grupo de colunas
						if (nextElement instanceof BradescoGrupoColunas) {
							BradescoGrupoColunas columnGroup = (BradescoGrupoColunas) nextElement;
							columnsGroup = getTreeStructure(columnGroup);
							
						} else {
							BradescoGrupoColunas columnGroup = (BradescoGrupoColunas) nextElement;
							columnsGroup = getTreeStructure(columnGroup);
						}
					}
				}
				
				// The root decides the dedup key: the group id for a group root, and the column's
				// data id for a plain column.
				Object grupoColunasRoot = columnsGroup.getRoot().getColumn();
				
				if (grupoColunasRoot instanceof BradescoGrupoColunas) {
					// Every column under the same group produces a root with the same id, so only
					// the first adds the tree; three columns in group A yield one entry.
					if (!columnsId.contains(((BradescoGrupoColunas)grupoColunasRoot).getColumnId())) {
						columnsId.add(((BradescoGrupoColunas)grupoColunasRoot).getColumnId());
						groups.add(columnsGroup);
					}
					
				} else if (grupoColunasRoot instanceof BradescoGrupoColunas) {
					if (!columnsId.contains(((BradescoGrupoColunas)grupoColunasRoot).getColumnId())) {
						columnsId.add(((BradescoGrupoColunas)grupoColunasRoot).getColumnId());
						groups.add(columnsGroup);
					}
					
				} else {
					if (!columnsId.contains(table.getModelTabela().getConfigColumn(i).getColumnDataId())) {
						columnsId.add(table.getModelTabela().getConfigColumn(i).getColumnDataId());
						groups.add(columnsGroup);
					}
				}
			}
		}
		return groups;
	}
	
	/**
	 * Retorna a tabela de acordo com a suas linhas e colunas associadas
	 * @param table
	 * @return
	 */
	public static List<Object> getBradescoReportTableColumnGroupSequence(BradescoTabela table) {
		List<BradescoReportTabelaGrupoColuna> columns = getBradescoReportTableColumnGroupTree(table); 
		List<Object> returnColumns = new ArrayList<Object>();
		int x = 0;
		int y = 0;
		// y runs from 0 to getCountRows inclusive, so a depth of 2 visits rows 0, 1 and 2.
		for(y = 0; y < (getCountRows(table) + 1); y++) {		
			for(x = 0; x < columns.size(); x++) {				
				if(y == 0) {
					// Row 0 lists every root in column order; each later row appends, for every
					// tree that has children, its nodes at depth y from left to right.
					returnColumns.add(columns.get(x).getRoot());
				}					
				else {
					if(columns.get(x).getRoot().getChildren() != null) {						
						for(BradescoReportTabelaColuna current : getRowColumns(columns.get(x).getRoot(), y)) {
							returnColumns.add(current);	
						}
					}	
				}				
			}	
		}
		return returnColumns;
	}
	
	/**
	 * Retorna o grupo de colunas de acordo com a linha escolhida
	 * @param column
	 * @param row
	 * @return
	 */
	private static List<BradescoReportTabelaColuna> getRowColumns(BradescoReportTabelaColuna column, int row) {		
		List<BradescoReportTabelaColuna> returnColumns = new ArrayList<BradescoReportTabelaColuna>();
		List<BradescoReportTabelaColuna> rowsList = new ArrayList<BradescoReportTabelaColuna>();
		List<BradescoReportTabelaColuna> tempList = null;
		rowsList.add(column);	
		// Each pass replaces rowsList with the children of the previous level, so after row passes
		// it holds the nodes at that depth. A branch that ends sooner contributes nothing, which
		// can leave the list empty.
		for(int x = 0; x < row; x++) {
			tempList = rowsList;
			rowsList = new ArrayList<BradescoReportTabelaColuna>();
			for(BradescoReportTabelaColuna current : tempList) { 
				if(current.getChildren() != null) {
					for(BradescoReportTabelaColuna current2 : current.getChildren()) {
						rowsList.add(current2);							
					}		
				}
			}
		}
		returnColumns = rowsList;
		return returnColumns;
	}
	
	/*
	 * Montar estrutura de grupo de colunas
	 */
	private static BradescoReportTabelaGrupoColuna getTreeStructure(Object rootColumn) {		
		BradescoReportTabelaGrupoColuna group = new BradescoReportTabelaGrupoColuna();
		// mergeColumns starts at -1 and getChildren adds one per leaf column, so a group of three
		// plain columns ends at 2. rows starts at 1 for the root node.
		int mergeColumns = -1;
		int rows = 1;
		group.setMergeColumns(mergeColumns);
		group.setRows(rows);
		
		BradescoReportTabelaColuna root = null;
		
		BradescoGrupoColunas columnGroup;
		if (rootColumn instanceof BradescoGrupoColunas) {
			columnGroup = (BradescoGrupoColunas) rootColumn;
			root = new BradescoReportTabelaColuna();
			root.setColumn(rootColumn);
			if (columnGroup.getColumns().size() > 0) {
				// getChildren fills this node with its children and returns the same node.
				root = getChildren(root, group);
			}
			group.setRoot(root);

		} else {
			columnGroup = (BradescoGrupoColunas) rootColumn;
			root = new BradescoReportTabelaColuna();
			root.setColumn(rootColumn);
			if (columnGroup.getColumns().size() > 0) {
				root = getChildren(root, group);
			}
			group.setRoot(root);
		}
		return group;
	}
	
	private static BradescoReportTabelaColuna getChildren(BradescoReportTabelaColuna rootColumn, BradescoReportTabelaGrupoColuna group) {
		BradescoGrupoColunas columnGroup;
		Object colunaRoot = rootColumn.getColumn();
		
		if (colunaRoot instanceof BradescoGrupoColunas) {
			columnGroup = (BradescoGrupoColunas)colunaRoot;
			// A hidden or empty group keeps no children and adds no row.
			if(columnGroup.isVisible()) {
				if(columnGroup.getColumns().size() > 0) {
					// Every visible non-empty group adds a row, including siblings at the same
					// level: a root with two such subgroups ends with rows = 1 + 1 + 1 + 1 = 4.
					group.setRows(group.getRows() + 1); 
				}
				else {
					return rootColumn;
				}					
			}
			else {
				return rootColumn;
			}			

		} else {
			columnGroup = (BradescoGrupoColunas)colunaRoot;
			if(columnGroup.isVisible()) {
				if(columnGroup.getColumns().size() > 0) {
					group.setRows(group.getRows() + 1);
				}
				else {
					return rootColumn;
				}					
			}
			else {
				return rootColumn;
			}
		}
		
		BradescoReportTabelaColuna child;
		for (Object column : columnGroup.getColumns()) {
			child = new BradescoReportTabelaColuna();
			child.setColumn(column);
			// The parent link is what lets getParentCount report how deep this node sits.
			child.setParent(rootColumn);			
			rootColumn.addChildren(child);
			if (column instanceof BradescoGrupoColunas) {
				// Nested groups recurse with the same group counters; plain columns add one to the
				// merge count.
				child = getChildren(child, group);
			} else {								
				group.setMergeColumns(group.getMergeColumns() + 1);
			}
		}
		return rootColumn;
	}
	
	/**
	 * Retorna o numero de linhas do Header da TABELA de acordo com a TABELA
	 * @param table
	 * @return
	 */
	public static int getCountRows(BradescoTabela table) {
		int rows = 0;
		int tempCount = 0;
		int iColumns = table.getTabela().getColumnCount();
		for (int i = 0; i < iColumns; i++) {
			// Each column starts at 1 for itself and adds one per element of its group
			// enumeration; the maximum over visible columns is returned. Visibility here comes
			// from the model's isColumnVisible, not the frozen-table test.
			tempCount = 1;
			ColumnConfigBean column = (ColumnConfigBean) table.getTabela().getColumnModel().getColumn(i);
			if(table.getModelTabela().getConfigColumn(i).isColumnVisible()) {
				Enumeration groupColumns = table.getTabela().getHeader().getColumnGroups(column);
				if(groupColumns != null) {
					while(groupColumns.hasMoreElements()) {
						groupColumns.nextElement();
						tempCount++;
					}
				}
				
				if (tempCount > rows) {
					rows = tempCount;
				}
			}			
		}
		return rows;
	}	
	
	/**
	 * Retorna a quantidade de colunas visiveis da tabela
	 * @param table
	 * @return
	 */
	public static int getCountColumns(BradescoTabela table) {
		int columns = 0;
		int iColumns = table.getTabela().getColumnCount();
		for (int i = 0; i < iColumns; i++) {			
			ColumnConfigBean column = (ColumnConfigBean) table.getTabela().getColumnModel().getColumn(i);
			if(column.isVisible()) {
				columns++;
			}else if(column.isAlreadyInFixedTable() && table.getTabelaCongelada().getColumn(i).isVisible()) {
				columns++;
			}			
		}
		return columns;
	}
	
	/**
	 * Retorna o numero de filhos do grupo de colunas
	 * @param group
	 * @return
	 */
	public static int getChildrenCount(BradescoGrupoColunas group) {
		int count = 0;
		// If a member is a plain column, the group's full size is returned at once; otherwise each
		// member is treated as a subgroup and its count is added. Subgroups of 3 and 2 columns
		// give 5.
		if (group.getColumns().size() > 0) {
			for (int x = 0; x < group.getColumns().size(); x++) {
				if (group.getColumns().get(x) instanceof ColumnConfigBean) {
					return group.getColumns().size();
				} else {
					count += getChildrenCount((BradescoGrupoColunas) group.getColumns().get(x));
				}
			}
		} else {
			return 0;
		}
		return count;
	}
}
