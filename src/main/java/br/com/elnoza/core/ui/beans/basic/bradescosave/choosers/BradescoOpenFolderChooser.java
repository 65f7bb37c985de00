/*
 * Lets the user pick an entry and keeps its absolute path, which the caller reads through
 * getDirectory after the dialog closes.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.choosers;

import br.com.elnoza.core.ui.beans.basic.bradescosave.BradescoSave;
import br.com.elnoza.core.ui.beans.basic.bradescosave.gui.BradescoSaveFileChooserDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * JFileChooser para pegar apenas a pasta. </br>
 *
 */
public class BradescoOpenFolderChooser extends BradescoAbstractInternalFileChooser
implements ActionListener {

    /** ID de Versionamento.*/
    private static final long serialVersionUID = 1L;

    /** Novo diretorio a ser escolhido. */
    private String directory;

    /** Construtor.
     */
    public BradescoOpenFolderChooser(final BradescoSave bradescoSave) {
        initializeJfileChooser();
    }

    /**
     * @return o diretorio escolhido
     */
    public String getDirectory() {
        // Null until an approval happens; a cancel keeps the previous value.
        return directory;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        // Only an approval stores the path; the dialog closes for any command, which needs the
        // chooser to be hosted inside a BradescoSaveFileChooserDialog.
        if (e.getActionCommand() == JFileChooser.APPROVE_SELECTION) {
            File f = getSelectedFile();
            this.directory = f.getAbsolutePath();
        }
        ((BradescoSaveFileChooserDialog) this.getRootPane().getParent()).closeDialog();
    }
}
