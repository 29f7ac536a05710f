/*
 * Debounced click listener for the file screen's download tab row; the binding attaches it and
 * unbind removes it.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpDateMineFileActivity_ViewBinding$3 extends DebouncingOnClickListener
{
          final  UpDateMineFileActivity_ViewBinding binding;
    final  UpDateMineFileActivity activity;

      UpDateMineFileActivity_ViewBinding$3( UpDateMineFileActivity_ViewBinding binding,  UpDateMineFileActivity activity)
    {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
      public void doClick( View view)
    {
        // onViewClicked matches this id, shows the download-file fragment and highlights its tab
        // title and underline.
        activity.onViewClicked(view);
    }
}
