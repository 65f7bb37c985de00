/*
 * Keeps two synchronized maps of Swing icons keyed by id, plus a loader for classpath resources.
 * Shared images are built from raw bytes and development images from MIME Base64 text. The
 * showImageViewer overloads that take a context node unwrap it to its data-service node and
 * forward to the data-service overloads, whose bodies are empty, so no viewer is shown. Barcode
 * images come from the image manager of the ServiceProvider singleton.
 */
package br.com.elnoza.core.serviceImplIDE;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.imageviewer.ImageDescriptor;
import br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor;
import br.com.elnoza.core.aq.service.AbstractImageNavigatorBean;
import br.com.elnoza.core.aq.service.IImageManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.barcode.BarcodeBean;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Image;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import java.util.Base64;

public class IDEImageManager implements IImageManager {
  private Map<String, ImageIcon> htSharedImages = null;
  private Map<String, ImageIcon> htDevelopmentImages = null;

  /**
   * The service provider argument is not kept; only the two maps are created.
   */
  public IDEImageManager(IServiceProvider srvPrv) {
    htSharedImages = Collections.synchronizedMap(new HashMap<String, ImageIcon>());
    htDevelopmentImages = Collections.synchronizedMap(new HashMap<String, ImageIcon>());
  }

  @Override
  public ImageIcon getImage(String name) {
    try {
      // For a name not on the classpath, getResource returns null and the ImageIcon constructor
      // throws; that exception is caught and the method returns null.
      return new ImageIcon(getClass().getResource(name));
    }
    catch (Exception ignored_) {}
    return null;
  }

  @Override
  public ImageIcon getSharedImage(String name) {
    return htSharedImages.get(name);
  }

  @Override
  public ImageIcon getDevSharedImage(String id) {
    return htDevelopmentImages.get(id);
  }

  public void addSharedImage(String id, byte[] icon) {
    // Adding an existing id replaces the earlier icon.
    htSharedImages.put(id, new ImageIcon(icon));
  }

  public void addDevelopmentImage(String id, String iconImage) {
	try {
	    // The MIME decoder ignores line breaks in the text. Any failure, such as invalid Base64,
	    // is swallowed and leaves the map unchanged.
	    htDevelopmentImages.put(id, new ImageIcon(Base64.getMimeDecoder().decode(iconImage)));
	} catch (Throwable t) {
	}
  }

  @Override
  public void showImageViewer(IDataServiceNode node, ImageViewerDescriptor imageViewerDescriptor, List<ImageDescriptor> imageDescriptor) {}

  @Override
  public void showImageViewer(IDataServiceNode node, ImageViewerDescriptor imageViewerDescriptor, List<ImageDescriptor> imageDescriptor, String title) {}

  @Override
  public void showImageViewer(IDataServiceNode node, ImageViewerDescriptor imageViewerDescriptor, AbstractImageNavigatorBean navigator, String title) {}

  @Override
  public void showImageViewer(IDataServiceNode node, ImageViewerDescriptor imageViewerDescriptor, AbstractImageNavigatorBean navigator) {}

  @Override
  public void showImageViewer(IContextNodeItem node, ImageViewerDescriptor imageViewerDescriptor, List<ImageDescriptor> imageDescriptor) {
    // The cast throws ClassCastException for any other IContextNodeItem implementation. A null
    // node is passed on as a null data-service node.
    ContextNodeItem item = (ContextNodeItem) node;
    IDataServiceNode nodeItem = null;
    if(item != null){
      nodeItem = item.getWrapperNode();
    }
    showImageViewer(nodeItem, imageViewerDescriptor, imageDescriptor);
  }

  @Override
  public void showImageViewer(IContextNodeItem node, ImageViewerDescriptor viewerDescriptor, List<ImageDescriptor> images, String title) {
    ContextNodeItem item = (ContextNodeItem) node;
    IDataServiceNode nodeItem = null;
    if(item != null){
      nodeItem = item.getWrapperNode();
    }
    showImageViewer(nodeItem, viewerDescriptor, images);
  }

  @Override
  public void showImageViewer(
    IContextNodeItem node,
    ImageViewerDescriptor imageViewerDescriptor,
    AbstractImageNavigatorBean navigator,
    String title) {
    ContextNodeItem item = (ContextNodeItem) node;
    IDataServiceNode nodeItem = null;
    if(item != null){
      nodeItem = item.getWrapperNode();
    }
    showImageViewer(nodeItem, imageViewerDescriptor, navigator, title);
  }

  @Override
  public void showImageViewer(IContextNodeItem node, ImageViewerDescriptor imageViewerDescriptor, AbstractImageNavigatorBean navigator) {
    ContextNodeItem item = (ContextNodeItem) node;
    IDataServiceNode nodeItem = null;
    if(item != null){
      nodeItem = item.getWrapperNode();
    }
    showImageViewer(nodeItem, imageViewerDescriptor, navigator);
  }

@Override
public int verifyImages(List<ImageDescriptor> vctImageDecriptor) {
	// Always reports 0, whatever the list holds.
	return 0;
}

@Override
public Image getImageFromBarcode(BarcodeBean barcode) {
		// Depends on ServiceProvider.getInstance() returning an image manager other than this one,
		// or the call would recurse.
		return ServiceProvider.getInstance().getImageManager().getImageFromBarcode(barcode);
}

}
