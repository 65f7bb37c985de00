/*
 * Notification carrying a contingency menu type enum value. It is set by the constructor and can
 * be replaced through setType.
 */
package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.aq.notifications.enums.ContingencyMenuTypes;

public class BradescoContingencyMenuNotification extends BradescoNotification {
    private ContingencyMenuTypes type;
    
    /**
     * There is no explicit super call, so the parent's no-argument constructor runs implicitly.
     * Null is stored without a check.
     */
    public BradescoContingencyMenuNotification(ContingencyMenuTypes menuType) {
        this.type = menuType;
    }
    
    public ContingencyMenuTypes getType() {
        return type;
    }

    public void setType(ContingencyMenuTypes type) {
        this.type = type;
    }
}
