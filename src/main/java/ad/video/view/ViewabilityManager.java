/*
 * Drives periodic viewability checks through a shared timer that fires every 250 ms, after a first
 * 250 ms delay. On each tick it posts onViewabilityTick for every registered observer to the main
 * thread. updateTimer must be called after the observer set changes: it starts the timer when the
 * set becomes non-empty and cancels it when the set is empty. flushRequests turns a visibility
 * ratio into per-slot visible time and sends each slot once its threshold is met.
 */
package ad.video.view;

import android.os.Handler;
import android.os.Looper;

import ads.tracking.RewardSlot;

import com.smartadserver.android.library.network.SASHttpRequestManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class ViewabilityManager
{
	public static HashSet<ViewabilityObserver> observers = new HashSet<ViewabilityObserver>();
	public static Timer timer = null;
	public static Handler handler = new Handler(Looper.getMainLooper());

	public static void updateTimer()
	{
		if (timer == null)
		{
			if (observers.size() > 0)
			{
				timer = new Timer("SASViewabilityManager timer");
				handler = new Handler(Looper.getMainLooper());
				timer.schedule(new TimerTask()
				{
					@Override
					public void run()
					{
						// The tick iterates the set while holding the set's own lock, so code that
						// adds or removes observers should hold the same lock.
						synchronized (observers)
						{
							Iterator<ViewabilityObserver> i = observers.iterator();
							while (i.hasNext())
							{
								final ViewabilityObserver observer = i.next();
								handler.post(new Runnable()
								{
									@Override
									public void run()
									{
										observer.onViewabilityTick();
									}
								});
							}
						}
					}
				}, 250L, 250L);
			}
		}
		else
		{
			if (observers.size() == 0)
			{
				timer.cancel();
				timer = null;
			}
		}
	}

	public static void flushRequests(final ArrayList<RewardSlot> rewardSlots, double visitibility, boolean force)
	{
		synchronized (rewardSlots)
		{
			Iterator<ads.tracking.RewardSlot> it = rewardSlots.iterator();
			SASHttpRequestManager httpRequestManager = SASHttpRequestManager.d(null);
			while (it.hasNext())
			{
				ads.tracking.RewardSlot slot = it.next();
				// visible time accumulates in 250 ms ticks and resets when below the threshold
				if (visitibility >= slot.weight)
				{
					slot.count += 250;
				}
				else {
					slot.count = 0;
				}
				// With priority 1000 and visibility at or above weight on every call, count
				// reaches 1000 on the fourth call and the slot is sent. Force sends every
				// remaining slot, and removing the slot keeps it from being sent twice.
				if (slot.count >= slot.priority || force)
				{
					httpRequestManager.c(slot.label, true);
					it.remove();
				}
			}
		}
	}

	public interface ViewabilityObserver
	{
		void onViewabilityTick();
	}
}
