/*
 * Rule navigation element whose clone copies the next alias, action, operation, container and sync
 * flag into a new instance.
 */
package br.com.elnoza.core.actionsengine.operationsfactory.nav;

public class RuleNavElement extends ExecNavElement {

    public Object clone() {
        RuleNavElement nav = new RuleNavElement();
        nav.nextNav = this.nextNav;
        nav.action = this.action;
        nav.operation = this.operation;
        nav.container = this.container;
        nav.syncron = this.syncron;
        return nav;
    }

}
