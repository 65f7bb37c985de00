package br.com.elnoza.core.actionsengine.operationsfactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Informacoes de estatistica de uma operacao: identificacao, tempos de criacao, inicio e fim e os
 * recursos executados, gravadas pelo OperationStatisticsBinaryPrinter.
 */
public class OperationStatisticsInfo {

	private String operationId;

	private String operationsAlias;

	private long createTime;

	private long startTime;

	private long endTime;

	private List<OperationTimeInfo> resources = new ArrayList<OperationTimeInfo>();

	public String getOperationId() {
		return operationId;
	}

	public void setOperationId(String operationId) {
		this.operationId = operationId;
	}

	public String getOperationsAlias() {
		return operationsAlias;
	}

	public void setOperationsAlias(String operationsAlias) {
		this.operationsAlias = operationsAlias;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public List<OperationTimeInfo> getResources() {
		return resources;
	}

	public void setResources(List<OperationTimeInfo> resources) {
		this.resources = resources;
	}
}
