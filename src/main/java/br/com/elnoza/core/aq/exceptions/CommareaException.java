package br.com.elnoza.core.aq.exceptions;

/**
 * @description Excecao padrao para tratar os erros de commarea.
 *
 */
public class CommareaException extends BradescoException {

	private static final long serialVersionUID = 604198647374956868L;
	
	/**
	 * A Throwable given second selects the cause constructor below; it does not become one of
	 * args.
	 */
	public CommareaException(String code, Object... args) {
        super(code, args);
    }

    public CommareaException(String code, Throwable cause, Object... args) {
        super(code, cause, args);
    }
}
