/*
 * Each time the DelayedAction's timer fires, this calls refresh on that action's ViewControlPanel
 * callback; the timer does not repeat, so a tick occurs only once.
 */
package de.renvidex.vektoris3D20.main.view.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TimerTickListener implements ActionListener
{
	private DelayedAction owner;

	TimerTickListener(DelayedAction owner)
  {
	  this.owner = owner;
  }

	public final void actionPerformed(ActionEvent e)
  {
		owner.callback.refresh();
  }
}
