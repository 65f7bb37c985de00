package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.imageviewer.ImageDescriptor;
import br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor;
import br.com.elnoza.core.aq.service.AbstractImageNavigatorBean;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.BradescoImage;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.util.BradescoImageViewerUtils;

import com.sun.media.jai.codec.ByteArraySeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.image.RenderedImage;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * <p>
 * Description: Componente visual para visualizar imagens
 * </p>
 * 
 * @see JInternalFrame
 */
public class BradescoImageViewerDialog extends JInternalFrame implements IBradescoArquitecturalDialog, ActionListener,
		ComponentListener {
	
	/**
	 * Used as the alias and title when none is set.
	 */
	public static final String VISUALIZADOR_DE_IMAGEM = "Visualizador de Imagem";
	
	/** Map contendo o índice da imagem de origem e o arquivo temporário */
	private Map<Integer, File> listFileTempImage = new HashMap<Integer, File>();
	
	/** Lista de arquivos temporários */
	private List<File> listFile = new ArrayList<File>();
	
	/** Constante de retorno para a opção CLOSED */
	private final static int CLOSED_OPTION = -1;
	
	/** Constante para representar nenhum retorno. */
	private final static int NO_RETURN = -2;
	
	/** Serial de controle da classe. */
	private static final long serialVersionUID = 1L;
	
	/** Objeto para representar a dimensão da caixa de diálogo */
	private Dimension dimension = null;
	
	/** Variável para guardar o IServiceProvider */
	private IServiceProvider srvProvider;
	
	/** IDataServiceNode que fornece as informações para o dialog */
	IDataServiceNode node = null;
	
	/** Nome (alias) da caixa de diálogo */
	private String dlgAlias = "";
	
	/** Título da caixa de diálogo */
	private String title = "";
	
	/** Botão fechar da caixa de diálogo */
	private JButton btClose = null;
	
	/** Objeto que contém lógica para alinhamento de tela e de barras de rolagem */
	private JScrollPane scrollPane = null;
	
	/** Valor para controlar o retorno da sub-janela */
	private int newReturn = NO_RETURN;
	
	/** Componente para tratar exibição de imagens */
	private BradescoImage imageViewer = new BradescoImage();
	
	/** Componente para adicionar ImageViewer */
	private JPanel centerPanel = new JPanel();
	
	private JPanel mainPanel = new JPanel();
	
	/** JButton para ir para a próxima imagem */
	private JButton bNext;
	
	/** JButton para ir para a imagem anterior */
	private JButton bPrevious;
	
	/** JButton para fazer ZoomIn com a imagem */
	private JButton bZoomIn;
	
	/** JButton para fazer ZoomOut com a imagem */
	private JButton bZoomOut;
	
	/** Percentual de zoom */
	private JLabel lPercent;
	
	/** Imagem renderizada atualmente exibida no componente */
	private RenderedOp renderedOp = null;
	
	/** Popriedade para controlar o ícone do botão anterior */
	private ImageIcon previousIcon = new ImageIcon(getClass().getResource("btn_back.png"));
	
	/** Propriedade para controlar o ícone do botão Avançar */
	private ImageIcon nextIcon = new ImageIcon(getClass().getResource("btn_next.png"));
	
	/** Propriedade para controlar o ícone do botão Zoom In */
	private ImageIcon zoomInIcon = new ImageIcon(getClass().getResource("Zoom_in.png"));
	
	/** Propriedade para controlar o ícone do botão Zoom Out */
	private ImageIcon zoomOutIcon = new ImageIcon(getClass().getResource("Zoom_out.png"));
	
	/** Propriedade para controlar o size do width da imagem original */
	private BigDecimal sizeWidth = BigDecimal.ZERO;
	
	/** Propriedade para controlar o size do height da imagem original */
	private BigDecimal sizeHeight = BigDecimal.ZERO;
	
	/** Propriedade para controlar o count do número de vezes de zoom */
	private BigDecimal count = BigDecimal.ZERO;
	
	/** Propriedade para controlar o valor de zoom multiplicador da imagem */
	private BigDecimal zoomInMultiplier = new BigDecimal("1.5");
	
	/** Propriedade para controlar o valor máximo de zoom permitido */
	private BigDecimal maxZoomImage = new BigDecimal("5.0");
	
	private String viewerTitle = "";
	
	/** Propriedade para controlar o valor percentual de exibição */
	private int countPercent = 0;
	
	/** Propriedade que envolve o descriptor de imagens */
	private List<ImageDescriptor> imageDescriptor = new ArrayList<ImageDescriptor>();
	
	/** Propriedade que define se o dialog é redimensionavel */
	private int resizeableDialog = 0;
	
	/** Propriedade que define o tamanho ideal do dialog */
	private Dimension dimensionImageViewer = new Dimension(300, 150);
	
	/** Propriedade que representa as posições x de acordo com as constantes de ImageViewerDescriptor */
	private ImageViewerDescriptor.ImageViewerPositionX imageViewerPositionX;
	
	/** Propriedade que representa as posições y de acordo com as constantes de ImageViewerDescriptor */
	private ImageViewerDescriptor.ImageViewerPositionY imageViewerPositionY;
	
	/** Propriedade que define a largura do centerPanel na inicialização da caixa de diálogo */
	private int centerPanelWidth = 0;
	
	/** Propriedade que define a altura do centerPanel na inicialização da caixa de diálogo */
	private int centerPanelHeight = 0;
	
	/** Propriedade que define o indice da imagem atual */
	private int indexImage = 0;
	
	/** Dimensões necessárias ao posicionamento da caixa de diálogo */
	int internalDesktopWidth = 0;
	int internalDesktopHeight = 0;
	
	/**
	 * Set only by the navigator constructor, and only when the navigator has images.
	 */
	BasicNavigationImageViewer basicNavigation = null;
	/** Construtor vazio. */
	public BradescoImageViewerDialog() throws BradescoBranchException {
		// Without a descriptor the defaults stay: 300 × 150, no position, and an empty image list.
		// With no position, setLocationImageViewer moves nothing. The empty list shows the empty
		// placeholder.
		super();
		try {
			addListener();
			initialize();
		} catch (Exception exception) {
			throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), exception);
		}
	}
	
	/**
	 * Construtor máximo com IDataService.
	 * 
	 * @param newNode
	 *            IDataServiceNode necessário para inicializar o dialog e a tela a ser invocada.
	 * @param imageViewerDescriptor
	 *            Configurações de exibição do dialog.
	 * @param imageDescriptor
	 *            Lista de imagens a serem exibidas.
	 * @throws BradescoBranchException
	 *             Exceção relaciona à não inclusão de um componente necessário.
	 */
	public BradescoImageViewerDialog(final IDataServiceNode newNode,
			ImageViewerDescriptor imageViewerDescriptor, 
			List<ImageDescriptor> imageDescriptor) throws BradescoBranchException {
		// Empty title, not resizable, closable.
		super("", false, true);
		try {
			// Settings and images must be set before initialize, which loads the first image and
			// sizes the dialog from them.
			initValues(imageViewerDescriptor);
			setImageDescriptor(imageDescriptor);
			addListener();
			initialize();
		} catch (Exception exception) {
			throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), exception);
		}
	}
	
	public BradescoImageViewerDialog(IDataServiceNode node, 
			ImageViewerDescriptor imageViewerDescriptor, AbstractImageNavigatorBean abstractNavigation) {
		super("", false, true);
		try {
			// The navigator is stored first, but initialize runs with the empty image list, and
			// images arrive through next(). If there are none, the dialog closes itself at once.
			this.abstractNavigation = abstractNavigation;
			initValues(imageViewerDescriptor);
			initialize();
			addComponentListener(this);
			abstractNavigation.next();
			
			if (abstractNavigation.isEmpty()) {
				getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Nenhuma imagem para visualização. vide executeNext de "+abstractNavigation.getClass().getName());
				closeDialog();
			} else {
				basicNavigation = new BasicNavigationImageViewer(this, abstractNavigation);
			}
		}catch (Exception exception) {
			throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), exception);
		}
	}
	
	private void initializeAbstractNavigation() {
		controller(getAbstractNavigation());		
	}

	private AbstractImageNavigatorBean getAbstractNavigation() {
		return abstractNavigation;
	}
	
	private AbstractImageNavigatorBean abstractNavigation;

	
	private void controller(AbstractImageNavigatorBean navigator) {
		navigator.getCurrentImage();
	}
	
	void loadCurrentImage(ImageDescriptor imageDescriptor) {
		imageDescriptor.getStringImage();
		imageDescriptor.getType();
	}

	/**
	 * Configuração dos valores iniciais a partir do arquivo de propriedades e do descritor.
	 * 
	 * @param imageViewerDescriptor
	 */
	private void initValues(ImageViewerDescriptor imageViewerDescriptor) {
		Properties configImageViewer = BradescoImageViewerUtils.loadConfigImageViewer();
		
		if (configImageViewer != null) {
			// When the file loads, both keys must hold numbers, and any exception is wrapped by
			// the constructors. Without the file, the defaults 1.5 and 5.0 stay.
			zoomInMultiplier = new BigDecimal(configImageViewer.getProperty("multipler_image"));
			maxZoomImage = new BigDecimal(configImageViewer.getProperty("max_zoom_image"));
			viewerTitle = configImageViewer.getProperty("viewer_title");
			setTitle(viewerTitle);
		}
		
		imageViewer.setVAlignment(imageViewerDescriptor.getVImageAlignment());
		imageViewer.setHAlignment(imageViewerDescriptor.getHImageAlignment());
		dimensionImageViewer = imageViewerDescriptor.getDimensionImageViewer();
		imageViewerPositionX = imageViewerDescriptor.getImageViewerPositionX();
		imageViewerPositionY = imageViewerDescriptor.getImageViewerPositionY();
		resizeableDialog = imageViewerDescriptor.getResizeableImageViewer();
		
		// These are the upper bounds for setNewDimensionDialog: the desktop size less 10 in width
		// and 101 in height. The desktop must already exist when the dialog is built.
		internalDesktopWidth = ServiceProvider.getInstance().getArchitecturalDesktop()
			.getInternalDesktop().getWidth() - 10;
		
		internalDesktopHeight = ServiceProvider.getInstance().getArchitecturalDesktop()
			.getInternalDesktop().getHeight() - 101;
		
	}
	
	/**
	 * Cria a tela de visualização de imagens.
	 */
	private void createImageViewer() {
		try {
			
			// Vamos incluir um listener da janela interna, para ela não ser
			// fechada acidentalmente
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			// The default close operation does nothing, so closing is left to closeDialog (Escape)
			// and registered listeners. Once the frame is closed, the desktop is repainted to
			// clear the area it covered.
			addInternalFrameListener(new InternalFrameAdapter() {
				
				@Override
				public void internalFrameClosed(InternalFrameEvent e) {
					ServiceProvider.getInstance().getArchitecturalDesktop().repaint();
								
				}
				
			});
			
			JPanel buttonsPanel = new JPanel();
			buttonsPanel.setLayout(null);
			
			// The buttons are created here, before loadFirstImage, because changeStateNavButtons
			// and setLocationButtons dereference them.
			buttonsPanel.add(getLabelPercent());
			buttonsPanel.add(getButtonPrevious());
			buttonsPanel.add(getButtonNext());
			buttonsPanel.add(getButtonZoomOut());
			buttonsPanel.add(getButtonZoomIn());
			
			// Vamos começar a criar a diagramação do painel de imagens
			centerPanel.setLayout(null);
			centerPanel.setBackground(Color.white);
			
			// Must run after the buttons exist, because changeStateNavButtons reads them. It must
			// also run before the size check below, because for a resizable dialog it replaces
			// dimensionImageViewer with the image's size.
			loadFirstImage();
			
			// The dialog is never smaller than 300 × 150. Each axis below its minimum is raised to
			// it, and dimensionImageViewer is updated so that later layout and positioning use the
			// raised size.
			if (dimensionImageViewer.width >= 300 && dimensionImageViewer.height >= 150) {
				setDimensionImageViewer(buttonsPanel, dimensionImageViewer.width, dimensionImageViewer.height);
			} else if (dimensionImageViewer.width >= 300) {
				dimensionImageViewer.setSize(new Dimension(dimensionImageViewer.width, 150));
				setDimensionImageViewer(buttonsPanel, dimensionImageViewer.width, 150);
			} else if (dimensionImageViewer.height >= 150){
				dimensionImageViewer.setSize(new Dimension(300, dimensionImageViewer.height));
				setDimensionImageViewer(buttonsPanel, 300, dimensionImageViewer.height);
			} else {
				dimensionImageViewer.setSize(new Dimension(300, 150));
				setDimensionImageViewer(buttonsPanel, 300, 150);
			}
			
			// Vamos colocar uma JScrollPane com a imagem, permitindo o scroll
			scrollPane = new JScrollPane(centerPanel);
			scrollPane.setAutoscrolls(true);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
			// Vamos criar um panel principal com borderLayout, para separar no
			// sul a área de botões
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			
			mainPanel.add(buttonsPanel, BorderLayout.SOUTH);
			mainPanel.add(scrollPane);
			
			setResizable(false);
			
			add(mainPanel, BorderLayout.WEST);
			setContentPane(mainPanel);
			// Vamos definir a posição do frame
			setLocationImageViewer();
			
			changeStateNavButtons();
			
			refreshInternalDialog(getSizeWidthImage().intValue(), getSizeHeightImage().intValue());
			
			ActionMap am = getActionMap();
			am.put("escape", new AbstractAction() {
				private static final long serialVersionUID = 1L;
				
				public void actionPerformed(ActionEvent e) {
					closeDialog();
				}
				
			});
			
			am.put("previous", new AbstractAction() {
				private static final long serialVersionUID = 1L;
				
				public void actionPerformed(ActionEvent e) {
					// The hot-key actions click this dialog's own buttons.
					getButtonPrevious().doClick();
				}
				
			});
			
			am.put("next", new AbstractAction() {
				private static final long serialVersionUID = 1L;
				
				public void actionPerformed(ActionEvent e) {
					getButtonNext().doClick();
				}
				
			});
			
			am.put("zoomIn", new AbstractAction() {
				private static final long serialVersionUID = 1L;
				
				public void actionPerformed(ActionEvent e) {
					getButtonZoomIn().doClick();
				}
				
			});
			
			am.put("zoomOut", new AbstractAction() {
				private static final long serialVersionUID = 1L;
				
				public void actionPerformed(ActionEvent e) {
					getButtonZoomOut().doClick();
				}
				
			});
			
			setActionMap(am);
			InputMap map = getInputMap(WHEN_IN_FOCUSED_WINDOW);
			
			if (map != null) {
				// Escape fires on key release. WHEN_IN_FOCUSED_WINDOW makes these keys work
				// anywhere in the window. The buttons are not focusable, so these bindings are how
				// the keyboard reaches them.
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "escape");
				map.put(BradescoImageViewerUtils.getPreviousHotKey(), "previous");
				map.put(BradescoImageViewerUtils.getNextHotKey(), "next");
				map.put(BradescoImageViewerUtils.getZoomInHotKey(), "zoomIn");
				map.put(BradescoImageViewerUtils.getZoomOutHotKey(), "zoomOut");
				setInputMap(WHEN_IN_FOCUSED_WINDOW, map);
			}
			
			// pack runs after all preferred sizes are set. The button listeners are attached last
			// and removed again in dispose.
			pack();
			// Listener dos botões
			addListeners();
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private void setDimensionImageViewer(JPanel buttonsPanel, int sizeWidthImageViewer, int sizeHeightImageViewer) {
	
		imageViewer.setBounds(0, 0, sizeWidthImageViewer, sizeHeightImageViewer);
		centerPanel.setPreferredSize(new Dimension(sizeWidthImageViewer, sizeHeightImageViewer));
		centerPanel.add(imageViewer);
		
		// This is the fit area used when the image is smaller than the panel. It is 5 less in
		// width and 40 less in height than the dialog, so 300 × 150 gives 295 × 110.
		centerPanelWidth = sizeWidthImageViewer - 5;
		centerPanelHeight = sizeHeightImageViewer - 40;
		
		// The button strip is 30 high and spans the dialog width; setLocationButtons places the
		// buttons from this width.
		buttonsPanel.setPreferredSize(new Dimension(sizeWidthImageViewer, 30));
		
		Dimension preferredSize = buttonsPanel.getPreferredSize();
		
		setLocationButtons(preferredSize);
		mainPanel.setPreferredSize(new Dimension(sizeWidthImageViewer, sizeHeightImageViewer));
	}
	
	private void setLocationButtons(Dimension preferredSize) {
		int widthImageViewer = preferredSize.width;
		// Previous and next sit centred with a 4 pixel gap between them. With a 300 wide strip and
		// 40 wide buttons, previous is at x 108 and next at 152, the label at 205, zoom out at 240
		// and zoom in at 270. The button widths come from the setSize calls in the getters.
		getButtonPrevious().setLocation((preferredSize.width / 2) - 2 - getButtonPrevious().getWidth(), 5);
		getButtonNext().setLocation((preferredSize.width / 2) + 2, 5);
		getLabelPercent().setLocation(widthImageViewer - 95, 5);
		getButtonZoomOut().setLocation(widthImageViewer - 60, 5);
		getButtonZoomIn().setLocation(widthImageViewer - 30, 5);
	}
	
	/**
	 * Adicionar o listener principal da caixa de diálogo.
	 */
	private void addListener() {
		addComponentListener(this);
	}
	
	/**
	 * Retorna o nome do dialog.
	 * 
	 * @return String Nome do dialog.
	 */
	public String getDialogAlias() {
		if (dlgAlias == null || dlgAlias.equals("")) {
			return VISUALIZADOR_DE_IMAGEM;
		}
		
		return dlgAlias;
	}
	
	/**
	 * Altera o nome do dialog.
	 */
	public void setDialogAlias(final String alias) {
		dlgAlias = alias;
	}
	
	/**
	 * Retorna o IServiceProvider.
	 * 
	 * @return IServiceProvider.
	 */
	public IServiceProvider getServiceProvider() {
		if (srvProvider == null) {
			srvProvider = ServiceProvider.getInstance();
		}
		
		return srvProvider;
	}
	
	/**
	 * This method initializes this dialog component.
	 */
	private void initialize() throws Exception {
		
		// Vamos executar o método de criação da tela
		createImageViewer();
	}
	
	public void setNewImage(String stringImage, ImageDescriptor.ImageTypes typeDescriptor, int idxImage) {
		String suffix = "";
		String nameFile = "Temp";
		int type = 0;
		
		// Maps the descriptor type to the code and format name that setImageViewer uses. A null or
		// unlisted type keeps code 0 with an empty format name.
		if (typeDescriptor == ImageDescriptor.ImageTypes.JPEG) {
			type = 0;
			suffix = "JPEG";
		} else if (typeDescriptor == ImageDescriptor.ImageTypes.BMP) {
			type = 1;
			suffix = "BMP";
		} else if (typeDescriptor == ImageDescriptor.ImageTypes.TIFF) {
			type = 2;
			suffix = "TIFF";
		} else if (typeDescriptor == ImageDescriptor.ImageTypes.PNG) {
			type = 3;
			suffix = "PNG";
		} else if (typeDescriptor == ImageDescriptor.ImageTypes.GIF) {
			type = 4;
			suffix = "GIF";
		}
		
		try {
			
			byte[] byteImage = BradescoImageViewerUtils.decodeStringImage(stringImage);
			
			if (byteImage != null) {
				ByteArraySeekableStream imageStream;
				
				imageStream = new ByteArraySeekableStream(byteImage);
				
				// The first decoder that recognises the bytes is used. If none does, the index
				// access throws and the not-found icon is shown.
				String[] decoderNames = ImageCodec.getDecoderNames(imageStream);
				
				ImageDecoder decoder = ImageCodec.createImageDecoder(decoderNames[0], imageStream, null);
				RenderedImage image = decoder.decodeAsRenderedImage();
				// The base size is set before the image is stored, so it reflects this image even
				// if storing fails. If decoding throws, the previous image's size is kept. If the
				// decoded bytes are null, nothing here changes.
				setSizeWidthImage(new BigDecimal(image.getWidth()));
				setSizeHeightImage(new BigDecimal(image.getHeight()));
				
				// Vamos criar o objeto imagem
				setImageViewer(image, type, suffix, nameFile, idxImage);
				
				imageStream.close();
			}
		} catch (Exception e) {
			String path = ServiceProvider.getInstance().getConfigurationManager().getImagesPath();
			ImageIcon icon = new ImageIcon(new File(path, "BradescoImageViewerNotFound.gif").getPath());
			imageViewer.setIcon(icon);
		}
	}
	
	public void loadFirstImage() {
		List<ImageDescriptor> imageDescriptor = getImageDescriptor();

		if (imageDescriptor != null && imageDescriptor.size() > 0) {		
			ImageDescriptor indexImageDescriptor = imageDescriptor.get(indexImage);
			
			String stringImage = indexImageDescriptor.getStringImage();
			
			// A null entry right after the current one marks the current descriptor as the last.
			// This lets a null cut the list short for navigation.
			if (imageDescriptor.size() != indexImage + 1) {
				if (imageDescriptor.get(indexImage + 1) == null) {
					indexImageDescriptor.setLast(true);
				}
			}
			
			changeStateNavButtons();
			
			ImageDescriptor.ImageTypes typeDescriptor = indexImageDescriptor.getType();
			
			setNewImage(stringImage, typeDescriptor, indexImage);
			
			// A value of 1 sizes the dialog from the first image, within the desktop bounds; no
			// other value is checked.
			if (resizeableDialog == 1) {
				setNewDimensionDialog(getSizeWidthImage().intValue(), getSizeHeightImage().intValue());
			}
			
			// The icon is replaced with the stored image at its base size.
			if (renderedOp != null) {
				imageViewer.setIcon(new ImageIcon(renderedOp.getAsBufferedImage().getScaledInstance(
						getSizeWidthImage().intValue(), getSizeHeightImage().intValue(), 0)));
			}

		} else {
			String path = ServiceProvider.getInstance().getConfigurationManager().getImagesPath();
			ImageIcon icon = new ImageIcon(new File(path, "BradescoImageViewerEmpty.gif").getPath());
			imageViewer.setIcon(icon);
		}
	}
	
	/**
	 * Adicionar o botão próximo da imagem.
	 * 
	 * @return JButton
	 */
	JButton getButtonNext() {
		// Each call rescales the field's icon and replaces it. Only the first call puts an icon on
		// the button; later calls leave the button as it is.
		Image nextImage = nextIcon.getImage().getScaledInstance(8, 11, Image.SCALE_DEFAULT);
		nextIcon = new ImageIcon(nextImage);
		
		if (bNext == null) {
			bNext = new BradescoButton();
			bNext.setIcon(nextIcon);
			bNext.setSize(40, 20);
			bNext.setMargin(new Insets(0, 0, 0, 0));
			bNext.setFocusable(Boolean.FALSE);
		}
		
		return bNext;
	}
	
	/**
	 * Adicionar o botão anterior da imagem.
	 * 
	 * @return JButton
	 */
	JButton getButtonPrevious() {
		Image backImage = previousIcon.getImage().getScaledInstance(8, 11, Image.SCALE_DEFAULT);
		previousIcon = new ImageIcon(backImage);
		
		if (bPrevious == null) {
			bPrevious = new BradescoButton();
			bPrevious.setIcon(previousIcon);
			bPrevious.setSize(40, 20);
			bPrevious.setMargin(new Insets(0, 0, 0, 0));
			
			// Starts disabled because the viewer opens on the first image.
			bPrevious.setEnabled(Boolean.FALSE);
			bPrevious.setFocusable(Boolean.FALSE);
			
		}
		return bPrevious;
	}
	
	/**
	 * Adicionar o botão de ZoomIn da imagem.
	 * 
	 * @return JButton
	 */
	JButton getButtonZoomIn() {
		Image zoomImage = zoomInIcon.getImage().getScaledInstance(10, 10, Image.SCALE_DEFAULT);
		zoomInIcon = new ImageIcon(zoomImage);
		
		if (bZoomIn == null) {
			bZoomIn = new BradescoButton();
			bZoomIn.setIcon(zoomInIcon);
			bZoomIn.setMargin(new Insets(0, 0, 0, 0));
			bZoomIn.setSize(20, 20);
			bZoomIn.setFocusable(false);
		}
		
		return bZoomIn;
	}
	
	/**
	 * Adicionar o botão de ZoomOut da imagem.
	 * 
	 * @return JButton
	 */
	JButton getButtonZoomOut() {
		Image zoomOutImage = zoomOutIcon.getImage().getScaledInstance(10, 3, Image.SCALE_DEFAULT);
		zoomOutIcon = new ImageIcon(zoomOutImage);
		
		if (bZoomOut == null) {
			bZoomOut = new BradescoButton();
			bZoomOut.setIcon(zoomOutIcon);
			bZoomOut.setSize(20, 20);
			bZoomOut.setMargin(new Insets(0, 0, 0, 0));
			
			// Desabilitar botões
			bZoomOut.setFocusable(Boolean.FALSE);
			// Starts disabled because the viewer opens unzoomed.
			bZoomOut.setEnabled(Boolean.FALSE);
		}
		
		return bZoomOut;
	}
	
	/**
	 * Adicionar o label percentual.
	 * 
	 * @return JLable
	 */
	private JLabel getLabelPercent() {
		
		if (lPercent == null) {
			lPercent = new JLabel("0%");
			lPercent.setSize(35, 20);
		}
		
		return lPercent;
	}
	
	/**
	 * Métodos para adicionar ou remover os listeners.
	 */
	private void addListeners() {
		bNext.addActionListener(this);
		bPrevious.addActionListener(this);
		bZoomOut.addActionListener(this);
		bZoomIn.addActionListener(this);
	}
	
	/**
	 * Métodos para adicionar ou remover os listeners.
	 */
	private void removeListeners() {
		bNext.removeActionListener(this);
		bPrevious.removeActionListener(this);
		bZoomOut.removeActionListener(this);
		bZoomIn.removeActionListener(this);
	}
	
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		
		RenderedOp imageRendered = getRenderedImage();
		
		if (source.equals(bPrevious)) {
			executePreviousImage();
		} else if (source.equals(bNext)) {
			executeNextImage();
		} else if (source.equals(bZoomIn)) {
			executeZoomInImage(imageRendered);
		} else if (source.equals(bZoomOut)) {
			executeZoomOutImage(imageRendered);
		}
	}
	
	/**
	 * Replaces the base size with w and h before stepping. The zoom is then computed from the
	 * caller's dimensions, and later steps keep using them until another image is loaded.
	 */
	public void executeZoomOutImageNavigator(RenderedOp imageRendered, BigDecimal w, BigDecimal h) {
		setSizeWidthImage(w);
		setSizeHeightImage(h);
		executeZoomOutImage(imageRendered);
	}
	
	public void executeZoomInImageNavigator(RenderedOp imageRendered, BigDecimal w, BigDecimal h) {
		setSizeWidthImage(w);
		setSizeHeightImage(h);
		executeZoomInImage(imageRendered);
	}
	
	/**
	 * Steps back one zoom level. From count 2 or more it redraws at the new count × base ×
	 * multiplier; going from 3 to 2 with multiplier 1.5 gives 3 times the base. From count 1 it
	 * returns to the unscaled base size, shows 0% and disables zoom out. At count 0 nothing
	 * happens.
	 */
	private synchronized void executeZoomOutImage(RenderedOp imageRendered) {
		
		int percentValue = 100 / maxZoomImage.intValue();
		
		if (count.intValue() > 0 && count.intValue() != 1) {
			count = count.subtract(BigDecimal.ONE);

			BigDecimal auxWidth = count.multiply(getSizeWidthImage());
			BigDecimal auxHeight = count.multiply(getSizeHeightImage());
			
			BigDecimal sizeWidth = auxWidth.multiply(zoomInMultiplier);
			BigDecimal sizeHeight = auxHeight.multiply(zoomInMultiplier);
			
			if (imageRendered != null) {
				imageViewer.setIcon(new ImageIcon(imageRendered.getAsBufferedImage().getScaledInstance(sizeWidth.intValue(),
						sizeHeight.intValue(), 0)));
			}
			
			refreshInternalDialog(sizeWidth.intValue(), sizeHeight.intValue());
			bZoomIn.setEnabled(Boolean.TRUE);
			bZoomOut.setEnabled(Boolean.TRUE);
			
			countPercent = countPercent - percentValue;
			lPercent.setText(String.valueOf(countPercent) + "%");
			
		} else if (count.intValue() == 1) {
			count = BigDecimal.ZERO;

			getSizeWidthImage(); 
			getSizeHeightImage();
			
			if (imageRendered != null) {
				imageViewer.setIcon(new ImageIcon(imageRendered.getAsBufferedImage().getScaledInstance(
						getSizeWidthImage().intValue(), getSizeHeightImage().intValue(), 0)));
			}
			
			refreshInternalDialog(getSizeWidthImage().intValue(), getSizeHeightImage().intValue());
			
			countPercent = countPercent - percentValue;
			lPercent.setText("0%");
			
			bZoomOut.setEnabled(Boolean.FALSE);
			
		}
	}
	
	/**
	 * Each zoom step draws the image at count × base size × zoomInMultiplier. The base size is the
	 * one held in sizeWidth and sizeHeight. With the defaults, a 400 × 300 image at count 2 is
	 * drawn at 1200 × 900, and the label rises by 100 / 5 = 20% per step. When count already
	 * equals the limit, neither branch runs and nothing changes.
	 */
	private synchronized void executeZoomInImage(RenderedOp imageRendered) {
		
		// maxZoomImage needs an integer part of at least 1, because 100 is divided by it. A
		// fractional limit such as 2.5 acts as 2, both here and in the comparisons below.
		int percentValue = 100 / maxZoomImage.intValue();
		
		BigDecimal auxWidth = count.multiply(getSizeWidthImage());
		BigDecimal auxHeight = count.multiply(getSizeHeightImage());
		
		BigDecimal sizeWidth = auxWidth.multiply(zoomInMultiplier);
		BigDecimal sizeHeight = auxHeight.multiply(zoomInMultiplier);
		
		// This step reaches the limit. count becomes the integer part of maxZoomImage, zoom in is
		// disabled and the label is forced to 100%. With the defaults (multiplier 1.5, limit 5),
		// count 5 draws the image at 5 × 1.5 = 7.5 times its base size, so 400 × 300 becomes 3000
		// × 2250.
		if (count.add(BigDecimal.ONE).intValue() == maxZoomImage.intValue()) {
			count = count.add(BigDecimal.ONE);
			
			bZoomIn.setEnabled(Boolean.FALSE);
			bZoomOut.setEnabled(Boolean.TRUE);
			
			auxWidth = count.multiply(getSizeWidthImage());
			auxHeight = count.multiply(getSizeHeightImage());
			
			sizeWidth = auxWidth.multiply(zoomInMultiplier);
			sizeHeight = auxHeight.multiply(zoomInMultiplier);
			
			try {
				if (imageRendered != null) {
					imageViewer.setIcon(new ImageIcon(imageRendered.getAsBufferedImage().getScaledInstance(sizeWidth.intValue(),
							sizeHeight.intValue(), 0)));
				}
			} catch (Error e) {
				// A failure while building the scaled image is logged, not thrown. The previous
				// icon stays, but count, the panel size and the label still advance.
				getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Dimensões da imagem excedem as dimensões limites de visualização de zoom ", e);
			}
			
			refreshInternalDialog(sizeWidth.intValue(), sizeHeight.intValue());
			countPercent = countPercent + percentValue;
			lPercent.setText("100%");
		} else if (count.intValue() < maxZoomImage.intValue()) {
			count = count.add(BigDecimal.ONE);
			
			auxWidth = count.multiply(getSizeWidthImage());
			auxHeight = count.multiply(getSizeHeightImage());
			
			sizeWidth = auxWidth.multiply(zoomInMultiplier);
			sizeHeight = auxHeight.multiply(zoomInMultiplier);
			
			bZoomIn.setEnabled(Boolean.TRUE);
			bZoomOut.setEnabled(Boolean.TRUE);
			
			if (imageRendered != null) {
				try {
					imageViewer.setIcon(new ImageIcon(imageRendered.getAsBufferedImage().getScaledInstance(sizeWidth.intValue(),
							sizeHeight.intValue(), 0)));
				} catch (Error e) {
					getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Dimensões da imagem excedem as dimensões limites de visualização de zoom ", e);
				}
			}
			
			refreshInternalDialog(sizeWidth.intValue(), sizeHeight.intValue());
			countPercent = countPercent + percentValue;
			lPercent.setText(new StringBuilder(String.valueOf(countPercent)).append("%").toString());
		} 
	}
	
	/**
	 * Método para executar a ação proximo.
	 */
	private void executeNextImage() {
		List<ImageDescriptor> imageDescriptor = getImageDescriptor();

		if (imageDescriptor != null && imageDescriptor.size() > 0) {
			// Stays on the last index when already there.
			if (indexImage < imageDescriptor.size() - 1) {
				indexImage++;
				
				ImageDescriptor indexImageDescriptor = imageDescriptor.get(indexImage);
				
				String stringImage = indexImageDescriptor.getStringImage();
				
				if (imageDescriptor.size() != indexImage + 1) {
					if (imageDescriptor.get(indexImage + 1) == null) {
						indexImageDescriptor.setLast(true);
					}
				}
				
				changeStateNavButtons();
				
				ImageDescriptor.ImageTypes typeDescriptor = indexImageDescriptor.getType();
				
				setNewImage(stringImage, typeDescriptor, indexImage);
				
				// The order matters here. setNewImage sets the new base size, setInitialValues
				// drops the previous zoom, and only then is the panel sized to the new image.
				setInitialValues();
				
				refreshInternalDialog(getSizeWidthImage().intValue(), getSizeHeightImage().intValue());
				
				if (renderedOp != null) {
					imageViewer.setIcon(new ImageIcon(renderedOp.getAsBufferedImage().getScaledInstance(
							getSizeWidthImage().intValue(), getSizeHeightImage().intValue(), 0)));
				}
			}
		}
	}
	
	/**
	 * Método para executar a ação anterior.
	 */
	private void executePreviousImage() {
		List<ImageDescriptor> imageDescriptor = getImageDescriptor();
		
		if (imageDescriptor != null && imageDescriptor.size() > 0) {
			
			// Se o index atual da imagem for maior que 0
			if (indexImage > 0) {
				// Stays on the first index when already there.
				indexImage--;
				
				ImageDescriptor indexImageDescriptor = imageDescriptor.get(indexImage);
				
				String stringImage = indexImageDescriptor.getStringImage();
				
				if (imageDescriptor.size() != indexImage + 1) {
					if (imageDescriptor.get(indexImage + 1) == null) {
						indexImageDescriptor.setLast(true);
					}
				}
				
				// Alterando o estado dos botões de navegação
				changeStateNavButtons();
				
				ImageDescriptor.ImageTypes typeDescriptor = indexImageDescriptor.getType();
				
				setNewImage(stringImage, typeDescriptor, indexImage);
				
				setInitialValues();
				
				refreshInternalDialog(getSizeWidthImage().intValue(), getSizeHeightImage().intValue());
				
				if (renderedOp != null) {
					imageViewer.setIcon(new ImageIcon(renderedOp.getAsBufferedImage().getScaledInstance(
							getSizeWidthImage().intValue(), getSizeHeightImage().intValue(), 0)));
				}
			}
		}
	}
	
	/**
	 * Ativar a caixa de diálogo.
	 */
	public void activateDialog() {
		try {
			setSelected(true);
		} catch (final PropertyVetoException exception) {
			// If the selection is vetoed, focus is requested instead.
			requestFocus();
		}
	}
	
	/**
	 * Funcionalidade para fechar a caixa de diálogo.
	 */
	public void closeDialog() {
		
		System.gc();
		
		renderedOp = null;
		
		if(basicNavigation != null) {
			basicNavigation.delete();
		}
		
		// Vamos excluir os arquivos temporários gerados por este componente
		if (listFile != null) {
			// Temp files must be deleted here, before dispose, because dispose sets listFile to
			// null.
			for (File tempFile : listFile) {
				tempFile.delete();
			}
		}
		
		getServiceProvider().getArquitecturalActions().getMessageManager().cleanMessageBar();
		
		dispose();
		
		// isClosed reports this flag. It becomes true only after dispose has run.
		closed = true;
	}
	
	boolean closed = false;
	
	/**
	 * Finaliza a caixa de diálogo.
	 */
	@Override
	public void dispose() {
		// Removes the button listeners that createImageViewer attached, and returns the index to
		// the first image.
		super.dispose();
		removeListeners();
		
		indexImage = 0;
		listFile = null;
		
	}
	
	/**
	 * Retorna o tamanho da caixa de diálogo.
	 * 
	 * @return Dimension Tamanho da caixa de diálogo.
	 */
	public Dimension getDialogDimSize() {
		// Captures the size on the first call; later resizes are not reflected.
		if (dimension == null) {
			dimension = new Dimension(this.getWidth(), this.getHeight());
		}
		
		return dimension;
	}
	
	/**
	 * Retorna o tipo de localização da caixa de diálogo.
	 * 
	 * @return int Tipo de localização.
	 */
	public int getLocationType() {
		return 0;
	}
	
	/**
	 * Retorna o título da caixa de diálogo.
	 * 
	 * @return String Título da caixa de diálogo.
	 */
	public String getDialogTitle() {
		return title;
	}
	
	/**
	 * Ativa a caixa de diálogo.
	 */
	public void openDialog() {
		this.setVisible(true);
		// Positioned after it is shown, using the current dimensionImageViewer and the configured
		// position.
		setLocationImageViewer();
		
		if (btClose != null) {
			btClose.requestFocus();
		}
	}
	
	/**
	 * Serviço para ser chamado durante a chamada ao método inicializeDialog da caixa de diálogo brastra pelo IServiceProvider.
	 * 
	 * @param argSrvProvider
	 *            IServiceProvider para ser passador como parâmetro da caixa de diálogo.
	 */
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}
	
	/**
	 * Atualiza os campos do IDataService com seus respectivos valores de argNode, que foi passado pela chamada de IServiceProvider quando foi da invocação desta caixa de diálogo.
	 * 
	 * @param argNode
	 *            IDataServiceNode contendo os valores para ser setados nos respectivos campos deste IDataService.
	 */
	public void setDataFromDataService(IDataServiceNode argNode) {
		node = argNode;
	}
	
	/**
	 * Adiciona um IBradescoDialogWindowListener para ser executado quando um determinado evento ocorrer em um dialog.
	 * 
	 * @param listener
	 *            IBradescoDialogWindowListener a ser adicionado.
	 */
	public void addBradescoDialogListener(final IBradescoDialogWindowListener listener) {
		addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}
	
	/**
	 * Remove o IBradescoDialogWindowListener do dialog.
	 * 
	 * @param listener
	 *            IBradescoDialogWindowListener a ser removida.
	 */
	public void removeBradescoDialogListener(final IBradescoDialogWindowListener listener) {
		if (listener != null) {
			removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
		}
	}
	
	/**
	 * Atualiza os campos de IDataServiceNode com seus respectivos valores deste IDataService.
	 * 
	 * @param argNode
	 *            IDataServiceNode contendo os valores para ser setados nos respectivos campos deste IDataService.
	 */
	public void setDataToDataService(IDataServiceNode argNode) {
	}
	
	/**
	 * Método responsável por pegar a classe UI deste componente.
	 * 
	 * @return String - a classe UI.
	 */
	public String getUIClassID() {
		// Swing looks up this component's UI delegate by this id, so the look and feel must
		// register a UI class under it.
		return "FloatingInternalFrameUI";
	}
	
	/**
	 * Método get para recuperar o atributo title.
	 * 
	 * @return O conteúdo de title.
	 */
	public String getTitle() {
		// An empty or null title falls back to the default name. setTitle below only stores the
		// field and does not update the superclass title property.
		if (title == null || title.equals("")) {
			return VISUALIZADOR_DE_IMAGEM;
		}
		return title;
	}
	
	/**
	 * Método set para alterar o valor do atributo title.
	 * 
	 * @param title
	 *            - O novo valor do atributo title.
	 */
	public void setTitle(final String title) {
		this.title = title;
	}
	
	/**
	 * Retorna newReturn.
	 * 
	 * @return int
	 */
	public int getNewReturn() {
		
		// An unset return value is reported as CLOSED_OPTION.
		if (newReturn == NO_RETURN) {
			return CLOSED_OPTION;
		}
		
		return newReturn;
	}
	
	/**
	 * Invoked when the component has been made invisible.
	 * 
	 * @param e
	 *            ComponentEvent
	 */
	public void componentHidden(ComponentEvent e) {
		
	}
	
	/**
	 * Invoked when the component's position changes.
	 * 
	 * @param e
	 *            ComponentEvent
	 */
	public void componentMoved(ComponentEvent e) {
		
		repaint();
	}
	
	/**
	 * Invoked when the component's size changes.
	 * 
	 * @param e
	 *            ComponentEvent
	 */
	public void componentResized(ComponentEvent e) {
		
	}
	
	/**
	 * Invoked when the componente has been made visible.
	 * 
	 * @param e
	 *            ComponentEvent
	 */
	public void componentShown(ComponentEvent e) {
		
	}
	
	/** Método para setar a nova imagem no visualizador. */
	public void setImageViewer(RenderedImage renderedImage, int type, String suffix, String nameFile, int idxImage) {
		
		try {
			// Codes 0 to 3 are stored in their own format through setRenderedImage. Only code 4
			// (GIF) goes through ImageIO and a file load.
			if (type == 0) {
				
				// Exibimos o componente
				setRenderedImage(renderedImage, suffix, nameFile, idxImage);
				
			} else if (type == 1) {
				
				// Exibimos o componente
				setRenderedImage(renderedImage, suffix, nameFile, idxImage);
				
			} else if (type == 2) {
				
				// Exibimos o componente
				setRenderedImage(renderedImage, suffix, nameFile, idxImage);
				
			} else if (type == 3) {
				
				// Exibimos o componente
				setRenderedImage(renderedImage, suffix, nameFile, idxImage);
				
			} else if (type == 4) {
				//		Verificamos se existe um arquivo relacionado previamente criado
				File file = listFileTempImage.get(idxImage);
				// An existing GIF file for this index is loaded as is, without writing the image
				// again. Otherwise the decoded image is first written with ImageIO, and the file
				// is then loaded through JAI.
				if (file != null && file.exists()) {
					renderedOp = JAI.create("fileload", file.getAbsolutePath());
				} else {
					File tempFileGif = File.createTempFile(nameFile, ".gif");
					
					ImageIO.write(renderedImage, "GIF", tempFileGif);
					listFileTempImage.put(idxImage, tempFileGif);
					
					renderedOp = JAI.create("fileload", tempFileGif.getAbsolutePath());
					
					listFile.add(tempFileGif);
				}
				
			}
		} catch (Exception e) {
			renderedOp = null;
			String path = ServiceProvider.getInstance().getConfigurationManager().getImagesPath();
			imageViewer.setIcon(new ImageIcon(new File(path, "BradescoImageViewerNotFound.gif").getPath()));
		}
	}
	
	/**
	 * @param renderedImage
	 * @param suffix
	 * @param nameFile
	 * @param idxImage
	 * @throws IOException
	 */
	private void setRenderedImage(RenderedImage renderedImage, String suffix, String nameFile, int idxImage) throws IOException {
		//		Verificamos se existe um arquivo relacionado previamente criado
		File file = listFileTempImage.get(idxImage);
		// There is one temp file per image index. A file created earlier for this index is
		// overwritten with the current image. Otherwise a new file is created, remembered for the
		// index and queued in listFile for deletion on close.
		if (file != null && file.exists()) {
			renderedOp = JAI.create("filestore", renderedImage, file.getAbsolutePath(), suffix);
		} else {
			// createTempFile appends the format name without a dot, giving a name that starts with
			// "Temp" and ends in, for example, "JPEG".
			File tempFile = File.createTempFile(nameFile, suffix);
			listFileTempImage.put(idxImage, tempFile);
			renderedOp = JAI.create("filestore", renderedImage, tempFile.getAbsolutePath(), suffix);
			listFile.add(tempFile);
		}
	}
	
	/** Método get para imagem renderizada */
	public RenderedOp getRenderedImage() {
		return renderedOp;
	}
	
	/** Método para redefinir o tamanho do painel */
	public void refreshDimensionDialog() {
		// Restores the fit area computed in setDimensionImageViewer.
		imageViewer.setBounds(0, 0, centerPanelWidth, centerPanelHeight);
		centerPanel.setPreferredSize(new Dimension(centerPanelWidth, centerPanelHeight));
	}
	
	/** Método para redefinir o tamanho do painel no zoom */
	public void refreshInternalDialog(int sizeWidth, int sizeHeight) {
		
		// On each axis where the drawn size is not smaller than the current preferred size, the
		// image component and the centre panel grow to the drawn size. When both axes are smaller,
		// the fit area from setDimensionImageViewer is used per axis. Example: preferred 1200 ×
		// 900 and fit 295 × 110, zoomed back to 400 × 300. The first five branches fail and the
		// panel becomes 400 × 300.
		Dimension bounds = centerPanel.getPreferredSize();
		
		if (sizeWidth >= bounds.width && sizeHeight >= bounds.height) {
			imageViewer.setBounds(0, 0, sizeWidth, sizeHeight);
			centerPanel.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
		} else if (sizeWidth >= bounds.width) {
			imageViewer.setBounds(0, 0, sizeWidth, bounds.height);
			centerPanel.setPreferredSize(new Dimension(sizeWidth, bounds.height));
		} else if (sizeHeight >= bounds.height) {
			imageViewer.setBounds(0, 0, bounds.width, sizeHeight);
			centerPanel.setPreferredSize(new Dimension(bounds.width, sizeHeight));
		} else if (sizeWidth <= centerPanelWidth && sizeHeight <= centerPanelHeight) {
			imageViewer.setBounds(0, 0, centerPanelWidth, centerPanelHeight);
			centerPanel.setPreferredSize(new Dimension(centerPanelWidth, centerPanelHeight));
		} else if (sizeWidth <= centerPanelWidth) {
			imageViewer.setBounds(0, 0, centerPanelWidth, sizeHeight);
			centerPanel.setPreferredSize(new Dimension(centerPanelWidth, sizeHeight));
		} else if (sizeHeight <= centerPanelHeight) {
			imageViewer.setBounds(0, 0, sizeWidth, centerPanelHeight);
			centerPanel.setPreferredSize(new Dimension(sizeWidth, centerPanelHeight));
		} else {
			imageViewer.setBounds(0, 0, sizeWidth, sizeHeight);
			centerPanel.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
		}
		
		// The main panel keeps the dialog's configured size. A larger image then scrolls inside
		// the scroll pane instead of enlarging the frame.
		mainPanel.setPreferredSize(new Dimension(dimensionImageViewer.width, dimensionImageViewer.height));
	}
	
	/*
	 * Getters e Setters locais
	 */
	/**
	 * Retorna o valor da propriedade 'sizeWidth'.
	 * 
	 * @return BigDecimal propriedade 'sizeWidth'.
	 */
	public BigDecimal getSizeWidthImage() {
		return sizeWidth;
	}
	
	/**
	 * Configura o valor da propriedade 'sizeWidth'.
	 * 
	 * @param sizeWidth
	 */
	public void setSizeWidthImage(final BigDecimal sizeWidth) {
		this.sizeWidth = sizeWidth;
	}
	
	/**
	 * Retorna o valor da propriedade 'sizeHeight'.
	 * 
	 * @return BigDecimal propriedade 'sizeHeight'.
	 */
	public BigDecimal getSizeHeightImage() {
		return sizeHeight;
	}
	
	/**
	 * Configura o valor da propriedade 'sizeHeight'.
	 * 
	 * @param sizeHeight
	 */
	public void setSizeHeightImage(final BigDecimal sizeHeight) {
		this.sizeHeight = sizeHeight;
	}
	
	/**
	 * Retorna a lista de imagens da caixa de diálogo.
	 * 
	 * @return Lista de ImageDescriptor
	 */
	public List<ImageDescriptor> getImageDescriptor() {
		return imageDescriptor;
	}
	
	/**
	 * @param imageDescriptor
	 */
	public void setImageDescriptor(final List<ImageDescriptor> imageDescriptor) {
		this.imageDescriptor = imageDescriptor;
	}
	
	/**
	 * Método para alterar o estado dos botões de navegação
	 * 
	 */
	public void changeStateNavButtons() {
		// Requires the buttons to exist and indexImage to be a valid index. A descriptor flagged
		// as last counts as the end of the list.
		List<ImageDescriptor> listImageDescriptor = getImageDescriptor();
		
		if (listImageDescriptor != null && listImageDescriptor.size() > 0) {
			// The branches cover four cases. A single image, or a first image flagged as last,
			// gets no navigation. An image in the middle gets both buttons. The end, by position
			// or by flag after the first image, gets only previous. The first of several gets only
			// next. An empty or null list also disables both zoom buttons.
			if (listImageDescriptor.size() == 1 || (listImageDescriptor.get(indexImage).isLast() && indexImage ==0)) {
				bPrevious.setEnabled(Boolean.FALSE);
				bNext.setEnabled(Boolean.FALSE);
			} else if (indexImage > 0 && listImageDescriptor.size() > 1 && indexImage + 1 != listImageDescriptor.size()
					&& !listImageDescriptor.get(indexImage).isLast()) {
				bPrevious.setEnabled(Boolean.TRUE);
				bNext.setEnabled(Boolean.TRUE);
			} else if (isLast() || listImageDescriptor.get(indexImage).isLast() && indexImage > 0) {
				bPrevious.setEnabled(Boolean.TRUE);
				bNext.setEnabled(Boolean.FALSE);
			} else if (indexImage == 0 && listImageDescriptor.size() > 1
					&& !listImageDescriptor.get(indexImage).isLast()) {
				bPrevious.setEnabled(Boolean.FALSE);
				bNext.setEnabled(Boolean.TRUE);
			}
		} else {
			bPrevious.setEnabled(Boolean.FALSE);
			bNext.setEnabled(Boolean.FALSE);
			bZoomIn.setEnabled(Boolean.FALSE);
			bZoomOut.setEnabled(Boolean.FALSE);
		}
	}
	
	/**
	 * Método para alterar o estado dos botões de zoom
	 * 
	 */
	public void changeStateZoomButtons() {
		List<ImageDescriptor> imageDescriptor = getImageDescriptor();
		
		// Enables both zoom buttons whenever the list is non-null, even when it is empty.
		if (imageDescriptor != null) {
			bZoomIn.setEnabled(Boolean.TRUE);
			bZoomOut.setEnabled(Boolean.TRUE);
		}
	}
	
	/**
	 * Método para redefinir os valores de exibição para o inicial
	 * 
	 */
	public void setInitialValues() {
		// Called after a new image is loaded. It returns to the fit area and zero zoom, so zoom in
		// is enabled and zoom out disabled.
		refreshDimensionDialog();
		count = BigDecimal.ZERO;
		countPercent = 0;
		
		bZoomIn.setEnabled(Boolean.TRUE);
		bZoomOut.setEnabled(Boolean.FALSE);
		lPercent.setText("0%");
	}
	
	/**
	 * Método para setar a localização da tela de acordo com a posição configurada
	 * 
	 */
	public void setLocationImageViewer() {
		
		int internalDesktopWidth = ServiceProvider.getInstance().getArchitecturalDesktop()
			.getInternalDesktop().getWidth();
	
		int internalDesktopHeight = ServiceProvider.getInstance().getArchitecturalDesktop()
			.getInternalDesktop().getHeight() - 60;
		
		// These locals shadow the fields. They use the full desktop width and the height less 60,
		// and their thirds give the centre and top offsets. CENTER with CENTER sets nothing, and a
		// null position leaves the location unchanged.
		int sizeWidth = internalDesktopWidth / 3;
		int sizeHeight = internalDesktopHeight / 3;
		
		if (imageViewerPositionX == ImageViewerDescriptor.ImageViewerPositionX.LEFT) {
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.BOTTOM) {
				this.setLocation(0, internalDesktopHeight - dimensionImageViewer.height);
			}
			
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.CENTER) {
				this.setLocation(0, sizeHeight);
			}
			
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.TOP) {
				this.setLocation(0, 0);
			}
		}
		
		if (imageViewerPositionX == ImageViewerDescriptor.ImageViewerPositionX.CENTER) {
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.BOTTOM) {
				this.setLocation((internalDesktopWidth - dimensionImageViewer.width) / 2,
						internalDesktopHeight - dimensionImageViewer.height);
			}
			
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.CENTER) {
				
			}
			
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.TOP) {
				this.setLocation(sizeWidth, 0);
			}
		}
		
		if (imageViewerPositionX == ImageViewerDescriptor.ImageViewerPositionX.RIGHT) {
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.BOTTOM) {
				this.setLocation(internalDesktopWidth - dimensionImageViewer.width - 10,
						internalDesktopHeight - dimensionImageViewer.height);
			}
			
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.CENTER) {
				
				this.setLocation(internalDesktopWidth - dimensionImageViewer.width - 10, sizeHeight);
			}
			
			if (imageViewerPositionY == ImageViewerDescriptor.ImageViewerPositionY.TOP) {
				this.setLocation(internalDesktopWidth - dimensionImageViewer.width - 10, 0);
			}
		}
	}
	
	/**
	 * Método para redimensionar o dialog de acordo com o default
	 */
	public void setNewDimensionDialog(int newSizeWidthDialog, int newSizeHeightDialog) {
		// Each axis is clamped to the desktop bounds from initValues. For example, a 2000 × 100
		// image with a 1000 wide bound gives 1000 × 150. If the first branch fails and neither
		// axis is above its minimum (300, 150), the size is left unchanged.
		if (newSizeWidthDialog >= 300 && newSizeHeightDialog >= 150) {
			if (newSizeWidthDialog <= internalDesktopWidth && newSizeHeightDialog <= internalDesktopHeight) {
				dimensionImageViewer.setSize(new Dimension(newSizeWidthDialog, newSizeHeightDialog));
			} else {
				dimensionImageViewer.setSize(new Dimension(internalDesktopWidth, internalDesktopHeight));
			}
		} else if (newSizeWidthDialog > 300) {
			if (newSizeWidthDialog <= internalDesktopWidth) {
				dimensionImageViewer.setSize(new Dimension(newSizeWidthDialog, 150));
			} else {
				dimensionImageViewer.setSize(new Dimension(internalDesktopWidth, 150));
			}
		} else if (newSizeHeightDialog > 150) {
			if (newSizeHeightDialog <= internalDesktopHeight) {
				dimensionImageViewer.setSize(new Dimension(300, newSizeHeightDialog));
			} else {
				dimensionImageViewer.setSize(new Dimension(300, internalDesktopHeight));
			}
		}
	}
	
	public boolean isLast() {
		// True when indexImage is the final position of the list, whether or not earlier entries
		// are null.
		if (indexImage + 1 == getImageDescriptor().size()) {
			return true;
		}
		
		return false;
	}

	public BradescoImage getImageViewer() {
		return imageViewer;
	}

	/**
	 * Reports only the flag set by closeDialog or setClosed. setClosed stores the value without
	 * firing frame events or disposing.
	 */
	@Override
	public boolean isClosed() {
		return closed;
	}

	@Override
	public void setClosed(boolean closed) {
		this.closed = closed;
	}
	
}
