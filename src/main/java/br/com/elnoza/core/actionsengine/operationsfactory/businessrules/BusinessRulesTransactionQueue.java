package br.com.elnoza.core.actionsengine.operationsfactory.businessrules;

import br.com.elnoza.core.aq.service.AbstractBusinessComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each parent rule with its child rules, so rollback or release can handle every child
 * before its parent.
 */
public class BusinessRulesTransactionQueue {

	private Map<AbstractBusinessComponent, List<AbstractBusinessComponent>> treeRulesMap = new HashMap<AbstractBusinessComponent, List<AbstractBusinessComponent>>();
	
	/**
	 * Coloca um business components e um parent na lista das regras utilizadas
	 * 
	 * @param rootBusinessRule
	 *            regra pai
	 * @param businessRule
	 *            regra atual.
	 */
	public synchronized void putBusinessComponent(AbstractBusinessComponent rootBusinessRule, AbstractBusinessComponent businessRule) {
		// A null parent registers businessRule as a root with an empty child list, replacing any
		// list it already had.
		if (rootBusinessRule == null){
			treeRulesMap.put(businessRule, new ArrayList<AbstractBusinessComponent>());
		} else {
			if (!treeRulesMap.containsKey(rootBusinessRule)) {
				treeRulesMap.put(rootBusinessRule, new ArrayList<AbstractBusinessComponent>());
			}
			treeRulesMap.get(rootBusinessRule).add(businessRule);
		}
	}
	
	/**
	 * Executa em chamada recursiva, as regras de Rollback apartir de uma BR Root.
	 * 
	 * @param rootBusinessRule BR root, onde inicia-se a recursividade.
	 */
	public synchronized void executeRollbacks(AbstractBusinessComponent rootBusinessRule) {
		if (rootBusinessRule != null){
			
			List<AbstractBusinessComponent> listBusinessRules = treeRulesMap.get(rootBusinessRule);
			
			if (listBusinessRules != null && listBusinessRules.size() > 0 ){
				// Walks children from last added to first, so rollbacks run in reverse
				// registration order and each subtree finishes before the parent.
				for (int i = listBusinessRules.size() - 1 ; i >= 0 ; i--) {
					executeRollbacks(listBusinessRules.get(i));
				}
				listBusinessRules.clear();
			}
			
			// The parent is rolled back, then freed, then dropped from the map.
			rootBusinessRule.rollback(this);
			rootBusinessRule.freeRule(this);
			treeRulesMap.remove(rootBusinessRule);
		}
	}
	
	/**
	 * Apaga transação da fila de transação.
	 * 
	 * @param rootBusinessRule rule que vai ter a transação apagada.
	 */
	public synchronized void cleanTransaction(AbstractBusinessComponent rootBusinessRule) {
		// Same walk as executeRollbacks, but rules are only freed, never rolled back.
		if (rootBusinessRule != null) {
			List<AbstractBusinessComponent> listBusinessRules = treeRulesMap.get(rootBusinessRule);
			
			if (listBusinessRules != null && listBusinessRules.size() > 0 ){
				for (int i = listBusinessRules.size() - 1 ; i >= 0 ; i--) {
					cleanTransaction(listBusinessRules.get(i));
				}
				listBusinessRules.clear();
			}
			
			rootBusinessRule.freeRule(this);
			treeRulesMap.remove(rootBusinessRule);
		}
	}
	
}
