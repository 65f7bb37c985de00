/*
 * Abstract base for notifications that carry a data service node. Subclasses must pass the node to
 * this constructor, and it can be replaced later through setDataServiceNode. Null is accepted in
 * both places.
 */
package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

public abstract class BradescoEventNotification extends BradescoNotification {

    private IDataServiceNode dataServiceNode = null;

    public BradescoEventNotification(IDataServiceNode dsn) {
        super();
        this.dataServiceNode = dsn;
    }

    public IDataServiceNode getDataServiceNode() {
        return dataServiceNode;
    }

    public void setDataServiceNode(IDataServiceNode dsn) {
        this.dataServiceNode = dsn;
    }
}
