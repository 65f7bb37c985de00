package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.imageviewer.ImageDescriptor;
import br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor;
import br.com.elnoza.core.barcode.BarcodeBean;

import java.awt.Image;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Interface para manuseio da imagem
 *
 *
 */
public interface IImageManager {


	/**
	 * Closed/open icon pair for a data service node. Each value is a plain file name, not a path,
	 * so renaming a value requires renaming the image file too.
	 */
	public final static String DATASERVICE_NODE = "dataNode.gif";
	public final static String DATASERVICE_NODE_OPEN = "dataNode2.gif";

	/**
	 * Icons for the three node kinds: simple, list and container.
	 */
	public static final String SIMPLE_DATA_NODE = "simpleObject.gif";
	public static final String LIST_DATA_NODE = "listObject.gif";
	public static final String CONTAINER_DATA_NODE = "containerObject.gif";
	/**
	 * Collapse/expand pair for tree nodes.
	 */
	public static final String COLLAPSE_IMAGE = "collapse.gif";
	public static final String EXPAND_IMAGE = "expand.gif";
	/**
	 * Unlike its neighbours, this value carries no file extension.
	 */
	public static final String DESKTOP_ERROR = "Desktop_error";
	/**
	 * Each login dialog button has a normal image and an "_over" hover variant.
	 */
	public static final String LOGIN_DIALOG_BUTTON_DOWN = "ButtonDown.gif";
	public static final String LOGIN_DIALOG_BUTTON_DOWN_OVER = "ButtonDown_over.gif";
	public static final String CLOCK = "clock.gif";
	/**
	 * Normal and hover images for the up button, matching the down-button pair above.
	 */
	public static final String LOGIN_DIALOG_BUTTON_UP = "ButtonUp.gif";
	public static final String LOGIN_DIALOG_BUTTON_UP_OVER = "ButtonUp_over.gif";

	/**
	 * Retorna a imagem referente ao nome da imagem passada como parâmetro
	 *
	 * @param imageName
	 *            nome da imagem
	 * @return <b>ImageIcon</b> Imagem referente ao nome passado como parâmetro.
	 */
	public ImageIcon getImage(String imageName);

	/**
	 * Retorna a imagem compartilhada referente ao nome passado
	 *
	 * @param imageName
	 * @return
	 */
	public abstract ImageIcon getSharedImage(String imageName);

	/**
	 * Método que retorna uma imagem do projeto que consome a biblioteca de sharedimage
	 *
	 * @param imageName
	 * @return
	 */
	public ImageIcon getDevSharedImage(String imageName);

	/**
	 * Método que processa e exibe um imageViewer<br>
	 * Usar este método quando <b>não</b> desejar centralizar exibição de Imagens.
	 *
	 * @param dataServiceNode
	 *            IDataServiceNode utilizado para salvar a imagem
	 * @param descriptor
	 *            objeto para descrever o tipo de imagem
	 * @param imageDescriptors
	 *            <code>List<ImageDescriptor></code> lista de objetos para descrever o tipo de imagem
	 */
	@Deprecated
	public abstract void showImageViewer(final IDataServiceNode dataServiceNode, final ImageViewerDescriptor descriptor, final List<ImageDescriptor> imageDescriptors);

	/**
	 * Método que processa e exibe um imageViewer<br>
	 * Usar este método quando <b>não</b> desejar centralizar exibição de Imagens.
	 *
	 * @param node
	 *            IContextNodeItem utilizado para salvar a imagem
	 * @param descriptor
	 *            objeto para descrever o tipo de imagem
	 * @param imageDescriptors
	 *            <code>List<ImageDescriptor></code> lista de objetos para descrever o tipo de imagem
	 */
	public abstract void showImageViewer(final IContextNodeItem node, final ImageViewerDescriptor descriptor, final List<ImageDescriptor> imageDescriptors);

	public abstract void showImageViewer(final IDataServiceNode dataServiceNode, final ImageViewerDescriptor descriptor, final List<ImageDescriptor> imageDescriptors, final String title);

	public abstract void showImageViewer(final IContextNodeItem node, final ImageViewerDescriptor descriptor, final List<ImageDescriptor> imageDescriptors, final String title);

	/**
	 * Método que processa e exibe um imageViewer.<br>
	 * Usar este método quando <b>não</b> desejar centralizar exibição de Imagens.
	 *
	 * @param dataServiceNode
	 *            IDataServiceNode utilizado para salvar a imagem
	 * @param descriptor
	 *            objeto para descrever o tipo de imagem
	 * @param imageNavigatorBean
	 *            <code>AbstractImageNavigatorBean</code> identifica o tipo de navegador a ser utilizado
	 * @param title
	 *            titulo a ser exibido no imageviewer
	 */
	@Deprecated
	public abstract void showImageViewer(final IDataServiceNode dataServiceNode, final ImageViewerDescriptor descriptor, final AbstractImageNavigatorBean imageNavigatorBean,
			final String title);

	/**
	 * Método que processa e exibe um imageViewer.<br>
	 * Usar este método quando <b>não</b> desejar centralizar exibição de Imagens.
	 *
	 * @param node
	 *            IContextNodeItem utilizado para salvar a imagem
	 * @param descriptor
	 *            objeto para descrever o tipo de imagem
	 * @param imageNavigatorBean
	 *            <code>AbstractImageNavigatorBean</code> identifica o tipo de navegador a ser utilizado
	 * @param title
	 *            titulo a ser exibido no imageviewer
	 */
	public abstract void showImageViewer(final IContextNodeItem node, final ImageViewerDescriptor descriptor, final AbstractImageNavigatorBean imageNavigatorBean, final String title);

	/**
	 * Método que processa e exibe um imageViewer<br>
	 * Usar este método quando <b>não</b> desejar centralizar exibição de Imagens.
	 *
	 * @param dataServiceNode
	 *            IDataServiceNode utilizado para salvar a imagem
	 * @param descriptor
	 *            objeto para descrever o tipo de imagem
	 * @param imageNavigatorBean
	 *            <code>AbstractImageNavigatorBean</code> identifica o tipo de navegador a ser utilizado
	 */
	@Deprecated
	public abstract void showImageViewer(final IDataServiceNode dataServiceNode, final ImageViewerDescriptor descriptor, final AbstractImageNavigatorBean imageNavigatorBean);

	/**
	 * Método que processa e exibe um imageViewer<br>
	 * Usar este método quando <b>não</b> desejar centralizar exibição de Imagens.
	 *
	 * @param node
	 *            IContextNodeItem utilizado para salvar a imagem
	 * @param descriptor
	 *            objeto para descrever o tipo de imagem
	 * @param imageNavigatorBean
	 *            <code>AbstractImageNavigatorBean</code> identifica o tipo de navegador a ser utilizado
	 */
	public abstract void showImageViewer(final IContextNodeItem node, final ImageViewerDescriptor descriptor, final AbstractImageNavigatorBean imageNavigatorBean);

	/**
	 * Método responsável por percorrer a lista de <b>ImageDescriptors</b> e efetuar a verificação da
	 * existencia da imagem. Caso encontre ao menos uma .tif não existente, retorna -1<br>
	 * Se encontrar alguma imagem nos formatos permitidos pela API do ImageViewer, retorna 10.<br>
	 *
	 * @param imageDescriptors
	 *            <code>List<ImageDescriptor></code> lista de descritores de imagem
	 * @return <b>-1</b> caso encontre ao menos uma imagem nao existente.<br>
	 * <b>10</b> caso encontre imagens nos formatos permitidos pela API do ImageViewer.
	 */
	public abstract int verifyImages(final List<ImageDescriptor> imageDescriptors);

	/**
	 * Retorna a imagem utilizada pelo barcode
	 * 
	 * @param barcodeBean
	 * @return
	 */
	public Image getImageFromBarcode(final BarcodeBean barcodeBean);

}
