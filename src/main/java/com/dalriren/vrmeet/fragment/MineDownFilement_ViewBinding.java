/*
 * Fills MineDownFilement's list view and empty-state layout from the bound source, failing if
 * either id is missing or has the wrong type, and clears both on unbind.
 */
package com.dalriren.vrmeet.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class MineDownFilement_ViewBinding<T extends MineDownFilement> implements Unbinder {
  protected T target;

  public MineDownFilement_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFileListview = finder.findRequiredViewAsType(source, R.id.mien_file_listview, "field 'mFileListview'", ListView.class);
    target.llNodataMeetlist = finder.findRequiredViewAsType(source, R.id.ll_nodata_meetlist, "field 'llNodataMeetlist'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFileListview = null;
    target.llNodataMeetlist = null;

    this.target = null;
  }
}
