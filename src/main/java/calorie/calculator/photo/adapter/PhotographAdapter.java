package calorie.calculator.photo.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weight.loss.goals.R;

import java.util.Arrays;

/**
 * Horizontal list of camera modes, five slots wide. Two blank items at each end let the first
 * and last mode reach the middle slot (first visible position + 2).
 */
public class PhotographAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selected = 2;

    public PhotographAdapter() {
        super(R.layout.item_photograph);
        setList(Arrays.asList("", "", "拍照识别", "菜品识别", "果蔬识别", "", ""));
    }

    /** Selects a mode; false for a blank end item or the mode already selected. */
    public boolean selectPosition(int pos) {
        if (pos < 2 || pos >= getItemCount() - 2 || pos == selected) return false;
        int old = selected;
        selected = pos;
        notifyItemChanged(old);
        notifyItemChanged(pos);
        return true;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                holder.itemView.getResources().getDisplayMetrics().widthPixels / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView mode = holder.getView(R.id.tv_mode);
        mode.setText(item);
        mode.setTextColor(item.equals(getItem(selected)) ? 0xFFFFB300 : 0xFFBEBEBE);
    }
}
