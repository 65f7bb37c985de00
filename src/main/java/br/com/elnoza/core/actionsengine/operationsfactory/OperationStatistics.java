package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.IServiceContext;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Classe de estatistica de operacao.
 * 
 */
public class OperationStatistics 
{
//--------------------------------------------------------------------------------------------------------------
	//  ATRIBUTOS
 //--------------------------------------------------------------------------------------------------------------
	
	private static boolean ativo = false;
	
	/**
	 * Mapa de controles de estatistica
	 */
	private static Map<Integer, OperationStatistics> controls = 
										new ConcurrentHashMap<Integer, OperationStatistics>();
	
	/**
	 *Informacoes de estaticas da operacao
	 */
	private OperationStatisticsInfo statisticsInfo = new OperationStatisticsInfo();
	
	/**
	 * Recursos ativos na operacao
	 */
	private Map<Integer, OperationTimeInfo> activeRes = new ConcurrentHashMap<Integer, OperationTimeInfo>();
	
	/**
	 * Lista de todos os recursos da operacao
	 */
	private List<OperationTimeInfo> resources = new CopyOnWriteArrayList<OperationTimeInfo>();
	
	static 
	{		
		// Read once when the class loads, so a later configuration change does not switch
		// statistics on or off.
		ativo = ServiceProvider.getInstance().getConfigurationManager().getEnabledStatistics();
		
	}
	
	/**
	 * Cria estatistica da operacao
	 * @param operation operacao
	 * @return instancia da estatistica
	 */
	public static OperationStatistics create(Operation operation)
	{
		// When statistics are off, the disabled variant is returned, so callers always get an
		// object.
		if(ativo)
		{
			return new OperationStatistics(operation);
		}		
		else
		{
			return new OperationStatisticsDisabled(operation);
		}		
	}
	
	/**
	 * Construtor
	 * @param operation operacao
	 */
	protected OperationStatistics(Operation operation)
	{
		// Creation time is taken here. Start and end times come from startOperation and
		// stopOperation.
		statisticsInfo.setOperationId(operation.getOperationId());
		statisticsInfo.setOperationsAlias(operation.getProjectOperationBean().getOperationAlias());		
		statisticsInfo.setCreateTime(System.currentTimeMillis());
	}

	/**
	 * Start de tempo de operacao
	 */
	public void startOperation()
	{
		statisticsInfo.setStartTime(System.currentTimeMillis());
	}
	
	/**
	 * Stop de tempo de operacao
	 */
	public void stopOperation()
	{
		long endTime = System.currentTimeMillis();
		statisticsInfo.setEndTime(endTime);
		// Every recorded resource, ended or not, is passed before printing.
		statisticsInfo.setResources(resources);		
		OperationStatisticsBinaryPrinter.print(statisticsInfo);
	}
	
	/**
	 * Inicia recurso de entrada
	 * @param id identificador (nome do servico, callback, etc)
	 * @param label identficacao (Programa, Servico, Callback, etc)
	 * @param context contexto de dados da estatistica
	 * @return hashcode do tracking de tempo
	 */
	public static int startRes(String id, String label, IContext context)
	{
		IDataServiceNode node = ServiceProvider.getInstance().getContextManager().getContextItemConverter().
				convertContextToNode(context.getContextRootItem());
		
		return startRes(node, id, label, null);
	}
	
	/**
	 * Inicia recurso de entrada
	 * @param node contexto de dados da estatistica
	 * @param id identificador (nome do servico, callback, etc)
	 * @param label identficacao (Programa, Servico, Callback, etc)
	 * @return hashcode do tracking de tempo
	 */
	public static int startRes(IDataServiceNode node, String id, String label)
	{		
		return startRes(node, id, label, null);
	}
	
	/**
	 * Inicia recurso de entrada
	 * 
	 * @param node
	 *            contexto de dados da estatistica
	 * @param id
	 *            identificador (nome do servico, callback, etc)
	 * @param label
	 *            identficacao (Programa, Servico, Callback, etc)
	 * @param serviceCtx
	 *            contexto do servico
	 * @return hashcode do tracking de tempo
	 */
	public static int startRes(IDataServiceNode node, String id, String label, IServiceContext serviceCtx)
	{
		try
		{			
			//Desligado
			if(!ativo)
			{
				// Zero means "no tracking". endRes ignores ids not above zero, so the start/end
				// pair does nothing when statistics are off.
				return 0;
			}
			
			int controlStatistics = 0;
			// Lookup order: by node, then by service for the node, then by service for the service
			// context's node.
			OperationStatistics statistics = OperationsEngine.getInstace().getStatistics(node);
			
			if(statistics == null)
			{
				statistics = OperationsEngine.getInstace().getStatisticsByService(node);
				
				//Tenta obter o contexto do servico quando nao foi possivel obter pela thread...
				if (statistics == null && serviceCtx != null)
				{
					// "converte" para node
					IDataServiceNode dsn = ServiceProvider.getInstance().getContextManager().getContextItemConverter().
															convertContextToNode(serviceCtx.getContextRootItem());
					
					statistics = OperationsEngine.getInstace().getStatisticsByService(dsn);
				}
			}
			if(statistics != null)
			{
				// cria um 'node' para o 'context' se nao for null
				IDataServiceNode ctx = null;
				if(serviceCtx !=null)
				{
					ctx = ServiceProvider.getInstance().getContextManager().getContextItemConverter().
														convertContextToNode(serviceCtx.getContextRootItem());
				}			
				
				// The service context's node hash is stored so serviceBelongsOperation can later
				// match the service.
				controlStatistics = statistics.doStartRes(node, id, label, ctx);
				}
			return controlStatistics; 
			}
		catch(Exception ex)
		{
			LogUtils.error(OperationStatistics.class, "Erro ao iniciar recurso de estatistica.", ex);
			// Errors are logged and become 0, so a statistics failure does not reach the measured
			// code.
			return 0;
		}
	}
	
	/**
	 * Efetua start de tracking de tempo
	 * 
	 * @param dsn
	 *            node de dados
	 * @param id
	 *            identificacao do tracking
	 * @param label
	 *            texto para identificar
	 * @param dsnCtx
	 *            node de dados do servico
	 * @return hashcode do tracking
	 */
	public int doStartRes(IDataServiceNode dsn, String id, String label, IDataServiceNode dsnCtx) 
	{	
		if(!ativo)
		{
			return 0;
		}			
		long tid = Thread.currentThread().getId();
		// The name has the form "label: id", e.g. "Serviço: X", and getTimeInfoByService matches
		// on that form. A null node is recorded as hash 0.
		OperationTimeInfo info = new OperationTimeInfo(label + ": " + id, tid, 
															(dsn==null ? 0: dsn.hashCode()), 
															(dsnCtx==null ? 0 : dsnCtx.hashCode()));
		
		// The new tracking is chained under the latest active tracking of the same thread. For a
		// "Serviço" label with none found, it uses the latest active tracking with the same node
		// hash.
		OperationTimeInfo active = getCurrentResorce(tid);
		//Se for servico pega do servico ativo...
		if(active == null && (dsn != null) && (label.equals("Serviço")))
		{
			active = getCurrentService(dsn);
		}
		
		if(active != null)
		{
			active.addChain(info);
		}
		
		// The tracking's hash code is the id returned to callers and the key in both maps.
		// controls is static so endRes finds the owner from the id alone. endRes removes the
		// entry from controls when the tracking ends.
		activeRes.put(info.hashCode(), info);
		resources.add(info);
		controls.put(info.hashCode(), this);
		
		return info.hashCode();		
	}
	
	/**
	 * Finaliza recurso de entrada
	 * @param control ID de controle da estatistica
	 */
	public static void endRes(int control)
	{
		try
		{			
			if(control > 0)
			{
				OperationStatistics statistics = controls.remove(control);
				if(statistics != null)
				statistics.doEndRes(control);
			}		
		}
		catch(Exception ex)
		{
			LogUtils.error(OperationStatistics.class, "Erro ao finalizar recurso de estatistica.", ex);			
		}
	}
	
	/**
	 * Efetua finalizacao de tracking de tempo
	 * @param control ID de controle do tracking
	 */
	public void doEndRes(int control)
	{
		if(control == 0)
			return;
		
		// An ended tracking leaves activeRes but stays in resources for the final report.
		OperationTimeInfo info = activeRes.remove(control);
		info.end();
	}
	
	/**
	 * Recupera a tracking de recurso atual da thread informada
	 * @param tid identificador da thread
	 * @return tracking do recurso
	 */
	private OperationTimeInfo getCurrentResorce(long tid)
	{
		List<OperationTimeInfo> list = new ArrayList<OperationTimeInfo>();
		list.addAll(resources);
		// Searched on a reversed copy, so the most recently started active tracking wins.
		Collections.reverse(list);
		
		for(OperationTimeInfo active : list)
		{
			if(active.isActive() && (active.getThreadId() == tid))
			{
				return active;
			}
		}
		return null;		
	}
	
	/**
	 * Recupera a tracking de servico atual pelo dsn de dados informado
	 * @param node node de dados
	 * @return tracking do recurso
	 */
	private OperationTimeInfo getCurrentService(IDataServiceNode node)
	{		
		// The int hash is widened to long to compare with the stored node hash.
		long hash = node.hashCode();
		List<OperationTimeInfo> list = new ArrayList<OperationTimeInfo>();
		list.addAll(resources);
		Collections.reverse(list);
		
		for(OperationTimeInfo active : list )
		{
			if(active.isActive() && (active.getDsnHash() == hash))
			{
				return active;
			}
		}
		return null;
	}
	
	/**
	 * Verifica se uma thread pertence a esta operacao
	 * @param threadId id da thread
	 * @return true se a thread pertence e false caso contrario
	 */
	public boolean threadBelongsOperation(long threadId){
		
		// Only open trackings are checked, so a thread belongs to the operation only while one of
		// its trackings is active.
		for(OperationTimeInfo info : activeRes.values())
		{
			if(info.getThreadId() == threadId)
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Verifica se um servico pertence a esta operacao
	 * @param hashCode hash do nds do service context
	 * @return true se o servico pertence e false caso contrario
	 */
	public boolean serviceBelongsOperation(int hashCode) 
	{		
		for(OperationTimeInfo info : activeRes.values())
		{
			if(info.getServiceHash() == hashCode)
			{
				return true;
			}
		}		
		return false;
	}
	
	/**
	 * Retona a tracking de determinado servico na operacao
	 * 
	 * @param service
	 *            nome do servico
	 * @return tracking do servico ou null se nao encontrado
	 */
	public OperationTimeInfo getTimeInfoByService(String service) 
	{	
		String orquestrador = null;
		
		// Orchestrator names are matched by prefix and suffix. Example: "Serviço:
		// OrquestradorFuncional-ABC.pre" leaves "ABC", which is accepted when the operation alias
		// contains "ABC".
		if(service.equals("OrquestradorFuncional.pre"))
		{
			orquestrador = ".pre";
		}
		
		if(service.equals("OrquestradorFuncional.pos"))
		{
			orquestrador = ".pos";
		}
			
		for(OperationTimeInfo info : activeRes.values())
		{
			if(info.getName().equals("Serviço: "+service))
			{
				return info;
			}
			//Se for orquestrador compara se termina com um dos nossos pre/pos... 
			if(orquestrador != null)
			{
				if(info.getName().startsWith("Serviço: OrquestradorFuncional-") &&  
				   info.getName().endsWith(orquestrador))
				{
					String name = info.getName().replace("Serviço: OrquestradorFuncional-", "").replace(orquestrador, "").trim();
					if(this.statisticsInfo.getOperationsAlias().contains(name))
					{
						return info;
					}
				}
			}			
		}
		return null;
	}
	

	/**
	 * Armazena thread id do servico
	 * @param serviceName nome do servico
	 * @param name nome do recurso
	 * @param id id da thread
	 */
	public static void setServiceThread(String serviceName, String name, long id)
	{
		// Looks up "serviceName.name", e.g. "OrquestradorFuncional.pre". Does nothing if no active
		// tracking matches.
		OperationTimeInfo info = OperationsEngine.getInstace().getTimeInfoByService(serviceName+"."+name);
		if(info != null)
		{
			info.setThreadId(id);
		}
			
	}
}
