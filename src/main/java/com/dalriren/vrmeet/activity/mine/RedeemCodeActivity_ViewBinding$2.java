/*
 * Click listener for the redeem-code screen's enter button; it is attached to that view by the
 * binding.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedeemCodeActivity_ViewBinding$2 extends DebouncingOnClickListener {
          final  RedeemCodeActivity_ViewBinding binding;
    final  RedeemCodeActivity activity;

      RedeemCodeActivity_ViewBinding$2( RedeemCodeActivity_ViewBinding binding,  RedeemCodeActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
      public void doClick( View view) {
        // The view is passed unchanged so that onViewClicked can tell the enter button from the
        // back arrow by its id.
        activity.onViewClicked(view);
    }
}
