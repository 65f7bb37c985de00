/*
 * On approval, asks the file manager service to save the files it already holds for the
 * BradescoSave dialog's operation and list id into the selected location. Then it writes into the
 * form field the path each of those files has under that location. Multi-selection is not enabled
 * here, so only getSelectedFile is read. The hosting dialog closes on approve and on cancel.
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
import java.util.Map;

import javax.swing.JFileChooser;

/**
 * JFileChooser para pegar apenas os arquivos. </br>
 *
 */

public class BradescoSaveFileChooser extends BradescoAbstractInternalFileChooser {

    /** ID de Versionamento.*/
    private static final long serialVersionUID = 1L;

    private BradescoSave bradescoSave = null;
    /**Construtor */
    public BradescoSaveFileChooser(final BradescoSave bradescoSave) {

        initializeJfileChooser();
        setAcceptAllFileFilterUsed(false);
        // Must be set before any approval, since actionPerformed dereferences it to reach the
        // dialog, the list id and the data node.
        this.bradescoSave = bradescoSave;

    }

    /**
     * Holds the result of the latest save call, replaced on each approval and null before the
     * first.
     */
    Map<String, Integer> map = null;

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Starts empty for each event, so paths from earlier approvals never carry over.
        List<String> fileNames = new ArrayList<String>();
        if (e.getActionCommand() == JFileChooser.APPROVE_SELECTION) {
            // A blank or missing list id is only logged; the save still runs with that id.
            if (bradescoSave.getIdList() == null || bradescoSave.getIdList().trim().length() <= 0) {
                getLog().write(this, ILogManager.ERROR, "Erro Funcional >> Id da Lista do BradescoSave não foi definida");
            }
            // The files to save come from the manager itself for the same operation and id, and
            // the selected file is wrapped as the target.
            map = getFileManager()
            .save(
                    bradescoSave.getDialog().getOperation(),
                    bradescoSave.getIdList(),
                    getFileManager().getBasicFileBeans(
                            bradescoSave.getDialog().getOperation(),
                            bradescoSave.getIdList()),
                            new BasicFileBean(getSelectedFile().getAbsolutePath()));
            //Atribuindo o valor no campo do formulário
            if (getFileManager().getBasicFileBeans(
                    bradescoSave.getDialog().getOperation(),
                    bradescoSave.getIdList()) != null) {
                // Reached only when the manager returns a non-null list; otherwise the field keeps
                // its old value.
                for (BasicFileBean fileName : getFileManager().getBasicFileBeans(
                        bradescoSave.getDialog().getOperation(),
                        bradescoSave.getIdList())) {
                    // Each entry is the file name inside the selected path. Saving "a.txt" to
                    // "/out" gives "/out/a.txt", and the field is set to "[/out/a.txt]".
                    fileNames.add(new File(getSelectedFile(), fileName.getFileName()).getPath());
                }
                // Written once after the loop, so an empty list sets the field to "[]".
                bradescoSave.getDataServiceNode()
                .getSimpleObject(bradescoSave.getDataId())
                .setValue(fileNames.toString());
            }
        }
        ((BradescoSaveFileChooserDialog) this.getRootPane().getParent()).closeDialog();
    }

    private ILogManager getLog() {
        return ServiceProvider.getInstance().getLogManager();
    }

    /**
     * Looked up on each call instead of being cached in a field.
     */
    private IFileManager getFileManager() {
        return ServiceProvider.getInstance().getFileManager();
    }
}
