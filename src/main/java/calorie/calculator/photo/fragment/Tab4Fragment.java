/*
 * Tab with a top bar titled from a fixed string and a right-hand text button that launches a media
 * picker through the Activity Result API using PickerMediaContract. The request and result types
 * come from the picker library, and the callback calls d() on the result. onAdFlowFinished is left
 * empty, so no screen follows an ad here.
 */
package calorie.calculator.photo.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import calorie.calculator.photo.ad.AdFragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.v;
import com.quexin.pickmedialib.w;
import com.weight.loss.goals.R;

public class Tab4Fragment extends AdFragment {
    RecyclerView list;

    private ActivityResultLauncher<v> pickMediaLauncher;
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
        // The click handler runs only after initViews has returned, so by then pickMediaLauncher
        // has been assigned below.
        topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v request = new v();
                request.h();
                request.i(1);
                pickMediaLauncher.launch(request);
            }
        });
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<w>() {
            @Override
            public void onActivityResult(w result) {
                result.d();
            }
        });
    }

    @Override
    protected void onAdFlowFinished() {

    }
}
