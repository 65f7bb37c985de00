/*
 * Times one tip's display with System.nanoTime. startRead and endRead stamp the two ends, and
 * getStats marks the tip read when the gap, in whole seconds, reaches secondsToRead. Calling
 * endRead again moves only the end stamp.
 */
package br.com.elnoza.core.tip.ui;

import br.com.elnoza.core.tip.Tip;

import java.util.concurrent.TimeUnit;

public final class TipStatsControl
{

    private long startTime;

    private long endTime;

    private final int secondsToRead;

    private final Tip tip;

    public TipStatsControl(final Tip tip, final int secondsToRead)
    {
        this.tip = tip;
        this.secondsToRead = secondsToRead;
        reset();
    }

    public void startRead()
    {
        startTime = System.nanoTime();
    }

    public void endRead()
    {
        endTime = System.nanoTime();
    }

    public void reset()
    {
        startTime = 0;
        endTime = 0;
    }

    private boolean wasRead()
    {
        final long elapsed = endTime - startTime;
        // toSeconds truncates, so 2.9 s against a 3-second threshold gives 2 and counts as unread.
        // With a threshold of 0, any non-negative gap counts as read, including 0 - 0 when nothing
        // was timed.
        final long seconds = TimeUnit.NANOSECONDS.toSeconds(elapsed);

        if (seconds >= secondsToRead)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public TipStats getStats()
    {
        return new TipStats(tip, wasRead());
    }
}
