/*
 * Binds weight log rows in the item_tz layout.
 */
package calorie.calculator.photo.adapter;

import calorie.calculator.photo.entity.ScglModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weight.loss.goals.R;

public class TzAdapter extends BaseQuickAdapter<ScglModel, BaseViewHolder> {
    public TzAdapter() {
        super(R.layout.item_tz);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScglModel item) {
        // The whole-number weight with the unit 斤 appended; the time string is shown exactly as
        // stored.
        holder.setText(R.id.tv_weight, item.weight + "斤");
        holder.setText(R.id.tv_time, item.time);
    }
}
