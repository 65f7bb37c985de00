/*
 * Holds a tip together with whether it stayed on screen long enough to count as read.
 * TipStatsControl.getStats builds it, and the dialog passes it to TipManager.
 */
package br.com.elnoza.core.tip.ui;

import br.com.elnoza.core.tip.Tip;

public final class TipStats
{
    private final boolean wasRead;
    
    private final Tip tip;
    
    public TipStats(final Tip tip, final boolean wasRead)
    {
        this.tip = tip;
        this.wasRead = wasRead;
    }
    
    public boolean wasRead()
    {
        return wasRead;
    }
    
    public Tip getTip()
    {
        return tip;
    }
}
