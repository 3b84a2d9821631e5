/*
 * Binds workout video rows in the item_tab2sp layout, showing only the name; the clip address
 * stays on the item for callers.
 */
package calorie.calculator.photo.adapter;

import calorie.calculator.photo.entity.Spmodel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weight.loss.goals.R;

public class Tab2spAdapter extends BaseQuickAdapter<Spmodel, BaseViewHolder> {
    public Tab2spAdapter() {
        super(R.layout.item_tab2sp);
    }

    @Override
    protected void convert(BaseViewHolder holder, Spmodel item) {
        holder.setText(R.id.tv_name, item.name);
    }
}
