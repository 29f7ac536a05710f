// Stand-in for the image selector library (imageselector.utils): a(..) opens the platform's image
// picker (ACTION_GET_CONTENT, type image/*) for a result with the given request code. The
// caller reads the chosen file paths from the result under "select_result"
// (ArrayList<String>); whoever answers the request (on this host, the test) puts them there.
package imageselector.utils;

import android.app.Activity;
import android.content.Intent;

public class ImageSelectorUtils {

    /**
     * Opens the picker: single = one image only, maxSelectCount = the most images when not
     * single (0 = no limit).
     */
    public static void a(Activity activity, int requestCode, boolean single, int maxSelectCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        intent.putExtra("max_select_count", maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
