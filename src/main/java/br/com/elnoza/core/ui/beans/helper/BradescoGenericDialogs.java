package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.StringReader;
import java.net.URLDecoder;

import javax.swing.JOptionPane;

/**
 * Método genérico para exibição de diálogos do sistema de acordo com sua importância e/ou relevância.
 */
public final class BradescoGenericDialogs
{
	
	/**
	 * Largura máxima de cada linha da mensagem.
	 */
	private static final int WIDTH_LINE = 80;
	
	/**
	 * Key para label Alerta.
	 */
	private static final String KEY_TITLE_ALERT = "501";
	
	/**
	 * Key para label Informação.
	 */
	private static final String KEY_TITLE_INFO = "502";
	
	/**
	 * Key para label Questão.
	 */
	private static final String KEY_TITLE_QUESTION = "503";
	
	/**
	 * Key para label Erro.
	 */
	private static final String KEY_TITLE_ERROR = "504";
	
	/**
	 * Construtor padrão.
	 */
	private BradescoGenericDialogs()
	{
	}

	/**
	 *  Exibe uma mensagem do tipo alerta no componente informado.
	 * 
	 * @param owner 
	 * @param sMsg
	 */
	public static void showAlert(final Component owner, final String sMsg)
	{
		// The title is the text for this key in the configured texts bundle; the other
		// single-message overloads use the same lookup.
		String title = ServiceProvider.getInstance().getLocaleManager().getFile(ServiceProvider.getInstance()
                .getConfigurationManager().getTextsResourceBundleName()).getValue(KEY_TITLE_ALERT);
		showAlert(owner, sMsg, title);
	}

	/**
	 *  Exibe uma mensagem do tipo alerta no componente informado.
	 * 
	 * @param owner owner.
	 * @param sMsg sMsg.
	 * @param title title
	 */
	public static void showAlert(final Component owner, final String sMsg, final String title)
	{
		JOptionPane.showMessageDialog(owner, formatString(sMsg), title, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Exibe uma mensagem do tipo informação no componente informado.
	 * 
	 * @param owner
	 * @param sMsg
	 */
	public static void showInfo(final Component owner, final String sMsg)
	{
		String title = ServiceProvider.getInstance().getLocaleManager().getFile(ServiceProvider.getInstance()
                .getConfigurationManager().getTextsResourceBundleName()).getValue(KEY_TITLE_INFO);
		showInfo(owner, sMsg, title);
	}

	/**
	 * Exibe uma mensagem do tipo informação no componente informado.
	 * 
	 * @param owner owner
	 * @param sMsg sMsg
	 * @param title title
	 */
	public static void showInfo(final Component owner, final String sMsg, final String title)
	{
		JOptionPane.showMessageDialog(owner, formatString(sMsg), title, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Exibe uma mensagem do tipo pergunta no componente informado.
	 * 
	 * @param owner owner
	 * @param sMsg sMsg
	 * @return YES_OPTION | NO_OPTION | CANCEL_OPTION
	 */
	public static int showQuestion(final Component owner, final String sMsg)
	{
		String title = ServiceProvider.getInstance().getLocaleManager().getFile(ServiceProvider.getInstance()
                .getConfigurationManager().getTextsResourceBundleName()).getValue(KEY_TITLE_QUESTION);
		return showQuestion(owner, sMsg, title);
	}

	/**
	 * Exibe uma mensagem do tipo pergunta no componente informado.
	 * 
	 * @param owner owner
	 * @param sMsg msg
	 * @param title title
	 * @return YES_OPTION | NO_OPTION | CANCEL_OPTION
	 */
	public static int showQuestion(final Component owner, final String sMsg, final String title)
	{
		// With YES_NO_OPTION the result is YES_OPTION, NO_OPTION, or CLOSED_OPTION when the dialog
		// is closed.
		return JOptionPane.showConfirmDialog(owner, formatString(sMsg), title, JOptionPane.YES_NO_OPTION);
	}

	/**
	 * Exibe uma mensagem do tipo perguntas varias.
	 * 
	 * @param cOwner
	 * @param sTitulo
	 * @param sMsg
	 * @param sOptions
	 * @return int
	 */
	public static int showOptions(final Component cOwner, final String sTitulo, final String sMsg,
			final String[] sOptions)
	{
		// sOptions must hold at least one entry, because the first is the initial choice; an empty
		// array throws ArrayIndexOutOfBoundsException. This message is not decoded or wrapped.
		// Returns the chosen index, or CLOSED_OPTION.
		return JOptionPane.showOptionDialog(cOwner, sMsg, sTitulo, JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE, null, sOptions, sOptions[0]);
	}

	/**
	 *  Exibe uma mensagem do tipo erro no componente informado.
	 * 
	 * @param owner owner
	 * @param exception exception
	 */
	public static void showError(final Component owner, final Exception exception)
	{
		// The exception is logged before the dialog is shown; the user sees only the exception
		// message.
		String message = logError(exception);
		String title = ServiceProvider.getInstance().getLocaleManager().getFile(ServiceProvider.getInstance()
                .getConfigurationManager().getTextsResourceBundleName()).getValue(KEY_TITLE_ERROR);
		JOptionPane.showMessageDialog(owner, formatString(message), title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Coleta texto error.
	 * 
	 * @param exception
	 * @return error
	 */
	public static String getError(final Exception exception)
	{
		String message = "" + exception.toString();
		// Returns getMessage(), which can be null.
		message = exception.getMessage();
		return message;
	}

	/**
	 *  Loga a exceção. O texto do log possui um conjunto 
	 * maior de informações em relação ao método showError(),
	 * mas que não serão mostradas ao usuário.
	 * 
	 * @param exception exception
	 * @return message
	 */
	public static String logError(final Exception exception)
	{
		// Concatenation turns a null message into the text "null" for both the log and the dialog.
		String message = "" + getError(exception);
		ServiceProvider.getInstance().getLogManager().write(BradescoGenericDialogs.class, ILogManager.ERROR, message,
				exception);
		return message;
	}

	/**
	 * Centraliza qualquer Janela.
	 * 
	 * @param c Objeto Componente
	 */
	public static void centerWindow(final Component c)
	{
		Dimension dMonitor = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the default toolkit screen size and the component's current size. Example: a
		// 1920x1080 screen and a 400x300 window give (760, 390). An unsized component lands on the
		// screen centre.
		int x = (int) (dMonitor.width * 0.5 - c.getWidth() * 0.5);
		int y = (int) (dMonitor.height * 0.5 - c.getHeight() * 0.5);
		c.setLocation(x, y);
	}

	/**
	 *  Ajusta a mensagem no tamanho ideal, quebrando as linhas longas.
	 *  
	 * @param sMsg String
	 * @return string
	 */
	private static String formatString(final String sMsg)
	{
		String msg = sMsg;
		try
		{
			// "+" becomes a space and "%" escapes are decoded; a malformed escape throws, and the
			// undecoded message is kept.
			msg = URLDecoder.decode(msg, "UTF-8");
		}
		catch (Exception e)
		{
			// mantém a mensagem original
		}
		StringBuffer sbMsg = new StringBuffer();
		BufferedReader br1 = new BufferedReader(new StringReader(msg));
		String line = "";

		try
		{
			// ready() stays true for a StringReader, so the loop ends when readLine returns null.
			while (br1.ready() && line != null)
			{
				line = br1.readLine();

				if (line != null)
				{
					if (line.length() <= WIDTH_LINE)
					{
						sbMsg.append(line + "\n");
					}
					else
					{

						int iPosIni = 0;

						// Each piece breaks at the last space in the 80-character window, and that
						// space starts the next piece. Example: a 100-character line whose last
						// window space is at 70 gives pieces 0-69 and 70-99.
						while ((iPosIni + WIDTH_LINE) < line.length())
						{

							String nLine = line.substring(iPosIni, iPosIni + WIDTH_LINE);

							int nextPos = nLine.lastIndexOf(" ");

							if (nextPos > 0)
							{
								nLine = nLine.substring(0, nextPos);

								iPosIni += nextPos;

							}
							else
							{
								// There is no space after position 0, so the line is cut hard at
								// 80 characters.
								iPosIni += WIDTH_LINE;
							}

							sbMsg.append(nLine);
							sbMsg.append("\n");
						}

						// concatena o restante,se houver
						sbMsg.append(line.substring(iPosIni));
						sbMsg.append("\n");

					}
				}
			}
		}
		catch (Exception ex)
		{
			// On error, the text built so far is returned.
			logError(ex);
		}

		return sbMsg.toString();
	}

}
