package br.com.elnoza.branch.services;

import br.com.elnoza.core.readVanguardaTables.ReadVanguardaTablesThread;
import br.com.elnoza.core.systemservice.annotations.LoadLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;

/**
 * Servico de tabelas: na carga do sistema atualiza as tabelas Vanguarda a
 * partir do servidor, em uma thread propria.
 */
@Singleton
public class TablesService {

	@LoadLifecycle
	public void load() {
		Thread thread = new Thread(new ReadVanguardaTablesThread(), "TablesService");
		thread.setDaemon(true);
		thread.start();
	}
}
