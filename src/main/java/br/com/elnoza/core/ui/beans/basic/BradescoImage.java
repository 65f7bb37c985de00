/*
 * A Swing label that shows only an icon, picked by an id string, and sizes itself from resizeable
 * and maintainAspectRatio flags. setImage resolves the id through BeansHelper with the attached
 * dialog. In design mode it resolves the id instead through an XML id-to-file map and image files
 * under a fixed directory. setDialog and refreshDialog repeat that lookup with the stored id. The
 * label listens to its own resize events and sends them back into the overridden setBounds, which
 * picks the final size and also sets it as the preferred size. Integer properties are checked and
 * mapped onto JLabel settings, and out-of-range values throw IllegalArgumentException;
 * getParentCustomPanel climbs the container chain to find the enclosing custom panel.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Em tempo de design, a associação com as imagens(recursos gráficos) é lida
 * do arquivo imageDesignTime.xml, que mapeia o id
 * e o nome do arquivo(com a extensão)
 *
 */
public class BradescoImage extends JLabel implements ComponentListener, IBeanDialog {
        private static final long serialVersionUID = 1L;
        /**
         * Icon read from a class-path resource beside this class; only the no-argument constructor
         * uses it, so that label has an icon before any id is set.
         */
        private static final Icon EMPTY = new ImageIcon(BradescoImage.class
                .getResource("BradescoImageEmpty.gif"));
        /**
         * Passed to BeansHelper when an id is resolved; it stays null until setDialog is called.
         */
        private IBeansBradescoDialog dialog;
        private int activated;
        private int componentVisible;
        private String imageId;
        /**
         * Both flags are compared with Constants.TRUE in setBounds and setImage; changing either
         * one through its setter re-runs setBounds.
         */
        private int resizeable = 1;  
        private int maintainAspectRatio = 0;
        /**
         * Each holds 0, 1 or 2, the only values its setter accepts.
         */
        private int vAlignment;
        private int hAlignment;
        /**
         * The id last given to setImage, kept so that setDialog and refreshDialog can resolve it
         * again.
         */
        private String iconObject;
        
        /**
         * The icon resolved from iconObject; when the aspect ratio is kept, setBounds reads its
         * natural width and height.
         */
        private ImageIcon image = null;
        
        /**
         * Fixed base directory for design-time lookups: the XML map is read from resources under
         * it, and images from resources/images, then from the directory itself.
         */
        private static final String path = "C:\\EAGE\\eclipse";
        
        /*
         * Ratio = height / width
         */
        private float ratio;
        
        
        /**
         * Bradesco Image Constructor
         */
        public BradescoImage() 
        {
                super(EMPTY);
                // Ratio starts at 1.0 here; the other constructors leave it at zero until setImage
                // loads an image, and setBounds ignores the image size while the ratio is zero.
                setImageRatio(1.0F);
                initialise();
        }
        
        /**
         * Bradesco Image Constructor with Icon
         */

        public BradescoImage(Icon image, int horizontalAlignment) {
                super(image, horizontalAlignment);
                initialise();
        }
        
        /**
         * Bradesco Image Constructor with Icon
         */
        
        public BradescoImage(Icon image) {
                super(image);
                initialise();
        }
        
        /**
         * Initialises BradescoImage
         */
        private void initialise() {
                // super.setText is needed because this class's own setText discards its argument,
                // so gap zero and empty text leave only the icon painted.
                super.setIconTextGap(0);
                super.setText("");
                // setActivated and setComponentVisible accept only 0 or 1, so Constants.TRUE must
                // be one of those or construction throws.
                setActivated(Constants.TRUE);
                setComponentVisible(Constants.TRUE);
                // Alignment value 1 centers the icon on both axes.
                setVAlignment(1);
                setHAlignment(1);
                setFocusable(false);
                // With itself as listener, every resize, including one made by a layout manager,
                // passes through componentResized into the custom setBounds.
                addComponentListener(this);
        }
        
        /**
         * Gets the activated property
         * @return activated
         */
        public int getActivated() {
                return activated;
        }
        
        /**
         * Sets the activated property
         * @param newActivated
         */
        public void setActivated(int newActivated) {
                this.activated = newActivated;
                // Value 0 disables the label and 1 enables it.
                switch (activated)
                {
                        case 0:
                        {
                                super.setEnabled(false);
                                break;
                        }
                        case 1:
                        {
                                super.setEnabled(true);
                                break;
                        }
                        default:
                                throw new IllegalArgumentException(
                                                "Valor passado é inválido");
                }
        }
        
        /**
         * Gets the Visible property
         * @return componentVisible
         */
        public int getComponentVisible() {
                return componentVisible;
        }
        
        /**
         * Sets the Visible property
         * @param newComponentVisible
         */
        public void setComponentVisible(int newComponentVisible) {
                // At design time any value is stored and visibility is left untouched; at run time
                // only 0 or 1 is accepted and it drives setVisible.
                if (!Beans.isDesignTime())
                {
                        boolean bComponentVisible = false;
                        switch (newComponentVisible)
                        {
                                case 0:
                                {
                                        bComponentVisible = false;
                                        break;
                                }
                                case 1:
                                {
                                        bComponentVisible = true;
                                        break;
                                }
                                default: {
                                                throw new IllegalArgumentException(
                                                                "Valor passado é inválido");
                                        }
                        }
                        // The field is written only after the value passes the switch, so a
                        // rejected value keeps the previous one.
                        this.componentVisible = newComponentVisible;
                        super.setVisible(bComponentVisible);
                }
                else
                {
                        this.componentVisible = newComponentVisible;
                }
        }
        
        public int getHAlignment() {
                return hAlignment;
        }
        
        public void setHAlignment(int newhAlignment) {
                this.hAlignment = newhAlignment;
                // Value 0 aligns left, 1 centers and 2 aligns right.
                switch (hAlignment)
                {
                        case 0:
                        {
                                super.setHorizontalAlignment(SwingConstants.LEFT);
                                break;
                        }
                        case 1:
                        {
                                super.setHorizontalAlignment(SwingConstants.CENTER);
                                break;
                        }
                        case 2:
                        {
                                super.setHorizontalAlignment(SwingConstants.RIGHT);
                                break;
                        }
                        default:
                                throw new IllegalArgumentException(
                                                "Invalid value passed");
                }
        }
        
        /**
         * Gets the image id
         * @return String
         */
        public String getImageId() {
                return imageId;
        }
                        
        /**
         * Returns the id string, not an icon; the bean property "image" is this string.
         */
        public String getImage() {
            return iconObject;
        }
        
        /**
         * Sets the image
         * @param newIcon
         */
        public void setImage(String newIcon) { 
            	iconObject = newIcon;
            				// A null id clears the stored id but leaves the current icon and
            				// bounds as they are.
            				if(newIcon != null)
                {
                // The dialog-based result is replaced at design time by the XML lookup, even with
                // null. If that lookup throws, the Throwable is swallowed and the BeansHelper
                // result stays.
                image = BeansHelper.getIconFromIconId(newIcon, getDialog());
                // this is added for demonstrating the image at design time
                if (Beans.isDesignTime())
                {
                		try {
                			image = designTime(newIcon, image);
                		} catch (Throwable e) {
                		}
                }
                super.setIcon(image);
                if(image != null)
                	setImageRatio((float) image.getIconHeight() / image.getIconWidth());
                if(Beans.isDesignTime())
                {
                	// At design time, super.setBounds snaps the size while bypassing the override.
                	// Resizable with aspect ratio takes the image size, non-resizable takes the
                	// content size, and resizable without aspect ratio keeps the current bounds.
                	Dimension newDimension = getContentSize();
                
                	if(getResizeable() == Constants.TRUE)
                	{
                		if(getMaintainAspectRatio() == Constants.TRUE && image != null)
                		{
                			super.setBounds(getBounds().x,getBounds().y, image.getIconWidth(), image.getIconHeight());
                		}
                	}
                	else
                		{
                			super.setBounds(getBounds().x,getBounds().y, newDimension.width, newDimension.height);
                		}
                }
            }
        }
        
        /**
         * This method is called instead of BeansHelper.getIconFromIconId() for
         * a search a config file, to make the design time process of this component
         * don't depends on the Dialog.
         * @param newIcon
         * @param image
         * @return
         */
       public static ImageIcon designTime(String newIcon, ImageIcon image) {
    	   		// The map file sits at a fixed path and is parsed again on every call, whatever
    	   		// the id.
    	   		File f = new File(path + File.separator + "resources" +
    				   File.separator + "imageDesignTime.xml"); 			
    			SAXBuilder sb = new SAXBuilder();
    			// external entities are not resolved
    			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
    			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			// If parsing fails, the error is logged and d stays null, so getRootElement
    			// throws; setImage catches that as a Throwable.
    			Document d = null;
    			try {
    				d = sb.build(f);
    			}
    			catch(JDOMException e) {
    				ServiceProvider.getInstance().getLogManager().write(br.com.elnoza.core.ui.beans.basic.BradescoImage.class,ILogManager.ERROR,
    				"Não foi possível ler o arquivo imageDesignTime.xml", e);
    			}
    			catch(IOException e) {
    				ServiceProvider.getInstance().getLogManager().write(br.com.elnoza.core.ui.beans.basic.BradescoImage.class,ILogManager.ERROR,
    				"Não foi possível ler o arquivo imageDesignTime.xml", e);
    			}
    			Element mural = d.getRootElement();
    			List elements = mural.getChildren();
    			Iterator i = elements.iterator();
    			List<String> listId = new ArrayList<String>();
    		    List<String> listName = new ArrayList<String>();
    			// Ids and names are paired by position, e.g. children id A, name a.gif, id B, name
    			// b.gif give A to a.gif and B to b.gif.
    			Map<String, String> map = readXml(i, listId, listName);
    			ImageIcon icon = createImageIcon(newIcon, map);		
    			if(icon != null) return icon;     			
    		    return null;			
    	}// Below, private methods used by designTime process.
       
       private static Map<String, String> readXml(Iterator i, List<String> listId, List<String> listName)
       {
				 // Only direct children named id or name count, each read from its value
				 // attribute; other children are skipped.
				 while (i.hasNext())
				 {
					Element element = (Element) i.next();					
				    if("id".equals(element.getName()))
					  listId.add(element.getAttributeValue("value"));					   
					if("name".equals(element.getName()))
					  listName.add(element.getAttributeValue("value"));
				 }							
				Map<String, String> map = new HashMap<String, String>();
				// Pairing runs over the id count, so more ids than names makes listName.get throw,
				// and extra names are ignored. With a duplicate id, the later pair wins.
				for(int j =0; j < listId.size(); j ++)
					map.put(listId.get(j), listName.get(j));
				return map;
	}
	    
		private static ImageIcon createImageIcon(String newIcon, Map<String, String> map)
		{
			ImageIcon icon = null;
				try
				{
					// An id absent from the map gives a null file name, so both candidate paths
					// end in "null".
					String fileName = map.get(newIcon);
					String imagePath = path + File.separator + "resources" +
					   File.separator + "images";					
				
					String urlFileName = imagePath + File.separatorChar + fileName;
					File file = new File(urlFileName);
				
					try
					{
						icon = new ImageIcon(file.toURL());
					}
					catch(Exception e)
					{
						ServiceProvider.getInstance().getLogManager()
						.write(br.com.elnoza.core.ui.beans.basic.BradescoImage.class, ILogManager.INFO, "Não foi possível obter as imagens");
					}
					// A non-null icon is not enough, so the file must also exist; otherwise the
					// base directory itself is tried.
					if(icon == null || !file.exists())
					{
						// Second location, tried when the first attempt left icon null or its file is absent.
						String urlAlias = path + File.separatorChar + fileName;
						file = new File(urlAlias);
						try
						{
							// The icon from this second path is returned without a further
							// existence check.
							icon = new ImageIcon(file.toURL());
						}
						catch(Exception e)
						{
							ServiceProvider.getInstance().getLogManager()
							.write(br.com.elnoza.core.ui.beans.basic.BradescoImage.class, ILogManager.INFO, "Não foi possível obter as imagens");
						}
					} 
				}
				catch(Exception e)
				{
					// The outer catch logs at INFO level and returns whatever icon holds, possibly
					// null.
					ServiceProvider.getInstance().getLogManager()
					.write(br.com.elnoza.core.ui.beans.basic.BradescoImage.class, ILogManager.INFO, "Não foi possível obter as imagens");
				}
				return icon;
		}
	           
		public int getMaintainAspectRatio() {
			return maintainAspectRatio;
		}
		
		/**
		 * @param newMaintainAspectRatio The maintainAspectRatio to set.
		 */
		public void setMaintainAspectRatio(int newMaintainAspectRatio) {
			this.maintainAspectRatio = newMaintainAspectRatio;
			// Re-applying the current bounds makes setBounds recompute the size under the new
			// flag.
			setBounds(getBounds());
		}
		
		/**
		 * @return Returns the resizeable.
		 */
		public int getResizeable() {
			return resizeable;
		}
		
		/**
		 * @param newResizeable The resizeable to set.
		 */
		public void setResizeable(int newResizeable) {
			this.resizeable = newResizeable;
			// Same recompute as for maintainAspectRatio, under the new resizeable value.
			setBounds(getBounds());
		}
		
		/**
		 * @return Returns the vAlignment.
		 */
		public int getVAlignment() {
			return vAlignment;
		}
		
		/**
		 * @param newvAlignment The vAlignment to set.
		 */
		public void setVAlignment(int newvAlignment) {
			this.vAlignment = newvAlignment;
			// Value 0 aligns to the top, 1 to the center and 2 to the bottom.
			switch (vAlignment)
			{
				case 0:
				{
						super.setVerticalAlignment(SwingConstants.TOP);
						break;
				}
				case 1:
				{
						super.setVerticalAlignment(SwingConstants.CENTER);
						break;
				}
				case 2:
				{
						super.setVerticalAlignment(SwingConstants.BOTTOM);
						break;
				}
				default: throw new IllegalArgumentException(
							"Valor passado é inválido");
			}
		}
		
		/**
		 * Sets the text property. In this component the text is always void
		 * @param text
		 */
		public void setText(String text) { 
		}
		
		/**
		 * @return Returns the contentSize.
		 */
        private Dimension getContentSize()
		{
			// Once an icon exists its own size wins over the current bounds; only without an icon
			// do the bounds size the content.
			if(getIcon() != null) // Icon already setted
			{
				return new Dimension(getIcon().getIconWidth(), getIcon().getIconHeight());
			}
			else // Icon not setted yet
			{

				Rectangle bounds = getBounds();
				return new Dimension(bounds.width,bounds.height);
			}
		}
		
        private void setImageRatio(float newRatio)
		{
			this.ratio = newRatio;
		}
		
		private float getImageRatio()
		{
			return ratio;
		}
		
		public void setDialog(IBeansBradescoDialog dlg) {
			this.dialog = dlg;
	        setImage(getImage());
		}
		
		public IBeansBradescoDialog getDialog() {
			return dialog;
		}
		
		// overriding setBounds to take in account resizeable and maintainAspectRatio
		public void setBounds(Rectangle rect)
		{
			setBounds(rect.x, rect.y, rect.width, rect.height);
		}
		
		public void setBounds(int x, int y, int w, int h)
		{
			Dimension componentSize;
			
			Rectangle bounds = getBounds();
			// Check if called by super constructor
			if((bounds.width == 0 && bounds.height ==0))
			{
				componentSize = new Dimension(w,h);
			}
			else
			{

				// Once laid out, the starting size is the icon size, not w and h, so a
				// non-resizable label snaps to its icon: a 40x20 icon with setBounds(0,0,100,100)
				// stays 40x20.
				componentSize = getContentSize();
			}
			// Resizable without aspect ratio takes w and h as given, e.g. 100x50. With aspect
			// ratio it takes the image's natural size when the ratio is non-zero and an image
			// exists, so the flag fixes the size rather than scaling it.
			if(getResizeable() == Constants.TRUE) // Can be resized
			{
				
				if(getMaintainAspectRatio() == Constants.TRUE)
				{
					float imageRatio = getImageRatio();
					if(imageRatio!=0 && image != null)
					{
						componentSize = new Dimension(image.getIconWidth(),image.getIconHeight());
					}
				}
				else // No aspect ratio
				{
					componentSize = new Dimension(w,h);
				}
			}
			super.setBounds(x,y,componentSize.width,componentSize.height);
			// The preferred size is set to the same size, so layout managers that read it keep the
			// label at that size.
			setPreferredSize(componentSize);
			
		}
		
	    public void refreshDialog() {
	    	// Resolves the stored id again with the same dialog, then reapplies the sizing rules.
	    	setDialog(getDialog());
	    	setBounds(getBounds());
	    }
		
		//	ComponentListener methods - START
		public void componentResized(ComponentEvent e) { 
			// Any outside resize is passed back through the sizing rules, which may reset the
			// size.
			setBounds(getBounds());
		}
		
		public void componentMoved(ComponentEvent e) { }
		public void componentShown(ComponentEvent e) { }
		public void componentHidden(ComponentEvent e) { }
		//	ComponentListener methods - END
		
		/*
		 * Looks up the enclosing AbstractBradescoCustomPanel through the container hierarchy.
		 */
		public AbstractBradescoCustomPanel getParentCustomPanel() {
			// First climbs to the nearest custom panel or BradescoDialog, or to the top. An
			// IBeanDialog found there that is not a panel climbs further. A JPanel under an
			// IBeanDialog climbs from that dialog, and its result is cast without an instanceof
			// check.
			Container parent = super.getParent();
			if ( parent != null ) {
				parent = getSuperParent( parent );
				if ( parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel ) && !(parent instanceof JPanel) ) {
					parent = getContainerParent( parent );
					if (parent instanceof AbstractBradescoCustomPanel) {
						return (AbstractBradescoCustomPanel) parent;
					}
				} else if ( parent instanceof AbstractBradescoCustomPanel ) {
					return (AbstractBradescoCustomPanel) parent;
				} else if ( parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
					return (AbstractBradescoCustomPanel)getContainerParent( parent.getParent() );
				}
			}
			return null;
		}
		
		private Container getSuperParent(Container container) {
			// Recursion stops at the first custom panel or BradescoDialog, or at a container with
			// no parent.
			if ( !(container instanceof AbstractBradescoCustomPanel ) && !(container instanceof BradescoDialog) && container.getParent() != null ) {
				container = getSuperParent( container.getParent() );
			}
			return container;
		}

		
		public boolean isParentCustomPanel() {
			// True only when a panel was found; instanceof on null yields false.
			return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
		}
		
		private Container getContainerParent(Container parent) {
			Container containerParent = parent.getParent();
			// Climbs while the container is an IBeanDialog other than a custom panel and has a
			// parent; the first container failing this is returned, and it need not be a panel.
			if ( containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel ) ) {
				parent = getContainerParent( containerParent );
			}
			return parent;
		}
}
