/*
 * Declares one operation taking a clicked button name, a context and string parameters.
 */
package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.context.IContext;

import java.util.Map;

public interface IBitsDriver {

    public void execute(String clickedButton, IContext context, Map<String, String> parameters);

}
