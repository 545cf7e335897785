/*
 * Thread that ticks a ScoreCallback. startLoop sets interval before start(), so run never sleeps
 * with an unset interval.
 */
package com.selbelor.HelicopterRescue;

// Calls the target with the fixed argument every interval milliseconds while running
public final class PeriodicTask extends Thread {
	/**
	 * Volatile, so another thread setting it to false is seen by the loop after the current sleep.
	 */
	volatile boolean running;
	private ScoreCallback target;
	private int interval;
	private int argument;

	public PeriodicTask(ScoreCallback target, int argument) {
		this.target = target;
		this.running = true;
		this.argument = argument;
	}

	public final void startLoop(int interval) {
		this.interval = interval;
		start();
	}

	public final void run() {
		while (this.running) {
			if (this.target != null) {
				this.target.onTick(this.argument);
			}
			try {
				Thread.sleep(this.interval);
			} catch (InterruptedException e) {
				// An interrupt only cuts the current sleep short; the loop keeps running.
				e.printStackTrace();
			}
		}
	}
}
