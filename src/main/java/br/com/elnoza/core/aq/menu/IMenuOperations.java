/*
 * Replays a list of recorded menu changes to restore menu state.
 */
package br.com.elnoza.core.aq.menu;

import java.util.List;

public interface IMenuOperations {

	void restore(List<IGeneralMenuInfo> menuInfo);

}
