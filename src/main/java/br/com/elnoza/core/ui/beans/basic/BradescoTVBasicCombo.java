/*
 * Fills a Swing combo from the rows of a TV, looked up by the alias in valueTable and the node
 * path in valueTableNode, and keeps its selection in step with data-service objects. Setting the
 * alias, the node path or a data-service node runs initData, which reads the rows, sorts them if
 * asked, and fills the shown items, the parallel value vector, the tvItemsData cache and the bound
 * list objects. It then selects the first row and writes the selection back. propertyChange reacts
 * to value and structure events from the bound objects, while setDataToDataService and
 * updateDataServiceSelection push the current selection out. The display mode decides which TV
 * field is shown and which becomes the value.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tv.TVItem;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;

import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Combo do CORE cujos itens sao carregados a partir de uma TV.
 */
public class BradescoTVBasicCombo extends BradescoBasicCombo {
/**
 * Sort flag read by initData: only the value 1 sorts the TV rows with TvItemComparator before they
 * are loaded; any other value keeps the order returned by the TV manager.
 */
private int ordenar;
private static final long serialVersionUID = 1L;

  /*
   * Modo 0 - exibe a chave do item da TV e usa a descricao como valor;
   * Modo 1 - exibe a descricao do item da TV e usa a chave como valor.
   */
  private int displayMode;

  /**
   * Rows loaded by the last initData, in the order they were added; selection code walks it by
   * index to map a combo row back to its key and description.
   */
  private Vector<TVItem> tvItemsData;

  /**
   * Alias of the TV to read; while null, propertyChange, setDataFromDataService and
   * setDataToDataService hand over to the parent combo, and while blank initData empties the list
   * named by getDataId() instead of reading a TV.
   */
  private String valueTable;

  /**
   * Node path passed to the TV manager together with the alias, held as the pieces of the string
   * given to setValueTableNode; null means no path.
   */
  private String[] valueTableNode;

  /**
   * Lazily created by getSimpleDataSelectedValue and then kept; most selection changes in this
   * class copy getValue() into it.
   */
  private ISimpleObject simpleDataSelectedValue;

  /**
   * Name handed to BeansHelper.initSimpleObject the first time getSimpleDataSelectedValue runs.
   */
  private String selectedValue;

  /**
   * Creates an empty combo.
   */
  public BradescoTVBasicCombo() {
    super();
  }

  /**
   * Creates a combo with the supplied data model.
   * 
   * @param aModel
   *          JAVA ComboBoxModel
   * @param realParent
   *          Parent window
   */
  public BradescoTVBasicCombo(final ComboBoxModel aModel, final IBeanDialog realParent) {
    super(aModel, realParent);
  }

  /**
   * Creates a combo with the supplied data model.
   * 
   * @param aModel
   *          JAVA ComboBoxModel
   */
  public BradescoTVBasicCombo(final ComboBoxModel aModel) {
    super(aModel);
  }

  /**
   * Creates a combo for the given parent window.
   * 
   * @param realParent
   *          Parent window
   */
  public BradescoTVBasicCombo(final IBeanDialog realParent) {
    super(realParent);
  }

  /**
   * Creates a combo with the supplied data array.
   * 
   * @param items
   *          JAVA array data
   * @param realParent
   *          Parent window
   */
  public BradescoTVBasicCombo(final Object[] items, final IBeanDialog realParent) {
    super(items, realParent);
  }

  /**
   * Creates a combo with the supplied data array.
   * 
   * @param items
   *          JAVA array data
   */
  public BradescoTVBasicCombo(final Object[] items) {
    super(items);
  }

  /**
   * Creates a combo with the supplied data vector.
   * 
   * @param items
   *          JAVA vector data
   * @param realParent
   *          Parent window
   */
  public BradescoTVBasicCombo(final Vector items, final IBeanDialog realParent) {
    super(items, realParent);
  }

  /**
   * Creates a combo with the supplied data vector.
   * 
   * @param items
   *          JAVA vector data
   */
  public BradescoTVBasicCombo(final Vector items) {
    super(items);
  }

  /**
   * This method is used to set the display mode of TVItem
   * 
   * @param mode
   *          -ModeDesc or ModeKey
   */
  public void setDisplayMode(final int mode) {
    displayMode = mode;
  }

  /**
   * This method is used to get the display mode of TVItem
   * 
   * @return -ModeDesc or ModeKey
   */
  public int getDisplayMode() {
    return displayMode;
  }

  /**
   * 
   * @return vetor de items
   */
  public Vector<TVItem> getTvItemsData() {
    // A null cache is replaced by an empty vector so callers can iterate without a null check.
    if (tvItemsData == null) {
      tvItemsData = new Vector<TVItem>();
    }
    Vector<TVItem> aux = new Vector<TVItem>();
    // With the blank first line shown, a fresh vector is returned whose index 0 is a TVItem with
    // null key and description, followed by the cached rows; for cached rows X and Y the result is
    // [blank, X, Y], so index 1 maps to X. Without it the cached vector itself is returned, so
    // changes made by a caller reach the cache only in that case.
    if (isVisualizerFirstLine()) {
      TVItem tv = new TVItem(null, null);
      aux.add(tv);
      for (int i = 0; i < tvItemsData.size(); i++) {
        aux.add(tvItemsData.get(i));
      }
      return aux;
    } else
    {
      return tvItemsData;
    }
  }

  /**
   * 
   * @param tvItems
   *          vetor de items
   */
  public void setTvItemsData(final Vector<TVItem> tvItems) {
    // Stored as given, not copied; initData calls this with the rows it has just built.
    tvItemsData = tvItems;
  }

  /**
   * 
   * @param tvAlias
   *          alias da TV
   */
  public void setValueTable(final String tvAlias) {
    valueTable = tvAlias;
    // Reloads at once with the node already held; before any node is set, initData reads nothing
    // and only refreshes the selected-value object.
    initData(getDataServiceNode());
  }

  /**
   * 
   * @return alias da TV
   */
  public String getValueTable() {
    return valueTable;
  }

  /**
   * 
   * @param tvNode
   *          no
   */
  public void setValueTableNode(final String tvNode) {
    if (tvNode != null) {
      // The string is cut at each "**", escaped because * is a regex metacharacter, so "A**B"
      // becomes {"A", "B"}.
      valueTableNode = tvNode.split("\\*\\*");
    } else {
      valueTableNode = null;
    }
    // As with setValueTable, changing the path reloads the rows immediately.
    initData(getDataServiceNode());
  }

  /**
   * 
   * @return retorna os nos da tv
   */
  public String[] getValueTableNode() {
    return valueTableNode;
  }

  /*
   * (non-Javadoc)
   * 
   * @see br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo#propertyChange(java.beans.PropertyChangeEvent)
   */
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    // caso não declare o tv, chamo o da classe pai
    if (valueTable == null) {
      super.propertyChange(evt);
    } else {
      // Captured before anything changes so the finally block calls alterCriptographedValue with
      // the selected item when isCriptografado() was true on entry; this also runs after the early
      // returns below, since a return inside try still passes through finally.
      final boolean oldCrip = isCriptografado();
      int lastNewIndex = -2;
      try {
        if (evt.getPropertyName().equals("DObjectValue")) {
          final String value = (String) evt.getNewValue();
          // This source carries the row number as text; non-numeric text throws
          // NumberFormatException, a subclass of IllegalArgumentException, so both it and an index
          // rejected with IllegalArgumentException reach the catch, which falls back to row 0 when
          // there are rows.
          if (evt.getSource().equals(getSimpleDataSelectedIndexId())) {
            try {
              setSelectedIndex(Integer.parseInt(value));
              if (getSimpleDataSelectedValue() != null) {
                getSimpleDataSelectedValue().setValue(getValue());
              }
            } catch (final IllegalArgumentException e) {
              // Erroneous value
              if (getData().size() > 0) {
                setSelectedIndex(0);
                if (getSimpleDataSelectedValue() != null) {
                  getSimpleDataSelectedValue().setValue(getValue());
                }
              }
            }
          } else if (evt.getSource().equals(getSimpleDataSelectedObjectId())) {

            // Outside code mode the text may be a key or a description: rows are scanned in order,
            // the first whose key or description equals it is selected and the method returns; no
            // match leaves the selection unchanged. In code mode the text is taken as the shown
            // item itself.
            if (getDisplayMode() != Constants.CODE_DISPLAY_MODE) {
              int idx = 0;
              final Iterator<TVItem> iter = getTvItemsData().iterator();
              while (iter.hasNext()) {
                final TVItem item = iter.next();
                if (item.getKey() != null && item.getKey().equals(value)) {
                  setSelectedIndex(idx);
                  if (getSimpleDataSelectedValue() != null) {
                    getSimpleDataSelectedValue().setValue(getValue());
                  }
                  return;
                }
                if (item.getDescription() != null && item.getDescription().equals(value)) {
                  setSelectedIndex(idx);
                  if (getSimpleDataSelectedValue() != null) {
                    getSimpleDataSelectedValue().setValue(getValue());
                  }
                  return;
                }
                idx++;
              }
            } else {
              setSelectedItem(value);
            }

          } else if (evt.getSource().equals(getSimpleValueSelectedObjectId())) {

            // From the value object only the key is compared, so a description sent here selects
            // nothing.
            if (getDisplayMode() != Constants.CODE_DISPLAY_MODE) {
              int idx = 0;
              final Iterator<TVItem> iter = getTvItemsData().iterator();
              while (iter.hasNext()) {
                final TVItem item = iter.next();
                if (item.getKey() != null && item.getKey().equals(value)) {
                  setSelectedIndex(idx);
                  if (getSimpleDataSelectedValue() != null) {
                    getSimpleDataSelectedValue().setValue(getValue());
                  }
                  return;
                }
                idx++;
              }
            } else {
              setSelectedItem(value);
            }

          }
        }
        if (evt.getPropertyName().equals("DObjectStruct")) {
          // A structure change of the display list rebuilds the shown items from it and then
          // restores the selection: a stored index wins, then the stored object text, and
          // otherwise row 0.
          if (evt.getSource().equals(getListData())) {
            final IListObject list = (IListObject) evt.getSource();
            getData().removeAllElements();
            final List l = list.getAllDataObjects();
            int len = 0;
            int i = 0;
            // com a primeira linha visivel, o primeiro dado da lista é ignorado
            if (isVisualizerFirstLine()) {
              // The list's head is skipped when the blank first line is shown, matching the empty
              // entry initData puts there; a list ["", "A", "B"] becomes data [A, B].
              i = 1;
            }
            for (; i < l.size(); i++) {
              final ISimpleObject so = (ISimpleObject) l.get(i);
              getData().add(so.getValue());
              // len keeps the longest text for setMaxItemLen; "AB" and "XYZ" give 3.
              len = Math.max(len, so.getValue().toString().length());
            }
            setData(getData()); // Builds JComboBox items
            setMaxItemLen(len);
            if (getData().size() > 0) {
              if ((getSimpleDataSelectedIndexId() != null && getSimpleDataSelectedIndexId()
                  .getValue() != null)
                  && (getSimpleDataSelectedIndexId().getValue().trim().length() > 0)) {
                // A stored index that fails to parse or is rejected is ignored, leaving whatever
                // selection setData produced.
                try {
                  setSelectedIndex(new Integer(getSimpleDataSelectedIndexId().getValue())
                      .intValue());
                  if (getSimpleDataSelectedValue() != null) {
                    getSimpleDataSelectedValue().setValue(getValue());
                  }
                } catch (final Exception e) {
                  // Erroneous value
                }
              } else if ((getSimpleDataSelectedObjectId() != null && getSimpleDataSelectedObjectId()
                  .getValue() != null)
                  && (getSimpleDataSelectedObjectId().getValue().trim().length() > 0)) {
                if (getDisplayMode() == Constants.CODE_DISPLAY_MODE) {
                  setSelectedItem(getSimpleDataSelectedObjectId().getValue());
                } else {
                  // Unlike the DObjectValue branch, only the key is matched and the loop ends with
                  // break rather than return, so the write-back below still runs.
                  int idx = 0;
                  final List<TVItem> itemsData = getTvItemsData();
                  if (itemsData != null) {
                    final Iterator<TVItem> iter = itemsData.iterator();
                    while (iter.hasNext()) {
                      final TVItem item = iter.next();
                      if (item.getKey() != null && item.getKey().equals(getSimpleDataSelectedObjectId().getValue())) {
                        setSelectedIndex(idx);
                        if (getSimpleDataSelectedValue() != null) {
                          getSimpleDataSelectedValue().setValue(getValue());
                        }
                        break;
                      }
                      idx++;
                    }
                  }
                }

              } else {
                if (getData().size() > 0) {
                  setSelectedIndex(0);
                  if (getSimpleDataSelectedValue() != null) {
                    getSimpleDataSelectedValue().setValue(getValue());
                  }
                }
              }
              // The write-back is done while unregistered from the data service, and registration
              // with the held node is restored afterwards; keep any new writes between these two
              // calls.
              deRegisterToDataService();
              if (getSimpleDataSelectedIndexId() != null) {
                getSimpleDataSelectedIndexId().setValue(Integer.toString(getSelectedIndex()));
                if (getSimpleDataSelectedValue() != null) {
                  getSimpleDataSelectedValue().setValue(getValue());
                }
              }
              if (getSimpleDataSelectedObjectId() != null) {
                // In code mode the object id receives the shown text, String.valueOf turning a
                // null selection into "null"; otherwise the key and description of the selected
                // TVItem go to the value object and the object id, guarded by a range check on the
                // index.
                if (getDisplayMode() == Constants.CODE_DISPLAY_MODE) {
                  getSimpleDataSelectedObjectId().setValue(String.valueOf(getSelectedItem()));
                } else {
                  if (getSelectedItem() != null) {
                    // serao atualizados os valores
                    final int idx = getSelectedIndex();
                    final List<TVItem> tv = getTvItemsData();
                    if ((idx >= 0) && tv != null && idx < tv.size()) {
                      final TVItem item = tv.get(idx);
                      getSimpleValueSelectedObjectId().setValue(item.getKey());
                      getSimpleDataSelectedObjectId().setValue(item.getDescription());
                    }
                  }
                }
              }
              registerToDataService(getDataServiceNode());
            }
          } else if (evt.getSource().equals(getListValue())) {
            // A structure change of the value list only rebuilds the value vector handed to
            // setValue; the shown items and the selection are left as they are.
            final IListObject list = (IListObject) evt.getSource();
            getValueVct().removeAllElements();
            final List l = list.getAllDataObjects();
            int len = 0;
            for (int i = 0; i < l.size(); i++) {
              final ISimpleObject so = (ISimpleObject) l.get(i);
              getValueVct().add(so.getValue());
              len = Math.max(len, so.getValue().toString().length());
            }
            setValue(getValueVct());
          }

        }
      } catch (final Exception e) {
        // Any exception from either branch, including the casts of the event source and value, is
        // logged as FATAL through the ServiceProvider log manager and does not reach the caller.
        ServiceProvider
            .getInstance()
            .getLogManager()
            .write(this.getClass(), ILogManager.FATAL,
                "Erro na alteração da propriedade " + evt.getPropertyName(), e);
      } finally {
        if (lastNewIndex > -1) {
          setOldIndex(lastNewIndex);
        }

        if (oldCrip) {
          alterCriptographedValue(getSelectedItem());
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
   */
  @Override
  public void setDataFromDataService(final IDataServiceNode node) {
    // caso não declare o tv, chamo o da classe pai
    if (valueTable == null) {
      super.setDataFromDataService(node);
    } else {

      // Stored before initData so that its final registerToDataService(getDataServiceNode())
      // registers with this node.
      setDataServiceNode(node);
      initData(node);

      // Recupera os valores do combo
      if (getSimpleDataSelectedIndexId() != null && getSimpleDataSelectedIndexId().getValue() != null) {
        try {
          setSelectedIndex(new Integer(getSimpleDataSelectedIndexId().getValue()).intValue());
        } catch (final IllegalArgumentException ie) {
          // Erroneous value
          if (getData() != null && getData().size() > 0) {
            setSelectedIndex(0);
            if (getSimpleDataSelectedValue() != null) {
              getSimpleDataSelectedValue().setValue(getValue());
            }
          }
        }
      }
      if (getSimpleDataSelectedObjectId() != null && getSimpleDataSelectedObjectId().getValue() != null) {
        if (getSimpleDataSelectedObjectId().getValue().equals("")) {
          // Erroneous value
          if (getData() != null && getData().size() > 0) {
            setSelectedIndex(0);
            if (getSimpleDataSelectedValue() != null) {
              getSimpleDataSelectedValue().setValue(getValue());
            }
          }
        } else {
          final String sObj = getSimpleDataSelectedObjectId().getValue();
          // Same key-or-description scan as in propertyChange; a match returns at once, and no
          // match keeps the index chosen above.
          if (getDisplayMode() != Constants.CODE_DISPLAY_MODE) {
            int idx = 0;
            final Iterator<TVItem> iter = getTvItemsData().iterator();
            while (iter.hasNext()) {
              final TVItem item = iter.next();
              if (sObj.equals(item.getKey())) {
                setSelectedIndex(idx);
                if (getSimpleDataSelectedValue() != null) {
                  getSimpleDataSelectedValue().setValue(getValue());
                }
                return;
              }
              if (sObj.equals(item.getDescription())) {
                setSelectedIndex(idx);
                if (getSimpleDataSelectedValue() != null) {
                  getSimpleDataSelectedValue().setValue(getValue());
                }
                return;
              }
              idx++;
            }
          } else {
            setSelectedItem(sObj);
          }

        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
   */
  @Override
  public void setDataToDataService(final IDataServiceNode node) {
    // When getValueCrip() is non-empty nothing is written back, whether or not a TV alias is set.
    if (!getValueCrip().equals("")) {
      return;
    }

    // caso não declare o tv, chamo o da classe pai
    if (valueTable == null) {
      super.setDataToDataService(node);
    } else {

      // The selection is written only for a non-null node, but registerToDataService runs
      // afterwards in either case.
      deRegisterToDataService();
      // Atualiza os dados
      if (node != null) {
        if (getSimpleDataSelectedIndexId() != null) {
          getSimpleDataSelectedIndexId().setValue(Integer.toString(getSelectedIndex()));
          if (getSimpleDataSelectedValue() != null) {
            getSimpleDataSelectedValue().setValue(getValue());
          }
        }
        if (getSimpleDataSelectedObjectId() != null) {
          if (getDisplayMode() == Constants.CODE_DISPLAY_MODE) {
            if (getSelectedItem() != null) {
              getSimpleDataSelectedObjectId().setValue(getSelectedItem().toString());
            }
          } else {
            if (getSelectedItem() != null) {
              final int idx = getSelectedIndex();
              // Skips the write when the selected index lies outside the rows returned by
              // getTvItemsData().
              if ((idx < getTvItemsData().size()) && idx >= 0) {
                final TVItem item = getTvItemsData().get(idx);
                getSimpleDataSelectedObjectId().setValue(item.getDescription());
                getSimpleValueSelectedObjectId().setValue(item.getKey());
              }
            }
          }
        }
      }
      registerToDataService(node);
    }
  }

  /**
   * Updates the DataService with the current selection of the combo.
   * 
   * @param node
   *          DataService node
   */
  public void updateDataServiceSelection(final IDataServiceNode node) {
    // caso não declare o tv, chamo o da classe pai
    if (valueTable == null) {
      // With no TV this delegates to the parent's setDataToDataService; this method itself makes
      // no getValueCrip() check, unlike setDataToDataService above.
      super.setDataToDataService(node);
    } else {

      deRegisterToDataService();
      // Atualiza os dados
      if (node != null) {
        if (getSimpleDataSelectedIndexId() != null) {
          getSimpleDataSelectedIndexId().setValue(Integer.toString(getSelectedIndex()));
          if (getSimpleDataSelectedValue() != null) {
            getSimpleDataSelectedValue().setValue(getValue());
          }
        }
        if (getSimpleDataSelectedObjectId() != null) {
          if (getDisplayMode() == Constants.CODE_DISPLAY_MODE) {
            if (getSelectedItem() != null) {
              getSimpleDataSelectedObjectId().setValue(getSelectedItem().toString());
            }
          } else {
            if (getSelectedItem() != null) {
              final TVItem item = getTvItemsData().get(getSelectedIndex());
              getSimpleDataSelectedObjectId().setValue(item.getDescription());
              getSimpleValueSelectedObjectId().setValue(item.getKey());
            }
          }
        }
      }
      registerToDataService(node);
    }
  }

  /**
   * This method reads table info from TV and loads the items into combobox.
   * 
   * @param node
   *          - node indicating that the table manipulate is in the node
   */
  private void initData(final IDataServiceNode node) {
    // Without a node nothing is read; only the selected-value update at the end still runs.
    if (node != null) {
      if (getValueTable() != null && getValueTable().trim().length() > 0) {
        // The shown data is cleared before the TV is checked, so when the TV manager is missing or
        // does not know the alias the combo ends empty while tvItemsData, the bound lists and the
        // data-service objects keep their previous contents.
        getData().removeAllElements();
        if ((getDialog() != null && getDialog().getServiceProvider() != null && getDialog()
            .getServiceProvider().getTVManager() != null)
            && getDialog().getServiceProvider().getTVManager().existsTV(getValueTable())) {

          @SuppressWarnings("rawtypes")
          List alRows = getDialog().getServiceProvider().getTVManager()
              .getRowsColumns(getValueTable(), getValueTableNode());

          // Ordena as linhas da TV antes de alimentar o dataservice quando ordenar = 1
          if (getOrdenar() == 1) {
            // Sorting happens in place before any list is filled, so shown items, values and
            // tvItemsData all follow the sorted order.
            Collections.sort(alRows, new TvItemComparator());
          }

          // The bound lists are reset before refilling so they hold only the rows of this load.
          final IListObject list = getListData();
          if (list != null) {
            list.reset(false);
          }
          final IListObject listValue = getListValue();
          if (listValue != null) {
            listValue.reset(false);
          }

          Vector<TVItem> tvItems = new Vector<TVItem>(alRows.size());
          Vector<String> vListData = new Vector<String>(alRows.size());
          Vector<String> vListValue = new Vector<String>(alRows.size());

          // With a BradescoTVCombo parent whose getVisualizerFirstLine() is Constants.TRUE, the
          // value vector starts with an empty entry; the display vector gets no such entry here.
          if (getParent() instanceof BradescoTVCombo) {
            if (((BradescoTVCombo) getParent()).getVisualizerFirstLine() == Constants.TRUE) {
              vListValue.add("");
            }
          }

          int len = 0;

          // The bound lists get an empty head entry whenever isVisualizerFirstLine() holds;
          // propertyChange skips that head when rebuilding from the display list.
          if (isVisualizerFirstLine() && list != null) {
            list.addSimpleObject().setValue("");
            if (listValue != null) {
              listValue.addSimpleObject().setValue("");
            }
          }
          for (int i = 0; i < alRows.size(); i++) {
            final TVItem item = (TVItem) alRows.get(i);
            if (item != null) {
              // Description mode shows each row's description and uses its key as value; any other
              // mode shows the key and uses the description as value.
              if (getDisplayMode() == Constants.DESC_DISPLAY_MODE) {

                vListData.add(item.getDescription());
                len = Math.max(len, item.getDescription().length());
                if (list != null) {
                  // The stored index is read first and written back after the row is added; while
                  // the row is added, a stored index larger than the list's size is replaced by
                  // "0". A stored "5" with two rows becomes "0", the row is added, then "5" is
                  // restored.
                  final String selectedIndexId = getSimpleDataSelectedIndexId() != null
                      ? getSimpleDataSelectedIndexId().getValue() : null;
                  if ((getSimpleDataSelectedIndexId() != null
                      && getSimpleDataSelectedIndexId().getValue() != null && getSimpleDataSelectedIndexId()
                      .getValue().trim().length() > 0)
                      && new Integer(getSimpleDataSelectedIndexId().getValue()) > list.size()) {
                    ((SimpleDataObject) getSimpleDataSelectedIndexId()).setValue("0", false);
                  }
                  ((SimpleDataObject) list.addSimpleObject()).setValue(item.getDescription(), false);
                  if (getSimpleDataSelectedIndexId() != null) {
                    ((SimpleDataObject) getSimpleDataSelectedIndexId()).setValue(selectedIndexId,
                        false);
                  }
                }

                vListValue.add(item.getKey());
                if (listValue != null) {
                  listValue.addSimpleObject().setValue(item.getKey());
                }

              } else // Key
              {
                vListData.add(item.getKey());
                len = Math.max(len, item.getKey().length());
                if (list != null) {
                  list.addSimpleObject().setValue(item.getKey());
                }

                vListValue.add(item.getDescription());
                if (listValue != null) {
                  listValue.addSimpleObject().setValue(item.getDescription());
                }
              }
              // Only non-null rows reach tvItemsData and the vectors, so a null row from the TV
              // manager takes no index.
              tvItems.add(item);
            }
          }
          alRows = null;
          setTvItemsData(tvItems);
          tvItems = null;
          // The rows cache, shown items, values and length are set in this order, and the
          // selection of row 0 comes after setData so it applies to the new items.
          setData(vListData); // Builds JComboBox items
          vListData = null;
          setValue(vListValue);
          vListValue = null;
          setMaxItemLen(len);
          if (getData().size() > 0) {
            setSelectedIndex(0);
            if (getSimpleDataSelectedValue() != null) {
              getSimpleDataSelectedValue().setValue(getValue());
            }
          }
          // Same unregistered write-back as in propertyChange: index and value object first, then
          // the object id, then registration with the held node.
          deRegisterToDataService();
          if (getSimpleDataSelectedIndexId() != null) {
            getSimpleDataSelectedIndexId().setValue(Integer.toString(getSelectedIndex()));
            if (getSimpleDataSelectedValue() != null) {
              getSimpleDataSelectedValue().setValue(getValue());
            }
          }
          if (getSimpleDataSelectedObjectId() != null) {
            if (getDisplayMode() == Constants.CODE_DISPLAY_MODE) {
              getSimpleDataSelectedObjectId().setValue(String.valueOf(getSelectedItem()));
            } else {
              if (getSelectedItem() != null) {
                // Indexes into getTvItemsData(), which starts with the blank TVItem when the blank
                // first line is shown.
                final TVItem item = getTvItemsData().get(getSelectedIndex());
                getSimpleDataSelectedObjectId().setValue(item.getDescription());

                getSimpleValueSelectedObjectId().setValue(item.getKey());
              }
            }
          }
          registerToDataService(getDataServiceNode());
        }
      } else {
        // With no alias, the list named by getDataId() is fetched from the node, created as a
        // "list" object when absent, and emptied one element at a time from the front; a failure
        // to create it is swallowed.
        getData().removeAllElements();
        if (getDataId() != null && getDataId().trim().length() > 0) {

          IListObject list = (IListObject) node.getDataObjectFromName(getDataId());
          if (list == null) {
            try {
              list = (IListObject) node.addDataObjectWithName("list", getDataId());
            } catch (final Exception e) {
              // Ignorado: o DataId pode não estar definido no DataService.
            }
          }
          if (list != null) {
            while (list.getAllDataObjects().size() > 0) {
              list.removeDataObject(0);
            }
          }
          list = null;
        }
      }
    }
    // Runs whichever branch was taken, so the selected-value object ends holding the current
    // getValue().
    if (getSimpleDataSelectedValue() != null) {
      getSimpleDataSelectedValue().setValue(getValue());
    }
  }

  /**
   * Return the selected value.
   * 
   * @return the selected value
   */
  @Override
  public String getSelectedValue() {
    return selectedValue;
  }

  /**
   * Set the selected value.
   * 
   * @param selectedValue
   *          the selected value
   */
  @Override
  public void setSelectedValue(final String selectedValue) {
    // Only the field changes; a selected-value object already created by
    // getSimpleDataSelectedValue is not rebuilt, so set this before that first call.
    this.selectedValue = selectedValue;

  }

  /**
   * This method returns the DataService's object linked the selected value.
   * 
   * @return the selected value object.
   */
  public ISimpleObject getSimpleDataSelectedValue() {
    // Created on the first call from the name in selectedValue and reused afterwards, even if that
    // name later changes; a null result is retried on the next call.
    if (simpleDataSelectedValue == null) {
      simpleDataSelectedValue = BeansHelper.initSimpleObject(getSelectedValue(), this);
    }
    return simpleDataSelectedValue;
  }

  /**
   * Class used to compare two TVItems
   */
  public class TvItemComparator implements Comparator<TVItem> {

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(final TVItem a, final TVItem b) {
      // Orders rows by description, then by key: ("B", 1), ("A", 2), ("A", 1) sort to ("A", 1),
      // ("A", 2), ("B", 1).
      int compared = a.getDescription().compareTo(b.getDescription());
      if (compared == 0) {
        compared = a.getKey().compareTo(b.getKey());
      }
      return compared;
    }
  }

/**
 * Overrides the parent's accessor; initData reads the flag through this getter, so a change takes
 * effect only at the next load.
 */
@Override
public int getOrdenar() {
	return ordenar;
}

@Override
public void setOrdenar(int ordenar) {
	// Unlike setValueTable, this triggers no reload, so set the flag before the alias or node that
	// starts the load.
	this.ordenar = ordenar;
	
}

}
