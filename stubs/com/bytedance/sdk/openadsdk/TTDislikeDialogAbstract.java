// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    /**
     * Never read in this stub; the Pangle dialog fills the dislike lists these ids name.
     */
    public abstract int[] getTTDislikeListViewIds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup.LayoutParams p = getLayoutParams();
        if (p == null) setContentView(getLayoutId());
        else setContentView(getLayoutInflater().inflate(getLayoutId(), null), p);
    }
}
