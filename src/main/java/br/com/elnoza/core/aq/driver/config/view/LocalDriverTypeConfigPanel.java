package br.com.elnoza.core.aq.driver.config.view;

import br.com.elnoza.core.aq.driver.config.model.DriverDataModel;
import br.com.elnoza.core.aq.driver.config.model.DriverTypeDataModel;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Classe que representa um painel de configuração de um conjunto de 
 * <code>IDriver</code>.
 */
public class LocalDriverTypeConfigPanel extends JPanel implements ChangeListener{

    /** {@value serialVersionUID} */
    private static final long				serialVersionUID	        = 1L;
    /** Armazena os drivers do tipo {@link #group} */
    private Map<JToggleButton, DriverDataModel>	drivers		            = null;
    /** Garante o comportamento exclusivo dos drivers de um mesmo tipo */
    private ButtonGroup						group		                = null;

    /**
     * Cria um <code>LocalDriverTypeConfigPanel</code> a partir de um driver type.
     * 
     * @param window <code>JFrame</code> container.
     * @param model Dados acerca do driver type a ser representado neste 
     * painel.
     */
    public LocalDriverTypeConfigPanel(LocalDriverConfigWindow window, 
                                                    DriverTypeDataModel model) {

        /* Espaçamento interno direito */
        int	                            empty_border_right          = 5;
        /* Espaçamento interno inferior */
        int	                            empty_border_bottom         = 5;
        /* Espaçamento interno esquerdo */    
        int	                            empty_border_left           = 5;
        /* Espaçamento interno superior */
        int	                            empty_border_top            = 5;
        /* Espaçamento vertical entre componentes */
        int	                            grid_layout_vgap            = 5;
        /* Espaçamento horizontal entre componentes */
        int	                            grid_layout_hgap            = 5;
        /* Colunas do grid layout */
        int	                            grid_layout_cols            = 2;
        /* Linhas do grid layout */
        int	                            grid_layout_rows            = 0;
        /* Largura do ícone dos drivers */
        int	                            dimension_width             = 32;
        /* Altura do ícone dos drivers */
        int	                            dimension_height            = 32;
        /* Rótulo do botão de configuração */
        String                          label_button_config         = 
                                                    "Configurar...";

        // Holds only the toggles that react to the user. Disabled toggles are never added, so
        // their driver models keep the selection they arrived with.
        this.drivers = new HashMap<JToggleButton, DriverDataModel>();

        this.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(model.getName()), 
                BorderFactory.createEmptyBorder(empty_border_top, 
                                                empty_border_left, 
                                                empty_border_bottom, 
                                                empty_border_right)));
        this.setVisible(Boolean.TRUE);
        // Zero rows lets the grid grow as needed. With two columns, each driver fills exactly one
        // row: its label panel on the left and its config button on the right. The two add calls
        // in the loop must stay paired and in that order, or every later row shifts by one cell.
        this.setLayout(new GridLayout(grid_layout_rows, 
                                      grid_layout_cols, 
                                      grid_layout_hgap,
                                      grid_layout_vgap));
        
        // The group must exist before the loop, because createToggleButton adds every radio to it.
        // For non-exclusive types it stays null and is never read.
        if (model.isExclusive()) {
            this.group = new ButtonGroup();
        }
        
        for (DriverDataModel driverModel : model.getDriversData()) {
            
            JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));

            // o botao (radio ou check)
            JToggleButton toggle = createToggleButton(model, driverModel);
            labelPanel.add(toggle);
            
            // o icone
            JLabel icon = new JLabel(
                ServiceProvider.getInstance().getImageManager().
                            getSharedImage(
                            driverModel.getIcon()));
            // A preferred size fixes the icon cell at 32 by 32 pixels whatever the image size, so
            // rows keep the same height.
            icon.setPreferredSize(new Dimension(dimension_height, 
                                                dimension_width));
            icon.setToolTipText(driverModel.getDescription());
            labelPanel.add(icon);
            
            // o label
            JLabel name = new JLabel(driverModel.getName());
            name.setToolTipText(driverModel.getDescription());
            labelPanel.add(name);
            
            this.add(labelPanel);
            
            // o botao de configuracao
            JButton button = new JButton(label_button_config);
            button.setEnabled(driverModel.isConfigAttributeEnable());
            // Only configurable drivers get the window as action listener and an entry in the
            // window. A disabled button has neither.
            if (driverModel.isConfigAttributeEnable()) {
                button.addActionListener(window);
                window.addAttributesConfig(button, driverModel);
            }
            
            this.add(button);
            
        }
        
    }
    
    /**
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        
        // The cast and the lookup hold because this panel is only attached as listener in
        // createToggleButton. Each toggle it listens to is put in the map at the same moment, so
        // the model found here is never null.
        JToggleButton toggleButton = (JToggleButton) e.getSource();
        DriverDataModel model = this.drivers.get(toggleButton);
        
        // Change events also fire on press, arm and rollover, so this may run several times for
        // one click. It only copies the current selection, so repeats do no harm. A radio
        // deselected by its group also arrives here and clears its model.
        model.setSelected(toggleButton.isSelected());

    }

    /**
     * Método responsável por criar um botão de acordo com o estado do 
     * driver type associado.
     * 
     * @param model Dados acerca do driver type a ser representado neste 
     * painel.
     * @param driverModel Dados acerca cada um dos drivers a ser representado 
     * neste painel.
     * 
     * @return <code>JToggleButton</code> com o comportamento esperado para o 
     * tipo de driver associado a este painel.
     */
    private JToggleButton createToggleButton(DriverTypeDataModel model, 
                                            DriverDataModel driverModel) {
        
        JToggleButton toggle = null;
        
        // se o type for excludente, cria um radio
        // para a selecao de seus membros
        if (model.isExclusive()) {
            
            toggle = new JRadioButton();
            // All radios of one type share this flag. Either every radio in the group keeps its
            // model in step, or none does.
            toggle.setEnabled(model.isExclusiveSelectionEnable());
            this.group.add(toggle);
            
        }
        // se o type nao for excludente, cria um check
        // para a selecao de seus membros
        else {
            
            toggle = new JCheckBox();
            // se o driver for mandatorio desabilita o check
            // porque deve ser obrigatoriamente selecionado
            // (caso o tipo do driver nao seja exclusivo)
            toggle.setEnabled(!driverModel.isMandatory());
            
        }
        
        toggle.setOpaque(Boolean.FALSE);
        // The initial state is set before the listener is attached, so showing the model's value
        // never writes it back to the model.
        toggle.setSelected(driverModel.isSelected());
        
        // adiciona o painel interessado na modificacao
        // na selecao do driver
        if (toggle.isEnabled()) {
            
            // The listener and the map entry are added together, and stateChanged relies on both.
            toggle.addChangeListener(this);
            this.drivers.put(toggle, driverModel);
            
        }
        
        return toggle;
        
    }
    
}
