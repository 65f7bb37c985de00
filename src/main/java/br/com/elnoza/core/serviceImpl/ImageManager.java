/*
 * Loads Swing icons and opens image viewer dialogs for the service provider. At construction it
 * reads the image configuration XML and fills a map of development icons keyed by id. For each
 * entry it tries the filename under the images path and falls back to the alias; getDevSharedImage
 * only reads that map. getSharedImage resolves names against the images resource package and
 * caches each hit by name, while getImage loads classpath resources with no cache. The
 * showImageViewer overloads that take a context item unwrap it to its data service node and
 * delegate to the node-based overloads, which build the dialog and open it through the window
 * engine.
 */
package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.imageviewer.ImageDescriptor;
import br.com.elnoza.core.aq.imageviewer.ImageValidator;
import br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor;
import br.com.elnoza.core.aq.service.AbstractImageNavigatorBean;
import br.com.elnoza.core.aq.service.BasicNavigation;
import br.com.elnoza.core.aq.service.IImageManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.barcode.BarcodeBean;
import br.com.elnoza.core.barcode.BarcodeRenderer;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.ui.dialogs.BradescoImageViewerDialog;

import java.awt.Image;
import java.awt.MediaTracker;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.jdom.Element;

public class ImageManager implements IImageManager {

	private static final String ICON_ELEMENT = "icon";

	private static final String ID_ATTR = "id";

	private static final String FILENAME_ATTR = "filename";

	private static final String ALIAS_ATTR = "alias";

	private static final int VALUE_ZERO = 0;

	private static final String VAZIO = "";

	private static final String MENSAGEM = "Imagem n\u00e3o encontrada ";

	/**
	 * Static, so it is shared by every instance: the first getResourcePath call fills it from that
	 * instance's provider, and later instances reuse that value.
	 */
	private static String resourcePath = null;

	private IServiceProvider srvProvider = null;

	/**
	 * Maps a name to the ImageIcon built for it by getSharedImage; only icons whose construction
	 * did not throw are stored.
	 */
	private Map htSharedImages = null;
	
	/**
	 * Maps an icon id to its icon; it is filled only by loadDevImages during construction and read
	 * by getDevSharedImage.
	 */
	private Map htDevelopmentImages = null;
	

	public ImageManager(IServiceProvider srvPrv) {
		this.srvProvider = srvPrv;
		this.htSharedImages = new HashMap();
		htDevelopmentImages = new HashMap();
		// This runs last because loadDevImages reads srvProvider and writes the development map,
		// and both must already be assigned.
		loadDevImages();
	}

	/**
	 * Lazy lookup: the configuration is asked only while the static field is null, and once set it
	 * is never re-read.
	 */
	private String getResourcePath() {
		if (resourcePath == null) {
			resourcePath = srvProvider.getConfigurationManager()
					.getImagesResourceBundlePackage();
		}
		return resourcePath;
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#getImage(java.lang.String)
	 */
	@Override
	public ImageIcon getImage(String name) {
		ImageIcon icon = null;
		try {
			// A name without a leading "/" resolves relative to this class's package. Any
			// exception from lookup or construction is logged at INFO, and null is returned.
			icon = new ImageIcon(getClass().getResource(name));
		} catch (Exception ignored) {
			// Loga que a imagem não pôde ser obtida da pasta
			// original.
			srvProvider.getLogManager().write(this, ILogManager.INFO,
					MENSAGEM + name);
		}
		return icon;
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#getSharedImage(java.lang.String)
	 */
	@Override
	public ImageIcon getSharedImage(String name) {
		// Cache hit: the stored icon is returned without touching the classpath again.
		if (htSharedImages.containsKey(name)) {
			return (ImageIcon) htSharedImages.get(name);
		}

		ImageIcon icon = null;

		try {
			// The name is concatenated directly onto the resource path, so any separator must
			// already be part of one of them; for example "/img/" + "ok.gif" gives "/img/ok.gif".
			icon = new ImageIcon(getClass().getResource(
					getResourcePath() + name));

			// Only successful constructions are cached, so a failing name is retried and logged
			// again on every call.
			htSharedImages.put(name, icon);
		} catch (Exception ignored) {
			// Loga que a imagem não pôde ser obtida da pasta
			// original.
			srvProvider.getLogManager().write(this, ILogManager.INFO,
					MENSAGEM + name);
		}

		return icon;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.IImageManager#getDevSharedImage(java.lang.String)
	 */
	@Override
	public ImageIcon getDevSharedImage(String id) {
		// Returns null for an unknown id and for any entry that loadDevImages skipped or could not
		// build.
		if (htDevelopmentImages.containsKey(id)) {
			return (ImageIcon) htDevelopmentImages.get(id);
		}		
		return null;
	}

	/**
	 * Carrega os ícones de desenvolvimento descritos no arquivo de
	 * configuração de imagens, tentando o alias quando o arquivo falha.
	 */
	private void loadDevImages() {
	
		String menuIconName = srvProvider.getConfigurationManager()
				.getImageConfigurationFileName();
		// With no configuration file name, no icons are loaded and the development map stays
		// empty.
		if (menuIconName != null) {
			Element root = srvProvider.getConfigurationManager().loadDOMFile(
					menuIconName);
			if (root != null) {
				// Only direct <icon> children of the root are read; a missing list leaves total at
				// 0, so the loop does not run.
				List l = root.getChildren(ICON_ELEMENT);
				int total = 0;
				if (l != null) {
					total = l.size();
				}
				Element iconElement = null;
				for (int i = 0; i < total; i++) {
					iconElement = (Element) l.get(i);
					String id = getAttribute(iconElement, ID_ATTR);

					String alias = getAttribute(iconElement, ALIAS_ATTR);
					// The entry is skipped when id or alias is missing or empty, even if a
					// filename is present.
					if ((id == null || VAZIO.equals(id))
							|| (alias == null || VAZIO.equals(alias))) {
						continue;
					}

					ImageIcon icon = null;
					try {
						String fileName=getAttribute(iconElement, FILENAME_ATTR);
						String path = srvProvider.getConfigurationManager()
								.getImagesPath();
						// The path is built from the images path, the platform separator and the
						// filename; for example "img", '/' and "a.gif" give "img/a.gif".
						String urlFileName = path + File.separatorChar + fileName;
						File file = new File(urlFileName);

						try
						{
							icon = new ImageIcon(file.toURL());
							// Building an icon from a file URL does not throw when the image
							// cannot be read; the load status simply ends other than COMPLETE.
							// This check treats that case as a failure so that the alias gets a
							// chance.
							if (icon.getImageLoadStatus() != MediaTracker.COMPLETE) {
								icon = null;
							}
						}
						catch (Exception ignored) {
							// Loga que o ícone não pôde ser obtido da pasta
							// original.
							srvProvider
									.getLogManager()
									.write(
											this,
											ILogManager.INFO,
											MENSAGEM
													+ fileName);
						}
						
						// The alias is tried when building the first icon threw or its image did
						// not load completely.
						if (icon == null) {
							// Unlike the filename attempt, the alias icon's load status is not
							// checked, so any icon built here without an exception is stored.
							String urlAlias = path + File.separatorChar + alias;
							file = new File(urlAlias);
	
							try	{
								icon = new ImageIcon(file.toURL());
							} catch (Exception ignored) {
								// Loga que o ícone não pôde ser obtido da pasta
								// original.
								srvProvider
										.getLogManager()
										.write(
												this,
												ILogManager.INFO,
												MENSAGEM
														+ alias);
							}
						}
						if (icon != null) {
							// When two entries share an id, the later one in document order
							// replaces the earlier.
							htDevelopmentImages.put(id, icon);
						}
					}
					catch (Exception ignored) {
						// Loga que o ícone não pôde ser obtido da pasta
						// original.
						srvProvider
								.getLogManager()
								.write(
										this,
										ILogManager.INFO,
										MENSAGEM
												+ alias);
					}
				}
			}
		}
	}
	
	/**
	 * Retorna o valor do atributo, ou null se não existir.
	 */
	private String getAttribute(Element element, String attrName) {
		String ret = null;

		try {
			// A missing attribute makes getAttribute return null, and the resulting exception is
			// caught so that the method yields null. A present but empty attribute yields "".
			ret = element.getAttribute(attrName).getValue();

		} catch (Exception aliasNotFound) {
			ret = null;
		}

		return ret;
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#showImageViewer(br.com.elnoza.core.aq.dataservice.IDataServiceNode,
	 *      br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor,
	 *      java.util.List)
	 */
	@Override
	public void showImageViewer(IDataServiceNode node,
			ImageViewerDescriptor imageViewerDescriptor,
			List<ImageDescriptor> imageDescriptor) {
		showImageViewer(node, imageViewerDescriptor, imageDescriptor, null);
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#showImageViewer(br.com.elnoza.core.aq.dataservice.IDataServiceNode,
	 *      br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor,
	 *      java.util.List, java.lang.String)
	 */
	@Override
	public void showImageViewer(IDataServiceNode node,
			ImageViewerDescriptor imageViewerDescriptor,
			List<ImageDescriptor> imageDescriptor, String title) {

		// With an empty list, the method logs through the ServiceProvider singleton rather than
		// srvProvider and returns without opening a dialog.
		if (imageDescriptor.isEmpty()) {

			// gerenciar erro
			ServiceProvider
					.getInstance()
					.getLogManager()
					.write(
							this,
							ILogManager.INFO,
							"Lista de imagens enviadas pelo evento funcional vazia.",
							new Exception(
									"Lista de imagens enviadas pelo evento funcional vazia."));
			return;
		}

		// All descriptors are handed to the navigator in one call before the dialog is built
		// around it.
		AbstractImageNavigatorBean navigator = new BasicNavigation(null);
		navigator.addImageDescriptor(imageDescriptor);

		BradescoImageViewerDialog dlg = new BradescoImageViewerDialog(node,
				imageViewerDescriptor, navigator);
		// The title is null when this is reached from the three-argument overload.
		dlg.setTitle(title);
		srvProvider.getWindowEngine().openDialog(node, dlg);
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#showImageViewer(br.com.elnoza.core.aq.dataservice.IDataServiceNode,
	 *      br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor,
	 *      br.com.elnoza.core.aq.service.AbstractImageNavigatorBean,
	 *      java.lang.String)
	 */
	@Override
	public void showImageViewer(IDataServiceNode node,
			ImageViewerDescriptor imageViewerDescriptor,
			AbstractImageNavigatorBean navigator, String title) {

		BradescoImageViewerDialog dlg = new BradescoImageViewerDialog(node,
				imageViewerDescriptor, navigator);
		// Only this overload checks whether the dialog reports itself closed right after
		// construction; if it does, the title is not set and nothing is opened.
		if (!dlg.isClosed()) {
			dlg.setTitle(title);
			srvProvider.getWindowEngine().openDialog(node, dlg);
		}
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#showImageViewer(br.com.elnoza.core.aq.dataservice.IDataServiceNode,
	 *      br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor,
	 *      br.com.elnoza.core.aq.service.AbstractImageNavigatorBean)
	 */
	@Override
	public void showImageViewer(IDataServiceNode node,
			ImageViewerDescriptor imageViewerDescriptor,
			AbstractImageNavigatorBean navigator) {
		showImageViewer(node, imageViewerDescriptor, navigator, null);
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#showImageViewer(br.com.elnoza.core.aq.context.items.IContextNodeItem,
	 *      br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor,
	 *      java.util.List)
	 */
	@Override
	public void showImageViewer(IContextNodeItem node,
			ImageViewerDescriptor imageViewerDescriptor,
			List<ImageDescriptor> imageDescriptor) {
		// The cast requires the ContextNodeItem implementation, and any other IContextNodeItem
		// type throws ClassCastException. A null node passes the cast and is forwarded as a null
		// data service node.
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode nodeItem = null;

		if (item != null) {
			nodeItem = item.getWrapperNode();
		}

		showImageViewer(nodeItem, imageViewerDescriptor, imageDescriptor);
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#showImageViewer(br.com.elnoza.core.aq.context.items.IContextNodeItem,
	 *      br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor,
	 *      java.util.List, java.lang.String)
	 */
	@Override
	public void showImageViewer(IContextNodeItem node,
			ImageViewerDescriptor viewerDescriptor,
			List<ImageDescriptor> images, String title) {
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode nodeItem = null;

		if (item != null) {
			nodeItem = item.getWrapperNode();
		}

		showImageViewer(nodeItem, viewerDescriptor, images, title);
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#showImageViewer(br.com.elnoza.core.aq.context.items.IContextNodeItem,
	 *      br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor,
	 *      br.com.elnoza.core.aq.service.AbstractImageNavigatorBean,
	 *      java.lang.String)
	 */
	@Override
	public void showImageViewer(IContextNodeItem node,
			ImageViewerDescriptor imageViewerDescriptor,
			AbstractImageNavigatorBean navigator, String title) {
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode nodeItem = null;

		if (item != null) {
			nodeItem = item.getWrapperNode();
		}

		showImageViewer(nodeItem, imageViewerDescriptor, navigator, title);
	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#showImageViewer(br.com.elnoza.core.aq.context.items.IContextNodeItem,
	 *      br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor,
	 *      br.com.elnoza.core.aq.service.AbstractImageNavigatorBean)
	 */
	@Override
	public void showImageViewer(IContextNodeItem node,
			ImageViewerDescriptor imageViewerDescriptor,
			AbstractImageNavigatorBean navigator) {
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode nodeItem = null;

		if (item != null) {
			nodeItem = item.getWrapperNode();
		}

		showImageViewer(nodeItem, imageViewerDescriptor, navigator);
	}

	/**
	 * Realiza a verificação de imagens com arquivos corrompidos.
	 * 
	 * @see br.com.elnoza.core.aq.service.IImageManager#verifyImages(java.util.List)
	 */
	@Override
	public int verifyImages(List<ImageDescriptor> imageDescriptors) {

		ImageValidator validator = new ImageValidator(imageDescriptors);

		// Returns 0 when the validator accepts every descriptor, and 4 otherwise.
		if (validator.validate()) {
			return VALUE_ZERO;
		}

		return 4;

	}

	/**
	 * @see br.com.elnoza.core.aq.service.IImageManager#getImageFromBarcode(br.com.elnoza.core.barcode.BarcodeBean)
	 */
	@Override
	public Image getImageFromBarcode(BarcodeBean barcode) {

		// Rendering is left entirely to BarcodeRenderer; this method adds nothing beyond
		// constructing it.
		BarcodeRenderer barcodeRenderer = new BarcodeRenderer(barcode);

		return barcodeRenderer.getImageFromBarcode();
	}

}
