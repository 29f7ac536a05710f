/*
 * Owns one SurfaceView that is built and torn down on the UI thread of the context held by
 * SurfaceManager.SURFACE_MANAGER, and serves as its holder callback so subclasses react in
 * surfaceCreated. create and destroy only post their work, so they return before it runs.
 */
package mmw.twone.meeting3dsdk.Activity;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

abstract class HiddenSurface implements SurfaceHolder.Callback {

    SurfaceView mHiddenSurface;
    final int mSurfaceType;
    /**
     * The cast requires the manager's context to be an Activity, and it is read once per instance,
     * so that context must be set before construction.
     */
    private final Activity mGuiThreadDispatcher = (Activity) SurfaceManager.SURFACE_MANAGER.getContext();

    HiddenSurface(int surfaceType) {
        mSurfaceType = surfaceType;
    }

    void create() {
        mGuiThreadDispatcher.runOnUiThread(new Runnable() {

            public void run() {
                // This check means repeated create calls add at most one view until destroy clears
                // the field.
                if (mHiddenSurface == null) {
                    mHiddenSurface = new SurfaceView(SurfaceManager.SURFACE_MANAGER.getContext());
                    mHiddenSurface.getHolder().setType(mSurfaceType);
                    mHiddenSurface.getHolder().addCallback(HiddenSurface.this);
                    SurfaceManager.SURFACE_MANAGER.addHidden(mHiddenSurface);
                    mHiddenSurface.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    void destroy() {
        mGuiThreadDispatcher.runOnUiThread(new Runnable() {

            public void run() {
                if (mHiddenSurface != null) {
                    SurfaceManager.SURFACE_MANAGER.removeHidden(mHiddenSurface);
                }
                mHiddenSurface = null;
            }
        });
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public abstract void surfaceCreated(SurfaceHolder holder);

    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
