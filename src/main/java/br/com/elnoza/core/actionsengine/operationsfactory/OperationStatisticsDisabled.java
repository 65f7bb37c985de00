/*
 * A no-op statistics variant: each hook does nothing, and doStartRes returns control 0, which
 * doEndRes ignores.
 */
package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.aq.service.IEvent;

public class OperationStatisticsDisabled extends OperationStatistics {
	
	public OperationStatisticsDisabled(Operation operation) {
		super(operation);
	}

	@Override
	public void startOperation() {}
	@Override
	public void stopOperation() {}

	public void startEvent(IEvent event) {}
	
	public void endEvent(IEvent event) {}

	public int doStartRes(String ruleId, String ruleName) {
		return 0;
	}

	@Override
	public void doEndRes(int control) {}

}
