// Stand-in for the branch CTCX service, whose routine is not in this program: no lifecycle phases.
package br.com.elnoza.branch.services;

import br.com.elnoza.core.systemservice.annotations.Singleton;

/**
 * Stand-in do servico CTCX do canal agencias, cuja rotina nao esta neste
 * programa: nao tem fases de ciclo de vida.
 */
@Singleton
public class CTCXService {

}
