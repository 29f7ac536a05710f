/*
 * Groups operations for keeping the GL context on pause, pointing a camera preview at a texture,
 * and setting, reading and reapplying a view's hidden system UI state.
 */
package mmw.twone.meeting3dsdk.Activity;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.View;

public interface IHoneycombSupport {

    public void preserveEGLContextOnPause(final GLSurfaceView view, final boolean preserveOnPause);

    public boolean setCameraPreviewTexture(final Camera camera);

    public void setSystemUiHidden(final View v, final boolean hide);

    public boolean getSystemUiHidden();

    public void preserveSystemUiHiddenStatus(final View v);

    public void reApplySystemUiHiddenStatus(final View v);

}
