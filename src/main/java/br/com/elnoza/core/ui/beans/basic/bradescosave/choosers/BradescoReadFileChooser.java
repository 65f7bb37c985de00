/*
 * Adds the files the user picks to a list that the file manager service keeps under the
 * BradescoSave dialog's current operation and list id. Then it writes that list into the
 * component's form field as text. Multi-selection is on, so one approval can add several files.
 * The field is rebuilt from everything getBasicFileBeans returns for that operation and id, not
 * only from this selection.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.choosers;

import br.com.elnoza.core.aq.service.IFileManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.filemanager.BasicFileBean;
import br.com.elnoza.core.ui.beans.basic.bradescosave.BradescoSave;
import br.com.elnoza.core.ui.beans.basic.bradescosave.gui.BradescoSaveFileChooserDialog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * JFileChooser para pegar apenas os arquivos. </br>
 *
 */
public class BradescoReadFileChooser extends BradescoAbstractInternalFileChooser {

    /** ID de Versionamento.*/
    private static final long serialVersionUID = 1L;

    private BradescoSave bradescoSave = null;

    public BradescoReadFileChooser(final BradescoSave bradescoSave) {

        initializeJfileChooser();
        setAcceptAllFileFilterUsed(false);
        // Enabled here, so actionPerformed normally takes the loop branch below.
        setMultiSelectionEnabled(true);
        // Assigned after initializeJfileChooser, which does not use it; it must be set before any
        // approval, since actionPerformed dereferences it.
        this.bradescoSave = bradescoSave;

    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Built fresh for each event and written to the field only on approval.
        List<String> fileNames = new ArrayList<String>();
        if (e.getActionCommand() == JFileChooser.APPROVE_SELECTION) {

            // A missing or blank list id is only logged; the flow continues, and the files are
            // still added under that id.
            if (bradescoSave.getIdList() == null || bradescoSave.getIdList().trim().length() <= 0) {
                getLog().write(this, ILogManager.ERROR, "Id da Lista do BradescoSave não foi definida");
            }

            if (isMultiSelectionEnabled()) {
                for (File file : getSelectedFiles()) {
                    getFileManager()
                    .addBasicFileBean(
                            bradescoSave.getDialog().getOperation(),
                            bradescoSave.getIdList(),
                            new BasicFileBean(file.getAbsolutePath()));
                }

            } else {
                getFileManager()
                .addBasicFileBean(
                        bradescoSave.getDialog().getOperation(),
                        bradescoSave.getIdList(),
                        new BasicFileBean(getSelectedFile().getAbsolutePath()));
            }

            // Reads the manager's full list back. With entries /in/a.txt and /in/b.txt,
            // List.toString gives "[/in/a.txt, /in/b.txt]", which becomes the field value.
            for (BasicFileBean fileName : getFileManager().getBasicFileBeans(
                    bradescoSave.getDialog().getOperation(),
                    bradescoSave.getIdList())) {
                fileNames.add(fileName.getAbsolutePathName());
            }
            //Atribuindo o valor no campo do formulário
            bradescoSave.getDataServiceNode()
            .getSimpleObject(bradescoSave.getDataId())
            .setValue(fileNames.toString());
        }
        ((BradescoSaveFileChooserDialog) this.getRootPane().getParent()).closeDialog();
    }

    private IFileManager getFileManager() {
        return ServiceProvider.getInstance().getFileManager();
    }

    /**
     * Looked up per call, like the file manager.
     */
    private ILogManager getLog() {
        return ServiceProvider.getInstance().getLogManager();
    }

}
