package br.com.elnoza.core.ui.dialogs;

/**
 * Constantes utilizadas para as formacoes dos objetos de dialogos de arquitetura Bradesco.
 */
public final class Constants {
	
	/** action de zoom out */
	public static final String ACTION_MAP_ZOOM_OUT = "zoomOut";
	
	/** action de zoom in */
	public static final String ACTION_MAP_ZOOM_IN = "zoomIn";
	
	/** action next */
	public static final String ACTION_MAP_NEXT = "next";
	
	/** action previous */
	public static final String ACTION_MAP_PREVIOUS = "previous";
	
	/** action escape */
	public static final String ACTION_MAP_ESCAPE = "escape";
	
	/**
	 * JAI format names. BradescoRenderedImage also uses them as temporary file suffixes, with no
	 * dot.
	 */
	public static final String EXT_JPEG = "JPEG";
	
	public static final String EXT_BMP = "BMP";
	
	public static final String EXT_TIFF = "TIFF";
	
	public static final String EXT_PNG = "PNG";
	
	public static final String EXT_GIF = "GIF";

	/**
	 * Integer codes switched on in BradescoRenderedImage.setImageViewer; each must stay distinct.
	 */
	public static final int JPEG = 0;
	
	public static final int BMP = 1;
	
	public static final int TIFF = 2;
	
	public static final int PNG = 3;
	
	public static final int GIF = 4;

	public static final int DIM_HEIGHT_BUTTONSPANEL = 30;
	
	/** minimum main width */
	public static final int DIM_MIN_WIDTH_MAIN = 300;
	
	/** minimum main height */
	public static final int DIM_MIN_HEIGHT_MAIN = 150;
	
	public static final String PERCENT = "%";

	/** margin distance */
	public static final int DIST_MARGIN = 5;
	
	public static final int MARGIN_WIDTH_VIEWER = 5;
	
	public static final int MARGIN_HEIGHT_VIEWER = 40;

	public static final int MAX_PERCENT_ZOOM = 100;
	
	public static final int ALIGMENT_X_IMAGEPANEL = 0;
	
	public static final int ALIGMENT_Y_IMAGEPANEL = 0;
}
