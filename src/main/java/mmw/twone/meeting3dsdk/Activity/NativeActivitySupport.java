/*
 * Rebuilds input events from flat primitive arrays handed in by the caller and replays them
 * through the activity's own view tree. forwardMotionEventToDalvik decodes the arrays into a
 * MotionEvent, including any batched history, and appends it to a shared queue. It then posts
 * mEventDispatcher to the UI thread, which drains the queue and sends each event to the window's
 * decor view.
 */
package mmw.twone.meeting3dsdk.Activity;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.View;
import android.view.Window;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NativeActivitySupport {
	final Activity mActivity;
	/**
	 * Filled by forwardMotionEventToDalvik on whatever thread calls it and drained on the UI
	 * thread, so a lock-free concurrent queue is used.
	 */
	final Queue<MotionEvent> mEvents = new ConcurrentLinkedQueue<MotionEvent>();

	public NativeActivitySupport(ContextWrapper routeContext) {
		mActivity = (Activity) routeContext;
	}

	private MotionEvent.PointerCoords[] extractPointerCoords(int pointerCount,
			float[] pointers) {
		final PointerCoords[] pc = new PointerCoords[pointerCount];
		extractPointerCoords(pc, pointers, 0);
		return pc;
	}

	/**
	 * Each pointer consumes nine floats in fixed order, ending with x and y. The return value is
	 * the index just past the last float read, so calls can walk one flat array; two pointers from
	 * index 0 return 18.
	 */
	private int extractPointerCoords(
			final MotionEvent.PointerCoords[] pointers, final float[] rawData,
			int dataIndex) {

		for (int i = 0; i < pointers.length; i++) {
			final PointerCoords pc = new PointerCoords();
			pointers[i] = pc;
			pc.orientation = rawData[dataIndex++];
			pc.pressure = rawData[dataIndex++];
			pc.size = rawData[dataIndex++];
			pc.toolMajor = rawData[dataIndex++];
			pc.toolMinor = rawData[dataIndex++];
			pc.touchMajor = rawData[dataIndex++];
			pc.touchMinor = rawData[dataIndex++];
			pc.x = rawData[dataIndex++];
			pc.y = rawData[dataIndex++];
		}

		return dataIndex;
	}

	public void forwardMotionEventToDalvik(long downTimeMs, long eventTimeMs,
			int action, int pointerCount, int[] pointerProperties,
			float[] pointerData, int metaState, float precisionX,
			float precisionY, int deviceId, int edgeFlags, int source,
			int flags, int historySize, long[] eventHistoricalTimesMs,
			float[] eventHistoricalData) {

		if (mActivity == null)
			return;

		final MotionEvent event = MotionEvent.obtain(downTimeMs, eventTimeMs,
				action, pointerCount, pointerProperties,
				extractPointerCoords(pointerCount, pointerData), metaState,
				precisionX, precisionY, deviceId, edgeFlags, source, flags);

		// Historical floats are laid out as historySize blocks of pointerCount times nine values.
		// For example, 2 pointers and 3 samples use 54 floats, read at indices 0, 18 and 36.
		int pointerDataIndex = 0;

		for (int histIndex = 0; histIndex < historySize; histIndex++) {
			final PointerCoords[] historicalCoords = new PointerCoords[pointerCount];
			pointerDataIndex = extractPointerCoords(historicalCoords,
					eventHistoricalData, pointerDataIndex);

			event.addBatch(eventHistoricalTimesMs[histIndex], historicalCoords, metaState);
		}

		mEvents.add(event);
		// Every call posts the runnable, but each run empties the whole queue, so later runs may
		// find nothing left to do.
		mActivity.runOnUiThread(mEventDispatcher);
	}

	private Runnable mEventDispatcher = new Runnable() {
		@Override
		public void run() {
			MotionEvent e;
			while ((e = mEvents.poll()) != null) {
				final Window window = mActivity.getWindow();
				final View view = window.getDecorView();
				final int source = e.getSource();
				// Pointer-class events with any other action, such as hover or scroll, are
				// dropped. Only when the pointer class bit is absent is the trackball class
				// checked.
				if ((source & InputDevice.SOURCE_CLASS_POINTER) != 0) {
					final int action = e.getAction() & MotionEvent.ACTION_MASK;

					switch (action) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_POINTER_DOWN:
					case MotionEvent.ACTION_POINTER_UP:
						view.dispatchTouchEvent(e);
					}
				} else if ((source & InputDevice.SOURCE_CLASS_TRACKBALL) != 0)
					view.dispatchTrackballEvent(e);
			}
		}
	};
}
