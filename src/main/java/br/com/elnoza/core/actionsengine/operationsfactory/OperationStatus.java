/*
 * Three operation states; getStatus maps ABSENT to 0, AVAILABLE to 1 and anything else, null
 * included, to 2.
 */
package br.com.elnoza.core.actionsengine.operationsfactory;

public enum OperationStatus {
	
	ABSENT, AVAILABLE, UNAVAILABLE;
	
	
	public static int getStatus(OperationStatus status) {
		
		if (status == OperationStatus.ABSENT) {
			return 0;
		} else if (status == OperationStatus.AVAILABLE) {
			return 1;
		} else {
			return 2;
		}
	}

}
