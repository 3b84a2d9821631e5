/*
 * Binds KllModel rows in the item_kll layout and shows only the name; the asset path is not
 * displayed, so callers read it from the item.
 */
package calorie.calculator.photo.adapter;

import calorie.calculator.photo.entity.KllModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weight.loss.goals.R;

public class KllAdapter extends BaseQuickAdapter<KllModel, BaseViewHolder> {
    public KllAdapter() {
        super(R.layout.item_kll);
    }

    @Override
    protected void convert(BaseViewHolder holder, KllModel item) {
        holder.setText(R.id.tv_name, item.name);
    }
}
