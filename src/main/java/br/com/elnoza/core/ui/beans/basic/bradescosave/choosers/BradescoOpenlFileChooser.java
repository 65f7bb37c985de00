/*
 * On approval, opens each selected file through the file manager service and writes its absolute
 * path into the form field that the BradescoSave component names by its data id. Then it closes
 * the hosting dialog. The BradescoSave given to the constructor supplies the data node and the id.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.choosers;

import br.com.elnoza.core.aq.service.IFileManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.filemanager.BasicFileBean;
import br.com.elnoza.core.ui.beans.basic.bradescosave.BradescoSave;
import br.com.elnoza.core.ui.beans.basic.bradescosave.gui.BradescoSaveFileChooserDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * JFileChooser para pegar apenas os arquivos. </br>
 *
 */
public class BradescoOpenlFileChooser extends BradescoAbstractInternalFileChooser
implements ActionListener {

    /** ID de Versionamento.*/
    private static final long serialVersionUID = 1L;


    private BradescoSaveFileChooserDialog dlg = null;

    /**
     * Source of the data node and field id; must be non-null before an approval event arrives.
     */
    private BradescoSave bradescoSave;
    /** Construtor.
     */
    public BradescoOpenlFileChooser(final BradescoSave bradescoSave) {
        this.bradescoSave = bradescoSave;

        initializeJfileChooser();

    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        if (e.getActionCommand() == JFileChooser.APPROVE_SELECTION) {
            // Each file is opened and written in turn to the same field. The field ends up holding
            // the path of the last file in the selected array: picking a.txt then b.txt leaves
            // b.txt's path.
            if (isMultiSelectionEnabled()) {
                for (File file : getSelectedFiles()) {
                    getFileManager().open(new BasicFileBean(file.getAbsolutePath()));
                    //Atribuindo o valor no campo do formulário
                    bradescoSave.getDataServiceNode()
                    .getSimpleObject(bradescoSave.getDataId())
                    .setValue(file.getAbsolutePath());
                }

            } else {
                // A single selection opens and stores just the one selected file.
                getFileManager().open(new BasicFileBean(getSelectedFile().getAbsolutePath()));
                //Atribuindo o valor no campo do formulário
                bradescoSave.getDataServiceNode()
                .getSimpleObject(bradescoSave.getDataId())
                .setValue(getSelectedFile().getAbsolutePath());
            }
        }
        ((BradescoSaveFileChooserDialog) this.getRootPane().getParent()).closeDialog();
    }

    /**
     * Looked up on each call rather than cached, so the manager that ServiceProvider holds when
     * the event fires is the one used.
     */
    private IFileManager getFileManager() {
        return ServiceProvider.getInstance().getFileManager();
    }
}
