/*
 * Raised when a hotkey is registered twice; it hands its error code, default message and parameter
 * unchanged to BradescoBranchException.
 */
package br.com.elnoza.core.hotkey;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;

public class BradescoHotKeyExistsException extends BradescoBranchException {

    private static final long serialVersionUID = -3543241189947428191L;

    public BradescoHotKeyExistsException(String errorCode, String defaultMessage,
            String param) {
        super(errorCode, defaultMessage, param);
    }


}
