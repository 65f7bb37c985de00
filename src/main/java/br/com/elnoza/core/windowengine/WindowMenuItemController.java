package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.aq.notifications.BradescoMenuOptionNotification;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Esta classe é responsável por controlar o tamanho das janelas exibidas nos Menus Windows
 * Show Windows.
 */
public class WindowMenuItemController implements ActionListener{
  
  /** MenuItem para exibição da próxima sequência de janelas*/
  private JMenuItem next;
  
  /** MenuItem para exibição da sequência de janelas anteriores */
  private JMenuItem previous;

  /** 
   * Inicio da lista de Comandos (JMenuItem) dispostos geralmente do menu principal
   * podendo este estar localizado isoladamente ou dentro do menu (Janelas > Show Windows)  
   */
  private int start = 0;
  
  /** Final da lista de Comandos (JMenuItem) dispostos geralmente do menu principal
   * podendo este estar localizado isoladamente ou dentro do menu (Janelas > Show Windows) 
   **/
  private int end = 0;
  
  /** Total de itens a ser exibido */
  private int total;
  
  /** Armazena o tamanho do menu atual */
  private int currentWidth = 0;
  
  /** Tamanho máximo do Menu Item*/
  public static final int MAX_WIDTH = 790;
  
  /** Maximo de caracteres por menu item */
  public static final int MAX_TEXT_LENGTH = 12;
  
  /** Tamanho padrao */
  public static final int DEFAULT_SIZE_CONTROLLER = 6;
  
  /**Template de BarMenu **/
  public static final int TOTAL_WIDTH = 792;
  
  /** Tamanho default para um Menu Item */
  public static final int DEFAULT_MENU_ITEM_WIDTH = 125;
  
  /** Referência para o Service Provider do Framework */
  private IServiceProvider srvProvider;
  
  /** Indica se o tamanho dos menuItem deverá ser balanceado */ 
  private boolean balanceSize;

  /** Icon de seta para esquerda */
  private  Icon leftArrowIcon = new ImageIcon(getClass().getResource("seta_esquerda_ativo.gif"));
  
  /** Icon de seta para direita */
  private  Icon rightArrowIcon = new ImageIcon(getClass().getResource("seta_direita_ativo.gif"));
  
  /**
   * Construtor da classe.
   * Parâmetros: Referência para o Service Provider do Framework
   */
  public WindowMenuItemController(IServiceProvider srvProvider){
    this.srvProvider = srvProvider;
  }

  /**
   * Retorna o menuItem para exibição da próxima sequência de janelas.
   */
  public JMenuItem getMenuItemNext() {
     // Created lazily and reused afterwards. actionPerformed identifies the arrows by comparing
     // the event source with these fields.
     if (next == null) {
       next = new JMenuItem();
       next.addActionListener(this);
       next.setPreferredSize(new Dimension(20, 19));  
       next.setIcon(rightArrowIcon);
       next.setIconTextGap(-9); 
    }
    return next;
  }
  
  /**
   * Retorna o menuItem para exibição da sequência de janelas anteriores.
   */
  public JMenuItem getMenuItemPrevious() {
    if (previous == null) {
      previous = new JMenuItem();
      previous.addActionListener(this);
      previous.setPreferredSize(new Dimension(20, 19));
      previous.setIcon(leftArrowIcon);
      previous.setIconTextGap(-9); 
   }
    return previous;
 }
  
  /**
   * Verifica o tamanho dos itens de janela na lista.
   * Retorna true caso o limite seja estourado..
   */
  public boolean verifyMenusWidth(List<IArquitecturalWindow> openedWindows){
    // Measures the first total windows, so total must not exceed openedWindows.size().
    // currentWidth is not reset here, so widths from earlier calls keep adding up unless
    // setCurrentWidth(0) is called first. Example: 7 items of 125 each give 875, which is over
    // 790, so the method returns true.
    for (int i = 0; i < total ; i++) { 
      IArquitecturalWindow win = openedWindows.get(i);
      // Each temporary item also registers itself as a property listener on its window.
      WindowMenuItem tmp = new WindowMenuItem(win);
      currentWidth += tmp.getPreferredSize().width;
    }
    if(currentWidth > MAX_WIDTH){
      return true;
    }
    return false;
  }  

  /** 
   * Executa ações quando ocorre algum evento relacionado as setas
   * 'anterior' ou 'próxima'.
   */
  public void actionPerformed(ActionEvent event){
    if(event.getSource() == next){
      // start and end move together, so the visible count end - start stays the same. Next moves
      // only while end < total, and previous only while start > 0. A notification is thrown only
      // when the range actually moves.
      if(end < total){
        ++start;
        ++end;
        // O evento ajudará na exibição da lista. 
        srvProvider.getObserverManager().throwNotification (new BradescoMenuOptionNotification());
      }
    }else if(event.getSource()== previous){
      if(start > 0){
        --start;
        --end;
        //O evento ajudará na exibição da lista 
        srvProvider.getObserverManager().throwNotification (new BradescoMenuOptionNotification());
      }
    }
  }

  /**
   * @return Returns the end.
   */
  public int getEnd() {
    return end;
  }
  
  /**
   * @param end The end to set.
   */
  public void setEnd(int end) {
    // No range check. Callers keep 0 <= start <= end <= total.
    this.end = end;
  }
  
  /**
   * @return Returns the start.
   */
  public int getStart() {
    return start;
  }
  
  /**
   * @param start The start to set.
   */
  public void setStart(int start) {
    this.start = start;
  }
  
  /**
   * @return Returns the total.
   */
  public int getTotal() {
    return total;
  }
  
  /**
   * @param total The total to set.
   */
  public void setTotal(int total) {
    this.total = total;
  }  
  
  /**
   * @return Returns the currentWidth.
   */
  public int getCurrentWidth() {
      return currentWidth;
  }
  

  /**
   * @param currentWidth The currentWidth to set.
   */
  public void setCurrentWidth(int currentWidth) {
      this.currentWidth = currentWidth;
  }

  
  /**
   * Indica se o tamanho dos MenuItem deverá ser balanceado. 
   * @return Returns the balanceSize.
   */
  public boolean isBalanceSize() {
    return balanceSize;
  }
  
  /**
   * Indica se o tamanho dos MenuItem deverá ser balanceado.
   * @param balanceSize The balanceSize to set.
   */
  public void setBalanceSize(boolean balanceSize) {
    this.balanceSize = balanceSize;
  }
}
