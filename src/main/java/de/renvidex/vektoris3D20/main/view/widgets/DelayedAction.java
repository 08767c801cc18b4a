package de.renvidex.vektoris3D20.main.view.widgets;

import de.renvidex.vektoris3D20.view.controls.ViewControlPanel;

import javax.swing.Timer;

/**
 * Holds a one-shot timer that refreshes the callback after a delay.
 */
public final class DelayedAction
{
	private int delay = 400;
	private Timer timer = null;
	ViewControlPanel callback;

	public DelayedAction(ViewControlPanel callback)
  {
	  this.callback = callback;
		this.timer = new Timer(delay, new TimerTickListener(this));
		// The first firing also waits 400 ms. Without repeats, the timer fires once per start.
		this.timer.setInitialDelay(delay);
		this.timer.setRepeats(false);
		this.timer.start();
  }
}
