// Stand-in for the installation of device drivers in the workstation's OS (done by the workstation
// installer, not by this program): no lifecycle phases.
package br.com.elnoza.branch.services;

import br.com.elnoza.core.systemservice.annotations.Singleton;

/**
 * Stand-in do servico de instalacao dos drivers de dispositivo no sistema
 * operacional da estacao, que cabe ao instalador da estacao e nao a este
 * programa: nao tem fases de ciclo de vida.
 */
@Singleton
public class InstallDriversService {

}
