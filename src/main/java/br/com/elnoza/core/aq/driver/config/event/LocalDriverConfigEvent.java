/*
 * Ties local driver reconfiguration to the user session. At init the event listens for logon and
 * logoff; at logon it subscribes to hot key notifications only if the security manager grants the
 * configured permission, and at logoff it unsubscribes. A hot key opens the configuration window
 * and drops the hot key subscription while the window is open. The window then calls
 * confirmLocalConfig or cancelLocalConfig, each of which subscribes again. Confirming saves the
 * changed selections and attribute values, then either restarts the application or shows a
 * notification asking for a restart.
 */
package br.com.elnoza.core.aq.driver.config.event;

import br.com.elnoza.core.aq.driver.config.model.LocalDriverConfigBuilder;
import br.com.elnoza.core.aq.driver.config.view.LocalDriverConfigWindow;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class LocalDriverConfigEvent extends Event {   

   /**
    * Name of the event parameter that holds the permission checked at logon.
    */
   private static final String PERMISSION_ATTRIBUTE_NAME = "permissionRequired";

   /**
    * Created anew on each hot key open; confirmLocalConfig dereferences it, so confirm must only
    * follow openLocalConfig.
    */
   private LocalDriverConfigBuilder builder = null;
   
   public LocalDriverConfigEvent(String name, EventParameters parameters) {
      super(name, parameters);
   }

   @Override
   protected void init(EventParameters parameters) {
      // Registra atualizacao de informacoes apos efetuar o logon
      EventNotificator.getLogonEventNotificator().register(this);

      // Registra logoff para retirar a tecla de atalho de reconfiguracao
      // de drivers local
      EventNotificator.getLogoffEventNotificator().register(this);
   }

   @Override
   protected void destroy(EventParameters parameters) {
   }

   @Override
   protected void execute(EventNotificator notificator, EventParameters parameters) {
      // Dispatch compares notificator identity, because this one instance is registered with all
      // three notificators.
      if (notificator == EventNotificator.getLogonEventNotificator()) {
         registerAtLogon(parameters);
      } 
      else
         if (notificator == EventNotificator.getLogoffEventNotificator()) {
            unregisterAtLogoff();
         } 
         else
            if (notificator == EventNotificator.getHotKeyEventNotificator()) {
               openLocalConfig();
            }
   }

   /**
    * Cadastra tecla de atalho para reconfiguracao de drivers local caso o
    * usuario tenha permissao para tal.
    */
   private void registerAtLogon(EventParameters parameters) {
      final String permissionRequired = parameters.getParameterValue(PERMISSION_ATTRIBUTE_NAME);
      IServiceProvider provider = ServiceProvider.getInstance();

      if (provider.getSecurityManager().permitted(permissionRequired)) {
         EventNotificator.getHotKeyEventNotificator().register(this);
      }
   }

   /**
    * Retira tecla de atalho para reconfiguracao de drivers local.
    */
   private void unregisterAtLogoff() {
      EventNotificator.getHotKeyEventNotificator().unregister(this);
   }

   /**
    * Abre janela de reconfiguracao de drivers local.
    */
   private void openLocalConfig() {
      builder = new LocalDriverConfigBuilder();

      // Unregistering stops repeated hot key presses from opening more windows while this one is
      // active; confirm and cancel register it again.
      EventNotificator.getHotKeyEventNotificator().unregister(this);

      new LocalDriverConfigWindow(this, builder);
   }   

   public void confirmLocalConfig() {

      final String message_system_restart = "O Terminal Financeiro precisa ser reiniciado para que altera\u00e7\u00f5es tenham efeito.";
      
      // Existe modificacao, salva arquivo de reconfiguracao local e reinicia aplicativo
      if (builder.isConfigDriversChanged() || builder.isConfigAttributeValuesChanged()) {
         // Each part is saved on its own, so changing only attribute values never rewrites the
         // driver selection, and vice versa.
         if (builder.isConfigDriversChanged()){
            builder.saveConfigDrives();
         }
         
         if (builder.isConfigAttributeValuesChanged()){
            builder.saveConfigDriverAttributes();
         }
         
         // The configuration manager decides between an immediate application restart and a
         // notification telling the user that a restart is needed.
         if (ServiceProvider.getInstance().getConfigurationManager()
               .mustRestartComputerAfterConfig()) {
            ServiceProvider.getInstance().getSystemStartup().restartApplication();
         }
         else {
            final String message = message_system_restart;
            ServiceProvider.getInstance().getObserverManager().throwNotification(
                  new BradescoMessageNotification(message));
         }
      }

      // Reinicia eventos
      EventNotificator.getHotKeyEventNotificator().register(this);
   }

   /**
    * Nothing is saved; the edited builder is simply replaced the next time the window opens.
    */
   public void cancelLocalConfig() {
      // Reinicia eventos
      EventNotificator.getHotKeyEventNotificator().register(this);
   }   
}
