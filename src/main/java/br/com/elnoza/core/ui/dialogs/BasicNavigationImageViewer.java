/*
 * Connects an image viewer dialog to a navigator bean, so the dialog's next, previous and zoom
 * buttons step through and scale images. The constructor renders the navigator's current image,
 * takes the four buttons over from the dialog's own handler, shows the image and sets which
 * buttons are enabled. Each click moves the navigator, reuses or creates the rendered image for
 * the new position, redraws it and re-evaluates the buttons. Rendered images stay in a map until
 * delete releases them.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.imageviewer.ImageDescriptor;
import br.com.elnoza.core.aq.service.AbstractImageNavigatorBean;
import br.com.elnoza.core.aq.service.BasicNavigation;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;

public class BasicNavigationImageViewer implements ActionListener {

    private BradescoImageViewerDialog imageDialog;
    
    private AbstractImageNavigatorBean imageNavigation;
    
    /**
     * Image currently on screen; zoom clicks act on it, so it must change whenever the navigator
     * moves.
     */
    private BradescoRenderedImage imageRendered;
    
    /**
     * Holds one rendered image per descriptor already visited, so returning to an image does not
     * render it again.
     */
    private Map<ImageDescriptor, BradescoRenderedImage> cachedMap = new HashMap<ImageDescriptor, BradescoRenderedImage>();
    
    public BasicNavigationImageViewer(BradescoImageViewerDialog imageDialog, AbstractImageNavigatorBean imageNavigation) {
        this.imageDialog = imageDialog;
        this.imageNavigation = imageNavigation;
        try {
            imageRendered = new BradescoRenderedImage(getImageNavigation().getCurrentImage().getStringImage(), getImageNavigation().getCurrentImage().getType());
            cachedMap.put(getImageNavigation().getCurrentImage(), imageRendered);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The dialog is removed as listener before this object is added, so each click is handled
        // here and not also by the dialog.
        removeListeners();
        addListeners();
        loadImage();
        firstControlButton();
    }

    /**
     * The icon is the rendered image scaled to its stored width and height with the fast hint, and
     * both refresh calls receive those same sizes.
     */
    private void loadImage() {
        getImageDialog().setInitialValues();
        getImageDialog().getImageViewer().setIcon(new ImageIcon 
                (imageRendered.getRenderedOp().getAsBufferedImage().getScaledInstance(imageRendered.getSizeWidth().intValue(), imageRendered.getSizeHeight().intValue(), Image.SCALE_FAST)));
        getImageDialog().refreshDimensionDialog();
        getImageDialog().refreshInternalDialog(imageRendered.getSizeWidth().intValue(), imageRendered.getSizeHeight().intValue());
    }              

    private void addListeners() {
        getImageDialog().getButtonNext().addActionListener(this);
        getImageDialog().getButtonPrevious().addActionListener(this);
        getImageDialog().getButtonZoomIn().addActionListener(this);
        getImageDialog().getButtonZoomOut().addActionListener(this);
    }

    private void removeListeners() {
        getImageDialog().getButtonZoomIn().removeActionListener(getImageDialog());
        getImageDialog().getButtonZoomOut().removeActionListener(getImageDialog());
        getImageDialog().getButtonNext().removeActionListener(getImageDialog());
        getImageDialog().getButtonPrevious().removeActionListener(getImageDialog());
    }
    
    /**
     * Used only at construction. A BasicNavigation disables next on the last image and previous on
     * the first; any other navigator takes next from getFuncionalHasNext and starts with previous
     * disabled.
     */
    private void firstControlButton() {
        if (imageNavigation instanceof BasicNavigation) {
            getImageDialog().getButtonNext().setEnabled(!getImageNavigation().isLast());
            getImageDialog().getButtonPrevious().setEnabled(!getImageNavigation().isFirst());
        } else {
            getImageDialog().getButtonNext().setEnabled(getImageNavigation().getFuncionalHasNext());
            getImageDialog().getButtonPrevious().setEnabled(false);
        }
    }

    /**
     * Next is enabled when not on the last image or when getFuncionalHasNext is true, so isLast
     * true with getFuncionalHasNext true still enables it. Previous follows isFirst for every
     * navigator type.
     */
    private void controlButtons() {
        boolean enableNext = !getImageNavigation().isLast();
        if (getImageNavigation().getFuncionalHasNext())
            enableNext = getImageNavigation().getFuncionalHasNext();
        getImageDialog().getButtonNext().setEnabled(enableNext);
        getImageDialog().getButtonPrevious().setEnabled(!getImageNavigation().isFirst());
    }
        
    public BradescoImageViewerDialog getImageDialog() {
        return imageDialog;
    }

    public AbstractImageNavigatorBean getImageNavigation() {
        return imageNavigation;
    }

    /**
     * Buttons are matched by event source; after any of them, zoom included, the enabled states
     * are recomputed.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(getImageDialog().getButtonNext())) {
            getImageNavigation().next();
            // The lookup uses the descriptor read after moving, so the shown image matches the
            // navigator's new position.
            if (cachedMap.get(getImageNavigation().getCurrentImage()) == null) {
                imageRendered = new BradescoRenderedImage(getImageNavigation().getCurrentImage().getStringImage(), getImageNavigation().getCurrentImage().getType());
                cachedMap.put(getImageNavigation().getCurrentImage(), imageRendered);
            } else 
                imageRendered = cachedMap.get(getImageNavigation().getCurrentImage());
            loadImage();
        }
        if(e.getSource().equals(getImageDialog().getButtonPrevious())) {
            getImageNavigation().previous();
            if (cachedMap.get(getImageNavigation().getCurrentImage()) == null) {
                imageRendered = new BradescoRenderedImage(getImageNavigation().getCurrentImage().getStringImage(), getImageNavigation().getCurrentImage().getType());
                cachedMap.put(getImageNavigation().getCurrentImage(), imageRendered);
            } else 
                imageRendered = cachedMap.get(getImageNavigation().getCurrentImage());
            loadImage();
        }
        
        // Zoom passes the current rendered image and its stored sizes to the dialog, without
        // moving the navigator.
        if (e.getSource().equals(getImageDialog().getButtonZoomIn())) 
            getImageDialog().executeZoomInImageNavigator(imageRendered.getRenderedOp(), imageRendered.getSizeWidth(), imageRendered.getSizeHeight());

        if (e.getSource().equals(getImageDialog().getButtonZoomOut())) 
            getImageDialog().executeZoomOutImageNavigator(imageRendered.getRenderedOp(), imageRendered.getSizeWidth(), imageRendered.getSizeHeight());
        
        controlButtons();
    }

    /**
     * Calls delete on every cached image, including the one on screen; the map entries remain.
     */
    void delete() {
        Set<ImageDescriptor> s = cachedMap.keySet();
        for (ImageDescriptor id : s) 
            cachedMap.get(id).delete();
    }
}
